// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.fsnmp;

import java.util.ArrayList;

/**
 * An SNMP v1/v2c PDU: items request-id, error-status (or non-repeaters), error-index (or
 * max-repetitions) and the varbind list, a SEQUENCE of SEQUENCE {name, value}.
 */
public class Pdu extends AsnObj {

    Pdu() {
        type = PDU_GET;
        addSeqItem(new AsnObj(0));
        addSeqItem(new AsnObj(0));
        addSeqItem(new AsnObj(0));
        AsnObj vbl = new AsnObj();
        vbl.type = ASN_SEQUENCE;
        vbl.items = new ArrayList<AsnObj>();
        addSeqItem(vbl);
    }

    /** Takes over a decoded PDU. */
    Pdu(AsnObj o) {
        type = o.type;
        items = o.items;
    }

    /** Adds {oid, NULL}, as for a get, get-next or walk root. */
    public void addOid(String oid) {
        add(new AsnObj(ASN_OID, oid), new AsnObj());
    }

    public void addOid(AsnObj oid) {
        add(oid, new AsnObj());
    }

    public void addVB(String oid, AsnObj val) {
        add(new AsnObj(ASN_OID, oid), val);
    }

    /** OCTET STRING value. */
    public void addVB(String oid, byte[] val) {
        add(new AsnObj(ASN_OID, oid), new AsnObj(ASN_OCTET_STRING, val));
    }

    /** INTEGER value. */
    public void addVB(String oid, int val) {
        add(new AsnObj(ASN_OID, oid), new AsnObj(val));
    }

    /** OCTET STRING value. */
    public void addVB(String oid, String val) {
        add(new AsnObj(ASN_OID, oid), new AsnObj(val));
    }

    /**
     * An unsigned 32-bit value. The sampling-rate objects this sets are Integer32 in both sFlow
     * MIBs, so values up to 2^31-1 go as INTEGER; larger ones, which INTEGER cannot hold, as
     * Gauge32.
     */
    public void addVB_U32(String oid, long val) {
        val &= 0xFFFFFFFFL;
        add(new AsnObj(ASN_OID, oid), new AsnObj(val > Integer.MAX_VALUE ? ASN_GAUGE32 : ASN_INTEGER, val));
    }

    public int getNumVBs() {
        return getSeqItem(3).getNumSeqItems();
    }

    public AsnObj getOid(int i) {
        return getSeqItem(3).getSeqItem(i).getSeqItem(0);
    }

    public AsnObj getVal(int i) {
        return getSeqItem(3).getSeqItem(i).getSeqItem(1);
    }

    private void add(AsnObj oid, AsnObj val) {
        AsnObj vb = new AsnObj();
        vb.type = ASN_SEQUENCE;
        vb.addSeqItem(oid);
        vb.addSeqItem(val);
        getSeqItem(3).addSeqItem(vb);
    }

    int getReqId() {
        return getSeqItem(0).asInt();
    }

    void setReqId(int id) {
        items.set(0, new AsnObj(id));
    }

    int getErrStatus() {
        return getSeqItem(1).asInt();
    }

    int getErrIndex() {
        return getSeqItem(2).asInt();
    }

    /** Sets the PDU type and the two middle fields (error status/index or bulk counts). */
    void setFields(byte pduType, int field1, int field2) {
        type = pduType;
        items.set(1, new AsnObj(field1));
        items.set(2, new AsnObj(field2));
    }

    void clearVBs() {
        getSeqItem(3).items = new ArrayList<AsnObj>();
    }
}
