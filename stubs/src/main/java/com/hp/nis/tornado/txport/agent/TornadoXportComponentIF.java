// Replacement written from the project's callers (TmaComp); a plain stand-in for the host framework, not the original.
package com.hp.nis.tornado.txport.agent;

public interface TornadoXportComponentIF {
    TornadoXportComponent.Dispatcher getDispatcherIF();
}
