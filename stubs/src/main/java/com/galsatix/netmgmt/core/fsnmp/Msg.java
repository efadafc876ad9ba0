// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.fsnmp;

import java.net.InetAddress;

/**
 * An SNMP v1/v2c message: a SEQUENCE of version, community and PDU. A v3 answer comes as its
 * scoped PDU, of the same shape: context engine ID, context name and PDU.
 */
public class Msg extends AsnObj {

    private InetAddress recvAddress;
    /** Set by the engine for a failure found locally (a walk going backwards); not OK then. */
    String err;

    public Msg() {
        type = ASN_SEQUENCE;
    }

    Msg(int wireVersion, String community) {
        this();
        addSeqItem(new AsnObj(wireVersion));
        addSeqItem(new AsnObj(community));
        addSeqItem(new Pdu());
    }

    public Pdu getPdu() {
        return getNumSeqItems() > 2 && getSeqItem(2) instanceof Pdu ? (Pdu) getSeqItem(2) : null;
    }

    /** Decodes a whole message; false if the bytes are not a v1/v2c message. */
    public boolean read(ByteStream in) {
        try {
            AsnObj o = decode(in);
            if (ASN_SEQUENCE != o.type || o.getNumSeqItems() < 3) {
                return false;
            }
            AsnObj p = o.getSeqItem(2);
            if (0xA0 != (p.type & 0xE0) || 4 != p.getNumSeqItems() || ASN_SEQUENCE != p.getSeqItem(3).type) {
                return false;
            }
            for (int i = 0; i < p.getSeqItem(3).getNumSeqItems(); i++) {
                AsnObj vb = p.getSeqItem(3).getSeqItem(i);
                if (2 != vb.getNumSeqItems() || ASN_OID != vb.getSeqItem(0).type) {
                    return false;
                }
            }
            type = o.type;
            items = o.items;
            items.set(2, new Pdu(p));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void setRecvAddress(InetAddress a) {
        recvAddress = a;
    }

    /** No error status and no noSuchObject, noSuchInstance or endOfMibView value. */
    public boolean isOk() {
        Pdu p = getPdu();
        if (null != err || null == p || 0 != p.getErrStatus()) {
            return false;
        }
        for (int i = 0; i < p.getNumVBs(); i++) {
            if (isException(p.getVal(i).type)) {
                return false;
            }
        }
        return true;
    }

    /** For example "noSuchName(2) index 1" or "noSuchObject index 2". */
    public String getErrString() {
        Pdu p = getPdu();
        if (null != err || null == p) {
            return null != err ? err : "no PDU";
        }
        int es = p.getErrStatus();
        if (0 != es) {
            return (es > 0 && es < ERR_NAMES.length ? ERR_NAMES[es] : "error") + "(" + es + ") index " + p.getErrIndex();
        }
        for (int i = 0; i < p.getNumVBs(); i++) {
            if (isException(p.getVal(i).type)) {
                return typeName(p.getVal(i).type) + " index " + (i + 1);
            }
        }
        return "noError(0)";
    }

    void setCommunity(String community) {
        items.set(1, new AsnObj(community));
    }

    /** A copy with an empty, error-free response PDU: the end of a walk that ended normally. */
    Msg okEnd() {
        Msg m = new Msg();
        m.addSeqItem(getSeqItem(0));
        m.addSeqItem(getSeqItem(1));
        Pdu p = new Pdu();
        p.setFields(PDU_RESPONSE, 0, 0);
        p.setReqId(getPdu().getReqId());
        m.addSeqItem(p);
        m.recvAddress = recvAddress;
        return m;
    }

    @Override
    public String toString() {
        return (null == recvAddress ? "" : "from " + recvAddress.getHostAddress() + " ")
            + (null == err ? "" : err + " ") + super.toString();
    }
}
