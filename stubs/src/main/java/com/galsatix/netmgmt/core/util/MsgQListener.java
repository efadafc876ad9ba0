// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

public interface MsgQListener {

    /** Called on the queue's own thread for every message. */
    void processMsg(MsgQElm m);

    String getKey();
}
