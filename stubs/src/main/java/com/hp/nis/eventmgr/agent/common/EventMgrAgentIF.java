// Replacement written from the project's callers (TmaComp); a plain stand-in for the host framework, not the original.
package com.hp.nis.eventmgr.agent.common;

import com.hp.nis.eventmgr.common.AppEventInfo;

/** The host's event manager, which takes the component's application events. */
public interface EventMgrAgentIF {
    void addEventInfo(AppEventInfo info, boolean forward);
}
