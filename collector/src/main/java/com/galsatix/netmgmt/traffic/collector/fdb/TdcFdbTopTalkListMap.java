/*
 * Maps every TopTalk kind to its own list, filled in at construction so each key already holds an
 * empty TdcFdbTopTalkList.
 */
package com.galsatix.netmgmt.traffic.collector.fdb;

import com.galsatix.netmgmt.traffic.collector.TdcGlobal;

import java.io.Serializable;
import java.util.EnumMap;

/** TdcFdbTopTalkListMap maps each TopTalk type to its own TdcFdbTopTalkList. */
public class TdcFdbTopTalkListMap extends EnumMap<TdcGlobal.TopTalk,TdcFdbTopTalkList> implements Serializable
{
	public TdcFdbTopTalkListMap()
	{
		super(TdcGlobal.TopTalk.class);
		for (TdcGlobal.TopTalk type : TdcGlobal.TopTalk.values())
			put(type, new TdcFdbTopTalkList(type));
	}

}
