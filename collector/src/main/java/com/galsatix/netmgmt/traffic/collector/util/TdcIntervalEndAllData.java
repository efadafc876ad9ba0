/*
 * Holds three port lists, polled, sFlow collection and sFlow configuration, that go unchanged to
 * every processor when an interval ends. The constructor takes the polled list first, and each
 * getter returns the stored list itself rather than a copy.
 */
package com.galsatix.netmgmt.traffic.collector.util;

import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;

import java.util.ArrayList;

public class TdcIntervalEndAllData {

    // Data sent to every processor on an interval end
    private ArrayList<TdcFdbPort> sflowCollectionData;
    private ArrayList<TdcFdbPort> sflowConfigData;
    private ArrayList<TdcFdbPort> polledData; 	

    public TdcIntervalEndAllData(ArrayList<TdcFdbPort> polledData, ArrayList<TdcFdbPort> sflowCollectionData, ArrayList<TdcFdbPort> sflowConfigData) {

        this.polledData = polledData;
        this.sflowCollectionData = sflowCollectionData;
        this.sflowConfigData = sflowConfigData;
    }

    public ArrayList<TdcFdbPort> getPolledData() { return polledData; }
    public ArrayList<TdcFdbPort> getSFlowCollectionData() { return sflowCollectionData; }
    public ArrayList<TdcFdbPort> getSFlowConfigData() { return sflowConfigData; }
}
