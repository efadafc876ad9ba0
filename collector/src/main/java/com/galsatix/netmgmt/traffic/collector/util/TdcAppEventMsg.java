package com.galsatix.netmgmt.traffic.collector.util;

import com.galsatix.netmgmt.core.util.MsgQElm;

import java.util.ArrayList;

/**
 * Internal message carrying a list of application events.
 */
public class TdcAppEventMsg extends MsgQElm {

    /**
     * The list is kept as given, not copied, so later changes to it are seen by whoever reads the
     * message.
     */
    private ArrayList<TdcAppEvent> evtList;

	/**
	 * Create this type of message and set the parameters.
     *
	 * @param evtList a list of application events
	 */
	public TdcAppEventMsg(ArrayList<TdcAppEvent> evtList) {
		this.evtList = evtList;
	}

	public ArrayList<TdcAppEvent> getEvtList() {
		return evtList;
	}

}
