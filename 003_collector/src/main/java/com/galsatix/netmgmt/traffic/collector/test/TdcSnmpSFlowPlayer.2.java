package com.galsatix.netmgmt.traffic.collector.test;

import com.galsatix.netmgmt.core.fsnmp.AsnObj;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.test.sim.TdcCounterSimulator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import jpcap.PacketReceiver;

/**
 * Answers SNMP get and set requests as a simulated sFlow agent. Receiver and data source state is
 * kept per agent address (strToAddress), so one instance can serve several agents if that field
 * changes between requests.
 */
public class TdcSnmpSFlowPlayer implements Runnable, PacketReceiver {
    private boolean fakeRealDevice = true;

	private SFlowGeneratorRobin sflowGenRobin = null;

	private byte[] toAddress = null;
	private String strToAddress = null;
	private String strFromAddress = null;

	private byte[] fromMacAddress = null;

	/**
	 * The four prefixes differ only in the two arcs after 14706.1.1. Whatever follows a prefix
	 * identifies the data source.
	 */
	private static String sflowFsReceiverPrefix = ".1.3.6.1.4.1.14706.1.1.5.1.3.11.1.3.6.1.2.1.2.2.1.1";
	private static String sflowFsPacketSamplingRatePrefix = ".1.3.6.1.4.1.14706.1.1.5.1.4.11.1.3.6.1.2.1.2.2.1.1";
	private static String sflowCpReceiverPrefix = ".1.3.6.1.4.1.14706.1.1.6.1.3.11.1.3.6.1.2.1.2.2.1.1";
	private static String sflowCpIntervalPrefix = ".1.3.6.1.4.1.14706.1.1.6.1.4.11.1.3.6.1.2.1.2.2.1.1";

	/**
	 * Maps agent address, then receiver index, to the generator created for that receiver.
	 */
	private HashMap<String,HashMap<Integer,TdcSFlowGenerator>> sflowDevices = new HashMap<String,HashMap<Integer,TdcSFlowGenerator>>();

	private static HashMap<String,AsnObj> listFakeGetValue = new LinkedHashMap<String,AsnObj>();

	private SnmpSimulatorViewer snmpSim = null;

	private AsnObj fakeSetReq(String oid,AsnObj valueSet) {
		AsnObj oidValue = null;

		// This OID is only echoed back; no state is kept for it.
		if (oid.equals(".1.3.6.1.4.1.11.2.14.11.6.4.2.1.4.1.1")) {
			return valueSet;
		}

		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.2")) {
			// The receiver index is the last arc of the OID. A non-numeric arc throws
			// NumberFormatException out of this method.
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			if (!sflowRcvrOwners.containsKey(strToAddress)) sflowRcvrOwners.put(strToAddress,new HashMap<Integer,String>());
			sflowRcvrOwners.get(strToAddress).put(index,valueSet.asString());

			return valueSet;
		}
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.3")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long longValue = valueSet.asLong();
			// A set carries the timeout in seconds, but it is stored as an absolute deadline in
			// milliseconds. For example, setting 30 when the clock reads 1,000,000 ms stores
			// 1,030,000.
			longValue *= 1000;
			longValue += SysTime.getNowMillis();

			if (!sflowDevices.containsKey(strToAddress)) sflowDevices.put(strToAddress,new HashMap<Integer,TdcSFlowGenerator>());
			// The first timeout set for a receiver index creates its generator. It reports this
			// agent's address and sends to the address in strFromAddress.
			if (!sflowDevices.get(strToAddress).containsKey(index)) {
				TdcSFlowGenerator generator = new TdcSFlowGenerator();
				generator.setDstIpToSend(strFromAddress);
				generator.setIpAgentAddr(strToAddress);
				generator.setAgentMacAddress(fromMacAddress);
				generator.setTimeForSend(1000);
				generator.setSflowSimulator(this);

				sflowDevices.get(strToAddress).put(index,generator);
			}
			if (sflowDevices.get(strToAddress).containsKey(index)) {
				TdcSFlowGenerator generator = sflowDevices.get(strToAddress).get(index);
				generator.setSflowRcvrTimeout(longValue);
			}

			if (!sflowRcvrTimeouts.containsKey(strToAddress)) sflowRcvrTimeouts.put(strToAddress,new HashMap<Integer,Long>());
			sflowRcvrTimeouts.get(strToAddress).put(index,new Long(longValue));

			return valueSet;
		}
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.6")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));

			if (!sflowRcvrAddresses.containsKey(strToAddress)) sflowRcvrAddresses.put(strToAddress,new HashMap<Integer,byte[]>());
			sflowRcvrAddresses.get(strToAddress).put(index,valueSet.asBytes());

			return valueSet;
		}
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.7")) {
			// This set is accepted and echoed but never stored.
			return valueSet;
		}

		else if (oid.startsWith(sflowFsReceiverPrefix) || oid.startsWith(sflowFsPacketSamplingRatePrefix) ||
				oid.startsWith(sflowCpReceiverPrefix) || oid.startsWith(sflowCpIntervalPrefix)) {
			int value = valueSet.asInt();

			if (!sflowDevices.containsKey(strToAddress)) sflowDevices.put(strToAddress,new HashMap<Integer,TdcSFlowGenerator>());
			// The value written is the receiver index this data source is pointed at. Flows start
			// only if a generator already exists for that index, and generators are created only
			// by a timeout set. If the receiver is assigned before its timeout is set, nothing
			// starts, although the value is still recorded below.
			if (sflowDevices.get(strToAddress).containsKey(value)) {
				TdcSFlowGenerator generator = sflowDevices.get(strToAddress).get(value);
				// The guard means a generator is started and registered only once, however many
				// data sources point at it.
				if (!generator.isKeepSendingFlows()) {
					snmpSim.addItem(strToAddress);

					generator.setKeepSendingFlows(true);

					sflowGenRobin.removeItem(strToAddress);
					if (sflowGenRobin != null) sflowGenRobin.addItem(strToAddress,generator);
				}

				if (oid.startsWith(sflowCpReceiverPrefix)) {
					int index = 0;
					// The port index is the first arc after the prefix. For example, prefix plus
					// ".5.1" yields "5".
					String indexValue = oid.replace(sflowCpReceiverPrefix+".","");
					indexValue = indexValue.substring(0,indexValue.indexOf("."));
					// If parsing fails, index stays 0 and the port list is left untouched.
					try { index = Integer.parseInt(indexValue); } catch (Exception e) { System.err.println(e); }
					if (index != 0) {
						// Writing receiver 0 to a counter poller removes its port from sampling;
						// any other value adds it.
						if (value != 0)
							generator.addIndexSamplingPort(index);
						else
							generator.removeIndexSamplingPort(index);
					}
				}
			}
			// These values are keyed by the full OID, so fakeGetReq reads them back per data
			// source and reports 0 for any never written.
			if (!sflowFsCpValuesRcvrs.containsKey(strToAddress)) sflowFsCpValuesRcvrs.put(strToAddress,new HashMap<String,Integer>());
			sflowFsCpValuesRcvrs.get(strToAddress).put(oid,value);

			return valueSet;
		}

		// Any OID not matched above returns null.
		return oidValue;
	}

	int counter32 = 100; long counter64 = 100;

	public static final String GET_OID_sFlowVersion_1_3 = ".1.3.6.1.4.1.14706.1.1.1.0";
	public static final String GET_OID_sFlowAgentAddressType_1_3 = ".1.3.6.1.4.1.14706.1.1.2.0";
	public static final String GET_OID_sFlowAgentAddress_1_3 = ".1.3.6.1.4.1.14706.1.1.3.0";
	HashMap<String,HashMap<Integer,String>> sflowRcvrOwners = new HashMap<String,HashMap<Integer, String>>();
	/**
	 * Holds absolute deadlines in milliseconds, not the seconds value that was set.
	 */
	HashMap<String,HashMap<Integer,Long>> sflowRcvrTimeouts = new HashMap<String,HashMap<Integer,Long>>();
	HashMap<String,HashMap<String,Integer>> sflowFsCpValuesRcvrs = new HashMap<String,HashMap<String, Integer>>();

	private String sysObjectIdValue = ".1.3.6.1.4.1.11.2.3.7.11.58";
	private String sflowOidVersion = "1.3;HP;K.13.25";

	HashMap<String,HashMap<Integer,byte[]>> sflowRcvrAddresses = new HashMap<String,HashMap<Integer, byte[]>>();

	TdcCounterSimulator counterSim = new TdcCounterSimulator();

	// SFlow receiver owner (RW)
	public static final String GET_SFLOW_RCVR_OWNER = ".1.3.6.1.4.1.14706.1.1.4.1.2.1";

	/**
	 * Returns a fixed, stored or simulated value for the OID. The sFlow and system OIDs are
	 * checked first, then the extra replies enabled by fakeRealDevice, then the interface
	 * counters.
	 */
	private AsnObj fakeGetReq(String oid) {

		AsnObj oidValue = null;

		if (oid.equals(".1.3.6.1.2.1.1.2.0")) {
			return new AsnObj((byte)6,sysObjectIdValue);
		}
		else if (oid.startsWith(".1.3.6.1.2.1.2.2.1.5.")) {
			return new AsnObj((byte)66,(long)100000000);
		}

		else if (oid.startsWith(".1.3.6.1.2.1.1.3.0")) {
			// Current milliseconds divided by 10 gives hundredths of a second.
			return new AsnObj((byte)67,SysTime.getNowMillis()/10);
		}

		// sflowVersion (RO)
		else if (oid.equals(GET_OID_sFlowVersion_1_3)) {
			return new AsnObj((byte)4,sflowOidVersion);
		}
		// sflowAgentAddressType (RO)
		else if (oid.equals(GET_OID_sFlowAgentAddressType_1_3)) {
			return new AsnObj((byte)2,(long)1);
		}
		// sflowAgentAddress (RO)
		else if (oid.equals(GET_OID_sFlowAgentAddress_1_3)) {
			return new AsnObj((byte)4,toAddress);
		}

		// sflow Rcvr Address
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.6")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			if (!sflowRcvrAddresses.containsKey(strToAddress)) sflowRcvrAddresses.put(strToAddress,new HashMap<Integer,byte[]>());

			// An unset receiver address is reported as a single zero byte and is stored as that
			// from then on.
			if (!sflowRcvrAddresses.get(strToAddress).containsKey(index)) sflowRcvrAddresses.get(strToAddress).put(index,new byte[] {0});

			return new AsnObj((byte)4,sflowRcvrAddresses.get(strToAddress).get(index));
		}
		// sflow Rcvr Owner (RW)
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.2")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			if (!sflowRcvrOwners.containsKey(strToAddress)) sflowRcvrOwners.put(strToAddress,new HashMap<Integer,String>());
			// An unset owner reads as an empty string and is stored, so later reads see the same
			// entry.
			if (!sflowRcvrOwners.get(strToAddress).containsKey(index)) sflowRcvrOwners.get(strToAddress).put(index,new String(""));

			return new AsnObj((byte)4,sflowRcvrOwners.get(strToAddress).get(index));
		}
		// sflow Rcvr Timeout (RW)
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.3")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			if (!sflowRcvrTimeouts.containsKey(strToAddress)) sflowRcvrTimeouts.put(strToAddress,new HashMap<Integer,Long>());
			if (!sflowRcvrTimeouts.get(strToAddress).containsKey(index)) sflowRcvrTimeouts.get(strToAddress).put(index,new Long(0));

			long longValue = sflowRcvrTimeouts.get(strToAddress).get(index);
			// A get turns the stored deadline back into whole seconds remaining. For example, a
			// deadline of 1,030,000 read at 1,012,500 leaves 17,500 ms, which the division
			// truncates to 17.
			longValue -= SysTime.getNowMillis();
			// Once the deadline has passed, the stored entry is reset to 0, so every later read
			// reports 0 until a new set arrives.
			if (longValue <= 0) {
				longValue = 0;
				sflowRcvrTimeouts.get(strToAddress).put(index,new Long(0));
			}
			longValue /= 1000;
			return new AsnObj((byte)2,(int)longValue);
		}
		// sflow Rcvr Max Size of Datagram (RW)
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.4")) {
			return new AsnObj((byte)2,(long)1400);
		}
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.5")) {
			return new AsnObj((byte)2,(long)1);
		}

		// sflowFSReceiver
		else if (oid.startsWith(sflowFsReceiverPrefix)) {
			if (!sflowFsCpValuesRcvrs.containsKey(strToAddress)) sflowFsCpValuesRcvrs.put(strToAddress,new HashMap<String,Integer>());
			if (!sflowFsCpValuesRcvrs.get(strToAddress).containsKey(oid)) sflowFsCpValuesRcvrs.get(strToAddress).put(oid,new Integer(0));
			return new AsnObj((byte)2,sflowFsCpValuesRcvrs.get(strToAddress).get(oid).intValue());
		}
		// sflowFsPackedSamplingRate
		else if (oid.startsWith(sflowFsPacketSamplingRatePrefix)) {
			if (!sflowFsCpValuesRcvrs.containsKey(strToAddress)) sflowFsCpValuesRcvrs.put(strToAddress,new HashMap<String,Integer>());
			if (!sflowFsCpValuesRcvrs.get(strToAddress).containsKey(oid)) sflowFsCpValuesRcvrs.get(strToAddress).put(oid,new Integer(0));
			return new AsnObj((byte)2,sflowFsCpValuesRcvrs.get(strToAddress).get(oid).intValue());
		}
		// sflowCpReceiver
		else if (oid.startsWith(sflowCpReceiverPrefix)) {
			if (!sflowFsCpValuesRcvrs.containsKey(strToAddress)) sflowFsCpValuesRcvrs.put(strToAddress,new HashMap<String,Integer>());
			if (!sflowFsCpValuesRcvrs.get(strToAddress).containsKey(oid)) sflowFsCpValuesRcvrs.get(strToAddress).put(oid,new Integer(0));
			return new AsnObj((byte)2,sflowFsCpValuesRcvrs.get(strToAddress).get(oid).intValue());
		}
		else if (oid.startsWith(sflowCpIntervalPrefix)) {
			if (!sflowFsCpValuesRcvrs.containsKey(strToAddress)) sflowFsCpValuesRcvrs.put(strToAddress,new HashMap<String,Integer>());
			if (!sflowFsCpValuesRcvrs.get(strToAddress).containsKey(oid)) sflowFsCpValuesRcvrs.get(strToAddress).put(oid,new Integer(0));
			return new AsnObj((byte)2,sflowFsCpValuesRcvrs.get(strToAddress).get(oid).intValue());
		}

		// is Real Device: unmatched oids fall through to the interface counters below
		if (fakeRealDevice) {
			if (oid.startsWith(".1.3.6.1.2.1.4.20.1.3.")) {
				return new AsnObj((byte)64,new byte[] { (byte)255,(byte)255,(byte)255,0 });
			}
			else if (oid.startsWith(".1.3.6.1.2.1.4.20.1.2.")) {
				return new AsnObj((byte)2,(long)410);
			}
			else if (oid.startsWith(".1.3.6.1.2.1.4.34.1.3.1.4.")) {
				return new AsnObj((byte)2,(long)410);
			}
			else if (oid.startsWith(".1.3.6.1.2.1.4.34.1.4.1.4.")) {
				return new AsnObj((byte)2,(long)1);
			}
			else if (oid.startsWith(".1.3.6.1.2.1.4.34.1.5.1.4.")) {
				return new AsnObj((byte)6,".1.3.6.1.2.1.4.32.1.5.410.1.4."+strToAddress+".24");
			}
			else if (oid.startsWith(".1.3.6.1.2.1.4.34.1.6.1.4.")) {
				return new AsnObj((byte)2,(long)2);
			}

			// serial number built from the last two bytes of the agent address
			else if (oid.equals(".1.3.6.1.4.1.11.2.36.1.1.2.9.0")) {
				// This needs toAddress to hold at least 4 bytes. For example, last bytes 0x01 and
				// 0xAB give "SG630S01AB".
				String serialN = "SG630S"+String.format("%02X",toAddress[2] & 0xFF)+String.format("%02X",toAddress[3] & 0xFF);
				return new AsnObj((byte)4,serialN);
			}

			else if (listFakeGetValue.containsKey(oid)) {
				// listFakeGetValue is static, so its entries are shared by every instance and are
				// consulted only when fakeRealDevice is set.
				return listFakeGetValue.get(oid);
			}
		}

		// Counter values come from counterSim, chosen by a parameter number and the interface
		// index taken from the last arc.
		if (oid.startsWith(".1.3.6.1.2.1.31.1.1.1.6.") || oid.startsWith(".1.3.6.1.2.1.2.2.1.10.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(5),index);
			oidValue = new AsnObj((byte)65,counter);
			
			return oidValue;
		}
		else if (oid.startsWith(".1.3.6.1.2.1.31.1.1.1.3.") || oid.startsWith(".1.3.6.1.2.1.2.2.1.10.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(8),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}
		else if (oid.startsWith(".1.3.6.1.2.1.2.2.1.11.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(6),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}

		else if (oid.startsWith(".1.3.6.1.2.1.31.1.1.1.2.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(7),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}
		else if (oid.startsWith(".1.3.6.1.2.1.2.2.1.14.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(10),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}
		else if (oid.startsWith(".1.3.6.1.2.1.31.1.1.1.10.") || oid.startsWith(".1.3.6.1.2.1.2.2.1.16.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(12),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}

		else if (oid.startsWith(".1.3.6.1.2.1.31.1.1.1.5.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(15),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}
		else if (oid.startsWith(".1.3.6.1.2.1.2.2.1.17.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(13),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}
		else if (oid.startsWith(".1.3.6.1.2.1.31.1.1.1.4.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(14),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}
		else if (oid.startsWith(".1.3.6.1.2.1.2.2.1.20.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(17),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}

		else if (oidValue == null) {
			oidValue = new AsnObj((byte)65,counter32);
			counter32 += 100;
			return oidValue;
		}

		return null;
	}
}
