// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.dpm;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Device-Port Model: devices indexed by id, address, agent address and MAC, and ports by id.
 * Not thread safe; views returned are read-only and reflect later changes.
 */
public class DpmModel<D extends DpmDevice<P>, P extends DpmPort<D>> {

    private final Map<Long, D> devices = new LinkedHashMap<Long, D>();
    private final Map<String, D> devicesByAddr = new HashMap<String, D>();
    private final Map<String, D> devicesByAgentAddr = new HashMap<String, D>();
    private final Map<String, D> devicesByMac = new HashMap<String, D>();
    private final Map<Long, P> ports = new LinkedHashMap<Long, P>();

    private static <D> void index(Map<String, D> m, String key, D d) {
        if (null != key) {
            m.put(key, d);
        }
    }

    private static <D> void unindex(Map<String, D> m, String key, D d) {
        if (null != key && m.get(key) == d) {
            m.remove(key);
        }
    }

    /**
     * Adds the device with the ports it holds; a device already held under the same id is
     * removed first, ports included.
     */
    public void addDevice(D d) {
        removeDevice(d.getId());
        devices.put(d.getId(), d);
        for (P p : d.ports.values()) {
            ports.put(p.getId(), p);
        }
        index(devicesByAddr, d.getAddress(), d);
        index(devicesByAgentAddr, d.getAgentAddress(), d);
        index(devicesByMac, d.getMac(), d);
    }

    /**
     * Removes the device and drops its ports from the port index; null if the id is unknown.
     */
    public D removeDevice(Long id) {
        D d = devices.remove(id);
        if (null != d) {
            unindex(devicesByAddr, d.getAddress(), d);
            unindex(devicesByAgentAddr, d.getAgentAddress(), d);
            unindex(devicesByMac, d.getMac(), d);
            for (P p : d.ports.values()) {
                ports.remove(p.getId(), p);
            }
        }
        return d;
    }

    public D getDevice(Long id) {
        return devices.get(id);
    }

    public D getDevice(String address) {
        return devicesByAddr.get(address);
    }

    public D getDeviceByAgentAddr(String agentAddress) {
        return devicesByAgentAddr.get(agentAddress);
    }

    public D getDeviceByMac(String mac) {
        return devicesByMac.get(mac);
    }

    private boolean isHeld(D d) {
        return devices.get(d.getId()) == d;
    }

    /**
     * Each setter returns true if the value changed; a device held by the model is re-indexed.
     */
    public boolean setDeviceAddr(D d, String address) {
        if (Objects.equals(d.address, address)) return false;
        boolean held = isHeld(d);
        if (held) unindex(devicesByAddr, d.address, d);
        d.address = address;
        if (held) index(devicesByAddr, address, d);
        return true;
    }

    public boolean setDeviceAgentAddr(D d, String agentAddress) {
        if (Objects.equals(d.agentAddress, agentAddress)) return false;
        boolean held = isHeld(d);
        if (held) unindex(devicesByAgentAddr, d.agentAddress, d);
        d.agentAddress = agentAddress;
        if (held) index(devicesByAgentAddr, agentAddress, d);
        return true;
    }

    public boolean setDeviceMac(D d, String mac) {
        if (Objects.equals(d.mac, mac)) return false;
        boolean held = isHeld(d);
        if (held) unindex(devicesByMac, d.mac, d);
        d.mac = mac;
        if (held) index(devicesByMac, mac, d);
        return true;
    }

    public Iterator<D> getDeviceIterator() {
        return Collections.unmodifiableCollection(devices.values()).iterator();
    }

    public Set<Long> getDeviceIds() {
        return Collections.unmodifiableSet(devices.keySet());
    }

    public Set<String> getDeviceAddrs() {
        return Collections.unmodifiableSet(devicesByAddr.keySet());
    }

    public Set<String> getDeviceAgentAddrs() {
        return Collections.unmodifiableSet(devicesByAgentAddr.keySet());
    }

    public Set<String> getDeviceMacs() {
        return Collections.unmodifiableSet(devicesByMac.keySet());
    }

    public int getNumDevices() {
        return devices.size();
    }

    /**
     * Adds the port to the device and the port index, replacing a port held under the same id
     * (on whatever device). Does not call initAfterAddedToModel().
     */
    public void addPort(D d, P p) {
        removePort(p.getId());
        p.parent = d;
        d.ports.put(p.getId(), p);
        d.portsByIfIndex.put(p.getIfIndex(), p);
        ports.put(p.getId(), p);
    }

    /**
     * Detaches the port; the pair holds its former device. Null if the id is unknown. The port
     * keeps its parent reference.
     */
    public DpmPair<D, P> removePort(Long id) {
        P p = ports.remove(id);
        if (null == p) return null;
        D d = p.getParentDevice();
        d.ports.remove(id);
        d.portsByIfIndex.remove(p.getIfIndex(), p);
        return new DpmPair<D, P>(d, p);
    }

    public DpmPair<D, P> removePort(D d, P p) {
        return removePort(p.getId());
    }

    public P getPort(Long id) {
        return ports.get(id);
    }

    public Iterator<P> getPortIterator() {
        return Collections.unmodifiableCollection(ports.values()).iterator();
    }

    public Set<Long> getPortIds() {
        return Collections.unmodifiableSet(ports.keySet());
    }

    public int getNumPorts() {
        return ports.size();
    }

    /**
     * Hook for subclasses, run at each interval end.
     */
    public void processIntervalEnd() {
    }
}
