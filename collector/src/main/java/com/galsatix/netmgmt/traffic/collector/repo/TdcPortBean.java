/*
 * Holds one port record: its id, parent device id, interface index and type, speed, duplex and
 * state codes, names, class, threshold and aggregate links, and several mode values. The duplex
 * and state codes are ordinals of TdcGlobal enums, while the port class codes are copied from
 * TdcGlobal int constants. The int fields hold these codes without any check. TdcDpmRepoStore
 * reads portParentDeviceId to find the owning model device, and portId plus portIfIndex to build
 * the model Port.
 */
package com.galsatix.netmgmt.traffic.collector.repo;

import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;

public class TdcPortBean extends DbBean {
    /**
     * Primary key, also read and written through _getId and _setId.
     */
    private long portId;
    /**
     * Id of the owning device bean; the store attaches this port in its model only if a device
     * with this id is already there.
     */
    private long portParentDeviceId;
    /**
     * These values follow the declaration order of TdcGlobal.PortDuplex: the first declared
     * constant is 0, and reordering that enum changes what stored ints mean.
     */
    public static final int DUPLEX_UNKNOWN = TdcGlobal.PortDuplex.UNKNOWN.ordinal();
    public static final int DUPLEX_HALF = TdcGlobal.PortDuplex.HALF.ordinal();
    public static final int DUPLEX_FULL = TdcGlobal.PortDuplex.FULL.ordinal();
    /**
     * Holds one of the DUPLEX_ codes; a bean that was never set reads 0, which is whichever
     * PortDuplex constant is declared first.
     */
    private int portDuplex;
    private int portIfIndex;
    private int portIfType;
    private int portNumber;
    /**
     * The state codes are ordinals of TdcGlobal.PortState, with the same order dependence as the
     * duplex codes.
     */
    public static final int PORT_STATE_UNKNOWN = TdcGlobal.PortState.UNKNOWN.ordinal();
    public static final int PORT_STATE_DISABLED = TdcGlobal.PortState.DISABLED.ordinal();
    public static final int PORT_STATE_ENABLED = TdcGlobal.PortState.ENABLED.ordinal();
    private int portState;
    private long portSpeed;
    private String portPhysAddress;
    private String portFriendlyName;
    private String portFullName;
    /**
     * Unlike duplex and state, the class codes are taken straight from int constants, so they do
     * not depend on enum order.
     */
    public static final int PORT_CLASS_UNKNOWN = TdcGlobal.PortClass.UNKNOWN;
    public static final int PORT_CLASS_EDGE = TdcGlobal.PortClass.EDGE;
    public static final int PORT_CLASS_INFRASTRUCTURE = TdcGlobal.PortClass.INFRASTRUCTURE;
    private int portEffectivePortClass;
    /**
     * Links to another record by id; it reads 0 when unset, and nothing here checks that the
     * target exists.
     */
    private long portThresholdId;
    private int portMode;
    private int portStats;
    private int portSample;
    private int portLogMode;
    private long portAggregateId;

    public TdcPortBean() {
        super();
    }

    /**
     * Copies every field but sets no action type, so the DbBean state is whatever the no-arg
     * super() call leaves.
     */
    public TdcPortBean(TdcPortBean b) {
        super();
        
        this.portId = b.portId;
        this.portParentDeviceId = b.portParentDeviceId;
        this.portDuplex = b.portDuplex;
        this.portIfIndex = b.portIfIndex;
        this.portIfType = b.portIfType;
        this.portNumber = b.portNumber;
        this.portState = b.portState;
        this.portSpeed = b.portSpeed;
        this.portPhysAddress = b.portPhysAddress;
        this.portFriendlyName = b.portFriendlyName;
        this.portFullName = b.portFullName;
        this.portEffectivePortClass = b.portEffectivePortClass;
        this.portThresholdId = b.portThresholdId;
        this.portMode = b.portMode;
        this.portStats = b.portStats;
        this.portSample = b.portSample;
        this.portLogMode = b.portLogMode;
        this.portAggregateId = b.portAggregateId;
    }
    
    /**
     * For example, parent device 7 and ifIndex 3 append " [icDev=7] [ifIndex=3]" after the base
     * text.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        sb.append(super.toString());
        sb.append(" [icDev=");
        sb.append(portParentDeviceId);
        sb.append("] [ifIndex=");
        sb.append(portIfIndex);
        sb.append("]");
        
        return sb.toString();
    }
    
    public long _getId() {
        return portId;
    }

    public void _setId(long id) {
        portId = id;
    }

    /**
     * Names the same field that _getId returns, spelled as declared.
     */
    public String _getIdFieldName() {
        return "portId";
    }
    
    public long getPortId() {
        return portId;
    }

    public void setPortId(long portId) {
        this.portId = portId;
    }

    public long getPortParentDeviceId() {
        return portParentDeviceId;
    }

    /**
     * The store reads this value only when the bean is put, so a change here reaches the model
     * only on the next putMainBean.
     */
    public void setPortParentDeviceId(long portParentDeviceId) {
        this.portParentDeviceId = portParentDeviceId;
    }

    public int getPortDuplex() {
        return portDuplex;
    }

    public void setPortDuplex(int portDuplex) {
        this.portDuplex = portDuplex;
    }

    public int getPortIfIndex() {
        return portIfIndex;
    }

    /**
     * The ifIndex is copied into the model Port when the Port is built; a later change reaches the
     * model only through a new put, which builds a new Port.
     */
    public void setPortIfIndex(int portIfIndex) {
        this.portIfIndex = portIfIndex;
    }

    public int getPortIfType() {
        return portIfType;
    }

    public void setPortIfType(int portIfType) {
        this.portIfType = portIfType;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public int getPortState() {
        return portState;
    }

    public void setPortState(int portState) {
        this.portState = portState;
    }

    public long getPortSpeed() {
        return portSpeed;
    }

    public void setPortSpeed(long portSpeed) {
        this.portSpeed = portSpeed;
    }

    public String getPortPhysAddress() {
        return portPhysAddress;
    }

    public void setPortPhysAddress(String portPhysAddress) {
        this.portPhysAddress = portPhysAddress;
    }

    public String getPortFriendlyName() {
        return portFriendlyName;
    }

    public void setPortFriendlyName(String portFriendlyName) {
        this.portFriendlyName = portFriendlyName;
    }

    public String getPortFullName() {
        return portFullName;
    }

    public void setPortFullName(String portFullName) {
        this.portFullName = portFullName;
    }

    public int getPortEffectivePortClass() {
        return portEffectivePortClass;
    }

    public void setPortEffectivePortClass(int portEffectivePortClass) {
        this.portEffectivePortClass = portEffectivePortClass;
    }

    public long getPortThresholdId() {
        return portThresholdId;
    }

    public void setPortThresholdId(long portThresholdId) {
        this.portThresholdId = portThresholdId;
    }

    public int getPortMode() {
        return portMode;
    }

    public void setPortMode(int portMode) {
        this.portMode = portMode;
    }

    public int getPortStats() {
        return portStats;
    }

    public void setPortStats(int portStats) {
        this.portStats = portStats;
    }

    public int getPortSample() {
        return portSample;
    }

    public void setPortSample(int portSample) {
        this.portSample = portSample;
    }

    public int getPortLogMode() {
        return portLogMode;
    }

    public void setPortLogMode(int portLogMode) {
        this.portLogMode = portLogMode;
    }

    public long getPortAggregateId() {
        return portAggregateId;
    }

    /**
     * Like the threshold id, this is a plain id link with no lookup or check here.
     */
    public void setPortAggregateId(long portAggregateId) {
        this.portAggregateId = portAggregateId;
    }
}
