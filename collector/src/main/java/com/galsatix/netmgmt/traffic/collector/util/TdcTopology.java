/*
 * Lookup view, with getters only, over the collector's devices and their ports. Devices can be
 * found by id, address, agent address or MAC, ports by id across all devices, and both can be
 * iterated, listed by key, or counted.
 */
package com.galsatix.netmgmt.traffic.collector.util;

import com.galsatix.netmgmt.traffic.collector.repo.TdcDpmRepoStore;

import java.util.Iterator;
import java.util.Set;

public interface TdcTopology {

	// devices
	TdcDpmRepoStore.Device getDevice(Long id);
	TdcDpmRepoStore.Device getDevice(String addr);
	TdcDpmRepoStore.Device getDeviceByAgentAddr(String agentAddr);
	TdcDpmRepoStore.Device getDeviceByMac(String mac);
	Iterator<TdcDpmRepoStore.Device> getDeviceIterator();
	Set<Long> getDeviceIds();
	Set<String> getDeviceAddrs();
	Set<String> getDeviceAgentAddrs();
	Set<String> getDeviceMacs();
	int getNumDevices();

	// ports on all devices
	TdcDpmRepoStore.Port getPort(Long id);
	Iterator<TdcDpmRepoStore.Port> getPortIterator();
	Set<Long> getPortIds();
	int getNumPorts();
}
