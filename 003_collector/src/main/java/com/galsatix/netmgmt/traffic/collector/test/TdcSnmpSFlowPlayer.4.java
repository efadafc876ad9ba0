package com.galsatix.netmgmt.traffic.collector.test;

import com.galsatix.netmgmt.core.fsnmp.AsnObj;
import java.util.HashMap;
import java.util.LinkedHashMap;
import jpcap.PacketReceiver;

/**
 * Holds canned SNMP answers. After setFakeValues runs, the three static maps, keyed by dotted OID
 * strings, supply the value for a GET and the following OID for GETNEXT and GETBULK.
 */
public class TdcSnmpSFlowPlayer implements Runnable, PacketReceiver {

    /**
     * The declared type is HashMap, but the instance is a LinkedHashMap, so iteration follows the
     * order of the put calls in setFakeValues. Putting a key that is already present replaces its
     * value and keeps its first position. Keys are exact strings with a leading dot, so
     * ".1.3.6.1.2.1.1.5.0" and "1.3.6.1.2.1.1.5.0" are two different keys.
     */
    private static HashMap<String, AsnObj> listFakeGetValue = new LinkedHashMap<String, AsnObj>();
    /**
     * Maps an OID to the OID that follows it. A column base leads to its first row, each row to
     * the next row in numeric arc order, and the last row of a column to row 1 of the next column.
     * Example: ".1.3.6.1.2.1.2.2.1.2" leads to ".…2.1", and ".…2.4511" leads to ".…3.1".
     */
    private static HashMap<String, String> listFakeGetNextStrOid = new LinkedHashMap<String, String>();
    /**
     * Same successor shape as the GETNEXT map, filled only for the FDB port column and its
     * hand-off to the status column.
     */
    private static HashMap<String, String> listFakeGetBulkStrOid = new LinkedHashMap<String, String>();

    /**
     * Holds one entry per port, with index i standing for port i+1. Its length drives the per-port
     * loop in setFakeValues. The GETNEXT loop bound and the explicit ".48" hand-off entries use
     * the literal 48 instead, so all of them must change together. The array is public and is
     * rewritten on every setFakeValues call.
     */
    public static int portEnabledList[] = new int[48];

    /**
     * Fill values answered to GET.
     * Also fill next OIDs for GETNEXT and GETBULK.
     */
    public static void setFakeValues() {
        // Nothing clears the maps first. A second call puts the same keys again, which replaces
        // their values in place, and recomputes portEnabledList.
        for(int i=0; i < portEnabledList.length; i++) {
            portEnabledList[i] = (i%4==0 && i<14) ? 1 : 2;
            // One key per table column and per port, with suffix i+1 as the row index, so i=0
            // writes ".…8.1". The type bytes follow the SNMP tag values: 0x02 INTEGER, 0x04 OCTET
            // STRING, 0x06 OBJECT IDENTIFIER, 0x40 IpAddress, 0x41 Counter32, 0x42 Gauge32 and
            // 0x43 TimeTicks.
            listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8." + (i+1), new AsnObj((byte) 0x02, portEnabledList[i]));
            listFakeGetValue.put(".1.3.6.1.2.1.16.1.1.1.1." + (i+1), new AsnObj((byte) 0x02, (i+1)));
            listFakeGetValue.put(".1.3.6.1.2.1.16.1.1.1.2." + (i+1), new AsnObj((byte) 0x06, ".1.3.6.1.2.1.2.2.1.1." + (i+1)));
            listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1." + (i+1), new AsnObj((byte) 0x02, (i+1)));
            // The leading "" turns the whole expression into string concatenation. Without it, the
            // char plus the int would be added as numbers. i/24 picks the letter and i%24 + 1 the
            // number: i=0 gives "A1", i=23 gives "A24", i=24 gives "B1" and i=47 gives "B24". A
            // longer portEnabledList would go on with "C1".
            listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2." + (i+1), new AsnObj((byte) 0x04, "" + (char) ('A'+(i/24)) + (i%24 + 1)));
            // ifType 6 (ethernetCsmacd) for every front port. The VLAN rows use 53 and the
            // loopback rows use 24.
            listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3." + (i+1), new AsnObj((byte) 0x02, 6L));
            // ifSpeed is in bits per second, so 10000000 reports 10 Mb/s for every front port.
            listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5." + (i+1), new AsnObj((byte) 0x42, 10000000L));
            // Each front port takes its address from TdcSFlowGenerator, with one call per port per
            // run. Ports 73 and 74 and interfaces 410 and 2509 use fixed bytes further down.
            listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6." + (i+1), new AsnObj((byte) 0x04, TdcSFlowGenerator.generateFakeMacAddress(null)));
            listFakeGetValue.put(".1.3.6.1.2.1.17.1.4.1.1." + (i+1), new AsnObj((byte) 0x02, (i+1)));
            listFakeGetValue.put(".1.3.6.1.2.1.17.1.4.1.2." + (i+1), new AsnObj((byte) 0x02, (i+1)));
            listFakeGetValue.put(".1.3.6.1.2.1.10.7.2.1.1." + (i+1), new AsnObj((byte) 0x02, (i+1)));
            listFakeGetValue.put(".1.3.6.1.2.1.10.7.2.1.19." + (i+1), new AsnObj((byte) 0x02, 3L));
            listFakeGetValue.put(".1.3.6.1.2.1.31.1.1.1.18." + (i+1), new AsnObj((byte) 0x04, new byte[0]));
            listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.5.1.3." + (i+1), new AsnObj((byte) 0x02, 1L));
            listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.5.1.2." + (i+1), new AsnObj((byte) 0x02, 1L));
            listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.5.1.4." + (i+1), new AsnObj((byte) 0x02, 1L));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.2.1.1.1." + (i+1), new AsnObj((byte) 0x02, 2L));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.3.1.4.1." + (i+1), new AsnObj((byte) 0x02, 1L));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.3.1.5.1." + (i+1), new AsnObj((byte) 0x02, 2L));
            listFakeGetValue.put(".1.0.8802.1.1.1.1.1.2.1.3." + (i+1), new AsnObj((byte) 0x04, new byte[]{0x00}));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3." + (i+1), new AsnObj((byte) 0x02, 2L));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2." + (i+1), new AsnObj((byte) 0x02, 2L));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.3.1." + (i+1), new AsnObj((byte) 0x02, 1L));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.4.1." + (i+1), new AsnObj((byte) 0x02, 1L));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.6.1." + (i+1), new AsnObj((byte) 0x02, 1L));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.7.1." + (i+1), new AsnObj((byte) 0x02, 2L));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2." + (i+1), new AsnObj((byte) 0x02, 1L));
            // This passes an int where the columns around it pass long literals. Which AsnObj
            // constructor that selects depends on its overloads.
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.1." + (i+1), new AsnObj((byte) 0x02, i+1));
            // 0xFFL is 255 as a long.
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.3." + (i+1), new AsnObj((byte) 0x02, 0xFFL));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.4." + (i+1), new AsnObj((byte) 0x02, 0xFFL));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5." + (i+1), new AsnObj((byte) 0x02, 0xFFL));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6." + (i+1), new AsnObj((byte) 0x02, 1L));
        }

        //
        // Fixed fake values
        //
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.36.1.1.2.4.0", new AsnObj((byte) 0x04, "Hewlett Packard"));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.36.1.1.2.5.0", new AsnObj((byte) 0x04, "J8697A"));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.36.1.1.2.6.0", new AsnObj((byte) 0x04, "K.13.25"));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.36.1.1.2.8.0", new AsnObj((byte) 0x04, "K.12.12"));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.36.1.1.2.7.0", new AsnObj((byte) 0x04, new byte[0]));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.36.1.1.2.10.0", new AsnObj((byte) 0x04, new byte[0]));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.410", new AsnObj((byte) 0x04, new byte[]{0x00, 0x17, (byte)0xa4, (byte)0xb9, (byte)0xae, 0x00}));
        listFakeGetValue.put(".1.0.8802.1.1.2.1.4.2.1.5.0.1.1.1.4.192.168.11.143", new AsnObj((byte) 0x06, ".0.0"));
        listFakeGetValue.put(".1.0.8802.1.1.2.1.5.4623.1.1.1.1.1.1", new AsnObj((byte) 0x04, new byte[]{(byte) 0x80}));
        listFakeGetValue.put(".1.0.8802.1.1.2.1.4.1.1.4.0.1.1", new AsnObj((byte) 0x02, 4L));
        listFakeGetValue.put(".1.0.8802.1.1.2.1.4.1.1.5.0.1.1", new AsnObj((byte) 0x04, new byte[]{0x00, 0x1d, (byte)0xb3, 0x02, 0x6b, 0x00}));
        listFakeGetValue.put(".1.0.8802.1.1.2.1.4.1.1.7.0.1.1", new AsnObj((byte) 0x04, new byte[]{(byte) '9'}));
        listFakeGetValue.put(".1.0.8802.1.1.2.1.4.1.1.8.0.1.1", new AsnObj((byte) 0x04, new byte[]{(byte) 'A', (byte) '9'}));
        listFakeGetValue.put(".1.0.8802.1.1.2.1.4.1.1.6.0.1.1", new AsnObj((byte) 0x02, 7L));
        listFakeGetValue.put(".1.0.8802.1.1.2.1.4.1.1.10.0.1.1", new AsnObj((byte) 0x04, "GalsaTix J8697A Switch 5406zl, revision K.12.51, ROM K.12.12 (/sw/code/build/btm(t2g))"));
        listFakeGetValue.put(".1.0.8802.1.1.2.1.4.1.1.9.0.1.1", new AsnObj((byte) 0x04, "labswitch-3.example"));
        listFakeGetValue.put(".1.0.8802.1.1.2.1.4.1.1.11.0.1.1", new AsnObj((byte) 0x04, new byte[]{0x28})); // system capabilities
        listFakeGetValue.put(".1.3.6.1.2.1.1.1.0", new AsnObj((byte) 0x04, "GalsaTix J8697A Switch 5406zl, revision K.13.25, ROM K.12.12 (/sw/code/build/btm(t3a))"));
        listFakeGetValue.put(".1.3.6.1.2.1.1.4.0", new AsnObj((byte) 0x04, new byte[]{}));
        listFakeGetValue.put(".1.3.6.1.2.1.1.5.0", new AsnObj((byte) 0x04, "labswitch-1.example"));
        listFakeGetValue.put(".1.3.6.1.2.1.1.6.0", new AsnObj((byte) 0x04, new byte[]{}));
        // sysServices 74 = 64 + 8 + 2. Layer L adds 2^(L-1), so the switch reports layers 7, 4 and
        // 2.
        listFakeGetValue.put(".1.3.6.1.2.1.1.7.0", new AsnObj((byte) 0x02, 74L));
        // trap destinations: address and port, community
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.1", new AsnObj((byte) 0x04, new byte[]{(byte)0xc0, (byte)0xa8, 0x0b, (byte)0x80, 0, (byte)0xa2}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.1", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.1", new AsnObj((byte) 0x04, new byte[]{'p','u','b','l','i','c'}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.2", new AsnObj((byte) 0x04, new byte[]{(byte)0xc0, (byte)0xa8, 0x0b, 0x6d, 0, (byte)0xa2}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.2", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.2", new AsnObj((byte) 0x04, new byte[]{'r','e','a','d','e','r'}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.3", new AsnObj((byte) 0x04, new byte[]{(byte)0xc0, (byte)0xa8, 0x28, (byte)0xa3, 0, (byte)0xa2}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.3", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.3", new AsnObj((byte) 0x04, new byte[]{'p','u','b','l','i','c'}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.4", new AsnObj((byte) 0x04, new byte[]{(byte)0xc0, (byte)0xa8, 0x28, 0x7e, 0, (byte)0xa2}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.4", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.4", new AsnObj((byte) 0x04, new byte[]{'p','u','b','l','i','c'}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.5", new AsnObj((byte) 0x04, new byte[]{(byte)0xc0, (byte)0xa8, 0x28, (byte)0x83, 0, (byte)0xa2}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.5", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.5", new AsnObj((byte) 0x04, new byte[]{'p','u','b','l','i','c'}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.6", new AsnObj((byte) 0x04, new byte[]{(byte)0xc0, (byte)0xa8, 0x28, 0x1c, 0, (byte)0xa2}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.6", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.6", new AsnObj((byte) 0x04, new byte[]{'p','u','b','l','i','c'}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.7", new AsnObj((byte) 0x04, new byte[]{(byte)0xc0, (byte)0xa8, 0x28, 0x2e, 0, (byte)0xa2}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.7", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.7", new AsnObj((byte) 0x04, "public"));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.7.1", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.4.1", new AsnObj((byte) 0x06, ".1.3.6.1.6.1.1"));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.16.1.2.0", new AsnObj(5));
        listFakeGetValue.put(".1.3.6.1.2.1.16.1.1.1.1.73", new AsnObj((byte) 0x02, 73L));
        listFakeGetValue.put(".1.3.6.1.2.1.16.1.1.1.2.73", new AsnObj((byte) 0x06, ".1.3.6.1.2.1.2.2.1.1.73"));
        listFakeGetValue.put(".1.3.6.1.2.1.16.1.1.1.1.74", new AsnObj((byte) 0x02, 74L));
        listFakeGetValue.put(".1.3.6.1.2.1.16.1.1.1.2.74", new AsnObj((byte) 0x06, ".1.3.6.1.2.1.2.2.1.1.74"));
        listFakeGetValue.put(".1.3.6.1.2.1.16.1.1.1.3.1", new AsnObj((byte) 0x41, 0L));

        listFakeGetValue.put(".1.3.6.1.2.1.17.1.4.1.1.73", new AsnObj((byte) 0x02, 73L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.1.4.1.2.73", new AsnObj((byte) 0x02, 73L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.1.4.1.1.74", new AsnObj((byte) 0x02, 74L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.1.4.1.2.74", new AsnObj((byte) 0x02, 74L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.1.4.1.3.1", new AsnObj((byte) 0x06, ".0.0"));
        listFakeGetValue.put(".1.3.6.1.2.1.10.7.2.1.1.73", new AsnObj((byte) 0x02, 73L));
        listFakeGetValue.put(".1.3.6.1.2.1.10.7.2.1.19.73", new AsnObj((byte) 0x02, 3L));
        listFakeGetValue.put(".1.3.6.1.2.1.10.7.2.1.1.74", new AsnObj((byte) 0x02, 74L));
        listFakeGetValue.put(".1.3.6.1.2.1.10.7.2.1.19.74", new AsnObj((byte) 0x02, 3L));
        listFakeGetValue.put(".1.3.6.1.2.1.10.7.2.1.2.1", new AsnObj((byte) 0x41, 0L));
        listFakeGetValue.put(".1.3.6.1.2.1.10.7.9.1.1.1", new AsnObj((byte) 0x04, new byte[]{(byte) 0x80}));
        // ifTable
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1.73", new AsnObj((byte) 0x02, 73L));
        // Rows 73 and 74 follow row 48 in every ifTable column chain.
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.73", new AsnObj((byte) 0x04, "DDP"));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3.73", new AsnObj((byte) 0x02, 6L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5.73", new AsnObj((byte) 0x42, (long) (Integer.MAX_VALUE * 2L + 1)));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.73", new AsnObj((byte) 0x04, new byte[]{0x00, 0x17, (byte) 0xa4, (byte) 0xb9, (byte) 0xbe, (byte) 0xb7}));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8.73", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1.74", new AsnObj((byte) 0x02, 74L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.74", new AsnObj((byte) 0x04, "DUP"));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3.74", new AsnObj((byte) 0x02, 6L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5.74", new AsnObj((byte) 0x42, (long) (Integer.MAX_VALUE * 2L + 1)));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.74", new AsnObj((byte) 0x04, new byte[]{0x00, 0x17, (byte) 0xa4, (byte) 0xb9, (byte) 0xbe, (byte) 0xb6}));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8.74", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1.410", new AsnObj((byte) 0x02, 410L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.410", new AsnObj((byte) 0x04, "DEFAULT_VLAN"));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3.410", new AsnObj((byte) 0x02, 53L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5.410", new AsnObj((byte) 0x42, 0L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8.410", new AsnObj((byte) 0x02, 1L));

        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1.2509", new AsnObj((byte) 0x02, 2509L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.2509", new AsnObj((byte) 0x04, "VLAN2100"));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3.2509", new AsnObj((byte) 0x02, 53L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5.2509", new AsnObj((byte) 0x42, 0L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.2509", new AsnObj((byte) 0x04, new byte[]{0x00, 0x17, (byte) 0xa4, (byte) 0xb9, (byte) 0xae, 0x00}));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8.2509", new AsnObj((byte) 0x02, 1L));

        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1.4504", new AsnObj((byte) 0x02, 4504L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.4504", new AsnObj((byte) 0x04, "HP GalsaTix Switch software loopback interface"));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3.4504", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5.4504", new AsnObj((byte) 0x42, 0L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.4504", new AsnObj((byte) 0x04, new byte[]{}));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8.4504", new AsnObj((byte) 0x02, 1L));

        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1.4505", new AsnObj((byte) 0x02, 4505L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.4505", new AsnObj((byte) 0x04, "HP GalsaTix Switch software loopback interface"));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3.4505", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5.4505", new AsnObj((byte) 0x42, 0L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.4505", new AsnObj((byte) 0x04, new byte[]{}));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8.4505", new AsnObj((byte) 0x02, 1L));

        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1.4506", new AsnObj((byte) 0x02, 4506L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.4506", new AsnObj((byte) 0x04, "HP GalsaTix Switch software loopback interface"));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3.4506", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5.4506", new AsnObj((byte) 0x42, 0L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.4506", new AsnObj((byte) 0x04, new byte[]{}));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8.4506", new AsnObj((byte) 0x02, 1L));

        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1.4507", new AsnObj((byte) 0x02, 4507L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.4507", new AsnObj((byte) 0x04, "HP GalsaTix Switch software loopback interface"));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3.4507", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5.4507", new AsnObj((byte) 0x42, 0L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.4507", new AsnObj((byte) 0x04, new byte[]{}));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8.4507", new AsnObj((byte) 0x02, 1L));

        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1.4508", new AsnObj((byte) 0x02, 4508L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.4508", new AsnObj((byte) 0x04, "HP GalsaTix Switch software loopback interface"));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3.4508", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5.4508", new AsnObj((byte) 0x42, 0L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.4508", new AsnObj((byte) 0x04, new byte[]{}));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8.4508", new AsnObj((byte) 0x02, 1L));

        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1.4509", new AsnObj((byte) 0x02, 4509L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.4509", new AsnObj((byte) 0x04, "HP GalsaTix Switch software loopback interface"));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3.4509", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5.4509", new AsnObj((byte) 0x42, 0L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.4509", new AsnObj((byte) 0x04, new byte[]{}));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8.4509", new AsnObj((byte) 0x02, 1L));

        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1.4510", new AsnObj((byte) 0x02, 4510L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.4510", new AsnObj((byte) 0x04, "HP GalsaTix Switch software loopback interface"));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3.4510", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5.4510", new AsnObj((byte) 0x42, 0L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.4510", new AsnObj((byte) 0x04, new byte[]{}));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8.4510", new AsnObj((byte) 0x02, 1L));

        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1.4511", new AsnObj((byte) 0x02, 4511L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.4511", new AsnObj((byte) 0x04, "HP GalsaTix Switch software loopback interface"));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3.4511", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5.4511", new AsnObj((byte) 0x42, 0L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.4511", new AsnObj((byte) 0x04, new byte[]{}));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8.4511", new AsnObj((byte) 0x02, 1L));

        // ifMtu, ifAdminStatus, ifLastChange, ifHighSpeed, ifAlias
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.4.1", new AsnObj((byte) 0x02, 1500L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.7.1", new AsnObj((byte) 0x02, 1L));
        // TimeTicks count hundredths of a second, so 877981 is 8779.81 s, roughly 2 h 26 min.
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.9.1", new AsnObj((byte) 0x43, 877981L));
        // ifHighSpeed is in Mb/s, so 10000 means 10 Gb/s. This is why ifSpeed for these rows holds
        // the 32-bit maximum.
        listFakeGetValue.put(".1.3.6.1.2.1.31.1.1.1.15.73", new AsnObj((byte) 0x42, 10000L));
        listFakeGetValue.put(".1.3.6.1.2.1.31.1.1.1.15.74", new AsnObj((byte) 0x42, 10000L));
        listFakeGetValue.put(".1.3.6.1.2.1.31.1.1.1.18.73", new AsnObj((byte) 0x04, new byte[0]));
        listFakeGetValue.put(".1.3.6.1.2.1.31.1.1.1.18.74", new AsnObj((byte) 0x04, new byte[0]));
        listFakeGetValue.put(".1.3.6.1.2.1.31.1.1.1.18.410", new AsnObj((byte) 0x04, "DEFAULT_VLAN"));
        listFakeGetValue.put(".1.3.6.1.2.1.31.1.1.1.18.2509", new AsnObj((byte) 0x04, "VLAN2100"));
        // id of ip interface
        listFakeGetValue.put(".1.3.6.1.2.1.4.34.1.3.1.4.127.0.0.1", new AsnObj((byte) 0x02, 4504L));
        listFakeGetValue.put(".1.3.6.1.2.1.4.34.1.4.1.4.127.0.0.1", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.4.34.1.5.1.4.127.0.0.1", new AsnObj((byte) 0x06, ".1.3.6.1.2.1.4.32.1.5.4504.1.4.127.0.0.1.8"));
        listFakeGetValue.put(".1.3.6.1.2.1.4.34.1.6.1.4.127.0.0.1", new AsnObj((byte) 0x02, 2L));

        // Within each column, ::1 sorts before fe80::1 because the first differing arc is 0
        // against 254. Both IPv6 rows sort after the IPv4 row because type 1 comes before type 2.
        listFakeGetValue.put(".1.3.6.1.2.1.4.34.1.3.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1", new AsnObj((byte) 0x02, 4504L));
        listFakeGetValue.put(".1.3.6.1.2.1.4.34.1.4.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.2.1.4.34.1.5.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1", new AsnObj((byte) 0x06, ".1.3.6.1.2.1.4.32.1.5.4504.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1.128"));
        listFakeGetValue.put(".1.3.6.1.2.1.4.34.1.6.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1", new AsnObj((byte) 0x02, 2L));

        listFakeGetValue.put(".1.3.6.1.2.1.4.34.1.3.2.16.254.128.0.0.0.0.0.0.0.0.0.0.0.0.0.1", new AsnObj((byte) 0x02, 4504L));
        listFakeGetValue.put(".1.3.6.1.2.1.4.34.1.4.2.16.254.128.0.0.0.0.0.0.0.0.0.0.0.0.0.1", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.2.1.4.34.1.5.2.16.254.128.0.0.0.0.0.0.0.0.0.0.0.0.0.1", new AsnObj((byte) 0x06, ".1.3.6.1.2.1.4.32.1.5.4504.2.16.254.128.0.0.0.0.0.0.0.0.0.0.0.0.0.1.64"));
        listFakeGetValue.put(".1.3.6.1.2.1.4.34.1.6.2.16.254.128.0.0.0.0.0.0.0.0.0.0.0.0.0.1", new AsnObj((byte) 0x02, 2L));


        listFakeGetValue.put(".1.3.6.1.2.1.4.34.1.7.1.4.127.0.0.1", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.4.1.0", new AsnObj((byte) 0x02, 2L)); // ipForwarding: not forwarding
        listFakeGetValue.put(".1.3.6.1.6.3.10.2.1.1.0", new AsnObj((byte) 0x04, new byte[]{0x00, 0x00, 0x00, 0x0b, 0x00, 0x00, 0x00, 0x17, (byte) 0xa4, (byte) 0xb9, (byte) 0xae, 0x00})); // SNMPEngineID
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.8.3.0", new AsnObj((byte) 0x40, new byte[]{(byte)0xc0, (byte)0xa8, 0x0b, (byte)0xfe})); // IP address
        listFakeGetValue.put(".1.3.6.1.4.1.9.9.23.1.3.1.0", new AsnObj((byte) 0x02, 1L)); // ciscoCdpGlobalRun: cdp supported
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.30.1.1.0", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.14.1.1.2.1", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.10.3.1.1.1.0", new AsnObj((byte) 0x02, 3L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.9.29", new AsnObj((byte) 0x02, 3L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.15.16", new AsnObj((byte) 0x02, 4L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.25.48", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.33.29", new AsnObj((byte) 0x02, 3L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.42.41", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.2.9.29", new AsnObj((byte) 0x02, 2L));

        listFakeGetValue.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.9.29", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.15.16", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.25.48", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.33.29", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.42.41", new AsnObj((byte) 0x02, 1L));
        // bridge address
        listFakeGetValue.put(".1.3.6.1.2.1.17.1.1.0", new AsnObj((byte) 0x04, new byte[]{0x00, 0x17, (byte) 0xa4, (byte) 0xb9, (byte) 0xae, 0x00}));
        listFakeGetValue.put(".1.3.6.1.2.1.11.1.0", new AsnObj((byte) 0x41, 20771L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.5.1.3.73", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.5.1.2.73", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.5.1.4.73", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.2.1.1.1.73", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.5.1.3.74", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.5.1.2.74", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.5.1.4.74", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.2.1.1.1.74", new AsnObj((byte) 0x02, 2L));
        //VLAN
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.3.1.1.1", new AsnObj((byte) 0x04, "DEFAULT_VLAN"));
        // The VLAN names match the ifDescr of interfaces 410 and 2509.
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.3.1.1.2100", new AsnObj((byte) 0x04, "VLAN2100"));
        // Every port list in this method is 52 bytes long. New lists should keep that length.
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.3.1.2.1", new AsnObj((byte) 0x04,
                new byte[]{-1, -1, -1, -1, -1, -1, 127, -1, -1, 127, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
                -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
                -1, -1, -128}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.1.1.2.1", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.1.1.4.1", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.1.1.3.1", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.2.1.4.0.1", new AsnObj((byte) 0x04,
                new byte[]{-1, -1, -1, -1, -1, -1, 0, 0, 0, 64, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.2.1.4.0.2100", new AsnObj((byte) 0x04,
                new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, -128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.2.1.5.0.1", new AsnObj((byte) 0x04,
                new byte[]{-1, -1, -1, -1, -1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.3.1.4.1.74", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.3.1.5.1.74", new AsnObj((byte) 0x02, 2L));

        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.1.1.2.2100", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.1.1.4.2100", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.1.1.3.2100", new AsnObj((byte) 0x02, 1L));
        // The index here is the VLAN id followed by the port.
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.3.1.4.2100.73", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.3.1.5.2100.73", new AsnObj((byte) 0x02, 2L));
        // static FDB
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.2.227.76.218.177.0", new AsnObj((byte) 0x04,
                new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})); // fdb address1
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.30.11.174.211.173.0", new AsnObj((byte) 0x04,
                new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})); // fdb address2
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.30.11.174.211.187.0", new AsnObj((byte) 0x04,
                new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0})); // fdb address3
        // The same three indexes as the column 3 rows above, in the same order.
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.2.227.76.218.177.0", new AsnObj((byte) 0x02, 3L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.30.11.174.211.173.0", new AsnObj((byte) 0x02, 3L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.30.11.174.211.187.0", new AsnObj((byte) 0x02, 3L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.1.0", new AsnObj((byte) 0x41, 0L));

        listFakeGetValue.put(".1.0.8802.1.1.1.1.1.2.1.3.73", new AsnObj((byte)4, new byte[]{0x00}));
        listFakeGetValue.put(".1.0.8802.1.1.1.1.1.2.1.3.74", new AsnObj((byte)4, new byte[]{0x00}));
        listFakeGetValue.put(".1.0.8802.1.1.1.1.2.1.1.3.1", new AsnObj((byte)2, 0L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3.73", new AsnObj((byte)2, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3.74", new AsnObj((byte)2, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.4.1", new AsnObj((byte)2, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2.73", new AsnObj((byte)2, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2.74", new AsnObj((byte)2, 2L));

        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.2.1", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.3.1", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.4.1", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.5.1", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.2.2", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.3.2", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.4.2", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.5.2", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.2.3", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.3.3", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.4.3", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.5.3", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.2.4", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.3.4", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.4.4", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.5.4", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.2.5", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.3.5", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.4.5", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.5.5", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.2.6", new AsnObj((byte) 0x02, 5L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.3.6", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.4.6", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.5.6", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.2.7", new AsnObj((byte) 0x02, 5L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.3.7", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.4.7", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.2.1.5.7", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.6.2.0", new AsnObj((byte) 0x02, 5L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.6.3.0", new AsnObj((byte) 0x02, 3L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.6.4.0", new AsnObj((byte) 0x04, new byte[0]));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.12.1.0", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.3.1.0", new AsnObj((byte) 0x02, 5L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.3.2.0", new AsnObj((byte) 0x04, new byte[0]));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.6.1.0", new AsnObj((byte) 0x02, 0L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.4.1.1", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.6.1.1", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.7.1.1", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.5.1.3.1.1.0.29.179.2.123.247", new AsnObj((byte) 0x04, new byte[]{0, 29, -77, 2, 123, -9}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.3.1.73", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.4.1.73", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.6.1.73", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.7.1.73", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.3.1.74", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.4.1.74", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.6.1.74", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.7.1.74", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.3.1.410", new AsnObj(-127));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.4.1.410", new AsnObj(-127));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.6.1.410", new AsnObj(-127));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.7.1.410", new AsnObj(-127));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.3.1.2509", new AsnObj(-127));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.4.1.2509", new AsnObj(-127));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.6.1.2509", new AsnObj(-127));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.7.1.2509", new AsnObj(-127));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.49", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.50", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.73", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.74", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.6.1.1.1.2.1", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.1.73", new AsnObj((byte) 0x02, 73L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.1.74", new AsnObj((byte) 0x02, 74L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.3.73", new AsnObj((byte) 0x02, 0xFFL));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.3.74", new AsnObj((byte) 0x02, 0xFFL));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.4.73", new AsnObj((byte) 0x02, 0xFFL));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.4.74", new AsnObj((byte) 0x02, 0xFFL));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5.73", new AsnObj((byte) 0x02, 0xFFL));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5.74", new AsnObj((byte) 0x02, 0xFFL));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6.73", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6.74", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.2.1.1.1", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.49", new AsnObj(-127));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.50", new AsnObj(-127));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.1.4.0", new AsnObj((byte) 0x42, 2L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.2.1.3.0.1", new AsnObj((byte) 0x42, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.2.1.3.0.2100", new AsnObj((byte) 0x42, 2L));
        // dot1qTpFdbTable port entries
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.0.116.174.147.167", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.2.42.236.65.181", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.2.227.76.216.40", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.2.227.77.247.7", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.2.227.82.140.39", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.4.117.229.75.59", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.4.234.132.92.128", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.8.84.11.5.95", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.8.84.69.59.150", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.9.124.96.29.96", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.10.87.253.106.0", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.10.228.211.62.39", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.10.228.216.90.175", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.12.110.28.105.167", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.14.127.255.14.218", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.15.254.2.214.242", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.15.254.16.143.106", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.17.17.96.253.193", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.18.127.61.17.12", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.20.194.187.20.64", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.20.194.187.52.128", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.23.53.153.164", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.23.57.107.14", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.23.58.242.97", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.54.239.154.190", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.211.30.111.111", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.23.8.75.210.63", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.23.164.185.174.0", new AsnObj((byte) 0x02, 0L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.23.164.185.190.182", new AsnObj((byte) 0x02, 74L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.23.224.250.19.127", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.24.113.192.180.132", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.25.209.145.192.135", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.25.209.145.194.227", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.25.209.145.198.186", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.25.209.145.199.175", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.26.115.229.251.41", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.27.36.57.108.29", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.27.36.106.201.40", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.29.114.68.196.214", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.29.179.2.42.0", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.29.179.2.123.247", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.30.11.37.55.212", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.30.11.37.63.180", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.30.104.18.60.230", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.30.104.18.63.182", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.31.41.134.50.36", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.31.58.52.238.198", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.192.168.242.130.139", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.192.240.85.39.142", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.224.24.243.239.187", new AsnObj((byte) 0x02, 24L));
        // The first MAC octet 2 sorts after every MAC starting with 0, so this is the last FDB 1
        // row.
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.2.255.144.108.127.88", new AsnObj((byte) 0x02, 24L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.2.0.23.164.185.174.0", new AsnObj((byte) 0x02, 0L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.3.1.0.0.116.174.147.167", new AsnObj((byte) 0x02, 3L));

        // IP ARP
        listFakeGetValue.put(".1.3.6.1.2.1.4.22.1.2.410.192.168.11.1", new AsnObj((byte) 4, new byte[]{(byte)0x00, (byte)0x17, (byte)0xe0, (byte)0xfa, (byte)0x13, (byte)0x7f}));
        listFakeGetValue.put(".1.3.6.1.2.1.4.22.1.2.410.192.168.11.254", new AsnObj((byte) 4, new byte[]{0x00, 0x09, 0x7c, 0x60, 0x1d, 0x60}));
        listFakeGetValue.put(".1.3.6.1.2.1.4.22.1.3.410.192.168.11.1", new AsnObj((byte) 0x040, new byte[]{(byte)0xc0, (byte)0xa8, 0x0b, 0x01}));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.1.3.0", new AsnObj((byte) 0x042, 2048L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.1.1.0", new AsnObj((byte) 0x02, 256L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.1.5.0", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.1.3.0", new AsnObj((byte) 0x042, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.2.1.6.0.1", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.2.1.6.0.2100", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.2.1.7.0.1", new AsnObj((byte) 0x043, 0L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.8.1.1.6.410", new AsnObj((byte) 2, 2L));
        // A 52-byte port list, like the others.
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.3.1.4.1", new AsnObj((byte) 0x04,
                new byte[]{-1, -1, -1, -1, -1, -1, 63, -1, -1, 63, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
                -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
                -1, -1, -128}));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.3.1.3.1", new AsnObj((byte) 0x04,
                new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.1.4.8.1.1.6.2509", new AsnObj((byte) 2, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.3.1.2.2100", new AsnObj((byte) 0x04,
                new byte[]{0, 0, 0, 0, 0, 0, -128, 0, 0, -128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.3.1.4.2100", new AsnObj((byte) 0x04,
                new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.3.1.3.2100", new AsnObj((byte) 0x04,
                new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.5.1.5.1", new AsnObj((byte) 0x41, 0L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.9.5.1.0", new AsnObj((byte) 2, 2L));
        // No GETNEXT or GETBULK entry leads to these two rows.
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.29.179.2.58.131", new AsnObj(-127)); // dot1qTpFdbTable
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.2.0.29.179.2.58.131", new AsnObj(-127)); // dot1qTpFdbTable

        // End of fake values

        //
        // fill getNext OIDs
        //
        for(int i=1; i < 48; i++) {
            listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.1." + i, ".1.3.6.1.2.1.16.1.1.1.1." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.2." + i, ".1.3.6.1.2.1.16.1.1.1.2." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.1.4.1.1." + i, ".1.3.6.1.2.1.17.1.4.1.1." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.1.4.1.2." + i, ".1.3.6.1.2.1.17.1.4.1.2." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.2.1.10.7.2.1.1." + i, ".1.3.6.1.2.1.10.7.2.1.1." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.2.1.10.7.2.1.19." + i, ".1.3.6.1.2.1.10.7.2.1.19." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1." + i, ".1.3.6.1.2.1.2.2.1.1." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2." + i, ".1.3.6.1.2.1.2.2.1.2." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3." + i, ".1.3.6.1.2.1.2.2.1.3." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5." + i, ".1.3.6.1.2.1.2.2.1.5." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6." + i, ".1.3.6.1.2.1.2.2.1.6." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8." + i, ".1.3.6.1.2.1.2.2.1.8." + (i+1));
            listFakeGetNextStrOid.put(".1.0.8802.1.1.1.1.1.2.1.3." + i, ".1.0.8802.1.1.1.1.1.2.1.3." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3." + i, ".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2." + i, ".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.2.10.4.1.4.1." + i, ".1.3.6.1.4.1.11.2.14.2.10.5.1.3.1.1.0.29.179.2.123.247");
            listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2." + i, ".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.1." + i, ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.1." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.3." + i, ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.3." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.4." + i, ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.4." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5." + i, ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6." + i, ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6." + (i+1));
            listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.5.1.4." + i, ".1.3.6.1.2.1.17.7.1.4.5.1.4." + (i+1));
        }
        // A scalar's base OID leads to its ".0" instance.
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.36.1.1.2.4", ".1.3.6.1.4.1.11.2.36.1.1.2.4.0");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.36.1.1.2.5", ".1.3.6.1.4.1.11.2.36.1.1.2.5.0");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.36.1.1.2.6", ".1.3.6.1.4.1.11.2.36.1.1.2.6.0");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.36.1.1.2.8", ".1.3.6.1.4.1.11.2.36.1.1.2.8.0");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.36.1.1.2.9", ".1.3.6.1.4.1.11.2.36.1.1.2.9.0");
        // The ".0" instances chain 4, 5, 6, 7 and, separately, 8, 9, 10.
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.36.1.1.2.4.0", ".1.3.6.1.4.1.11.2.36.1.1.2.5.0");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.36.1.1.2.5.0", ".1.3.6.1.4.1.11.2.36.1.1.2.6.0");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.36.1.1.2.6.0", ".1.3.6.1.4.1.11.2.36.1.1.2.7.0");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.36.1.1.2.8.0", ".1.3.6.1.4.1.11.2.36.1.1.2.9.0");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.36.1.1.2.9.0", ".1.3.6.1.4.1.11.2.36.1.1.2.10.0");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.2.1.4.2.1.5", ".1.0.8802.1.1.2.1.4.2.1.5.0.1.1.1.4.192.168.11.143");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.2.1.4.2.1.5.0.1.1.1.4.192.168.11.143", ".1.0.8802.1.1.2.1.5.4623.1.1.1.1.1.1");
        // The bases lead to row "0.1.1", and the rows chain in column order 4, 5, 6, 7, 8, 9, with
        // 10 leading to 11. The put order differs from that order, which does not affect lookups.
        listFakeGetNextStrOid.put(".1.0.8802.1.1.2.1.4.1.1.4", ".1.0.8802.1.1.2.1.4.1.1.4.0.1.1");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.2.1.4.1.1.5", ".1.0.8802.1.1.2.1.4.1.1.5.0.1.1");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.2.1.4.1.1.7", ".1.0.8802.1.1.2.1.4.1.1.7.0.1.1");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.2.1.4.1.1.8", ".1.0.8802.1.1.2.1.4.1.1.8.0.1.1");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.2.1.4.1.1.6", ".1.0.8802.1.1.2.1.4.1.1.6.0.1.1");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.2.1.4.1.1.10", ".1.0.8802.1.1.2.1.4.1.1.10.0.1.1");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.2.1.4.1.1.4.0.1.1", ".1.0.8802.1.1.2.1.4.1.1.5.0.1.1");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.2.1.4.1.1.5.0.1.1", ".1.0.8802.1.1.2.1.4.1.1.6.0.1.1");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.2.1.4.1.1.7.0.1.1", ".1.0.8802.1.1.2.1.4.1.1.8.0.1.1");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.2.1.4.1.1.8.0.1.1", ".1.0.8802.1.1.2.1.4.1.1.9.0.1.1");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.2.1.4.1.1.6.0.1.1", ".1.0.8802.1.1.2.1.4.1.1.7.0.1.1");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.2.1.4.1.1.10.0.1.1", ".1.0.8802.1.1.2.1.4.1.1.11.0.1.1");
        // Bases lead to ".0". Then 1.0 leads to 2.0, and 4.0 leads through 5.0 and 6.0 to 7.0.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.1.1", ".1.3.6.1.2.1.1.1.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.1.4", ".1.3.6.1.2.1.1.4.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.1.5", ".1.3.6.1.2.1.1.5.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.1.6", ".1.3.6.1.2.1.1.6.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.1.1.0", ".1.3.6.1.2.1.1.2.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.1.4.0", ".1.3.6.1.2.1.1.5.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.1.5.0", ".1.3.6.1.2.1.1.6.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.1.6.0", ".1.3.6.1.2.1.1.7.0");
        // Each column chains rows 1 to 7. The last row then hands over to another column's row 1:
        // 5.7 to 6.1, 6.7 to 7.1 and 3.7 to 4.1.
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.1", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.2");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.1", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.2");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.1", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.2");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.2", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.3");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.2", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.3");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.2", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.3");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.3", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.4");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.3", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.4");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.3", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.4");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.4", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.5");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.4", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.5");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.4", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.5");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.5", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.6");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.5", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.6");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.5", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.6");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.6", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.7");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.6", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.7");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.6", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.7");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.7", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.7", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.7.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.7", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.4.1");
        // The column bases lead to row 1.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.1", ".1.3.6.1.2.1.16.1.1.1.1.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.2", ".1.3.6.1.2.1.16.1.1.1.2.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.1.48", ".1.3.6.1.2.1.16.1.1.1.1.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.2.48", ".1.3.6.1.2.1.16.1.1.1.2.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.1.73", ".1.3.6.1.2.1.16.1.1.1.1.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.2.73", ".1.3.6.1.2.1.16.1.1.1.2.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.1.74", ".1.3.6.1.2.1.16.1.1.1.2.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.2.74", ".1.3.6.1.2.1.16.1.1.1.3.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.1.4.1.1", ".1.3.6.1.2.1.17.1.4.1.1.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.1.4.1.2", ".1.3.6.1.2.1.17.1.4.1.2.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.1.4.1.1.48", ".1.3.6.1.2.1.17.1.4.1.1.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.1.4.1.2.48", ".1.3.6.1.2.1.17.1.4.1.2.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.1.4.1.1.73", ".1.3.6.1.2.1.17.1.4.1.1.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.1.4.1.2.73", ".1.3.6.1.2.1.17.1.4.1.2.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.1.4.1.1.74", ".1.3.6.1.2.1.17.1.4.1.2.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.1.4.1.2.74", ".1.3.6.1.2.1.17.1.4.1.3.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.10.7.2.1.1", ".1.3.6.1.2.1.10.7.2.1.1.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.10.7.2.1.19", ".1.3.6.1.2.1.10.7.2.1.19.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.10.7.2.1.1.48", ".1.3.6.1.2.1.10.7.2.1.1.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.10.7.2.1.19.48", ".1.3.6.1.2.1.10.7.2.1.19.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.10.7.2.1.1.73", ".1.3.6.1.2.1.10.7.2.1.1.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.10.7.2.1.19.73", ".1.3.6.1.2.1.10.7.2.1.19.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.10.7.2.1.1.74", ".1.3.6.1.2.1.10.7.2.1.2.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.10.7.2.1.19.74", ".1.3.6.1.2.1.10.7.9.1.1.1");
        // Bases lead to row 1. From row 48 the rows run 73, 74, 410, 2509 and then 4504 to 4511,
        // in numeric order.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1", ".1.3.6.1.2.1.2.2.1.1.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2", ".1.3.6.1.2.1.2.2.1.2.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3", ".1.3.6.1.2.1.2.2.1.3.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5", ".1.3.6.1.2.1.2.2.1.5.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6", ".1.3.6.1.2.1.2.2.1.6.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8", ".1.3.6.1.2.1.2.2.1.8.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1.48", ".1.3.6.1.2.1.2.2.1.1.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2.48", ".1.3.6.1.2.1.2.2.1.2.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3.48", ".1.3.6.1.2.1.2.2.1.3.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5.48", ".1.3.6.1.2.1.2.2.1.5.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6.48", ".1.3.6.1.2.1.2.2.1.6.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8.48", ".1.3.6.1.2.1.2.2.1.8.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1.73", ".1.3.6.1.2.1.2.2.1.1.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2.73", ".1.3.6.1.2.1.2.2.1.2.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3.73", ".1.3.6.1.2.1.2.2.1.3.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5.73", ".1.3.6.1.2.1.2.2.1.5.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6.73", ".1.3.6.1.2.1.2.2.1.6.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8.73", ".1.3.6.1.2.1.2.2.1.8.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1.74", ".1.3.6.1.2.1.2.2.1.1.410");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2.74", ".1.3.6.1.2.1.2.2.1.2.410");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3.74", ".1.3.6.1.2.1.2.2.1.3.410");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5.74", ".1.3.6.1.2.1.2.2.1.5.410");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6.74", ".1.3.6.1.2.1.2.2.1.6.410");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8.74", ".1.3.6.1.2.1.2.2.1.8.410");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1.410", ".1.3.6.1.2.1.2.2.1.1.2509");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2.410", ".1.3.6.1.2.1.2.2.1.2.2509");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3.410", ".1.3.6.1.2.1.2.2.1.3.2509");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5.410", ".1.3.6.1.2.1.2.2.1.5.2509");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6.410", ".1.3.6.1.2.1.2.2.1.6.2509");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8.410", ".1.3.6.1.2.1.2.2.1.8.2509");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1.2509", ".1.3.6.1.2.1.2.2.1.1.4504");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2.2509", ".1.3.6.1.2.1.2.2.1.2.4504");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3.2509", ".1.3.6.1.2.1.2.2.1.3.4504");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5.2509", ".1.3.6.1.2.1.2.2.1.5.4504");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6.2509", ".1.3.6.1.2.1.2.2.1.6.4504");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8.2509", ".1.3.6.1.2.1.2.2.1.8.4504");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1.4504", ".1.3.6.1.2.1.2.2.1.1.4505");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2.4504", ".1.3.6.1.2.1.2.2.1.2.4505");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3.4504", ".1.3.6.1.2.1.2.2.1.3.4505");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5.4504", ".1.3.6.1.2.1.2.2.1.5.4505");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6.4504", ".1.3.6.1.2.1.2.2.1.6.4505");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8.4504", ".1.3.6.1.2.1.2.2.1.8.4505");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1.4505", ".1.3.6.1.2.1.2.2.1.1.4506");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2.4505", ".1.3.6.1.2.1.2.2.1.2.4506");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3.4505", ".1.3.6.1.2.1.2.2.1.3.4506");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5.4505", ".1.3.6.1.2.1.2.2.1.5.4506");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6.4505", ".1.3.6.1.2.1.2.2.1.6.4506");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8.4505", ".1.3.6.1.2.1.2.2.1.8.4506");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1.4506", ".1.3.6.1.2.1.2.2.1.1.4507");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2.4506", ".1.3.6.1.2.1.2.2.1.2.4507");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3.4506", ".1.3.6.1.2.1.2.2.1.3.4507");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5.4506", ".1.3.6.1.2.1.2.2.1.5.4507");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6.4506", ".1.3.6.1.2.1.2.2.1.6.4507");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8.4506", ".1.3.6.1.2.1.2.2.1.8.4507");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1.4507", ".1.3.6.1.2.1.2.2.1.1.4508");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2.4507", ".1.3.6.1.2.1.2.2.1.2.4508");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3.4507", ".1.3.6.1.2.1.2.2.1.3.4508");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5.4507", ".1.3.6.1.2.1.2.2.1.5.4508");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6.4507", ".1.3.6.1.2.1.2.2.1.6.4508");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8.4507", ".1.3.6.1.2.1.2.2.1.8.4508");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1.4508", ".1.3.6.1.2.1.2.2.1.1.4509");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2.4508", ".1.3.6.1.2.1.2.2.1.2.4509");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3.4508", ".1.3.6.1.2.1.2.2.1.3.4509");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5.4508", ".1.3.6.1.2.1.2.2.1.5.4509");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6.4508", ".1.3.6.1.2.1.2.2.1.6.4509");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8.4508", ".1.3.6.1.2.1.2.2.1.8.4509");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1.4509", ".1.3.6.1.2.1.2.2.1.1.4510");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2.4509", ".1.3.6.1.2.1.2.2.1.2.4510");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3.4509", ".1.3.6.1.2.1.2.2.1.3.4510");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5.4509", ".1.3.6.1.2.1.2.2.1.5.4510");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6.4509", ".1.3.6.1.2.1.2.2.1.6.4510");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8.4509", ".1.3.6.1.2.1.2.2.1.8.4510");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1.4510", ".1.3.6.1.2.1.2.2.1.1.4511");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2.4510", ".1.3.6.1.2.1.2.2.1.2.4511");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3.4510", ".1.3.6.1.2.1.2.2.1.3.4511");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5.4510", ".1.3.6.1.2.1.2.2.1.5.4511");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6.4510", ".1.3.6.1.2.1.2.2.1.6.4511");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8.4510", ".1.3.6.1.2.1.2.2.1.8.4511");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.1.4511", ".1.3.6.1.2.1.2.2.1.2.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.2.4511", ".1.3.6.1.2.1.2.2.1.3.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.3.4511", ".1.3.6.1.2.1.2.2.1.4.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.5.4511", ".1.3.6.1.2.1.2.2.1.6.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.6.4511", ".1.3.6.1.2.1.2.2.1.7.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.2.2.1.8.4511", ".1.3.6.1.2.1.2.2.1.9.1");
        // The column bases lead to the IPv4 row.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.34.1.3", ".1.3.6.1.2.1.4.34.1.3.1.4.127.0.0.1"); // iptable 1
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.34.1.4", ".1.3.6.1.2.1.4.34.1.4.1.4.127.0.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.34.1.5", ".1.3.6.1.2.1.4.34.1.5.1.4.127.0.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.34.1.6", ".1.3.6.1.2.1.4.34.1.6.1.4.127.0.0.1");
        // In each column ::1 leads to fe80::1.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.34.1.3.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1", ".1.3.6.1.2.1.4.34.1.3.2.16.254.128.0.0.0.0.0.0.0.0.0.0.0.0.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.34.1.4.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1", ".1.3.6.1.2.1.4.34.1.4.2.16.254.128.0.0.0.0.0.0.0.0.0.0.0.0.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.34.1.5.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1", ".1.3.6.1.2.1.4.34.1.5.2.16.254.128.0.0.0.0.0.0.0.0.0.0.0.0.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.34.1.6.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1", ".1.3.6.1.2.1.4.34.1.6.2.16.254.128.0.0.0.0.0.0.0.0.0.0.0.0.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.34.1.3.2.16.254.128.0.0.0.0.0.0.0.0.0.0.0.0.0.1", ".1.3.6.1.2.1.4.34.1.4.1.4.127.0.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.34.1.4.2.16.254.128.0.0.0.0.0.0.0.0.0.0.0.0.0.1", ".1.3.6.1.2.1.4.34.1.5.1.4.127.0.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.34.1.5.2.16.254.128.0.0.0.0.0.0.0.0.0.0.0.0.0.1", ".1.3.6.1.2.1.4.34.1.6.1.4.127.0.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.34.1.6.2.16.254.128.0.0.0.0.0.0.0.0.0.0.0.0.0.1", ".1.3.6.1.2.1.4.34.1.7.1.4.127.0.0.1");

        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.10.1.2.3.1.2", ".1.3.6.1.4.1.11.2.14.11.1.10.3.1.1.1.0");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1", ".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.9.29");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.9.29", ".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.15.16");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.15.16", ".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.25.48");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.25.48", ".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.33.29");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.33.29", ".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.42.41");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.1.42.41", ".1.3.6.1.4.1.11.2.14.11.5.1.12.1.6.2.1.1.2.9.29");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.22.1.3.1.1.5", ".1.3.6.1.2.1.16.22.1.3.1.1.5.9.29");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.9.29", ".1.3.6.1.2.1.16.22.1.3.1.1.5.15.16");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.15.16", ".1.3.6.1.2.1.16.22.1.3.1.1.5.25.48");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.25.48", ".1.3.6.1.2.1.16.22.1.3.1.1.5.33.29");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.33.29", ".1.3.6.1.2.1.16.22.1.3.1.1.5.42.41");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.42.41", ".1.3.6.1.2.1.17.1.1.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.10.131.1.1.3.1.6", ".1.3.6.1.2.1.11.1.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.3.1.1", ".1.3.6.1.2.1.17.7.1.4.3.1.1.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.3.1.1.1", ".1.3.6.1.2.1.17.7.1.4.3.1.1.2100");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.3.1.1.2100", ".1.3.6.1.2.1.17.7.1.4.3.1.2.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.4", ".1.3.6.1.2.1.17.7.1.4.2.1.4.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.4.0.1", ".1.3.6.1.2.1.17.7.1.4.2.1.4.0.2100");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.4.0.2100", ".1.3.6.1.2.1.17.7.1.4.2.1.5.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.3", ".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.2.227.76.218.177.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.2.227.76.218.177.0", ".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.30.11.174.211.173.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.30.11.174.211.173.0", ".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.30.11.174.211.187.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.30.11.174.211.187.0", ".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.2.227.76.218.177.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.4", ".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.2.227.76.218.177.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.2.227.76.218.177.0", ".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.30.11.174.211.173.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.30.11.174.211.173.0", ".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.30.11.174.211.187.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.30.11.174.211.187.0", ".1.3.6.1.2.1.17.7.1.4.1.0");

        listFakeGetNextStrOid.put(".1.0.8802.1.1.1.1.1.2.1.3", ".1.0.8802.1.1.1.1.1.2.1.3.1");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.1.1.1.2.1.3.48", ".1.0.8802.1.1.1.1.1.2.1.3.73");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.1.1.1.2.1.3.73", ".1.0.8802.1.1.1.1.1.2.1.3.74");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.1.1.1.2.1.3.74", ".1.0.8802.1.1.1.1.2.1.1.3.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3", ".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3.48", ".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3.73");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3.73", ".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3.74");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3.74", ".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.4.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2", ".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2.48", ".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2.73");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2.73", ".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2.74");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2.74", ".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3.1");

        // Both entries jump from a column with no rows here to a later scalar.
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.7.1.2", ".1.3.6.1.4.1.11.2.14.11.5.1.16.12.1.0");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.5.1.2", ".1.3.6.1.4.1.11.2.14.11.5.1.16.6.1.0");

        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.2.10.4.1.4.1.48", ".1.3.6.1.4.1.11.2.14.2.10.5.1.3.1.1.0.29.179.2.123.247");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.2.10.4.1.4.1.73", ".1.3.6.1.4.1.11.2.14.2.10.5.1.3.1.1.0.29.179.2.123.247");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.2.10.4.1.4.1.74", ".1.3.6.1.4.1.11.2.14.2.10.5.1.3.1.1.0.29.179.2.123.247");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1", ".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.48", ".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.49");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.49", ".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.50");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.50", ".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.73");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.73", ".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.74");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.74", ".1.3.6.1.4.1.11.2.14.10.2.14.1.6.1.1.1.2.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2", ".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.1");
        // The table base leads to column 1 row 1. Column 1 ends at column 3 row 1, since there is
        // no column 2.
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.1.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.1.48", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.1.73");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.1.73", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.1.74");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.1.74", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.3.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.3.48", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.3.73");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.3.73", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.3.74");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.3.74", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.4.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.4.48", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.4.73");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.4.73", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.4.74");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.4.74", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5.48", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5.73");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5.73", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5.74");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5.74", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6.48", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6.73");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6.73", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6.74");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6.74", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.2.1.1.1");

        // Bases for columns 6, 5 and 4.
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.6.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.5.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.4", ".1.3.6.1.4.1.11.2.14.11.5.1.7.1.17.1.1.4.1");

        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.3", ".1.3.6.1.2.1.17.7.1.4.2.1.3.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.3.0.1", ".1.3.6.1.2.1.17.7.1.4.2.1.3.0.2100");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.3.0.2100", ".1.3.6.1.2.1.17.7.1.4.2.1.4.0.1");

        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.22.1.2", ".1.3.6.1.2.1.4.22.1.2.410.192.168.11.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.22.1.2.410.192.168.11.1", ".1.3.6.1.2.1.4.22.1.2.410.192.168.11.254");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.22.1.2.410.192.168.11.254", ".1.3.6.1.2.1.4.22.1.3.410.192.168.11.1");

        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.6", ".1.3.6.1.2.1.17.7.1.4.2.1.6.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.6.0.1", ".1.3.6.1.2.1.17.7.1.4.2.1.6.0.2100");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.6.0.2100", ".1.3.6.1.2.1.17.7.1.4.2.1.7.0.1");

        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.5.1.4", ".1.3.6.1.2.1.17.7.1.4.5.1.4.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.5.1.4.48", ".1.3.6.1.2.1.17.7.1.4.5.1.4.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.5.1.4.73", ".1.3.6.1.2.1.17.7.1.4.5.1.4.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.5.1.4.74", ".1.3.6.1.2.1.17.7.1.4.5.1.5.1");

        //
        // fill getBulk OIDs
        //
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.0.116.174.147.167");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.0.116.174.147.167", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.2.42.236.65.181");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.2.42.236.65.181", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.2.227.76.216.40");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.2.227.76.216.40", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.2.227.77.247.7");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.2.227.77.247.7", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.2.227.82.140.39");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.2.227.82.140.39", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.4.117.229.75.59");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.4.117.229.75.59", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.4.234.132.92.128");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.4.234.132.92.128", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.8.84.11.5.95");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.8.84.11.5.95", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.8.84.69.59.150");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.8.84.69.59.150", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.9.124.96.29.96");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.9.124.96.29.96", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.10.87.253.106.0");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.10.87.253.106.0", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.10.228.211.62.39");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.10.228.211.62.39", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.10.228.216.90.175");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.10.228.216.90.175", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.12.110.28.105.167");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.12.110.28.105.167", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.14.127.255.14.218");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.14.127.255.14.218", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.15.254.2.214.242");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.15.254.2.214.242", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.15.254.16.143.106");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.15.254.16.143.106", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.17.17.96.253.193");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.17.17.96.253.193", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.18.127.61.17.12");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.18.127.61.17.12", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.20.194.187.20.64");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.20.194.187.20.64", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.20.194.187.52.128");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.20.194.187.52.128", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.23.53.153.164");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.23.53.153.164", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.23.57.107.14");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.23.57.107.14", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.23.58.242.97");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.23.58.242.97", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.54.239.154.190");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.54.239.154.190", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.211.30.111.111");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.22.211.30.111.111", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.23.8.75.210.63");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.23.8.75.210.63", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.23.164.185.174.0");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.23.164.185.174.0", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.23.164.185.190.182");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.23.164.185.190.182", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.23.224.250.19.127");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.23.224.250.19.127", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.24.113.192.180.132");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.24.113.192.180.132", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.25.209.145.192.135");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.25.209.145.192.135", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.25.209.145.194.227");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.25.209.145.194.227", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.25.209.145.198.186");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.25.209.145.198.186", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.25.209.145.199.175");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.25.209.145.199.175", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.26.115.229.251.41");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.26.115.229.251.41", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.27.36.57.108.29");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.27.36.57.108.29", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.27.36.106.201.40");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.27.36.106.201.40", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.29.114.68.196.214");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.29.114.68.196.214", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.29.179.2.42.0");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.29.179.2.42.0", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.29.179.2.123.247");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.29.179.2.123.247", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.30.11.37.55.212");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.30.11.37.55.212", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.30.11.37.63.180");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.30.11.37.63.180", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.30.104.18.60.230");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.30.104.18.60.230", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.30.104.18.63.182");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.30.104.18.63.182", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.31.41.134.50.36");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.31.41.134.50.36", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.31.58.52.238.198");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.31.58.52.238.198", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.192.168.242.130.139");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.192.168.242.130.139", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.192.240.85.39.142");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.192.240.85.39.142", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.224.24.243.239.187");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.224.24.243.239.187", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.2.255.144.108.127.88");
        // The last row of FDB 1 (MAC starting with 2) hands over to the only row of FDB 2, since
        // FDB id 2 sorts after every FDB 1 row.
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1.2.255.144.108.127.88", ".1.3.6.1.2.1.17.7.1.2.2.1.2.2.0.23.164.185.174.0");

        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.2", ".1.3.6.1.2.1.17.7.1.2.2.1.2.2.0.23.164.185.174.0");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.2.0.23.164.185.174.0", ".1.3.6.1.2.1.17.7.1.2.2.1.3.1.0.0.116.174.147.167");
    }
}
