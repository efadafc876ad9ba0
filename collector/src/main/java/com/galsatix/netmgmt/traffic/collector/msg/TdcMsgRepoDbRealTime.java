/*
 * Requests real-time port rows for a set of DpIds, ranked by one or more sort fields. The reply
 * holds one TdcRealTimePortQueryBean list per sort field, and the same order and limit apply to
 * every field.
 */
package com.galsatix.netmgmt.traffic.collector.msg;

import com.galsatix.netmgmt.core.util.DpIds;
import com.galsatix.netmgmt.core.util.MsgQElm;
import com.galsatix.netmgmt.traffic.collector.repo.TdcRealTimePortQueryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * API request/response: get real-time data from repository
 */
public class TdcMsgRepoDbRealTime extends MsgQElm {
    public static class RTBeanMatrix extends ArrayList<List<TdcRealTimePortQueryBean>> {
        public RTBeanMatrix(int len) { super(len); }
    }

    private String[] sortFields;
    private boolean sortDesc;
    private int limit;
    private DpIds dpIds;
    private RTBeanMatrix matrix;

    public TdcMsgRepoDbRealTime(String category, String key, DpIds dpIds,
            String sortField, boolean sortDesc, int limit) {
        
        // Wraps the single sort field in a one-element array, so getNumSorts() is 1 and the reply
        // uses slot 0.
        this(category, key, dpIds, new String[]
                { sortField }, sortDesc, limit);
    }
    public TdcMsgRepoDbRealTime(String category, String key, DpIds dpIds,
            String [] sortFields, boolean sortDesc, int limit) {
        
        setRequest().setCategory(category).setKey(key);
        // The length only sets the list's capacity: the matrix starts with size 0 and grows as
        // lists are added. A null sortFields array throws NullPointerException here.
        matrix = new RTBeanMatrix(sortFields.length);
        this.dpIds = dpIds;
        this.sortFields = sortFields;
        this.sortDesc = sortDesc;
        this.limit = limit;
        
    }
    public DpIds getDpIds() { return dpIds; }
    public boolean getSortDesc() { return sortDesc; }
    public int getLimit() { return limit; }
    public int getNumSorts() { return sortFields.length; }
    public String getSortField(int i) { return sortFields[i]; }
    public TdcMsgRepoDbRealTime setRealTimeDbBeanList( int i, List<TdcRealTimePortQueryBean> bl) {
        // ArrayList.add(i, ...) inserts and shifts later entries, so i must not exceed the number
        // of lists already added. Filling slots 0, 1, 2 in order keeps index i matched to
        // getSortField(i).
        matrix.add(i, bl);
        return this;
    }
    public List<TdcRealTimePortQueryBean> getRealTimeDbBeanList(int i) { return matrix.get(i); }
}
