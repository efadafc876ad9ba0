package com.galsatix.netmgmt.traffic.collector.test;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import jpcap.PacketReceiver;

public class TdcSnmpSFlowPlayer implements Runnable, PacketReceiver {

    /**
     * Maps an agent address to that agent's generators, keyed by Integer.
     */
    private HashMap<String, HashMap<Integer, TdcSFlowGenerator>> sflowDevices = new HashMap<String, HashMap<Integer, TdcSFlowGenerator>>();
    private String sysObjectIdValue = ".1.3.6.1.4.1.11.2.3.7.11.58";
    private String sflowOidVersion = "1.3;HP;K.13.25";

    public void showVisible(String agentAddr) {
        // An unknown agent address is ignored rather than treated as an error.
        if (sflowDevices.containsKey(agentAddr)) {
            Iterator<Integer> iter = sflowDevices.get(agentAddr).keySet().iterator();
            while (iter.hasNext()) {
                Integer i = iter.next();
                TdcSFlowGenerator gen = sflowDevices.get(agentAddr).get(i);
                gen.setVisible();
            }
        }
    }
    private SnmpSimulatorViewer snmpSim = null;

    /**
     * Building the player opens the viewer window right away.
     */
    private TdcSnmpSFlowPlayer() {
        snmpSim = new SnmpSimulatorViewer(this);
        snmpSim.setVisible(true);
    }

    public void agentThreadEnded(String agent) {
        // Removes the first list entry equal to agent. If nothing matches, the list is unchanged.
        snmpSim.removeItem(agent);
    }

    public static class SnmpSimulatorViewer extends javax.swing.JFrame
            implements java.awt.event.ActionListener, javax.swing.event.ListSelectionListener {

        private TdcSnmpSFlowPlayer sflowP = null;
        /** Creates new form SnmpSimulatorViewer */
        public SnmpSimulatorViewer(TdcSnmpSFlowPlayer sflowP) {
            // Must be assigned before initComponents runs, because the form reads the OID from
            // sflowP to fill the text field.
            this.sflowP = sflowP;
            initComponents();
        }

        public void addItem(Object o) {
            jListDevices.addElement(o);
        }

        public void removeItem(Object o) {
            jListDevices.removeElement(o);
        }
        /** This method is called from within the constructor to
         * initialize the form.
         */
        private void initComponents() {

            // Closing this window ends the whole JVM, not just this window.
            setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
            setMinimumSize(new Dimension(330, 480));
            addWindowListener(new java.awt.event.WindowAdapter() {

                public void windowOpened(java.awt.event.WindowEvent evt) {
                    formWindowOpened(evt);
                }
            });
            // The layout is null, so each component is placed only by its setLocation and setSize
            // calls.
            getContentPane().setLayout(null);
            jListViewDevices = new javax.swing.JList<>(jListDevices);
            jListViewDevices.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            jListViewDevices.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
            // A count of -1 with HORIZONTAL_WRAP fits as many entries on each row as the list
            // width allows.
            jListViewDevices.setVisibleRowCount(-1);
            javax.swing.JScrollPane listScroller = new javax.swing.JScrollPane(jListViewDevices);
            listScroller.setPreferredSize(new Dimension(50, 250));
            listScroller.setLocation(10, 10);
            listScroller.setSize(120, 420);
            getContentPane().add(listScroller);
            jListViewDevices.addListSelectionListener(this);
            jButton.setLocation(160, 10);
            jButton.setSize(150, 20);
            jButton.addActionListener(this);
            jButton.setText("Show device Viewer");
            getContentPane().add(jButton);
            jButton.addActionListener(this);
                        /* sysObjectId################################ */
            jLabelOid = new javax.swing.JLabel();
            jLabelOid.setLocation(150, 120);
            jLabelOid.setSize(150, 20);
            jLabelOid.setText("Oid from Next Device :");
            getContentPane().add(jLabelOid);
            jTextOid = new javax.swing.JTextField();
            jTextOid.setLocation(135, 150);
            jTextOid.setSize(180, 20);
            // The field is filled once, here. Later calls to setSysObjectIdValue are not shown in
            // it.
            if (sflowP != null) {
                jTextOid.setText(sflowP.getSysObjectIdValue());
            }
            getContentPane().add(jTextOid);
            jButtonOid = new javax.swing.JButton();
            jButtonOid.setLocation(160, 190);
            jButtonOid.setSize(150, 20);
            jButtonOid.addActionListener(this);
            jButtonOid.setText("Set Oid");
            getContentPane().add(jButtonOid);
                        /*sysObjectId################################# */

        }
        private DefaultListModel jListDevices = new javax.swing.DefaultListModel<>();
        private javax.swing.JList jListViewDevices = null;
        private javax.swing.JButton jButton = new javax.swing.JButton();
        private javax.swing.JTextField jTextOid;
        private javax.swing.JButton jButtonOid;
        private javax.swing.JLabel jLabelOid;

        private void formWindowOpened(java.awt.event.WindowEvent evt) {
            setTitle("Device SFlow Simulator");
            setSize(330, 480);
        }

        @Override
        public void valueChanged(javax.swing.event.ListSelectionEvent listselectionevent) {
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent actionevent) {
            if (actionevent.getSource() instanceof javax.swing.JButton) {
                javax.swing.JButton jB = (javax.swing.JButton) actionevent.getSource();
                if (jB == jButton) {
                    if (sflowP != null && jListViewDevices.getSelectedIndex() != -1) {
                        // The entry's toString() is the lookup key for sflowDevices. A value that
                        // is not a key there does nothing.
                        sflowP.showVisible(jListDevices.get(jListViewDevices.getSelectedIndex()).toString());
                    }
                } else if (jB == jButtonOid) {
                    if (sflowP != null) {
                        // The text is stored as typed, with no check of its format. An empty field
                        // stores an empty string.
                        sflowP.setSysObjectIdValue(jTextOid.getText());
                    }
                }


            }


        }
    }

    protected void setSysObjectIdValue(String sysObjectIdValue) {
        this.sysObjectIdValue = sysObjectIdValue;
    }

    protected void setSflowOidVersion(String sflowOidVersion) {
        this.sflowOidVersion = sflowOidVersion;
    }

    protected String getSysObjectIdValue() {
        return sysObjectIdValue;
    }
}
