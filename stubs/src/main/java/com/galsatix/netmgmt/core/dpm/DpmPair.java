// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.dpm;

/**
 * A port together with the device it belonged to when it was removed.
 */
public class DpmPair<D extends DpmDevice<P>, P extends DpmPort<D>> {
    private final D device;
    private final P port;

    DpmPair(D device, P port) {
        this.device = device;
        this.port = port;
    }

    public D getDevice() {
        return device;
    }

    public P getPort() {
        return port;
    }
}
