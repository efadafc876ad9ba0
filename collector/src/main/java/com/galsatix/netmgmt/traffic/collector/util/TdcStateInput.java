/*
 * Holds one reusable input event for a state-machine loop. Each setCause* method first calls
 * clear() to wipe every field, then sets one Cause and only the fields that cause uses, and
 * returns this so calls can be chained. Consumers test the cause with the isCause* predicates and
 * then read the matching payload. Fields not set for that cause read as null or zero. The instance
 * is overwritten in place, so a consumer must read its payload before the next setter call.
 */
package com.galsatix.netmgmt.traffic.collector.util;

import com.galsatix.netmgmt.core.fsnmp.Msg;
import com.galsatix.netmgmt.core.fsnmp.Target;
import com.galsatix.netmgmt.core.fsnmp.WalkTable;

public class TdcStateInput {

	// the cause that initiated a FSM loop
	public enum Cause {
		RESET, 
		TIMER, 
		DEVICE_DELETED, 
		DEVICE_MODIFIED, 
		PORT_ADDED, 
		PORT_DELETED, 
		PORT_MODIFIED, 
		RESPONSE_OK, 
		RESPONSE_ERR, 
		WALK_RESPONSE_OK, 
		WALK_RESPONSE_ERR,
		REQUEST_TIMEOUT,
		INTERVAL_START,
		SHUTDOWN;
	}
	/**
	 * This is null until clear() or a setter first runs.
	 */
	private Cause cause ;
	
	// response
	private Msg respMsg;
	/**
	 * Only setCauseWalkRespMsg sets this, and only setCauseRespMsg sets respMsg. Because each
	 * setter clears first, at most one of the two is non-null at a time.
	 */
	private WalkTable respWt;
	
	// params for interval start event
	private long intervalEndMillis;
	
	// data assoc with pdu sent (get or walk) or timer started
	private Object data;
	
	// params for timer event
	private long timerMillis;
	/**
	 * The timer setters fill either timerMillis or timerNum, never both, because each one resets
	 * the other to zero through clear().
	 */
	private int timerNum;
	
	// params for port change event
	private Long id;
	
	/**
	 * Resets the cause to TIMER rather than to a separate empty value. A cleared input therefore
	 * reads as a timer event with zero millis and number zero.
	 */
	public TdcStateInput clear() {
		cause = Cause.TIMER;
		respMsg = null;
		respWt = null;
		intervalEndMillis = 0;
		data = null;
		timerMillis = 0;
		timerNum = 0;
		id = null;
		return this; // for chaining
	}
	
	public Cause getCause() {
		return cause;
	}
	
	public boolean isCauseTimer() {
		return Cause.TIMER == cause;
	}
	
	public boolean isCauseReset() {
		return Cause.RESET == cause;
	}
	
	public boolean isCauseDeviceDeleted() {
		return Cause.DEVICE_DELETED == cause;
	}
	
	public boolean isCauseDeviceModified() {
		return Cause.DEVICE_MODIFIED == cause;
	}
	
	public boolean isCausePortAdded() {
		return Cause.PORT_ADDED == cause;
	}
	
	public boolean isCausePortDeleted() {
		return Cause.PORT_DELETED == cause;
	}
	
	public boolean isCausePortModified() {
		return Cause.PORT_MODIFIED == cause;
	}
	
	public boolean isCauseResponseOk() {
		return Cause.RESPONSE_OK == cause;
	}
	
	public boolean isCauseResponseErr() {
		return Cause.RESPONSE_ERR == cause;
	}
	
	public boolean isCauseWalkResponseOk() {
		return Cause.WALK_RESPONSE_OK == cause;
	}
	
	public boolean isCauseWalkResponseErr() {
		return Cause.WALK_RESPONSE_ERR == cause;
	}
	
	public boolean isCauseRequestTimeout() {
		return Cause.REQUEST_TIMEOUT == cause;
	}
	
	public boolean isCauseIntervalStart() {
		return Cause.INTERVAL_START == cause;
	}
	
	public boolean isCauseShutdown() {
		return Cause.SHUTDOWN == cause;
	}
	
	public TdcStateInput setCauseReset() {
		clear();
		cause = Cause.RESET;
		return this; // for chaining
	}
	
	public TdcStateInput setCauseShutdown() {
		clear();
		cause = Cause.SHUTDOWN;
		return this; // for chaining
	}
	
	public TdcStateInput setCauseTimerMillis(long m) {
		clear();
		cause = Cause.TIMER;
		timerMillis = m;
		return this; // for chaining
	}
	
	public long getTimerMillis() {
		return timerMillis;
	}
	
	public TdcStateInput setCauseTimerNum(int n) {
		clear();
		cause = Cause.TIMER;
		timerNum = n;
		return this; // for chaining
	}
	
	public int getTimerNum() {
		return timerNum;
	}

	public TdcStateInput setCauseDeviceDeleted() {
		clear();
		cause = Cause.DEVICE_DELETED;
		return this; // for chaining
	}
	
	public TdcStateInput setCauseDeviceModified() {
		clear();
		cause = Cause.DEVICE_MODIFIED;
		return this; // for chaining
	}
	
	/**
	 * The boxed id is stored as passed, so a null argument comes back as null from getId().
	 */
	public TdcStateInput setCausePortDeleted(Long id) {
		clear();
		cause = Cause.PORT_DELETED;
		this.id = id;
		return this; // for chaining
	}
	
	public TdcStateInput setCausePortModified(Long id) {
		clear();
		cause = Cause.PORT_MODIFIED;
		this.id = id;
		return this; // for chaining
	}
	
	public Long getId() {
		return id;
	}
	
	/**
	 * Unlike the delete and modify setters, this takes no id, so getId() returns null afterwards.
	 */
	public TdcStateInput setCausePortAdded() {
		clear();
		cause = Cause.PORT_ADDED;
		return this; // for chaining
	}
	
	public TdcStateInput setCauseIntervalStart(long endMillis) {
		clear();
		cause = Cause.INTERVAL_START;
		intervalEndMillis = endMillis;
		return this; // for chaining
	}
	
	public long getIntervalEndMillis() {
		return intervalEndMillis;
	}
	
	/**
	 * The cause is RESPONSE_OK or RESPONSE_ERR, chosen by respMsg.isOk(). The target argument is
	 * not stored.
	 */
	public TdcStateInput setCauseRespMsg(Target target, Msg respMsg, Object data) {
		clear();
		cause = respMsg.isOk() ? Cause.RESPONSE_OK : Cause.RESPONSE_ERR;
		this.respMsg = respMsg;
		this.data = data;
		return this; // for chaining
	}
	
	public Msg getRespMsg() {
		return respMsg;
	}
	
	public TdcStateInput setCauseWalkRespMsg(Target target, WalkTable wt, Object data) {
		clear();
		// Success is taken from the walk table's end message. As with single responses, the target
		// is not stored.
		cause = wt.getEndMsg().isOk() ? Cause.WALK_RESPONSE_OK : Cause.WALK_RESPONSE_ERR;
		this.respWt = wt;
		this.data = data;
		return this; // for chaining
	}
	
	public WalkTable getRespWalkTable() {
		return respWt;
	}
	
	public TdcStateInput setCauseReqTimeout(Object data) {
		clear();
		cause = Cause.REQUEST_TIMEOUT;
		this.data = data;
		return this; // for chaining
	}
	
	public Object getData() {
		return data;
	}
	
	/**
	 * Returns only the cause name and leaves out the payload fields.
	 */
	public String toString() {
		return cause.toString();
	}
}
