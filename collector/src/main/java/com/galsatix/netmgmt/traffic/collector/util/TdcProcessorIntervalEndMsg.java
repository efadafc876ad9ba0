package com.galsatix.netmgmt.traffic.collector.util;

import com.galsatix.netmgmt.core.util.MsgQElm;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;
import com.galsatix.netmgmt.traffic.collector.repo.TdcDpmRepoStore;

import java.util.ArrayList;

/**
 * Interval end message sent to processors, each message representing the end of an interval.
 */
public class TdcProcessorIntervalEndMsg extends MsgQElm {

	// Information about the message itself which is set on creation 
    private int processorId;

	private TdcDpmRepoStore rs;

	// Data collected and sent with the message to the specified processor
    private ArrayList<TdcFdbPort> processorCollectedData;

    // Interval information
	private int intervalSecs;
	private long intervalEndNextMillis;

	// Data sent to every processor on an interval end
    private TdcIntervalEndAllData intervalEndAllData;

    /**
	 * Create this type of message and set the parameters.
	 * @param processorId The processor ID to send the message to
	 * @param rs The repo store to use when processing the message
	 * @param intervalSecs The interval period in seconds
	 * @param intervalEndNextMillis The next interval end time, in system time milliseconds
	 * @param intervalEndAllData Data that is sent to every processor at an interval end
	 */
	public TdcProcessorIntervalEndMsg(int processorId, int intervalSecs, long intervalEndNextMillis,
									  TdcIntervalEndAllData intervalEndAllData, TdcDpmRepoStore rs) {
		this.processorId = processorId;
		this.intervalSecs = intervalSecs;
		this.intervalEndNextMillis = intervalEndNextMillis;
        this.intervalEndAllData = intervalEndAllData;
        this.rs = rs;
		setRequest(); // Mark this as a request message
	}

	// This is used to set the collection data after creation, since the collection data is
	// prepared for each processor while the other data is the same.
	public TdcProcessorIntervalEndMsg setProcessorCollectedData(ArrayList<TdcFdbPort> cd){
		this.processorCollectedData=cd;
		return this;
	}

    public int getProcessorId() { return processorId; }
    public TdcDpmRepoStore getRs() { return rs; }
    public ArrayList<TdcFdbPort> getProcessorCollectedData() { return processorCollectedData; }

	/**
	 * The stored int is widened to long.
	 */
	public long getIntervalSecs() {
		return intervalSecs;
	}

	public long getIntervalEndNextMillis() {
		return intervalEndNextMillis;
	}

    public TdcIntervalEndAllData getIntervalEndAllData() { return intervalEndAllData; }
}
