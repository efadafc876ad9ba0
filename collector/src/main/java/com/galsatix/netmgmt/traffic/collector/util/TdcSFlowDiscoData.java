/*
 * Holds the id, address, version, agent address and type, and system object id of one discovered
 * sFlow agent. The fields are set once in the constructor, and the class has getters but no
 * setters.
 */
package com.galsatix.netmgmt.traffic.collector.util;

public class TdcSFlowDiscoData {

    private Long id;
    private String addr;
    private String version;
    private String agentAddr;
    private int agentAddrType;
    private String sysObjectId;

    public TdcSFlowDiscoData(Long id, String addr, String version, String agentAddr, int agentAddrType, String sysObjectId) {
        this.id = id;
        this.addr = addr;
        this.version = version;
        this.agentAddr = agentAddr;
        this.agentAddrType = agentAddrType;
        this.sysObjectId = sysObjectId;
    }

    public Long getId() { return id; }
    public String getAddr() { return addr; }
    public String getVersion() { return version; }
    public String getAgentAddr() { return agentAddr; }
    public int getAgentAddrType() { return agentAddrType; }
    public String getSysObjectId() { return sysObjectId; }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("id="); sb.append(id);
        sb.append("|version="); sb.append(version);
        sb.append("|agentAddr="); sb.append(agentAddr);
        sb.append("|agentAddrType="); sb.append(agentAddrType);
        sb.append("|sysObjectId="); sb.append(sysObjectId);
        return sb.toString();
    }
}
