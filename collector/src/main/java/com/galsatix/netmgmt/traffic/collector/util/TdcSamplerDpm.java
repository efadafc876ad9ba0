/*
 * Keeps per-device manager identity and per-port flow-sampling state on top of the SNMP device and
 * port model. Each Device takes a manager name and local address, either the shared default built
 * from the configured local address or one resolved from its own address. Each Port gathers a
 * collector port's counts through processIntervalEnd until resetIntervalCounts or setIfSpeed
 * clears them. calculateNewSkipCount then steers the skip count toward the configured flow samples
 * per second, and calculateNewSkipCountTimeout lengthens the window that those counts are averaged
 * over.
 */
package com.galsatix.netmgmt.traffic.collector.util;

import com.galsatix.netmgmt.core.fsnmp.Snmp;
import com.galsatix.netmgmt.core.fsnmp.Target;
import com.galsatix.netmgmt.core.util.Addr;
import com.galsatix.netmgmt.core.util.DateTime;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;

import java.net.InetAddress;

public class TdcSamplerDpm<D extends TdcSamplerDpm<D,DH,P,PH>.Device,DH extends TdcSamplerDpm<D,DH,P,PH>.DeviceHandler,P extends TdcSamplerDpm<D,DH,P,PH>.Port,PH extends TdcSamplerDpm<D,DH,P,PH>.PortHandler>
	extends TdcSnmpDpm<D,DH,P,PH>
{
	private static final Log log = new Log(TdcSamplerDpm.class.getName());
	
	/**
	 * Largest unsigned 16-bit value, which calculateNewSkipCount16BitMax writes straight into the
	 * skip count.
	 */
	public static final long MAX_16BIT = 65535L;
	
	private static String createManagerName(InetAddress localInetAddress) {
		StringBuilder sb = new StringBuilder();
		String ipAddr = localInetAddress.getHostAddress();
		sb.append(ipAddr);

		sb.append(";");

		// determine if the local host has a name otherwise just use
		// the IP address

		String hostName = localInetAddress.getCanonicalHostName();
		// getCanonicalHostName returns the textual IP when no name can be found, so this
		// comparison leaves the name field empty in that case.
		if (0 < hostName.length()
				&& !ipAddr.equalsIgnoreCase(hostName)) {
			sb.append(hostName);
		}

		sb.append(";");
		sb.append(";");
		sb.append(";");

		return sb.toString();
	}

	/**
	 * Stays null unless the properties carry a local address; each Device checks this to decide
	 * whether to resolve its own.
	 */
	private String defaultManagerName;
	
	private InetAddress defaultLocalHost;

	public TdcSamplerDpm(TdcProps props, Snmp snmp) {
		super(props, snmp);
		
		if (null != props.getLocalInetAddress()) {
			defaultLocalHost = props.getLocalInetAddress();
			defaultManagerName = createManagerName(defaultLocalHost);
			log.info("Setting default local host [%s] and manager name [%s]", 
					defaultLocalHost, defaultManagerName);
		}
	}


	

	public class DeviceHandler extends TdcSnmpDpm<D,DH,P,PH>.DeviceHandler {

		public DeviceHandler(Target target, D device) {
			super(target, device);
		}

	}

	public class Device extends TdcSnmpDpm<D,DH,P,PH>.Device {

		private String managerName;
		private InetAddress localHost;

		public Device(Long deviceId, String address, String agentAddress, String mac,
				String sysObjId, String fwRev) {
			super(deviceId, address, agentAddress, mac, sysObjId, fwRev);

			// With a configured local host every device shares one name; otherwise each device
			// does its own Addr.getOutgoingAddress lookup against its address and builds its own
			// name.
			if (null != TdcSamplerDpm.this.defaultLocalHost) {
				localHost = TdcSamplerDpm.this.defaultLocalHost;
				managerName = TdcSamplerDpm.this.defaultManagerName;
				
			} else {
				log.info("Default local host not set determine local host dynamically for [%s]",address);
				
				localHost = Addr.getOutgoingAddress(address, true);
				managerName = TdcSamplerDpm.createManagerName(localHost);
			}
			

		}

		public InetAddress getLocalHost() {
			return localHost;
		}
		
		public String getManagerName() {
			return managerName;
		}

	}

	public class PortHandler extends TdcSnmpDpm<D,DH,P,PH>.PortHandler {

		public PortHandler(Target target, P port) {
			super(target, port);
		}

	}

	public class Port extends TdcSnmpDpm<D,DH,P,PH>.Port {
		
		/**
		 * Seconds between counter samples, from integer division: an interval of 300 with 10
		 * samples per interval gives 30, and 300 with 7 gives 42.
		 */
		private int csSecs;
		private float avgFsPerSec;
		private long agentDrops;
		private long counterSamples;
		private long deviceDatagrams;
		private long deviceDrops;
		private long flowSamples;
		private long flowSkipCount;
		private long flowSkipCountTimeoutMillis;
		private long ifSpeed;
		
		public Port(Long portId, int ifIndex, int ifType, long ifSpeed) {
			super(portId, ifIndex, ifType);
			
			this.csSecs = TdcSamplerDpm.this.getProps().getIntervalSecs() / 
					TdcSamplerDpm.this.getProps().getCounterSamplesPerInterval();
			
			setIfSpeed(ifSpeed);
		}

		/**
		 * Scales the starting skip count by link speed in 10,000,000 units, floored at 1. A start
		 * of 400 on 1,000,000,000 gives 400 × 100 = 40000, and on 5,000,000 gives 400 × 1 = 400.
		 */
		private long calculateDefaultFlowSkipCount() {
			return TdcSamplerDpm.this.getProps().getFlowSkipCountStart10MB() *
					Math.max(1L, getIfSpeed() / 10000000L);
		}

		public float getAvgFsPerSec() {
			return avgFsPerSec;
		}

		private void setAvgFsPerSec(float average) {
			this.avgFsPerSec = average;
		}

		public int getCsSecs() {
			return csSecs;
		}
		
		public long getCounterSamples() {
			return counterSamples;
		}

		private void setCounterSamples(long samples) {
			this.counterSamples = samples;
		}

		private long getDeviceDatagrams() {
			return deviceDatagrams;
		}

		private void setDeviceDatagrams(long datagrams) {
			this.deviceDatagrams = datagrams;
		}
		
		public long getDropsByAgent() {
			return agentDrops;
		}

		private void setDropsByAgent(long drops) {
			this.agentDrops = drops;
		}

		public long getDropsByDevice() {
			return deviceDrops;
		}

		private void setDropsByDevice(long drops) {
			this.deviceDrops = drops;
		}

		public long getFlowSamples() {
			return flowSamples;
		}

		private void setFlowSamples(long samples) {
			this.flowSamples = samples;
		}

		public long getFlowSkipCountTimeoutMillis() {
			return flowSkipCountTimeoutMillis;
		}

		private void setFlowSkipCountTimeoutMillis(long timeout) {
			this.flowSkipCountTimeoutMillis = timeout;
		}

		public long getFlowSkipCount() {
			return flowSkipCount;
		}

		private void setFlowSkipCount(long skipCount) {
			this.flowSkipCount = skipCount;
		}

		public long getIfSpeed() {
			return ifSpeed;
		}
		
		/**
		 * Clears only the accumulated interval figures; the skip count and its timeout keep their
		 * values.
		 */
		public void resetIntervalCounts() {
			setAvgFsPerSec(0f);
			setCounterSamples(0);
			setDeviceDatagrams(0);
			setDropsByAgent(0);
			setDropsByDevice(0);
			setFlowSamples(0);
		}

		/**
		 * ifSpeed must be stored before the default skip count is computed, because that
		 * calculation reads it. The timeout restarts at intervalMillis × initial intervals, e.g.
		 * 300000 × 2 = 600000.
		 */
		public void setIfSpeed(long ifSpeed) {
			
			this.ifSpeed = ifSpeed;
			setFlowSkipCount(calculateDefaultFlowSkipCount());
			resetIntervalCounts();
			setFlowSkipCountTimeoutMillis(TdcSamplerDpm.this.getProps().getIntervalMillis() *
					TdcSamplerDpm.this.getProps().getFlowSkipCountInitialTimeoutIntervals());
			
			if (log.isFiner()) {
				// The constructor calls this before the port has a parent device, so the device is
				// checked for null here. The other log calls in this class use it without that
				// check.
				log.finer("[%s] [%s] ifSpeed set to [%d] ... deviceDatagrams [%d] flowSkipCount [%d] counterSamples [%d] flowSamples [%d] avgFsPerSec [%f] dropsByAgent [%d] dropsByDevice [%d]",
						null != getParentDevice() ? getParentDevice().getAddress() : "none",
						this, getIfSpeed(), getDeviceDatagrams(), getFlowSkipCount(), getCounterSamples(), 
						getFlowSamples(), getAvgFsPerSec(), getDropsByAgent(), getDropsByDevice());
			}
		}

		/**
		 * The average is replaced using this interval's flow samples alone, e.g. 600 over 300
		 * seconds gives 2.0. The other counts add onto totals kept since the last reset.
		 */
		public void processIntervalEnd(TdcFdbPort sflowCollFdbPort) {
			setAvgFsPerSec((float)sflowCollFdbPort.getFlowSampleCount()/TdcSamplerDpm.this.getProps().getIntervalSecs());
			setCounterSamples(getCounterSamples()+sflowCollFdbPort.getCounterSampleCount());
			setDeviceDatagrams(getDeviceDatagrams()+sflowCollFdbPort.getDatagramsFromDevice());
			setDropsByAgent(getDropsByAgent()+sflowCollFdbPort.getDropsByAgent());
			setDropsByDevice(getDropsByDevice()+sflowCollFdbPort.getDropsByDevice());
			
			// if no flow samples are receive when the interval ends then don't change the skip count
			// this prevents major swings in the sampling on an interface that doesn't have traffic
			// for an entire interval
			
			long flowSamplesReceived = getFlowSamples()+sflowCollFdbPort.getFlowSampleCount();
			setFlowSamples(flowSamplesReceived);
			
			// The test is on the running total since the last reset, so an empty interval that
			// follows one with samples still copies the collector's last sampling rate.
			if (0 < flowSamplesReceived) {
				setFlowSkipCount(sflowCollFdbPort.getLastSamplingRate());
			}
			
			
			if (log.isFiner()) {
				log.finer("[%s] [%s] flowSkipCount [%d] deviceDatagrams [%d] counterSamples [%d] flowSamples [%d] avgFsPerSec [%f] dropsByAgent [%d] dropsByDevice [%d]",
						getParentDevice().getAddress(),
						this, getFlowSkipCount(), getDeviceDatagrams(), getCounterSamples(), 
						getFlowSamples(), getAvgFsPerSec(), getDropsByAgent(), getDropsByDevice());
			}
		}
		
		/**
		 * Pins the skip count at MAX_16BIT without looking at any counts.
		 */
		public void calculateNewSkipCount16BitMax() {
			setFlowSkipCount(MAX_16BIT);
		}

		/**
		 * Targets skip × (attempts per second over the timeout window) ÷ flowSamplesPerSec, where
		 * attempts are flow samples plus both kinds of drops. For example, skip 1000, a 600 s
		 * window and 1200 attempts give 2/s; with a target of 1/s that makes 2000. The return
		 * value compares the minimum-clamped target with the current count before the
		 * adjust-factor limit is applied.
		 */
		public boolean calculateNewSkipCount() {
			
			
			float flowSkipCountTimeoutSeconds = (float) getFlowSkipCountTimeoutMillis() / 1000f;
			
			
			if (log.isFiner()) {
				log.finer("[%s] [%s] before recomputing skip count flowSkipCount [%s] avgFsPerSec [%f]  dropsByAgentPerSec [%f] dropsByDevicePerSec [%f]",
						getParentDevice().getAddress(),
						this, getFlowSkipCount(), getAvgFsPerSec(), getDropsByAgent() / flowSkipCountTimeoutSeconds,
								getDropsByDevice() / flowSkipCountTimeoutSeconds);
			}
			
			// With no attempts at all, the count falls by the largest allowed step, e.g. 1000 / 4
			// = 250, before the minimum clamp.
			long newFlowSkipCount = getFlowSkipCount() / 
					TdcSamplerDpm.this.getProps().getFlowSkipCountMaxAdjustFactor();
			
			long totalSamplingAttempts = getFlowSamples() +
					getDropsByDevice() + getDropsByAgent();

			if (0 < totalSamplingAttempts) {
			
				double effectiveSamplingPerSecond =
						 (double) totalSamplingAttempts / (double) flowSkipCountTimeoutSeconds;
					
				newFlowSkipCount =
						(long) (getFlowSkipCount() * effectiveSamplingPerSecond / (double)  
									TdcSamplerDpm.this.getProps().getFlowSamplesPerSec());
			}

			// don't let the new flow skip count go below the min value
			
			newFlowSkipCount = Math.max(newFlowSkipCount, 
					TdcSamplerDpm.this.getProps().getFlowSkipCountMin());
			
			// don't let the new flow skip count exceed a factor of the current value
			
			boolean changeNeeded = newFlowSkipCount != getFlowSkipCount();
			
			// Limits one step to the adjust factor in either direction. With skip 1000 and factor
			// 4, a target of 8000 becomes 4000 and a target of 100 becomes 250.
			if (changeNeeded) {
				long governedSkipCount =  getFlowSkipCount() * 
						TdcSamplerDpm.this.getProps().getFlowSkipCountMaxAdjustFactor();
				
				if (newFlowSkipCount > getFlowSkipCount()) {
					newFlowSkipCount = Math.min(newFlowSkipCount, governedSkipCount);
				} else {
					
					// The downward limit is recomputed by division, so the bound built by
					// multiplication above applies only to increases.
					governedSkipCount = getFlowSkipCount() / 
							TdcSamplerDpm.this.getProps().getFlowSkipCountMaxAdjustFactor();
					
					newFlowSkipCount = Math.max(newFlowSkipCount, governedSkipCount);
				}
				if (log.isFiner()) {
					log.finer("[%s] [%s] change skip count from [%s] to [%s]",
							getParentDevice().getAddress(), this, getFlowSkipCount(), newFlowSkipCount);
				}
				setFlowSkipCount(newFlowSkipCount);
			}
			
			return changeNeeded;
		}
		
		/**
		 * Doubles the averaging window on each call, stopping at intervalMillis × maximum
		 * intervals. For example, 600000 becomes 1200000, and with a cap of 300000 × 8 it reaches
		 * 2400000 and stays there.
		 */
		public void calculateNewSkipCountTimeout() {

			long maxTimeout = TdcSamplerDpm.this.getProps().getIntervalMillis() *
					TdcSamplerDpm.this.getProps().getFlowSkipCountMaximumTimeoutIntervals();
			
			long newTimeout = Math.min(getFlowSkipCountTimeoutMillis() * 2L, maxTimeout);
			
			if (log.isFiner()) {
				log.finer("[%s] [%s] change skip count timeout from [%s] to [%s]",
						getParentDevice().getAddress(), this, 
						DateTime.getElapsedTime(0, (int)(getFlowSkipCountTimeoutMillis() / 1000)),
						DateTime.getElapsedTime(0, (int)(newTimeout / 1000)));
			}
			
			setFlowSkipCountTimeoutMillis(newTimeout);
		}
		
	}

}
