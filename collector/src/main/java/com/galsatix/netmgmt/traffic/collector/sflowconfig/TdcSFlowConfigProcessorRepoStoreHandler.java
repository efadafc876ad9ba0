package com.galsatix.netmgmt.traffic.collector.sflowconfig;

import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.core.repo.RepoTable;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.Res;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.repo.TdcDpmRepoStore;
import com.galsatix.netmgmt.traffic.collector.repo.TdcIcDevBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;
import com.galsatix.netmgmt.traffic.collector.sflowconfig.TdcSFlowConfigDpm.Device;
import com.galsatix.netmgmt.traffic.collector.sflowconfig.TdcSFlowConfigDpm.Port;
import com.galsatix.netmgmt.traffic.collector.util.TdcUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Applies repo store changes to the sFlow config model.
 * 
 * The model can only hold a limited number of ports, given by the sFlow port limit property. While the number of
 * sampling ports is below this limit, every port that wants to exist is added to the model. Once the limit is reached,
 * a port that wants to exist can only be added by removing a model port of lower priority. If no such port exists, or
 * the port has the lowest priority (AUTO), it is staged in the overLimitMap and considered again on the next round of
 * changes, when resources may have been freed.
 * 
 * A model port that is removed to make room for a higher priority port is itself put in the overLimitMap.
 */
public class TdcSFlowConfigProcessorRepoStoreHandler
{

    private static final Log log = new Log(TdcSFlowConfigProcessorRepoStoreHandler.class.getName());
    private static Res res = TdcGlobal.getRes();
    private static String LOG_STR = "SFlowConfig";

    private TdcProps props;
    private TdcSFlowConfigDpm model;
    private LinkedHashMap<Long, TdcPortBean> overLimitMap;

    /**
     * @param props
     * @param model
     */
    public TdcSFlowConfigProcessorRepoStoreHandler(TdcProps props, TdcSFlowConfigDpm model)
    {
        this.props = props;
        this.model = model;
        // Insertion order is kept so staged ports are retried in the order they were staged. In
        // the add loop, ports earlier in the order get free slots first.
        this.overLimitMap = new LinkedHashMap<Long, TdcPortBean>();
    }

    /**
     * Publicly visible for queries.
     * 
     * @return the ports waiting for a free model resource
     */
    public LinkedHashMap<Long, TdcPortBean> getOverLimitMap()
    {
        // This returns the live map itself, so changes made by the caller affect which ports are
        // retried on the next round.
        return overLimitMap;
    }

    /**
     * Sampling is on when the port sample value is positive.
     * 
     * @param portBean
     * @return true if the port samples
     */
    private boolean isSamplingOn(TdcPortBean portBean)
    {
        // A sample value of zero or below counts as off, and such a port never wants to exist in
        // the model.
        return (0 < portBean.getPortSample());
    }

    /**
     * Determines if we have reached the maximum number of resources
     * 
     * @return true if the model holds the maximum number of ports
     */
    private boolean isLimitReached()
    {
        // The limit is reached when the count equals the limit, not only when it exceeds it.
        return (model.getNumPorts() >= props.getSFlowPortLimit());
    }

    /**
     * Provide the priority directly from the port bean. A higher priority has a larger value.
     * 
     * @param portBean
     * @return the port mode used as priority
     */
    private int getPriority(TdcPortBean portBean)
    {
        return portBean.getPortMode();
    }

    /**
     * Check if it is the lowest priority (AUTO).
     * 
     * @param portBean
     * @return true if the port mode is AUTO
     */
    private boolean isLowestPriority(TdcPortBean portBean)
    {
        // Priority is the port mode's ordinal, so AUTO compares against the same numbers stored on
        // model ports. An AUTO port is staged without searching for a port to replace.
        return (TdcGlobal.PortMode.AUTO.ordinal() == getPriority(portBean));
    }

    private boolean isSFlowSupported(TdcIcDevBean icDevBean)
    {
        return props.getDeviceProps(icDevBean.getIcDevSysObjectId(), icDevBean.getIcDevFwRev()).isSflowSupported();
    }

    /**
     * Adds the device to the model with a disco handler.
     * 
     * @param icDevBean
     * @return the added device, or null if it already existed
     */
    private Device addDeviceWithDiscoHandler(TdcIcDevBean icDevBean)
    {
        // It should not exist now
        Device modelDevice = model.getDevice(icDevBean.getIcDevId());
        if (null != modelDevice) {
            log.err("Attempting to add existing device ID [%s]", new Object[] { icDevBean.getIcDevId() });
            // A duplicate returns null instead of the existing device. The modified device branch
            // relies on this to skip collecting ports.
            modelDevice = null;
        } else {
            // Construct it, create its disco handler and add it to model
            modelDevice = model.new Device(icDevBean.getIcDevId(), icDevBean.getIcDevIpAddress(),
                    icDevBean.getIcDevAgentAddress(), icDevBean.getIcDevMacAddress(), icDevBean.getIcDevSysObjectId(),
                    icDevBean.getIcDevFwRev());
            // The handler is set before the device enters the model, so any model device always
            // has a handler for the casts in the other methods.
            modelDevice.setHandler(new TdcSFlowConfigDpm_Disco_DeviceHandler(model,
                    TdcUtil.createTarget(icDevBean), modelDevice));
            model.addDevice(modelDevice);

            log.fine("Added model device [%s] with handler [%s]",
                    new Object[] { modelDevice, modelDevice.getHandler() });

            modelDevice.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_rsAddDev, SysTime.getNowMillis(),
                    new Object[] { LOG_STR, modelDevice.getId() }));
        }

        return modelDevice;
    }

    /**
     * Remove the device from the model and invoke its state machine.
     * 
     * @param icDevBean
     */
    private void deleteDeviceInvokeStateMachine(TdcIcDevBean icDevBean)
    {
        // An ID that is not in the model is ignored, so a device that was never added because it
        // lacks sFlow support can be deleted without effect.
        Device modelDevice = model.removeDevice(icDevBean.getIcDevId());
        if (null != modelDevice) {
            log.fine("Removed model device [%s]", new Object[] { modelDevice });

            modelDevice.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_rsDelDev, SysTime.getNowMillis(), new Object[] { LOG_STR }));

            // Inform its handler that the device is being deleted
            modelDevice.getHandler().invokeProcessStateForDeviceDeleted();
        }
    }

    /**
     * Simple modify device with trigger to state machine
     * 
     * @param icDevBean
     * @param modelDevice
     */
    private void updateDeviceInvokeStateMachine(TdcIcDevBean icDevBean, Device modelDevice)
    {
        // Device and device handler are already in the model, just modify the device and generate modified event
        modelDevice.setDeviceProps(props.getDeviceProps(icDevBean.getIcDevSysObjectId(), icDevBean.getIcDevFwRev()));

        log.fine("Modified model device [%s]", new Object[] { modelDevice });

        modelDevice.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_rsModDev, SysTime.getNowMillis(), new Object[] { LOG_STR }));

        // Also update its target
        modelDevice.getHandler().setTarget(TdcUtil.createTarget(icDevBean));
        modelDevice.getHandler().invokeProcessStateForDeviceModified();
    }

    /**
     * Add port to model and invoke state machine.
     * 
     * @param portBean
     * @param modelDevice
     * @return the added port, or null if it already existed
     */
    private Port addPortInvokeStateMachine(TdcPortBean portBean, Device modelDevice)
    {
        // It should not exist now
        Port modelPort = model.getPort(portBean.getPortId());
        if (null != modelPort) {
            log.err("Attempting to add existing port ID [%s]", new Object[] { portBean.getPortId() });
            // A duplicate returns null and no event is sent to the device handler.
            modelPort = null;
        } else {
            // Construct and add it to its parent device
            modelPort = model.new Port(portBean.getPortId(), portBean.getPortIfIndex(), portBean.getPortIfType(),
                    portBean.getPortSpeed());
            // The priority stored on the model port is what the over limit search compares
            // against.
            modelPort.setPriority(getPriority(portBean));
            model.addPort(modelDevice, modelPort);

            log.fine("Added model port [%s] for device [%s]", new Object[] { modelPort, modelDevice });

            modelDevice.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_rsAddPort, SysTime.getNowMillis(),
                    new Object[] { LOG_STR, modelPort.toString() }));

            // Inform the device handler that a port was added
            modelDevice.getHandler().invokeProcessStateForPortAdded();
        }

        return modelPort;
    }

    /**
     * Remove the port from the model and invoke the state machine of its device and, if it has one, of its handler.
     * 
     * @param modelPort
     */
    private void deletePortInvokeStateMachine(Port modelPort)
    {
        // Remove from device
        Device modelDevice = modelPort.getParentDevice();
        // The port is detached before either handler is told, so handlers observe the model
        // without it.
        model.removePort(modelDevice, modelPort);

        log.fine("Removed model port [%s] for device [%s]", new Object[] { modelPort, modelDevice });
        modelDevice.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_rsDelPort, SysTime.getNowMillis(),
                new Object[] { LOG_STR, modelPort.toString() }));

        // Inform the device handler that a port is being deleted
        modelDevice.getHandler().invokeProcessStateForPortDeleted(modelPort.getId());

        // Also inform the port handler, if the port has one
        if (null != modelPort.getHandler()) {
            // Now invoke event on the port with a port deleted
            modelPort.getHandler().invokeProcessStateForPortDeleted(modelPort.getId());
        }
    }

    /**
     * Modify port and invoke state machine.
     * 
     * @param portBean
     * @param modelDevice
     * @return the modified port
     */
    private Port updatePortInvokeStateMachine(TdcPortBean portBean, Device modelDevice)
    {
        // Port is already for the device, modify it and inform its handler
        Port modelPort = model.getPort(portBean.getPortId());

        // The caller must ensure the port is in the model; a missing port would make this a null
        // dereference when its speed is set.
        log.fine("Modified model port [%s] for device [%s]", new Object[] { modelPort, modelDevice });

        modelPort.setIfSpeed(portBean.getPortSpeed());
        modelPort.setPriority(getPriority(portBean));

        // Inform the device handler that an existing port was modified
        modelDevice.getHandler().invokeProcessStateForPortModified(modelPort.getId());
        return modelPort;
    }

    /**
     * Process the device and port changes of the repo store against the model.
     * 
     * Devices are added, removed or modified depending on whether they support sFlow. Ports want to exist in the model
     * while sampling is on. Ports that no longer want to exist are removed first, then the ports that want to exist are
     * added as far as the port limit and their priorities permit, and finally the changed ports still in the model are
     * updated.
     */
    public void processChanges(TdcDpmRepoStore rs)
    {
        // Ports that want to be added to the model: from modified devices, added or modified ports, and the
        // over limit ports of earlier rounds.
        LinkedHashMap<Long, TdcPortBean> wantToExist = new LinkedHashMap<Long, TdcPortBean>();

        // The remove case for existing model ports
        ArrayList<Port> dontWantToExist = new ArrayList<Port>();

        // Changed ports that want to exist, are likely to still want to exist
        ArrayList<TdcPortBean> wantToExistChanged = new ArrayList<TdcPortBean>();

        // IC device repoStore table
        RepoTable icDevTable = rs.getTable(TdcIcDevBean.class);
        if (null != icDevTable) {
            // Added device
            for (DbBean b : icDevTable.getAddedValues()) {
                TdcIcDevBean icDevBean = (TdcIcDevBean) b;
                // Devices without sFlow support are left out of the model. A later modification
                // that adds support is picked up in the modified device branch.
                if (isSFlowSupported(icDevBean)) {
                    addDeviceWithDiscoHandler(icDevBean);
                }
            }

            // Deleted device
            for (DbBean b : icDevTable.getDeletedValues()) {
                TdcIcDevBean icDevBean = (TdcIcDevBean) b;
                deleteDeviceInvokeStateMachine(icDevBean);
            }

            // Modified device
            for (DbBean b : icDevTable.getModifiedValues()) {
                TdcIcDevBean icDevBean = (TdcIcDevBean) b;
                Device modelDevice = model.getDevice(icDevBean.getIcDevId());
                if (null == modelDevice) {
                    // does not exist, but could have been removed from model earlier due to not supporting sFlow
                    // so put in model if it wants to exist, i.e. supports sflow
                    if (isSFlowSupported(icDevBean)) {
                        // Add it to the model
                        modelDevice = addDeviceWithDiscoHandler(icDevBean);

                        // If it got added and there are ports in the table, add them to the want to exist list
                        if (null != modelDevice) {
                            // A device added here has no model ports yet, so its sampling ports
                            // are taken from the repo store and join the add set. They are then
                            // subject to the port limit like any other.
                            TdcDpmRepoStore.Device rsDevice = rs.getDpm().getDevice(icDevBean.getIcDevId());
                            if (null != rsDevice) {
                                for (TdcDpmRepoStore.Port rsPort : rsDevice.getPorts()) {
                                    TdcPortBean portBean = rsPort.getBean();
                                    if (isSamplingOn(portBean)) {
                                        log.fine("(Device modified) port wants to exist in model [%s]",
                                                new Object[] { portBean });
                                        wantToExist.put(portBean.getPortId(), portBean);
                                    }
                                }
                            }
                        }
                    }
                } else if (!isSFlowSupported(icDevBean)) {
                    // Earlier wanted to exist, now does not (since sFlow is not supported)
                    deleteDeviceInvokeStateMachine(icDevBean);
                } else {
                    // Exists in the model and wants to still - modified however
                    updateDeviceInvokeStateMachine(icDevBean, modelDevice);
                }
            }
        }

        // Port repoStore table
        RepoTable portTable = rs.getTable(TdcPortBean.class);
        if (null != portTable) {
            // Added port
            for (DbBean b : portTable.getAddedValues()) {
                TdcPortBean portBean = (TdcPortBean) b;

                // A port whose parent device is not in the model, for example one without sFlow
                // support, is not queued.
                Device modelDevice = model.getDevice(portBean.getPortParentDeviceId());

                // If model device exists and the model port does not
                if ((null != modelDevice) && (null == model.getPort(portBean.getPortId()))) {
                    if (isSamplingOn(portBean)) {
                        log.fine("Added port wants to exist in model [%s]", new Object[] { portBean });
                        wantToExist.put(portBean.getPortId(), portBean);
                    }
                }
            }

            // Modified port
            for (DbBean b : portTable.getModifiedValues()) {
                TdcPortBean portBean = (TdcPortBean) b;

                Port modelPort = model.getPort(portBean.getPortId());

                // A port that is not in the model may have been left out by the limit or its
                // device, so it is queued again only if it now samples.
                if (null == modelPort) {
                    // Doesn't exist in the model, but has now been modified, could be in different device so
                    // need to get that
                    Device modelDevice = model.getDevice(portBean.getPortParentDeviceId());

                    // If model device exists and port wants to exist
                    if ((null != modelDevice) && isSamplingOn(portBean)) {
                        log.fine("Modified port wants to exist in model [%s]", new Object[] { portBean });
                        wantToExist.put(portBean.getPortId(), portBean);
                    } else {
                        // It no longer wants to exist, so it is not retried from the overLimit queue
                        overLimitMap.remove(portBean.getPortId());
                    }
                } else {
                    // It is in the model, so check it for state
                    if (!isSamplingOn(portBean)) {
                        log.fine("Modified port does not want to exist in model [%s]", new Object[] { portBean });
                        dontWantToExist.add(modelPort);
                    } else {
                        // Port does still want to exist
                        log.fine("Modified port wants to keep existing in the model [%s]", new Object[] { portBean });

                        // Modify priority
                        modelPort.setPriority(getPriority(portBean));

                        // Add to the changed list, to be updated after the resource crunch is resolved
                        wantToExistChanged.add(portBean);
                    }
                }
            }

            // Deleted port
            for (DbBean b : portTable.getDeletedValues()) {
                TdcPortBean portBean = (TdcPortBean) b;
                Port modelPort = model.getPort(portBean.getPortId());
                // A deleted port that is not in the model is only dropped from the overLimit queue.
                if (null != modelPort) {
                    log.fine("Deleted port does not want to exist in the model [%s]", new Object[] { portBean });
                    dontWantToExist.add(modelPort);
                } else {
                    overLimitMap.remove(portBean.getPortId());
                }
            }
        }

        /**
         * Remove the ports that no longer want to exist
         */
        for (Port modelPort : dontWantToExist) {
            // Removals run before any additions so their freed slots are available to the want to
            // exist ports in this same round.
            deletePortInvokeStateMachine(modelPort);

            // It no longer wants to exist, so remove it from the overLimit queue if it was in there.
            if (null != overLimitMap.remove(modelPort.getId())) {
                log.fine("Removed over limit port ID [%s]", new Object[] { modelPort.getId() });
            }
        }

        /**
         * Requeue the over limit ports into the want to exist set, so they are considered again now that resources may
         * have been freed up. Ports whose device left the model are dropped.
         */
        for (TdcPortBean portBean : overLimitMap.values()) {
            // A bean queued earlier in this round is newer than the staged one, so the staged copy
            // is only used when the port did not change this round.
            if (!wantToExist.containsKey(portBean.getPortId())
                    && (null != model.getDevice(portBean.getPortParentDeviceId()))) {
                wantToExist.put(portBean.getPortId(), portBean);
            }
        }
        // Clearing after the requeue means a port stays staged only if the add loop below stages
        // it again. The map then holds exactly the ports that did not fit this round.
        overLimitMap.clear();

        /**
         * Add the want to exist ports, resources permitted. At the limit, a port may replace a model port of lower
         * priority (a smaller priority value); AUTO is the lowest priority.
         */
        for (TdcPortBean portBean : wantToExist.values()) {
            // Ports are added in map order: ports from devices that became supported first, then
            // added ports, then modified ports, then staged ports. This order decides which ports
            // get the free slots.
            Device modelDevice = model.getDevice(portBean.getPortParentDeviceId());
            // This is re-evaluated for every port because each add raises the model port count.
            // With a limit of 100, ports are added freely until the model holds 100.
            if (!isLimitReached()) {
                addPortInvokeStateMachine(portBean, modelDevice);
            } else {
                // At resource limit - must prioritize. Walk down the list of the model ports and determine if
                // this newbie can boot out one in favour of itself.
                if (isLowestPriority(portBean)) {
                    // It has the lowest priority (AUTO) so add it in the overLimit map
                    overLimitMap.put(portBean.getPortId(), portBean);
                    log.fine("Add port ID [%s] to over limit (it is lowest priority)",
                            new Object[] { portBean.getPortId() });
                } else {
                    // It has a higher priority, so look for a model port with a lower priority to replace.
                    int targetPri = getPriority(portBean);
                    Port lowerPriPort = null;
                    Iterator<Port> iter = model.getPortIterator();
                    while (iter.hasNext()) {
                        Port modelPort = iter.next();
                        // Any model port with a strictly smaller priority value qualifies, and the
                        // last one the iterator yields is taken. With model priorities 0 and 1 and
                        // an incoming priority of 2, both qualify, and whichever comes later in
                        // iteration order is replaced. Equal priorities never replace each other.
                        if (targetPri > modelPort.getPriority()) {
                            // has a lower priority value
                            lowerPriPort = modelPort;
                        }
                    }
                    if (null == lowerPriPort) {
                        // No lower priority port found, so just stick it in the overLimit map
                        overLimitMap.put(portBean.getPortId(), portBean);
                        log.fine("Add port ID [%s] to over limit (no lower priority port)",
                                new Object[] { portBean.getPortId() });
                    } else {
                        // Found a lesser priority port, make it go away.
                        deletePortInvokeStateMachine(lowerPriPort);

                        // Look up the repo store port of the removed one
                        TdcDpmRepoStore.Port rsLowerPriPort = rs.getDpm().getPort(lowerPriPort.getId());
                        // If the repo store no longer holds the replaced port, it is dropped
                        // rather than staged, so it will not be retried.
                        if (null != rsLowerPriPort) {
                            // Put it in the overLimit map so it can be added to the model again when a resource
                            // frees up
                            overLimitMap.put(rsLowerPriPort.getBean().getPortId(), rsLowerPriPort.getBean());
                            log.fine("Add port ID [%s] to over limit (it was lower priority)",
                                    new Object[] { rsLowerPriPort.getBean().getPortId() });
                        }

                        // Add the new port in its place
                        addPortInvokeStateMachine(portBean, modelDevice);
                    }
                }
            }
        }

        /**
         * Finally, update the changed ports that are still in the model; those that got removed from the model are
         * only logged.
         */
        for (TdcPortBean portBean : wantToExistChanged) {
            // Must exist, with the priority updated
            if (null != model.getPort(portBean.getPortId())) {
                Device modelDevice = model.getDevice(portBean.getPortParentDeviceId());
                updatePortInvokeStateMachine(portBean, modelDevice);
            } else {
                log.fine("Changed port ID [%s] wanted to exist but got removed from model", new Object[] { portBean });
            }
        }
    }
}
