package com.galsatix.netmgmt.traffic.collector.poller;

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
import com.galsatix.netmgmt.traffic.collector.util.TdcUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Acts as a repo store change handler: it is given the added, modified and deleted device and
 * port rows of a repo store and, using isPollingOn(), creates, modifies or deletes the
 * corresponding model devices/ports, invoking the device handler state machine. Ports that do
 * not fit within the poll port limit are kept in an over limit map.
 */
public class TdcPollerProcessorRepoStoreHandler {

    private static final Log log = new Log(TdcPollerProcessorRepoStoreHandler.class.getName());
    private static Res res = TdcGlobal.getRes();
    private static String LOG_STR = "Poller";

    private TdcProps props;
    private TdcPollerDpm model;
    /**
     * Ports that want polling but did not fit under the poll port limit, keyed by port id.
     * Insertion order decides the order in which they are retried.
     */
    private LinkedHashMap<Long, TdcPortBean> overLimitMap;

    public LinkedHashMap<Long, TdcPortBean> getOverLimitMap() {
        return overLimitMap;
    }

    public TdcPollerProcessorRepoStoreHandler(TdcProps props, TdcPollerDpm model) {
        this.props = props;
        this.model = model;
        overLimitMap = new LinkedHashMap<Long, TdcPortBean>();
    }

    /**
     * A port with portStats of zero or less is never polled. With sampling off it is always
     * polled, and with sampling on the device props decide.
     */
    private boolean isPollingOn(TdcPortBean portBean, TdcPollerDpm.Device modelDevice) {
        if (0 < portBean.getPortStats()) {
            // If sampling is off always poll regardless if sFlow is supported
            if (0 == portBean.getPortSample()) {
                return true;
            }
            // Sampling is on so only poll if sflow isn't supported by the device OR 
            // force polling is enabled for the device.
            else {
                return (!modelDevice.getDeviceProps().isSflowSupported() || modelDevice
                        .getDeviceProps().isForcePollWithSampling());
            }
        } else {
            return false;
        }
    }

    private boolean isLimitReached() {
        // Reached at equality: with a limit of 100 and 100 model ports, no further port is added
        // without bumping one.
        return model.getNumPorts() >= props.getPollPortLimit();
    }

    private int getPriority(TdcPortBean portBean) {
        return portBean.getPortMode();
    }

    private boolean isLowestPriority(TdcPortBean portBean) {
        // Priority is the port mode value; AUTO is the lowest and can never bump another port.
        return (TdcGlobal.PortMode.AUTO.ordinal() == getPriority(portBean));
    }

    /**
     * Create model device and device handler
     * 
     * @param icDevBean repo store device
     */
    private TdcPollerDpm.Device addDeviceWithHandler(TdcIcDevBean icDevBean) {
        // Get the device in the model
        TdcPollerDpm.Device modelDevice;
        // A duplicate add is logged and returns null, leaving the existing model device unchanged.
        if (null != model.getDevice(Long.valueOf(icDevBean.getIcDevId()))) {
            log.err("Attempting to add existing device ID [%s]", icDevBean.getIcDevId());
            return null;
        }
        modelDevice =
                model.new Device(icDevBean.getIcDevId(), icDevBean.getIcDevIpAddress(),
                        icDevBean.getIcDevAgentAddress(), icDevBean.getIcDevMacAddress(),
                        icDevBean.getIcDevSysObjectId(), icDevBean.getIcDevFwRev(),
                        TdcUtil.createTarget(icDevBean));
        model.addDevice(modelDevice);
        log.fine("Added model device [%s]", modelDevice);
        modelDevice.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_rsAddDev, SysTime.getNowMillis(), LOG_STR,
                modelDevice.getId()));
        return modelDevice;
    }

    private void deleteDeviceInvokeStateMachine(TdcIcDevBean icDevBean) {
        // Deleting a device that is not in the model does nothing.
        TdcPollerDpm.Device modelDevice = model.removeDevice(icDevBean.getIcDevId());
        if (null != modelDevice) {
            log.fine("Removed model device [%s]", modelDevice);
            modelDevice.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_rsDelDev, SysTime.getNowMillis(), LOG_STR));
        }
    }

    private void updateDeviceInvokeStateMachine(TdcIcDevBean icDevBean,
            TdcPollerDpm.Device modelDevice) {
        // The target is rebuilt before the state machine is invoked, so the handler runs with the
        // new device credentials.
        modelDevice.setDeviceProps(props.getDeviceProps(icDevBean.getIcDevSysObjectId(),
                icDevBean.getIcDevFwRev()));
        log.fine("Modified model device [%s]", modelDevice);
        modelDevice.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_rsModDev, SysTime.getNowMillis(), LOG_STR));
        modelDevice.getHandler().setTarget(TdcUtil
                .createTarget(icDevBean));
        modelDevice.getHandler().invokeProcessStateForDeviceModified();
    }

    private TdcPollerDpm.Port addPortInvokeStateMachine(TdcPortBean portBean,
            TdcPollerDpm.Device modelDevice) {
        // Get the port in the model
        TdcPollerDpm.Port modelPort;
        // A duplicate add is logged and returns null without invoking the handler.
        modelPort = model.getPort(portBean.getPortId());
        if (null != modelPort) {
            log.err("Attempting to add existing port ID [%s]", portBean.getPortId());
            return null;
        }
        modelPort =
                model.new Port(portBean.getPortId(), portBean.getPortIfIndex(),
                        portBean.getPortIfType());
        modelPort.setPriority(getPriority(portBean));
        model.addPort(modelDevice, modelPort);
        log.fine("Added model port [%s] for device [%s]", modelPort, modelDevice);
        modelDevice.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_rsAddPort, SysTime.getNowMillis(), LOG_STR,
                modelPort.toString()));
        modelPort.initAfterAddedToModel();
        // Invoke the handler - make sure this is done after the port is added and initialized
        modelDevice.getHandler().invokeProcessStateForPortAdded();
        return modelPort;
    }

    private void deletePortInvokeStateMachine(TdcPollerDpm.Port modelPort) {
        TdcPollerDpm.Device modelDevice = modelPort.getParentDevice();
        // The handler is told after removal and gets only the port id.
        model.removePort(modelDevice, modelPort);
        log.fine("Removed model port [%s] for device [%s]", modelPort, modelDevice);
        modelDevice.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_rsDelPort, SysTime.getNowMillis(), LOG_STR,
                modelPort.toString()));
        modelDevice.getHandler().invokeProcessStateForPortDeleted(modelPort.getId());
    }

    private TdcPollerDpm.Port updatePortInvokeStateMachine(TdcPortBean portBean,
            TdcPollerDpm.Device modelDevice) {
        TdcPollerDpm.Port modelPort;
        // Modify the port in the model
        modelPort = model.getPort(portBean.getPortId());
        log.fine("Modified model port [%s] for device [%s]", modelPort, modelDevice);
        modelPort.setPriority(getPriority(portBean));
        modelDevice.getHandler().invokeProcessStateForPortModified(portBean.getPortId());
        return modelPort;
    }
 
    /**
     * Receives added, modified, deleted table rows for the device and port beans and creates,
     * modifies or deletes model devices/ports accordingly. A modified port may turn into an
     * added or deleted model port.
     * 
     * @param rs repo store holding the changed device and port tables
     */
    public void processChanges(TdcDpmRepoStore rs) {
        // The ports we want to remain added/or be added to the model
        LinkedHashMap<Long, TdcPortBean> wantToExist = new LinkedHashMap<Long, TdcPortBean>();
        // The ports we do not want to be present in the model
        ArrayList<TdcPollerDpm.Port> dontWantToExist = new ArrayList<TdcPollerDpm.Port>();
        // The ports we want to remain added but need updating on.
        ArrayList<TdcPortBean> wantToExistChanged = new ArrayList<TdcPortBean>();
        // Alias the device/port tables
        RepoTable icDevTable = rs.getTable(TdcIcDevBean.class);
        // Devices are handled before ports so that port rows of devices added in this same change
        // set find their model device.
        RepoTable portTable = rs.getTable(TdcPortBean.class);
        TdcPollerDpm.Device modelDevice;
        TdcPollerDpm.Port modelPort;

        // Do the devices first
        if (null != icDevTable) {
            for (DbBean b : icDevTable.getAddedValues()) {
                TdcIcDevBean icDevBean = (TdcIcDevBean) b;
                addDeviceWithHandler(icDevBean);
            }
    
            // Track deletions, then modifications for devices
            for (DbBean b : icDevTable.getDeletedValues()) {
                TdcIcDevBean icDevBean = (TdcIcDevBean) b;
                deleteDeviceInvokeStateMachine(icDevBean);
            }
            for (DbBean b : icDevTable.getModifiedValues()) {
                TdcIcDevBean icDevBean = (TdcIcDevBean) b;
                modelDevice = model.getDevice(Long.valueOf(icDevBean.getIcDevId()));
                // Modifications of devices not in the model are ignored
                if (null != modelDevice)
                    updateDeviceInvokeStateMachine(icDevBean, modelDevice);
            }
        }

        // Determine which ports want to exist in the model based on the existing model and the
        // repo store stats+sample values. Port changes for devices not in the model are ignored.
        if (null != portTable) {
            // Port rows whose device is not in the model are dropped, and added rows already
            // present in the model are skipped.
            for (DbBean b : portTable.getAddedValues()) {
                TdcPortBean portBean = (TdcPortBean) b;
                // Get the device corresponding to this port
                modelDevice = model.getDevice(Long.valueOf(portBean.getPortParentDeviceId()));
                if (null != modelDevice) {
                    // Ignore this if port already exists
                    if (null != model.getPort(portBean.getPortId())) {
                        continue;
                    }
                    if (isPollingOn(portBean, modelDevice)) {
                        log.fine("Added port wants to exist in model [%s]", portBean);
                        // If added it is not in the model
                        wantToExist.put(portBean.getPortId(), portBean);
                    }
                }
            }
            for (DbBean b : portTable.getModifiedValues()) {
                TdcPortBean portBean = (TdcPortBean) b;
                // Get the device corresponding to this port
                modelDevice = model.getDevice(Long.valueOf(portBean.getPortParentDeviceId()));
                if (null != modelDevice) {
                    modelPort = model.getPort(portBean.getPortId());
                    // Port does not exist -- but maybe should so check and add it
                    if (null == modelPort) {
                        if (null != modelDevice && isPollingOn(portBean, modelDevice)) {
                            log.fine("Modified port wants to exist in model [%s]", portBean);
                            // If modified it is not in the model
                            wantToExist.put(portBean.getPortId(), portBean);
                        }
                        // No longer wants polling, so it is not retried from the over limit map
                        else {
                            overLimitMap.remove(portBean.getPortId());
                        }
                    }
                    // Port exists but should no longer be polled
                    else if (!isPollingOn(portBean, modelDevice)) {
                        log.fine("Modified port does not want to exist in model [%s]", portBean);
                        // Add to remove list -- deleting port invokes state machine and then deletes
                        dontWantToExist.add(modelPort);
                    }
                    // Port exists and keeps being polled
                    else {
                        log.fine("Modified port wants to keep existing in the model [%s]", portBean);
                        // The priority is set now, not in the deferred update, so the bump search
                        // below already sees the new value.
                        modelPort.setPriority(getPriority(portBean));
                        // Update later since the port may still be bumped by the adds below
                        wantToExistChanged.add(portBean);
                    }
                }
            }
            // Track deleted ports 
            for (DbBean b : portTable.getDeletedValues()) {
                TdcPortBean portBean = (TdcPortBean) b;
                // Get the port in the model -- it will be null if it isn't polled
                modelPort = model.getPort(portBean.getPortId());
                if (null != modelPort) {
                    // Set for deletion at end of processing
                    log.fine("Deleted port does not want to exist in the model [%s]", portBean);
                    dontWantToExist.add(modelPort);
                }
                // Not in the model, but it may wait in the over limit map
                else {
                    overLimitMap.remove(portBean.getPortId());
                }
            }
        }

        // Delete ports -- invokes state machine
        for (TdcPollerDpm.Port p : dontWantToExist) {
            // Deletions run before any add so the freed room under the limit is available to
            // wanted ports. A removed port is also dropped from the over limit map so it is not
            // retried.
            deletePortInvokeStateMachine(p);
            if (null != overLimitMap.remove(p.getId())) {
                log.fine("Removed over limit port ID [%s]", p.getId());
            }
        }

        // Add over limit back into list of ports trying to exist so they get another chance
        // every time the repo store changes; those whose device left the model are dropped.
        for (TdcPortBean p : overLimitMap.values()) {
            // If the port is already wanted, do nothing
            if (!wantToExist.containsKey(p.getPortId())
                    && null != model.getDevice(Long.valueOf(p.getPortParentDeviceId()))) {
                wantToExist.put(p.getPortId(), p);
            }
        }
        // Always clear out over limit because the ranking may change
        overLimitMap.clear();

        // Process added ports (and possible limit violations)
        for (TdcPortBean portBean : wantToExist.values()) {

            // Get the device corresponding to this port
            modelDevice = model.getDevice(Long.valueOf(portBean.getPortParentDeviceId()));

            // Add port to model if limit not reached
            if (!isLimitReached()) {
                addPortInvokeStateMachine(portBean, modelDevice);
            }

            // If we have reached limit and this port is lowest priority then put it over limit
            else if (isLowestPriority(portBean)) {
                overLimitMap.put(portBean.getPortId(), portBean);
                log.fine("Add port ID [%s] to over limit (it is lowest priority)", portBean.getPortId());
            }
            // We are not the lowest priority so bump a model port of lower priority if there is one
            else {
                int targetPri = getPriority(portBean);
                TdcPollerDpm.Port lowerPriPort = null;
                // Search the model for a port of lower priority
                Iterator<TdcPollerDpm.Port> iter = model.getPortIterator();
                while (iter.hasNext()) {
                    TdcPollerDpm.Port p = iter.next();
                    // Only update if something less
                    if (targetPri > p.getPriority()) {
                        lowerPriPort = p;
                    }
                }
                // There is no lower priority so put port on blocked list
                if (null == lowerPriPort) {
                    overLimitMap.put(portBean.getPortId(), portBean);
                    log.fine("Add port ID [%s] to over limit (no lower priority port)", portBean.getPortId());
                }
                // Bump the lower priority port
                else {
                    // Remove the bumped priority port
                    deletePortInvokeStateMachine(lowerPriPort);
                    // Put the repo store bean of the bumped port over limit if it is found
                    TdcDpmRepoStore.Port rsLowerPriPort = rs.getDpm().getPort(lowerPriPort.getId());
                    if (null != rsLowerPriPort) {
                        overLimitMap.put(rsLowerPriPort.getBean().getPortId(), rsLowerPriPort.getBean());
                        log.fine("Add port ID [%s] to over limit (it was lower priority)", rsLowerPriPort.getBean().getPortId());
                    }
                    // Add this port
                    addPortInvokeStateMachine(portBean, modelDevice);
                }
            }
        }

        // Update ports that want to stay in the model, unless they were removed above
        for (TdcPortBean p : wantToExistChanged) {
            if (null != model.getPort(p.getPortId())) {
                modelDevice = model.getDevice(Long.valueOf(p.getPortParentDeviceId()));
                updatePortInvokeStateMachine(p, modelDevice);
            } else {
                // port removed from model as over limit -- ignore
                log.fine("Changed port ID [%s] wanted to exist but got removed from model", p);
            }
        }
    }
}
