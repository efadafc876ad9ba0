package com.galsatix.netmgmt.traffic.collector.fdb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The comparison key that ranks top talkers of equal counts keeps the type's top byte, the SAP or
 * ports and the MAC bytes (byte i at bit i*8) each in bits of their own.
 */
public class TdcEntryCriteriaTest {

    private static final byte[] MAC = {(byte) 0x81, 0x02, 0x03, 0x04, (byte) 0x85, 0x06};

    @Test
    public void srcDstKeyHoldsTypeSapAndFiveMacBytes() {
        TdcSrcDstEntry e = new TdcSrcDstEntry();
        e.setType(0x12345678);
        e.setSap(0xABCD);
        e.setMac(MAC);
        assertEquals(0x12ABCD8504030281L, e.getComparisonCriteria());
    }

    @Test
    public void netConnKeyHoldsTypePortsAndThreeMacBytes() {
        TdcNetConnEntry e = new TdcNetConnEntry();
        e.setType(0x12345678);
        e.setSapPortDst(0xABCD);
        e.setSapPortSrc(0x1234);
        e.setMacSrc(MAC);
        assertEquals(0x12ABCD1234030281L, e.getComparisonCriteria());
    }
}
