/*
 * Adapts the generic sampler device/port manager to sFlow configuration: it supplies the Device,
 * Port and handler types that the version-specific handlers in this package subclass, and it holds
 * the message queue of the component that created it. At each interval end, processIntervalEnd
 * takes the sFlow collection figures for each port and passes them to the matching managed port.
 * It then records a status log entry on that port with both the interval's and the port's sample
 * figures. Device also carries the agent address MIB type and discovery data that the port
 * handlers read when configuring the device.
 */
package com.galsatix.netmgmt.traffic.collector.sflowconfig;

import com.galsatix.netmgmt.core.fsnmp.Snmp;
import com.galsatix.netmgmt.core.fsnmp.Target;
import com.galsatix.netmgmt.core.util.MsgQ;
import com.galsatix.netmgmt.core.util.Res;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;
import com.galsatix.netmgmt.traffic.collector.util.TdcIntervalEndAllData;
import com.galsatix.netmgmt.traffic.collector.util.TdcSFlowDiscoData;
import com.galsatix.netmgmt.traffic.collector.util.TdcSamplerDpm;

public class TdcSFlowConfigDpm extends TdcSamplerDpm<TdcSFlowConfigDpm.Device, TdcSFlowConfigDpm.DeviceHandler, TdcSFlowConfigDpm.Port, TdcSFlowConfigDpm.PortHandler> {

    /**
     * Queue handed in by the creator and only exposed through getParentMsgQ; this class does not
     * post to it itself.
     */
    private MsgQ parentMsgQ;
    
    public TdcSFlowConfigDpm(TdcProps props, Snmp snmp, MsgQ parentMsgQ) {
        super(props, snmp);
        this.parentMsgQ = parentMsgQ;
    }
    
    public MsgQ getParentMsgQ() { return parentMsgQ; }
    
    /**
     * A null allData is ignored, and collection entries whose id matches no managed port are
     * skipped; nowMillis is read once so every log entry of one interval end carries the same
     * timestamp.
     */
    public void processIntervalEnd(TdcIntervalEndAllData allData) {
        if (null != allData) {
            long nowMillis = SysTime.getNowMillis();
            Res res = TdcGlobal.getRes();
            for (TdcFdbPort sflowCollFdbPort : allData.getSFlowCollectionData()) {
                Port port = getPort(sflowCollFdbPort.getId());
                if (null != port) {
                    port.processIntervalEnd(sflowCollFdbPort);
                    // The port's flow/counter samples and average per second are read after
                    // port.processIntervalEnd has run, so the entry shows them next to the
                    // interval's own counts.
                    port.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortPrevSampleCount, nowMillis, new Object[] { port.toString(), sflowCollFdbPort.getFlowSampleCount(), sflowCollFdbPort.getCounterSampleCount(), port.getFlowSamples(), port.getCounterSamples(), port.getAvgFsPerSec() }));
                }
            }
        }
    }
    
    /**
     * Holds only a constructor; these inner classes need an enclosing manager instance, which is
     * why subclasses call parent.super(...).
     */
    public class DeviceHandler extends TdcSamplerDpm<Device, DeviceHandler, Port, PortHandler>.DeviceHandler {
        public DeviceHandler(Target target, Device device) {
            super(target, device);
        }
    }

    public class Device extends TdcSamplerDpm<Device, DeviceHandler, Port, PortHandler>.Device {
        
        /**
         * Default 4 makes the port handler add the receiver address as plain bytes; any other
         * value wraps it in an AsnObj of that type.
         */
        private byte agentAddrMibType = 4;
        private TdcSFlowDiscoData discoData;
        
        public Device(Long deviceId, String address, String agentAddress, String mac, String sysObjId, String fwRev) {
            super(deviceId, address, agentAddress, mac, sysObjId, fwRev);
        }
        public void setAgentAddrMibType(byte type) { agentAddrMibType = type; }
        public byte getAgentAddrMibType() { return agentAddrMibType; }
        public void setDiscoData(TdcSFlowDiscoData data) { discoData = data; }
        public TdcSFlowDiscoData getDiscoData() { return discoData; }
    }

    public class PortHandler extends TdcSamplerDpm<Device, DeviceHandler, Port, PortHandler>.PortHandler {
        public PortHandler(Target target, Port port) {
            super(target, port);
        }
    }

    public class Port extends TdcSamplerDpm<Device, DeviceHandler, Port, PortHandler>.Port {
        public Port(Long portId, int ifIndex, int ifType, long ifSpeed) {
            super(portId, ifIndex, ifType, ifSpeed);
        }
    }

}
