/*
 * Keeps an in-memory DpmModel of devices and their ports in step with repository tables for device
 * and port beans. The store registers three bean classes, and createRepoTable hands out subclassed
 * tables for the device and port beans. Their putMainBean stores the bean in the table and then
 * adds or updates the matching Device or Port in the shared model. Their removeMainBean takes the
 * entry out of the model and then out of the table. Ports are attached by their parent device id,
 * so device beans have to be put before the port beans that refer to them.
 */
package com.galsatix.netmgmt.traffic.collector.repo;

import com.galsatix.netmgmt.core.dpm.DpmDevice;
import com.galsatix.netmgmt.core.dpm.DpmModel;
import com.galsatix.netmgmt.core.dpm.DpmPair;
import com.galsatix.netmgmt.core.dpm.DpmPort;
import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.core.repo.RepoStore;
import com.galsatix.netmgmt.core.repo.RepoTable;
import com.galsatix.netmgmt.core.util.Log;

public class TdcDpmRepoStore extends RepoStore {
    private static final Log log = new Log(TdcDpmRepoStore.class.getName());

    /**
     * Device-Port Model
     */
    private final DpmModel<Device, Port> dpm = new DpmModel<Device, Port>();

    /**
     * DPM Device
     */
    public static class Device extends DpmDevice<Port> {
        /**
         * Associated repo table bean 
         */
        private TdcIcDevBean b;
        
        /**
         * Constructor 
         * @param b Repo table bean 
         */
        public Device(TdcIcDevBean b) {
            // The base device takes the bean's id, IP, agent and MAC values once, at construction;
            // setBean does not refresh them, which is why the device table pushes changed
            // addresses into the model separately.
            super(b._getId(), b.getIcDevIpAddress(), b.getIcDevAgentAddress(), b.getIcDevMacAddress());
            this.b = b;
        }
        
        /**
         * Get the repo bean instance
         * @return TdcIcDevBean repo table bean
         */
        public TdcIcDevBean getBean() {
            return b;
        }
        
        /**
         * Set a new repo bean
         * @param b new repo bean 
         */
        public void setBean(TdcIcDevBean b) {
            // Replaces only the bean reference; the values held by the DpmDevice base stay as they
            // were until the DpmModel setters are called.
            this.b = b;
        }
    }
    
    /**
     * DPM Port
     */
    public static class Port extends DpmPort<Device> {
        /**
         * Associated repo table bean 
         */
        private TdcPortBean b;
        
        /**
         * Constructor
         * @param b repo table bean 
         */
        public Port(TdcPortBean b) {
            // A port is keyed by its bean id and carries the bean's ifIndex; there is no setter,
            // so an updated port bean yields a new Port object.
            super(b._getId(), b.getPortIfIndex());
            this.b = b;
        }
        
        /**
         * Get the repo bean instance 
         * @return TdcPortBean bean
         */
        public TdcPortBean getBean() {
            return b;
        }
    }
    
    /**
     * Ic Dev bean table
     */
    private class IcDevBeanRepoTable extends RepoTable {
        @Override
        public void putMainBean(Long id, DbBean b) {
            // The bean is stored in the table before the cast, so a bean of another class is
            // already stored when the cast below throws.
            super.putMainBean(id, b);
            TdcIcDevBean icDevBean = (TdcIcDevBean)b;
            Device existingDevice = dpm.getDevice(id);
            // The first put for an id builds a Device; a repeat put for the same id keeps the
            // existing Device object and updates it in place.
            if (null == existingDevice) {
                Device newDevice = new Device(icDevBean);
                dpm.addDevice(newDevice);
                log.fine("[instance=%s] Added device [%s]", this.hashCode(), newDevice);
            } else {
                existingDevice.setBean(icDevBean);
                // Null address fields leave the model's previous value in place, so a bean with a
                // missing address cannot clear one.
                if (null != icDevBean.getIcDevIpAddress()) {
                    dpm.setDeviceAddr(existingDevice, icDevBean.getIcDevIpAddress());
                }
                if (null != icDevBean.getIcDevAgentAddress()) {
                    dpm.setDeviceAgentAddr(existingDevice, icDevBean.getIcDevAgentAddress());
                }
                if (null != icDevBean.getIcDevMacAddress()) {
                    dpm.setDeviceMac(existingDevice, icDevBean.getIcDevMacAddress());
                }
                log.fine("[instance=%s] Modifed device [%s]", this.hashCode(), existingDevice);
            }
        }
        
        @Override
        public DbBean removeMainBean(Long id) {
            // The model entry is removed before the table entry, and the result is whatever the
            // base table returns.
            Device removedDevice = dpm.removeDevice(id);
            log.fine("[instance=%s] Removed device [%s]", this.hashCode(), removedDevice);
            return super.removeMainBean(id);
        }
    }
    
    /**
     * Port bean Repo table
     */
    private class PortBeanRepoTable extends RepoTable {
        @Override
        public void putMainBean(Long id, DbBean b) {
            super.putMainBean(id, b);
            TdcPortBean pb = (TdcPortBean)b;
            // Ports attach only to a device already in the model. A port whose parent is missing
            // is still stored in the table but never reaches the model, and it is not picked up
            // later when the device is put.
            Device d = dpm.getDevice(pb.getPortParentDeviceId());
            if (null != d) {
                // Every put builds a fresh Port, including a repeat put for an existing port id.
                Port newPort = new Port(pb);
                dpm.addPort(d, newPort);
                log.fine("[instance=%s] Added/Replaced port [%s] to device [%s]", this.hashCode(), newPort, d);
            }
        }
        @Override
        public DbBean removeMainBean(Long id) {
            DpmPair<Device, Port> removedPair = dpm.removePort(id);
            // The pair is null for a port the model does not hold (device absent or already removed).
            if (null != removedPair) {
                log.fine("[instance=%s] Removed port [%s] from device [%s]", this.hashCode(), removedPair.getPort(), removedPair.getDevice());
            }
            return super.removeMainBean(id);
        }
    }
    
    /**
     * Constructor 
     */
    public TdcDpmRepoStore() {
        // TdcThresholdBean is registered too but gets a plain RepoTable from createRepoTable, so
        // it has no effect on the model.
        super(new Class[] {
                TdcIcDevBean.class, TdcPortBean.class, TdcThresholdBean.class,
        });
    }

    /**
     * The table is chosen by exact class identity, not instanceof: only these two bean classes get
     * model-syncing tables, and every other class, subclasses included, gets a plain RepoTable.
     */
    public RepoTable createRepoTable(Class<? extends DbBean> cls) {
        if (TdcIcDevBean.class == cls) {
            return new IcDevBeanRepoTable();
        }
        if (TdcPortBean.class == cls) {
            return new PortBeanRepoTable();
        }

        return new RepoTable();
    }

    /**
     * Returns the live model, not a copy; it changes as the tables above put and remove beans.
     */
    public DpmModel<Device, Port> getDpm() {
        return dpm;
    }
}
