/*
 * Keeps a device/port model, built on the generic DpmModel, of ports that currently violate
 * thresholds. Each Port lazily holds an EnumMap from threshold type to a two-slot array of start
 * and last violation timestamps in seconds. addPort mirrors a repository port into the model and
 * creates its parent device entry on demand. removePort drops that device as well once its last
 * port is gone.
 */
package com.galsatix.netmgmt.traffic.collector.analyzer;

import com.galsatix.netmgmt.core.dpm.DpmDevice;
import com.galsatix.netmgmt.core.dpm.DpmModel;
import com.galsatix.netmgmt.core.dpm.DpmPair;
import com.galsatix.netmgmt.core.dpm.DpmPort;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.repo.TdcDpmRepoStore;

import java.util.EnumMap;

/**
 * Maintains the list of threshold violations for ports
 * 
 */
public class TdcViolationDpm extends
        DpmModel<TdcViolationDpm.Device, TdcViolationDpm.Port> {

    /**
     * Returned for untracked threshold types, so both the start and last getters read 0.
     */
    private static final int[] TS_DEFAULT = {0,0};

    public class Device extends DpmDevice<Port> {

        public Device(Long deviceId, String address, String agentAddress,
                String mac) {
            super(deviceId, address, agentAddress, mac);
        }        
    }

    public class Port extends DpmPort<Device> {

        public final static int TS_START = 0;
        public final static int TS_LAST = 1;
        /**
         * Null until the first violation; slot TS_START holds the first sighting and TS_LAST the
         * latest.
         */
        private EnumMap<TdcGlobal.ThreshStat, int[]> violTs;  
        
        public Port(Long portId, int ifIndex) {
            super(portId, ifIndex);
        }

        /**
         * Track a violation for this port. 
         * @param s  threshold statistic
         * @param tsSecs first/last timestamp of violation
         * @return true if first violation encountered
         */
        public boolean violation( TdcGlobal.ThreshStat s, int tsSecs ) {
            if( null == violTs ) {
                violTs = new EnumMap<TdcGlobal.ThreshStat, int[]>( TdcGlobal.ThreshStat.class );
            }
            int [] tsArray = violTs.get( s );
            if( null == tsArray ) {
                violTs.put( s, tsArray = new int[2] );
            }
            // If there was a previous violation keep its start ts
            if( 0 < tsArray[TS_START] ) {
                tsArray[TS_LAST] = tsSecs;
                return false;   // not the first violation
            } else {
                tsArray[TS_LAST] = tsSecs;
                tsArray[TS_START] = tsSecs;
                return true; // first violation                
            }
        }
        
        /**
         * Removing the entry resets that type, so its next violation counts as a first one again.
         */
        public void clearViolation( TdcGlobal.ThreshStat s ) {
            if( null != violTs ) {
                violTs.remove( s );
            }
        }

        public boolean hasViolations() {
            return ( null != violTs && 0 < violTs.size() );
        }

        /**
         * Never returns null: an absent map or entry yields the shared default pair of zeros.
         */
        public int[] getViolationTsSecs( TdcGlobal.ThreshStat s ) {
            if( null == violTs ) {
                return TS_DEFAULT;
            }
            int [] ts = violTs.get( s );
            return null == ts ? TS_DEFAULT : ts;
        }
        
        public int getViolationStartTsSecs( TdcGlobal.ThreshStat s ) {
            return getViolationTsSecs(s)[TS_START];
        }
        
        public int getViolationLastTsSecs( TdcGlobal.ThreshStat s ) {
            return getViolationTsSecs(s)[TS_LAST];
        }
        
    }

    public Port addPort(TdcDpmRepoStore.Port dpmRsPort) {
        Port violPort = new Port(dpmRsPort.getId(), dpmRsPort.getIfIndex());
        TdcDpmRepoStore.Device dpmRsDevice = dpmRsPort
                .getParentDevice();
        // An existing entry for the parent device id is reused; otherwise one is built from the
        // repository device's id, address, agent address and MAC.
        Device violDevice = this.getDevice(dpmRsDevice
                .getId());
        if (null == violDevice) {
            violDevice = new Device(dpmRsDevice.getId(), dpmRsDevice
                    .getAddress(), dpmRsDevice.getAgentAddress(), dpmRsDevice
                    .getMac());
            this.addDevice(violDevice);
        }
        this.addPort(violDevice, violPort);
        return violPort;
    }
    
    public void removePort(Port p) {
        // A null pair is skipped; the device entry is removed once its port count reaches 0.
        DpmPair<Device, Port> pair = this.removePort(p.getId());
        if( null != pair ) {
            if( 0 == pair.getDevice().getNumPorts() ) {
                removeDevice( pair.getDevice().getId() );
            }
        }
    }
}
