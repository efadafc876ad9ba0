/*
 * Helpers for device polling: building a Target from a device bean, and locating a moment within a
 * repeating collection interval.
 */
package com.galsatix.netmgmt.traffic.collector.util;

import com.galsatix.netmgmt.core.fsnmp.Target;
import com.galsatix.netmgmt.traffic.collector.repo.TdcIcDevBean;

public class TdcUtil {

	/**
	 * The bean's retries and timeout are applied after construction through setRetryTimeout.
	 */
	public static Target createTarget(TdcIcDevBean b) {
		Target t = new Target(b.getIcDevManagementSnmpVersion(), b.getIcDevIpAddress(),
				b.getIcDevReadCommunityName(), b.getIcDevWriteCommunityName(), b.getIcDevSnmpV3Username(), 
				b.getIcDevSnmpV3AuthPassword(), b.getIcDevSnmpV3PrivacyPassword(), b.getIcDevSnmpV3AuthProtocol(), 
				1);
		t.setRetryTimeout(b.getIcDevSnmpRetries(), b.getIcDevSnmpTimeout());
		return t;
	}
	
	/**
	 * Gives the seconds since the latest interval start, where starts fall offset seconds into
	 * each cycle. Example: interval 300, offset 60, 30 seconds into the cycle gives
	 * 300-(60-30)=270.
	 */
	public static int getSecondsFromIntervalStart(long now, int intervalSecs, int intervalStartOffsetSec) {
		int nowSec = (int) (now / 1000) % intervalSecs;
        return (nowSec < intervalStartOffsetSec ? 
        		(intervalSecs -	(intervalStartOffsetSec - nowSec)) : 
        		(nowSec - intervalStartOffsetSec));
	}
}
