package com.galsatix.netmgmt.traffic.collector.util;

public class TdcUnsolicitedIdFactory {

	// used for assigning ids to unsolicited objects that don't have db ids
	// Note: generated ids are < 0 -- so impl must check for this
	static private long id = 0L;
	
	/**
	 * Returns -1, then -2, and so on, so ids never overlap non-negative ids.
	 */
	static public long newId() {
		return --id;
	}
	
	static public boolean isUnsolicitedId(long id) {
		return 0L > id;
	}
}
