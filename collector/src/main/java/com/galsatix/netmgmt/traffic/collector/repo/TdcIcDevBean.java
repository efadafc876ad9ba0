/*
 * Holds one device record: its id, addresses, DNS name, system identity strings and the SNMP
 * settings used to reach it. Fields are plain values with getters and setters and no validation.
 * The id is exposed both as icDevId and through the DbBean hooks _getId, _setId and
 * _getIdFieldName. TdcDpmRepoStore reads the id, IP, agent and MAC values to build and update its
 * model device, so those four fields matter beyond storage.
 */
package com.galsatix.netmgmt.traffic.collector.repo;

import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;

public class TdcIcDevBean extends DbBean {
    /**
     * Primary key; _getId, _setId, getIcDevId and setIcDevId all read and write this one field.
     */
    private long icDevId;
    private String icDevIpAddress;
    private String icDevMacAddress;
    private String icDevDnsName;
    private String icDevSysObjectId;
    private String icDevAgentAddress;
    private String icDevSysDescr;
    private String icDevFwRev;
    /**
     * The SNMP version, retries, timeout and V3 auth protocol are raw ints that read 0 when never
     * set; no range is enforced here.
     */
    private int icDevManagementSnmpVersion;
    private int icDevSnmpRetries;
    private int icDevSnmpTimeout;
    private int icDevSnmpV3AuthProtocol;
    /**
     * The community names and V3 credentials are copied as-is by the copy constructor and are left
     * out of toString.
     */
    private String icDevReadCommunityName;
    private String icDevWriteCommunityName;
    private String icDevSnmpV3AuthPassword;
    private String icDevSnmpV3Username;
    private String icDevSnmpV3PrivacyPassword;
    
    public TdcIcDevBean() {
        super();
    }

    /**
     * Copies the fields one by one; the strings are shared references, which cannot change under
     * either bean. The DbBean state comes from the no-arg super() call, not from b.
     */
    public TdcIcDevBean(TdcIcDevBean b) {
        super();
        // The copy is flagged ADD whatever action type b carries.
        this.setActionType(ActionTypes.ADD);
        
        this.icDevId = b.icDevId;
        this.icDevIpAddress = b.icDevIpAddress;
        this.icDevMacAddress = b.icDevMacAddress;
        this.icDevDnsName = b.icDevDnsName;
        this.icDevSysObjectId = b.icDevSysObjectId;
        this.icDevAgentAddress = b.icDevAgentAddress;
        this.icDevSysDescr = b.icDevSysDescr;
        this.icDevFwRev = b.icDevFwRev;
        this.icDevManagementSnmpVersion = b.icDevManagementSnmpVersion;
        this.icDevSnmpRetries = b.icDevSnmpRetries;
        this.icDevSnmpTimeout = b.icDevSnmpTimeout;
        this.icDevSnmpV3AuthProtocol = b.icDevSnmpV3AuthProtocol;
        this.icDevReadCommunityName = b.icDevReadCommunityName;
        this.icDevWriteCommunityName = b.icDevWriteCommunityName;
        this.icDevSnmpV3AuthPassword = b.icDevSnmpV3AuthPassword;
        this.icDevSnmpV3Username = b.icDevSnmpV3Username;
        this.icDevSnmpV3PrivacyPassword = b.icDevSnmpV3PrivacyPassword;
        
    }

    /**
     * Prints the base bean text followed by the IP and MAC only. For a bean with neither set it
     * appends " ip [null] mac [null]", since StringBuffer prints a null String as the word null.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        sb.append(super.toString());
        sb.append(" ip [");
        sb.append(icDevIpAddress);
        sb.append("] mac [");
        sb.append(icDevMacAddress);
        sb.append("]");
        
        return sb.toString();
    }

    public long _getId() {
        return icDevId;
    }

    public void _setId(long id) {
        icDevId = id;
    }
    
    /**
     * Returns the id field's name spelled exactly as declared above, the same field that _getId
     * and _setId use.
     */
    public String _getIdFieldName() {
        return "icDevId";
    }

    /**
     * Delegates to TdcGlobal.getDeviceName with the DNS name and the IP; both are null until set.
     */
    public String _getDeviceName() {
        return TdcGlobal.getDeviceName(icDevDnsName, icDevIpAddress);
    }
    public long getIcDevId() {
        return icDevId;
    }

    public void setIcDevId(long icDevId) {
        this.icDevId = icDevId;
    }

    public String getIcDevIpAddress() {
        return icDevIpAddress;
    }

    /**
     * When the store updates a known device, a null IP leaves the model's existing address
     * untouched, so clearing it here does not clear it in the model.
     */
    public void setIcDevIpAddress(String icDevIpAddress) {
        this.icDevIpAddress = icDevIpAddress;
    }

    public String getIcDevMacAddress() {
        return icDevMacAddress;
    }

    /**
     * The MAC follows the same rule: null is skipped on update, and a non-null value goes to
     * dpm.setDeviceMac.
     */
    public void setIcDevMacAddress(String icDevMacAddress) {
        this.icDevMacAddress = icDevMacAddress;
    }

    public String getIcDevDnsName() {
        return icDevDnsName;
    }

    public void setIcDevDnsName(String icDevDnsName) {
        this.icDevDnsName = icDevDnsName;
    }

    public int getIcDevManagementSnmpVersion() {
        return icDevManagementSnmpVersion;
    }

    public void setIcDevManagementSnmpVersion(int icDevManagementSnmpVersion) {
        this.icDevManagementSnmpVersion = icDevManagementSnmpVersion;
    }

    public int getIcDevSnmpRetries() {
        return icDevSnmpRetries;
    }

    public void setIcDevSnmpRetries(int icDevSnmpRetries) {
        this.icDevSnmpRetries = icDevSnmpRetries;
    }

    public int getIcDevSnmpTimeout() {
        return icDevSnmpTimeout;
    }

    public void setIcDevSnmpTimeout(int icDevSnmpTimeout) {
        this.icDevSnmpTimeout = icDevSnmpTimeout;
    }

    public int getIcDevSnmpV3AuthProtocol() {
        return icDevSnmpV3AuthProtocol;
    }

    public void setIcDevSnmpV3AuthProtocol(int icDevSnmpV3AuthProtocol) {
        this.icDevSnmpV3AuthProtocol = icDevSnmpV3AuthProtocol;
    }

    public String getIcDevReadCommunityName() {
        return icDevReadCommunityName;
    }

    public void setIcDevReadCommunityName(String icDevReadCommunityName) {
        this.icDevReadCommunityName = icDevReadCommunityName;
    }

    public String getIcDevWriteCommunityName() {
        return icDevWriteCommunityName;
    }

    public void setIcDevWriteCommunityName(String icDevWriteCommunityName) {
        this.icDevWriteCommunityName = icDevWriteCommunityName;
    }

    public String getIcDevSnmpV3AuthPassword() {
        return icDevSnmpV3AuthPassword;
    }

    public void setIcDevSnmpV3AuthPassword(String icDevSnmpV3AuthPassword) {
        this.icDevSnmpV3AuthPassword = icDevSnmpV3AuthPassword;
    }

    public String getIcDevSnmpV3Username() {
        return icDevSnmpV3Username;
    }

    public void setIcDevSnmpV3Username(String icDevSnmpV3Username) {
        this.icDevSnmpV3Username = icDevSnmpV3Username;
    }

    public String getIcDevSnmpV3PrivacyPassword() {
        return icDevSnmpV3PrivacyPassword;
    }

    public void setIcDevSnmpV3PrivacyPassword(String icDevSnmpV3PrivacyPassword) {
        this.icDevSnmpV3PrivacyPassword = icDevSnmpV3PrivacyPassword;
    }

    public String getIcDevSysObjectId() {
        return icDevSysObjectId;
    }

    public void setIcDevSysObjectId(String icDevSysObjectId) {
        this.icDevSysObjectId = icDevSysObjectId;
    }

    public String getIcDevAgentAddress() {
        return icDevAgentAddress;
    }

    /**
     * The agent address feeds both the Device constructor and dpm.setDeviceAgentAddr in the store;
     * null is skipped on update.
     */
    public void setIcDevAgentAddress(String icDevAgentAddress) {
        this.icDevAgentAddress = icDevAgentAddress;
    }

    public String getIcDevSysDescr() {
        return icDevSysDescr;
    }

    public void setIcDevSysDescr(String icDevSysDescr) {
        this.icDevSysDescr = icDevSysDescr;
    }

    public String getIcDevFwRev() {
        return icDevFwRev;
    }

    /**
     * The firmware revision is only stored and copied; neither toString nor the store reads it.
     */
    public void setIcDevFwRev(String icDevFwRev) {
        this.icDevFwRev = icDevFwRev;
    }
}
