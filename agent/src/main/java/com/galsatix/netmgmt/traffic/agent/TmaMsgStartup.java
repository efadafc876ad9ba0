package com.galsatix.netmgmt.traffic.agent;

import com.galsatix.netmgmt.core.util.MsgQElm;

/**
 * Agent startup message.  Sent once the transport is ready.
 */
public class TmaMsgStartup extends MsgQElm {
    /**
     * Set when the request is built. Echoed back to compute the round trip.
     */
    private long agentMillis; // System time millis at agent.
    /**
     * Stays 0 until setServerMillis is called.
     */
    private long serverMillis; // System time millis at server.

    // --------------------------------------------------------------------

    public TmaMsgStartup(long agentMillis) {
        this.agentMillis = agentMillis;
    }

    public long getAgentMillis() {
        return agentMillis;
    }

    public void setServerMillis(long millis) {
        this.serverMillis = millis;
    }

    public long getServerMillis() {
        return serverMillis;
    }
}
