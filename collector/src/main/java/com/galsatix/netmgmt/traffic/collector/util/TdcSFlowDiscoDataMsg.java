package com.galsatix.netmgmt.traffic.collector.util;

import com.galsatix.netmgmt.core.util.MsgQElm;

/**
 * Internal message carrying sFlow agent discovery data.
 */
public class TdcSFlowDiscoDataMsg extends MsgQElm {

    private TdcSFlowDiscoData data;

	/**
	 * Create this type of message and set the parameters.
	 */
	public TdcSFlowDiscoDataMsg(TdcSFlowDiscoData data) {
		this.data = data;
	}

    public TdcSFlowDiscoData getData() { return data; }
	
}
