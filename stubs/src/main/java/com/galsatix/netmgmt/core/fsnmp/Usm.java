// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.fsnmp;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.HashMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.TransportStateReference;
import org.snmp4j.UserTarget;
import org.snmp4j.asn1.BERInputStream;
import org.snmp4j.asn1.BEROutputStream;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.PduHandle;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.AbstractTransportMapping;

/**
 * SNMPv3 with user-based security for Snmp, handed to snmp4j: its dispatcher, MPv3 and USM
 * encode requests, and check and decode what comes back. The transport only catches what they
 * encode; Snmp sends it on its own socket and feeds received messages to process, so everything
 * runs on Snmp's thread. The first request to an engine not yet known goes out as MPv3's empty
 * noAuthNoPriv probe; MPv3 learns the engine ID from the report, and Snmp sends the request again.
 */
class Usm implements CommandResponder {

    private final Snmp snmp;
    /** With HMAC-MD5 and HMAC-SHA-1, which snmp4j's default set leaves out. */
    private final SecurityProtocols protocols =
        new SecurityProtocols(SecurityProtocols.SecurityProtocolSet.maxCompatibility);
    private final USM usm = new USM(protocols, new OctetString(MPv3.createLocalEngineID()), 0);
    private final MPv3 mp = new MPv3(usm);
    private final MessageDispatcherImpl disp = new MessageDispatcherImpl();
    /** Engine ID and user name to the credentials the user was added to the USM with. */
    private final HashMap<String, String> users = new HashMap<String, String>();
    /** MPv3 keeps a request's state only while its handle is referenced: those of open requests. */
    private final HashMap<Integer, PduHandle> handles = new HashMap<Integer, PduHandle>();
    private byte[] encoded;
    private final AbstractTransportMapping<UdpAddress> tm = new AbstractTransportMapping<UdpAddress>() {
        public Class<? extends Address> getSupportedAddressClass() {
            return UdpAddress.class;
        }

        public void sendMessage(UdpAddress a, byte[] msg, TransportStateReference r, long t, int n) {
            encoded = msg;
        }

        public void close() {
        }

        public void listen() {
        }

        public boolean isListening() {
            return true;
        }

        public UdpAddress getListenAddress() {
            return null;
        }
    };

    Usm(Snmp snmp) {
        this.snmp = snmp;
        mp.setSecurityProtocols(protocols);
        disp.addMessageProcessingModel(mp);
        disp.addCommandResponder(this);
    }

    /**
     * The PDU as a v3 message of the target's user: authPriv with both passwords, authNoPriv
     * without a privacy password, noAuthNoPriv without an authentication password. The user's
     * keys are localized to the engine, so devices may have the same user with other passwords.
     */
    byte[] encode(Target t, Pdu p) throws IOException {
        boolean auth = null != t.v3AuthPwd && !t.v3AuthPwd.isEmpty();
        boolean priv = auth && null != t.v3PrivPwd && !t.v3PrivPwd.isEmpty();
        OctetString user = new OctetString(t.v3User);
        OID authId = 1 == t.v3AuthProto ? AuthMD5.ID : AuthSHA.ID;
        UdpAddress to = new UdpAddress(t.addr.getAddress(), t.addr.getPort());
        OctetString engine = mp.getEngineID(to);
        String cred = authId + "\0" + (auth ? t.v3AuthPwd : "") + "\0" + (priv ? t.v3PrivPwd : "");
        if (null == engine) {
            // the discovery probe needs only the name
            usm.addUser(new UsmUser(user, null, null, null, null));
        } else if (!cred.equals(users.put(engine.toHexString() + " " + t.v3User, cred))) {
            usm.addUser(new UsmUser(user, auth ? authId : null, auth ? new OctetString(t.v3AuthPwd) : null,
                priv ? PrivAES128.ID : null, priv ? new OctetString(t.v3PrivPwd) : null), engine);
        }
        // scoped PDU with an empty context engine ID, which MPv3 fills in
        AsnObj s = new AsnObj();
        s.type = Const.ASN_SEQUENCE;
        s.addSeqItem(new AsnObj(""));
        s.addSeqItem(new AsnObj(""));
        s.addSeqItem(p);
        ScopedPDU sp = new ScopedPDU();
        sp.decodeBER(new BERInputStream(ByteBuffer.wrap(s.encode())));
        encoded = null;
        handles.put(p.getReqId(), disp.sendPdu(tm, new UserTarget<UdpAddress>(to, user, new byte[0],
            priv ? SecurityLevel.AUTH_PRIV : auth ? SecurityLevel.AUTH_NOPRIV : SecurityLevel.NOAUTH_NOPRIV),
            sp, true));
        return encoded;
    }

    /** A received message that is not v1/v2c; a response or report in it goes to Snmp.received. */
    void process(InetAddress from, byte[] data) {
        UdpAddress a = new UdpAddress(from, Const.SNMP_PORT);
        disp.processMessage(tm, a, ByteBuffer.wrap(data), new TransportStateReference(tm, a, null,
            SecurityLevel.undefined, SecurityLevel.undefined, false, null));
    }

    /** Drops the state of a request that gets no answer. */
    void release(int reqId) {
        PduHandle h = handles.remove(reqId);
        if (null != h) {
            disp.releaseStateReference(MPv3.ID, h);
        }
    }

    public <A extends Address> void processPdu(CommandResponderEvent<A> e) {
        handles.remove(e.getPduHandle().getTransactionID());
        PDU p = e.getPDU();
        if (PDU.RESPONSE != p.getType() && PDU.REPORT != p.getType()) {
            return;
        }
        BEROutputStream out = new BEROutputStream(ByteBuffer.allocate(p.getBERLength()));
        Msg m = new Msg();
        try {
            p.encodeBER(out);
        } catch (IOException x) {
            return;
        }
        // the scoped PDU (context engine ID, context name, PDU) reads as a Msg
        if (!m.read(new AsnObj.ByteStream(out.getBuffer().array()))) {
            return;
        }
        String report = null;
        boolean again = false;
        if (PDU.REPORT == p.getType()) {
            OID oid = 0 == p.size() ? new OID() : p.get(0).getOid();
            report = "report " + oid;
            again = oid.startsWith(SnmpConstants.usmStatsUnknownEngineIDs)
                || oid.startsWith(SnmpConstants.usmStatsNotInTimeWindows);
        }
        snmp.received(((UdpAddress) e.getPeerAddress()).getInetAddress(),
            e.getPduHandle().getTransactionID(), m, report, again);
    }
}
