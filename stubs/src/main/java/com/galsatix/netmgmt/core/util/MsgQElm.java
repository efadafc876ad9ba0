// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

import java.io.Serializable;

/**
 * Base of all queued messages: one state (none, request, init request, response ok, event) plus
 * the category and key a remote requester uses to route the answer.
 */
public class MsgQElm implements Serializable {

    private enum State { NONE, REQUEST, INIT_REQUEST, RESPONSE_OK, EVENT }

    private State state = State.NONE;
    private String category;
    private String key;

    public MsgQElm setRequest() {
        state = State.REQUEST;
        return this;
    }
    public MsgQElm setInitRequest() {
        state = State.INIT_REQUEST;
        return this;
    }
    public MsgQElm setResponseOk() {
        state = State.RESPONSE_OK;
        return this;
    }
    public MsgQElm setEvent() {
        state = State.EVENT;
        return this;
    }
    public boolean isRequest() {
        return state == State.REQUEST || state == State.INIT_REQUEST;
    }
    public MsgQElm setCategory(String category) {
        this.category = category;
        return this;
    }
    public MsgQElm setKey(String key) {
        this.key = key;
        return this;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + state + (category == null && key == null ? "" : " " + category + "/" + key);
    }
}
