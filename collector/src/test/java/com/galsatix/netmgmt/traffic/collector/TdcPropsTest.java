/*
 * Loads the shipped property XML once for the class and checks the parsed values, the
 * firmware-version choice of getDeviceProps and the conversion of standalone devices into
 * repository ADD beans. Most tests share the static props built in load(). One test loads the
 * separate test XML. The last builds a TdcProps by hand, so the fallback rules can be seen without
 * the shipped files.
 */
package com.galsatix.netmgmt.traffic.collector;

import static com.galsatix.netmgmt.traffic.collector.TdcProps.Counter.*;
import static org.junit.Assert.*;

import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.core.repo.DbBeanList;
import com.galsatix.netmgmt.traffic.collector.repo.TdcIcDevBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shipped props (TdcProps.xml defaults + test/TdcServerMain.xml) and the firmware choice of
 * getDeviceProps.
 */
public class TdcPropsTest {

    /**
     * The sysObjectID is passed with a leading dot, the form getDeviceProps is given throughout
     * this class.
     */
    private static final String HP_OID = ".1.3.6.1.4.1.11.2.3.7.11.58";
    private static TdcProps props;

    @BeforeClass
    public static void load() {
        // The base dir "." is why the data dir resolves to "./data/traffic" below.
        props = TdcProps.loadDefaultProps(".",
                "src/main/resources/com/galsatix/netmgmt/traffic/collector/test/TdcServerMain.xml");
    }

    @Test
    public void shippedXmlLoads() {
        assertEquals(60000, props.getIntervalMillis());
        assertEquals("./data/traffic", props.getDataDirFullPath());
        assertEquals("AGGREGATE", props.getIfTypeMap().get(161));

        // Firmware that exactly equals a configured version selects that version's bean.
        TdcProps.DeviceVersionPropsBean hp = props.getDeviceProps(HP_OID, "1.3;HP;K.13.25");
        assertEquals("1.3;HP;K.13.25", hp.getFirmwareVersion());
        assertTrue(hp.isSflowSupported());
        TdcProps.DeviceIfTypePropsBean ifType = hp.getDeviceIfTypeProps(6);
        assertEquals("ifTable", ifType.getCounterGroupName());
        // The metric mask is the bitwise OR of the flag masks the XML lists for interface type 6.
        assertEquals(TdcGlobal.StatFlag.ALL_BIDIRECT.getMask() | TdcGlobal.StatFlag.TOP_TALK_DIST.getMask(),
                ifType.getMetricFlagsMask());

        // counters in the XML's element order, each with its oid
        TdcProps.CounterGroupPropsBean cg = props.getCounterGroupBean(ifType.getCounterGroupName());
        // getCounters keeps the XML element order, and getOids runs in parallel with it. Index 0
        // is sysUpTime and index 12 is outErrors.
        assertEquals(Arrays.asList(sysUpTime, speed, highSpeed, inOctets, inUnicastPackets, inMulticastPackets,
                inBroadcastPackets, inErrors, outOctets, outUnicastPackets, outMulticastPackets, outBroadcastPackets,
                outErrors), cg.getCounters());
        assertEquals(".1.3.6.1.2.1.1.3.0", cg.getOids().get(0));
        assertEquals(".1.3.6.1.2.1.2.2.1.20", cg.getOids().get(12));
        // The inTotalPackets aggregate is made of the three inbound packet counters.
        assertEquals(Arrays.asList(inUnicastPackets, inMulticastPackets, inBroadcastPackets),
                cg.getAggregates().get(TdcProps.AggregateCounter.inTotalPackets));
        assertEquals(20, cg.getPerFrameOverheadBytes());

        // the standalone device becomes ADD beans: device 1000, ports from 2000
        DbBeanList bl = new DbBeanList();
        // loadDevices appends to the given list. The 3 beans are the device at index 0 and two
        // ports after it.
        props.loadDevices(bl);
        assertEquals(3, bl.size());
        TdcIcDevBean dev = (TdcIcDevBean) bl.get(0);
        assertEquals(DbBean.ActionTypes.ADD, dev.getActionType());
        assertEquals(1000, dev.getIcDevId());
        assertEquals("127.10.0.1", dev.getIcDevIpAddress());
        assertEquals("private", dev.getIcDevWriteCommunityName());
        // The bean at index 2 is the second port: id 2001, ifIndex 2, and parent 1000.
        TdcPortBean port = (TdcPortBean) bl.get(2);
        assertEquals(2001, port.getPortId());
        assertEquals(1000, port.getPortParentDeviceId());
        assertEquals(2, port.getPortIfIndex());
    }

    @Test
    public void xmlSetsTheTopTalkerPruneTarget() {
        TdcProps p = TdcProps.loadDefaultProps(".", "src/test/resources/com/galsatix/netmgmt/traffic/collector/TdcServerTest.xml");
        assertEquals(50, p.getTopTalkerPruneTo());
    }

    @Test
    public void deviceVersionIsHighestNotAboveFirmware() {
        // K.15.01 lies above every configured version, so the highest one not above it, K.13.25,
        // is chosen.
        assertEquals("1.3;HP;K.13.25", props.getDeviceProps(HP_OID, "1.3;HP;K.15.01").getFirmwareVersion());
        // Firmware below every configured version, or null firmware, yields a bean whose firmware
        // version is empty.
        assertEquals("", props.getDeviceProps(HP_OID, "1.3;HP;K.12.00").getFirmwareVersion());
        assertEquals("", props.getDeviceProps(HP_OID, null).getFirmwareVersion());
        // an unknown oid falls back to the device with the empty oid: polled only
        TdcProps.DeviceVersionPropsBean other = props.getDeviceProps(".1.3.6.1.4.1.99", "1.0");
        // The device with the empty oid configures no sFlow and only the all-bidirectional flags
        // for type 6.
        assertFalse(other.isSflowSupported());
        assertEquals(TdcGlobal.StatFlag.ALL_BIDIRECT.getMask(), other.getDeviceIfTypeProps(6).getMetricFlagsMask());
    }

    @Test
    public void knownOidWithoutFittingVersionGetsDefaultBean() {
        // A minimal setup: device ".1.2" with version B.2 only, plus a device without an oid that
        // acts as the fallback. Both have sFlow on, so the origin of a returned bean is visible.
        TdcProps p = new TdcProps();
        TdcProps.DeviceVersionPropsBean v2 = new TdcProps.DeviceVersionPropsBean();
        v2.setFirmwareVersion("B.2");
        v2.setSflowSupported(true);
        TdcProps.DevicePropsBean dev = new TdcProps.DevicePropsBean();
        dev.setOid(".1.2");
        dev.setVersion(new TdcProps.DeviceVersionPropsBean[]{v2});
        TdcProps.DeviceVersionPropsBean any = new TdcProps.DeviceVersionPropsBean();
        any.setSflowSupported(true);
        TdcProps.DevicePropsBean fallback = new TdcProps.DevicePropsBean();
        fallback.setVersion(new TdcProps.DeviceVersionPropsBean[]{any});
        p.setDevice(new TdcProps.DevicePropsBean[]{dev, fallback});

        // B.3 is above B.2, so the configured bean itself is returned.
        assertSame(v2, p.getDeviceProps(".1.2", "B.3"));
        TdcProps.DeviceVersionPropsBean none = p.getDeviceProps(".1.2", "B.1");
        // B.1 is below B.2, so a known oid gets a new default bean. It is neither the fallback
        // device's bean nor sFlow-capable.
        assertNotSame(any, none);
        assertFalse(none.isSflowSupported());
        // Only an unknown oid falls through to the device without an oid and receives its bean
        // itself.
        assertSame(any, p.getDeviceProps(".1.3", "B.1"));
    }
}
