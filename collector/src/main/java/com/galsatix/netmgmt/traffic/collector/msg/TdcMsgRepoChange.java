/*
 * Carries a map from Integer keys to String interface-type names as a request, plus a DbBeanList
 * that a responder attaches through the fluent setter; unlike the other messages here, it sets no
 * category or key.
 */
package com.galsatix.netmgmt.traffic.collector.msg;

import com.galsatix.netmgmt.core.repo.DbBeanList;
import com.galsatix.netmgmt.core.util.MsgQElm;

import java.util.HashMap;

/**
 * API request/response: change the repository
 */
public class TdcMsgRepoChange extends MsgQElm {
    private HashMap<Integer, String> ifTypeMap;
    private DbBeanList bl;
    
    public TdcMsgRepoChange(HashMap<Integer, String> ifTypeMap) {
        this.ifTypeMap = ifTypeMap;
        setRequest();
    }
    public TdcMsgRepoChange setDbBeanList(DbBeanList bl) {
        this.bl = bl;
        return this;
    }
    public HashMap<Integer, String> getIfTypeMap() { return ifTypeMap; }
    public DbBeanList getDbBeanList() { return bl; }
}
