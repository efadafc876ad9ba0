/*
 * Device handler for the 1_2 variant that does no device-level SNMP work of its own. On each state
 * input it walks the device's ports, gives any port without a handler a new 1_2 port handler, and
 * forwards the same input to every port's handler.
 */
package com.galsatix.netmgmt.traffic.collector.sflowconfig;

import com.galsatix.netmgmt.core.fsnmp.Const;
import com.galsatix.netmgmt.core.fsnmp.Target;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.traffic.collector.util.TdcStateInput;

import java.util.Iterator;

public class TdcSFlowConfigDpm_1_2_DeviceHandler extends TdcSFlowConfigDpm.DeviceHandler implements Const {

    private static final Log log = new Log(TdcSFlowConfigDpm_1_2_DeviceHandler.class.getName());
    /**
     * Enclosing manager, kept so each new port handler can be bound to it.
     */
    private TdcSFlowConfigDpm parent;
    
    public TdcSFlowConfigDpm_1_2_DeviceHandler(TdcSFlowConfigDpm parent, Target target, TdcSFlowConfigDpm.Device device) {
        // Qualified super call because DeviceHandler is an inner class and needs the manager as
        // its enclosing instance.
        parent.super(target, device);
        this.parent = parent;
    }

    @Override
    public void processState(TdcStateInput stateInput) {
        if (log.isFiner()) {
            log.finer("device [%s] cause [%s]", new Object[] { getDevice(), stateInput.getCause() });
        }
        processStatePorts(stateInput);
    }
    
    private void processStatePorts(TdcStateInput stateInput) {
        Iterator<TdcSFlowConfigDpm.Port> iter = getDevice().getPorts().iterator();
        while (iter.hasNext()) {
            TdcSFlowConfigDpm.Port port = iter.next();
            // A handler is created only once per port and then reused, so the port's state machine
            // keeps its state across inputs.
            if (null == port.getHandler()) {
                TdcSFlowConfigDpm.PortHandler handler = new TdcSFlowConfigDpm_1_2_PortHandler(parent, getTarget(), port);
                port.setHandler(handler);
            }
            // Every port receives every input; port handlers filter port-specific causes by
            // comparing ids themselves.
            port.getHandler().invokeProcessState(stateInput);
        }
    }

}
