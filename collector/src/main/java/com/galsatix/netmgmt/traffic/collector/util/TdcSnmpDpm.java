/*
 * Holds the shared props and Snmp client for a device and port model, with handlers bound to
 * devices and ports. Because the inner classes are not static, every Device, Port and Handler
 * reaches the props and client of the model that created it. A Handler sends SNMP requests to its
 * target, and it passes each event to processState through one reused TdcStateInput: responses,
 * walk results, timeouts, timers, interval starts and device or port changes. Ports read
 * per-device and per-ifType props through their parent device.
 */
package com.galsatix.netmgmt.traffic.collector.util;

import com.galsatix.netmgmt.core.dpm.DpmDevice;
import com.galsatix.netmgmt.core.dpm.DpmModel;
import com.galsatix.netmgmt.core.dpm.DpmPort;
import com.galsatix.netmgmt.core.fsnmp.Msg;
import com.galsatix.netmgmt.core.fsnmp.Snmp;
import com.galsatix.netmgmt.core.fsnmp.Target;
import com.galsatix.netmgmt.core.fsnmp.WalkTable;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcProps;

/**
 * The type parameters name this class's own inner types, so a subclass's device, port and handler
 * types come back from the getters without casts.
 */
public class TdcSnmpDpm<D extends TdcSnmpDpm<D,DH,P,PH>.Device,DH extends TdcSnmpDpm<D,DH,P,PH>.DeviceHandler,P extends TdcSnmpDpm<D,DH,P,PH>.Port,PH extends TdcSnmpDpm<D,DH,P,PH>.PortHandler>
	extends DpmModel<D,P>
{
	private static final Log log = new Log(TdcSnmpDpm.class.getName());
	
	private Snmp snmp;
	private TdcProps props;

	public TdcSnmpDpm(TdcProps props, Snmp snmp) {
		super();
		this.props = props;
		this.snmp = snmp;
	}

	public TdcProps getProps() {
		return this.props;
	}

	public class Handler extends Snmp.AsyncAdapter {

		private Target target;
		/**
		 * Stays 0 until changeState is called for the first time.
		 */
		private long lastStateChangeMillis;
		private Snmp.AsyncCB cb;
		/**
		 * Held for the handler's lifetime; each invoke method sets its cause on it before
		 * processState runs.
		 */
		private TdcStateInput si;

		public Handler(Target target) {
			this.target = target;
			// Shared callback for sends without data. The data overloads allocate a new callback
			// per request so each response carries its own data.
			this.cb = new Snmp.AsyncCB(this);
			this.si = new TdcStateInput();
		}

		public void setTarget(Target target) {
			this.target = target;
		}

		public Msg createMsg() {
			return snmp.createMsg(target);
		}

		/**
		 * Each send returns what the Snmp call returns and always addresses the handler's current
		 * target, so a setTarget call redirects later requests.
		 */
		public int sendGet(Msg m) {
			return snmp.sendGet(target, m, this.cb);
		}

		public int sendGetNext(Msg m) {
			return snmp.sendGetNext(target, m, this.cb);
		}

		public int sendSet(Msg m) {
			return snmp.sendSet(target, m, this.cb);
		}

		public int sendWalk(Msg m) {
			return snmp.sendWalk(target, m, this.cb);
		}

		/**
		 * maxReps is passed to the bulk walk unchanged.
		 */
		public int sendBulkWalk(Msg m, int maxReps) {
			return snmp.sendBulkWalk(target, m, maxReps, this.cb);
		}

		public int sendGet(Msg m, Object data) {
			return snmp.sendGet(target, m, new Snmp.AsyncCB(this, data));
		}

		public int sendGetNext(Msg m, Object data) {
			return snmp.sendGetNext(target, m, new Snmp.AsyncCB(this, data));
		}

		public int sendSet(Msg m, Object data) {
			return snmp.sendSet(target, m, new Snmp.AsyncCB(this, data));
		}

		public int sendWalk(Msg m, Object data) {
			return snmp.sendWalk(target, m, new Snmp.AsyncCB(this, data));
		}

		public int sendBulkWalk(Msg m, int maxReps, Object data) {
			return snmp.sendBulkWalk(target, m, maxReps, new Snmp.AsyncCB(this, data));
		}

		public Target getTarget() {
			return this.target;
		}

		/**
		 * Records when the state changed and returns the argument, so callers can assign and stamp
		 * in one expression.
		 */
		public <S> S changeState(S newState) {
			// Only the time is recorded here; the caller keeps the state by assigning the returned
			// value.
			this.lastStateChangeMillis = SysTime.getNowMillis();
			return newState;
		}

		public long getLastStateChangeMillis() {
			return this.lastStateChangeMillis;
		}

		/**
		 * The result is the base description, the target host and the raw millisecond stamp,
		 * separated by bars.
		 */
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append(super.toString());
			sb.append("|");
			// Throws if the target was set to null.
			sb.append(this.target.getHost());
			sb.append("|");
			sb.append(this.lastStateChangeMillis);
			return sb.toString();
		}

		/**
		 * Subclasses override this; the default ignores every cause.
		 */
		public void processState(TdcStateInput si) {
			// DEFAULT IMPL DO NOTHING
		}

		/**
		 * An exception from processState triggers one reset pass. If the reset pass throws as
		 * well, it is only logged, so failures cannot recurse.
		 */
		public void invokeProcessState(TdcStateInput si) {
			try {
				processState(si);
			} catch (Exception e) {
				log.thrown(e);
				// A failure in a pass whose cause is already reset ends here, which stops the
				// retries.
				if (!si.isCauseReset()) {
					invokeProcessStateForReset();
				}
			}
		}

		public void invokeProcessStateForReset() {
			// Reuses the handler's own input object with its cause set to reset, replacing
			// whatever cause it held before.
			invokeProcessState(si.setCauseReset());
		}

		public void invokeProcessStateForShutdown() {
			invokeProcessState(si.setCauseShutdown());
		}

		public void invokeProcessStateForDeviceDeleted() {
			invokeProcessState(si.setCauseDeviceDeleted());
		}

		public void invokeProcessStateForDeviceModified() {
			invokeProcessState(si.setCauseDeviceModified());
		}

		public void invokeProcessStateForPortAdded() {
			invokeProcessState(si.setCausePortAdded());
		}

		public void invokeProcessStateForPortDeleted(Long id) {
			invokeProcessState(si.setCausePortDeleted(id));
		}

		public void invokeProcessStateForPortModified(Long id) {
			invokeProcessState(si.setCausePortModified(id));
		}

		/**
		 * The timer number goes on the input for processState to read; the no-argument form uses
		 * -1.
		 */
		public void invokeProcessStateForTimer(int n) {
			invokeProcessState(si.setCauseTimerNum(n));
		}

		/**
		 * -1 marks a timer with no number.
		 */
		public void invokeProcessStateForTimer() {
			invokeProcessStateForTimer(-1);
		}

		/**
		 * The argument is the end time of the interval that is starting.
		 */
		public void invokeProcessStateForIntervalStart(long intervalEndMillis) {
			invokeProcessState(si.setCauseIntervalStart(intervalEndMillis));
		}

		/**
		 * Asynchronous replies take the same path and the same error handling as every locally
		 * raised cause.
		 */
		public void respArrived(Target target, Msg respMsg, Object data) {
			invokeProcessState(si.setCauseRespMsg(target, respMsg, data));
		}

		/**
		 * A walk result arrives as a whole WalkTable rather than as single messages.
		 */
		public void walkRespArrived(Target target, WalkTable wt, Object data) {
			invokeProcessState(si.setCauseWalkRespMsg(target, wt, data));
		}

		/**
		 * The target is not passed on; only the request data reaches processState.
		 */
		public void timeoutExpired(Target target, Object data) {
			invokeProcessState(si.setCauseReqTimeout(data));
		}
	}

	public class DeviceHandler extends Handler {

		private D device;

		/**
		 * Only the handler-to-device link is set here; Device.setHandler sets the reverse link
		 * separately.
		 */
		public DeviceHandler(Target target, D device) {
			super(target);
			this.device = device;
		}

		public D getDevice() {
			return this.device;
		}
	}

	public class Device extends DpmDevice<P> {

		private DH handler;
		private String sysObjId;
		/**
		 * Per-device props chosen by sysObjId and firmware; ports get their ifType props through
		 * this object.
		 */
		private TdcProps.DeviceVersionPropsBean dvBean;

		public Device(Long deviceId, String address, String agentAddress, String mac,
				String sysObjId, String fwRev) {
			super(deviceId, address, agentAddress, mac);
			this.sysObjId = sysObjId;
			// Props are resolved once from sysObjId and firmware at construction; setDeviceProps
			// replaces them.
			this.dvBean = TdcSnmpDpm.this.getProps().getDeviceProps(sysObjId, fwRev);
		}

		/**
		 * The caller has to set both directions of the link; nothing here checks that they match.
		 */
		public void setHandler(DH handler) {
			this.handler = handler;
		}

		public DH getHandler() {
			return this.handler;
		}

		public void setDeviceProps(TdcProps.DeviceVersionPropsBean dvBean) {
			this.dvBean = dvBean;
		}

		public TdcProps.DeviceVersionPropsBean getDeviceProps() {
			return this.dvBean;
		}

		public String getSysObjId() {
			return this.sysObjId;
		}

		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append(super.toString());
			sb.append("|");
			// sysObjId is appended after the base description, so it can be null if the
			// constructor was given null.
			sb.append(this.sysObjId);
			return sb.toString();
		}
	}

	public class PortHandler extends Handler {

		private P port;

		/**
		 * As with DeviceHandler, the port's own handler field is set separately through
		 * Port.setHandler.
		 */
		public PortHandler(Target target, P port) {
			super(target);
			this.port = port;
		}

		public P getPort() {
			return this.port;
		}
	}

	public class Port extends DpmPort<D> {

		private PH handler;
		/**
		 * Kept only to look up ifType props on the parent device.
		 */
		private int ifType;

		public Port(Long portId,  int ifIndex, int ifType) {
			super(portId, ifIndex);
			this.ifType = ifType;
		}

		public int getIfType() {
			return this.ifType;
		}
		
		public TdcProps.DeviceVersionPropsBean getParentDeviceProps() {
			// Requires the port to be attached to a device.
			return getParentDevice().getDeviceProps();
		}

		public TdcProps.DeviceIfTypePropsBean getIfTypeProps() {
			// The lookup runs on every call, so replacing the device props with setDeviceProps
			// changes the result at once; the port must be attached to a device that has props.
			return getParentDevice().getDeviceProps().getDeviceIfTypeProps(this.ifType);
		}

		public void setHandler(PH handler) {
			this.handler = handler;
		}

		/**
		 * Returns null until setHandler is called.
		 */
		public PH getHandler() {
			return this.handler;
		}
	}
}
