// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.fsnmp;

import com.galsatix.netmgmt.core.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ThreadLocalRandom;

/**
 * SNMP v1/v2c/v3 engine without a thread of its own (v3 security: Usm). Requests go out through
 * the owner's Sender; the owner feeds received datagrams to processDatagram and calls
 * checkTimeouts from its loop, and the callbacks run there, never inside a send. A send returning
 * 0 gets exactly one callback later; any other value means nothing was sent and no callback will
 * come.
 */
public class Snmp implements Const {

    private static final Log log = new Log(Snmp.class.getName());

    /** How the engine puts a datagram on the owner's socket. */
    public interface Sender {
        void send(ByteBuffer buf, InetSocketAddress to) throws IOException;
    }

    /** Receives the outcome of a request; the defaults do nothing. */
    public static class AsyncAdapter {
        public void respArrived(Target target, Msg resp, Object data) {
        }

        public void walkRespArrived(Target target, WalkTable wt, Object data) {
        }

        public void timeoutExpired(Target target, Object data) {
        }
    }

    /** Routes a request's outcome to an adapter together with the caller's data. */
    public static class AsyncCB {
        private final AsyncAdapter adapter;
        private final Object data;

        public AsyncCB(AsyncAdapter adapter) {
            this(adapter, null);
        }

        public AsyncCB(AsyncAdapter adapter, Object data) {
            this.adapter = adapter;
            this.data = data;
        }
    }

    /** One outstanding request; for a walk also the walk's state. */
    private static class Req {
        int id;
        Target target;
        AsyncCB cb;
        Msg msg;
        byte[] bytes;
        int retriesLeft;
        long deadline;
        WalkTable wt;
        long[][] roots;
        AsnObj[] cur;
        boolean[] done;
        ArrayList<Integer> cols;
        boolean bulk;
        int maxReps;
        /** v3 reports (unknown engine, not in time window) after which the request went again. */
        int reports;
    }

    private final Sender sender;
    private final HashMap<Integer, Req> pending = new HashMap<Integer, Req>();
    private int lastReqId = ThreadLocalRandom.current().nextInt(1 << 30);
    private long nextDeadline = Long.MAX_VALUE;
    /** Made for the first v3 request. */
    private Usm usm;

    public Snmp(Sender sender) {
        this.sender = sender;
    }

    /** An empty request with the target's version and read community (unused in v3). */
    public Msg createMsg(Target t) {
        return new Msg(Math.max(0, t.getWireVersion()), t.getReadComm());
    }

    public int sendGet(Target t, Msg m, AsyncCB cb) {
        return send(t, m, PDU_GET, 0, cb);
    }

    public int sendGetNext(Target t, Msg m, AsyncCB cb) {
        return send(t, m, PDU_GETNEXT, 0, cb);
    }

    /** Sent with the target's write community. */
    public int sendSet(Target t, Msg m, AsyncCB cb) {
        return send(t, m, PDU_SET, 0, cb);
    }

    /** Walks the subtree of each OID in m's PDU with get-next; the answer is a WalkTable. */
    public int sendWalk(Target t, Msg m, AsyncCB cb) {
        return send(t, m, PDU_GETNEXT, 1, cb);
    }

    /** As sendWalk with get-bulk (non-repeaters 0); v1 targets are walked with get-next. */
    public int sendBulkWalk(Target t, Msg m, int maxReps, AsyncCB cb) {
        return send(t, m, 0 == t.getWireVersion() ? PDU_GETNEXT : PDU_GETBULK, Math.max(1, maxReps), cb);
    }

    private int send(Target t, Msg m, byte op, int walkReps, AsyncCB cb) {
        if (t.getWireVersion() < 0) {
            log.err("SNMP version of [%s] is not supported", t);
            return -1;
        }
        if (null == t.addr) {
            InetSocketAddress a = new InetSocketAddress(t.getHost(), SNMP_PORT);
            if (a.isUnresolved()) {
                log.err("Cannot resolve SNMP target [%s]", t.getHost());
                return -1;
            }
            t.addr = a;
        }
        m.setCommunity(PDU_SET == op ? t.getWriteComm() : t.getReadComm());
        Req r = new Req();
        r.target = t;
        r.cb = cb;
        r.msg = m;
        Pdu p = m.getPdu();
        if (0 == walkReps) {
            p.setFields(op, 0, 0);
        } else {
            int n = p.getNumVBs();
            r.wt = new WalkTable(n);
            r.roots = new long[n][];
            r.cur = new AsnObj[n];
            r.done = new boolean[n];
            for (int i = 0; i < n; i++) {
                r.cur[i] = p.getOid(i);
                r.roots[i] = r.cur[i].oidArcs();
            }
            r.bulk = PDU_GETBULK == op;
            r.maxReps = walkReps;
            nextWalkPdu(r);
        }
        return transmit(r) ? 0 : -1;
    }

    private void nextWalkPdu(Req r) {
        Pdu p = r.msg.getPdu();
        p.clearVBs();
        r.cols = new ArrayList<Integer>();
        for (int i = 0; i < r.cur.length; i++) {
            if (!r.done[i]) {
                r.cols.add(i);
                p.addOid(r.cur[i]);
            }
        }
        p.setFields(r.bulk ? PDU_GETBULK : PDU_GETNEXT, 0, r.bulk ? r.maxReps : 0);
    }

    private boolean transmit(Req r) {
        do {
            lastReqId = (lastReqId + 1) & 0x7FFFFFFF;
        } while (0 == lastReqId || pending.containsKey(lastReqId));
        r.id = lastReqId;
        r.msg.getPdu().setReqId(r.id);
        r.retriesLeft = r.target.getRetries();
        r.deadline = now() + r.target.getTimeoutMillis();
        nextDeadline = Math.min(nextDeadline, r.deadline);
        pending.put(r.id, r);
        try {
            if (3 == r.target.getWireVersion()) {
                usm = null == usm ? new Usm(this) : usm;
                r.bytes = usm.encode(r.target, r.msg.getPdu());
            } else {
                r.bytes = r.msg.encode();
            }
            sender.send(ByteBuffer.wrap(r.bytes), r.target.addr);
            return true;
        } catch (IOException | RuntimeException e) {
            log.err("SNMP send to [%s] failed: %s", r.target.getHost(), e);
            pending.remove(r.id);
            if (null != usm) {
                usm.release(r.id);
            }
            return false;
        }
    }

    /** Handles one received datagram: a response to an outstanding request fires its callback. */
    public void processDatagram(InetAddress from, ByteBuffer buf) {
        ByteBuffer b = buf.duplicate();
        byte[] data = new byte[b.remaining()];
        b.get(data);
        Msg resp = new Msg();
        if (resp.read(new AsnObj.ByteStream(data)) && PDU_RESPONSE == resp.getPdu().type) {
            received(from, resp.getPdu().getReqId(), resp, null, false);
        } else if (null != usm) {
            usm.process(from, data);
        } else {
            log.fine("Dropped a datagram from [%s] that is no SNMP response", from);
        }
    }

    /**
     * The answer to request id: a response, or a v3 report (err tells which). After a report that
     * again marks, the request goes out anew, at most twice.
     */
    void received(InetAddress from, int id, Msg resp, String err, boolean again) {
        Req r = pending.get(id);
        if (null == r || !r.target.addr.getAddress().equals(from)) {
            log.fine("Dropped a late or unknown response from [%s]", from);
            return;
        }
        pending.remove(r.id);
        if (again && r.reports++ < 2) {
            if (!transmit(r)) {
                fireTimeout(r);
            }
            return;
        }
        resp.err = err;
        resp.setRecvAddress(from);
        if (null == r.wt) {
            try {
                r.cb.adapter.respArrived(r.target, resp, r.cb.data);
            } catch (Exception e) {
                log.thrown(e);
            }
        } else if (null == err) {
            walkStep(r, resp);
        } else {
            endWalk(r, resp);
        }
    }

    private void walkStep(Req r, Msg resp) {
        Pdu p = resp.getPdu();
        int es = p.getErrStatus();
        if (ERR_TOO_BIG == es && r.bulk && r.maxReps > 1) {
            r.maxReps /= 2;
        } else if (ERR_NO_SUCH_NAME == es && !r.bulk) {
            // v1 agents answer a get-next past the end of their MIB with noSuchName
            int i = p.getErrIndex() - 1;
            if (i >= 0 && i < r.cols.size()) {
                r.done[r.cols.get(i)] = true;
            } else {
                Arrays.fill(r.done, true);
            }
        } else if (0 != es) {
            endWalk(r, resp);
            return;
        } else if (0 == p.getNumVBs()) {
            Arrays.fill(r.done, true);
        } else {
            for (int i = 0; i < p.getNumVBs(); i++) {
                int c = r.cols.get(i % r.cols.size());
                if (r.done[c]) {
                    continue;
                }
                AsnObj oid = p.getOid(i);
                long[] a = oid.oidArcs();
                if (AsnObj.isException(p.getVal(i).type) || !inSubtree(a, r.roots[c])) {
                    r.done[c] = true;
                } else if (compare(a, r.cur[c].oidArcs()) <= 0) {
                    resp.err = "walk OID not increasing " + oid.asOidString();
                    endWalk(r, resp);
                    return;
                } else {
                    r.wt.add(c, oid, p.getVal(i));
                    r.cur[c] = oid;
                }
            }
        }
        boolean more = false;
        for (boolean d : r.done) {
            more |= !d;
        }
        if (!more) {
            endWalk(r, resp.okEnd());
            return;
        }
        nextWalkPdu(r);
        if (!transmit(r)) {
            fireTimeout(r);
        }
    }

    private void endWalk(Req r, Msg end) {
        r.wt.setEndMsg(end);
        try {
            r.cb.adapter.walkRespArrived(r.target, r.wt, r.cb.data);
        } catch (Exception e) {
            log.thrown(e);
        }
    }

    private void fireTimeout(Req r) {
        log.fine("SNMP request to [%s] timed out", r.target.getHost());
        try {
            r.cb.adapter.timeoutExpired(r.target, r.cb.data);
        } catch (Exception e) {
            log.thrown(e);
        }
    }

    /**
     * Retransmits requests whose timeout passed, or fires timeoutExpired once their retries are
     * used up. Returns the millis until the next deadline (Long.MAX_VALUE if none).
     */
    public long checkTimeouts() {
        long now = now();
        if (now < nextDeadline) {
            return Long.MAX_VALUE == nextDeadline ? Long.MAX_VALUE : nextDeadline - now;
        }
        nextDeadline = Long.MAX_VALUE;
        ArrayList<Req> expired = new ArrayList<Req>();
        Iterator<Req> it = pending.values().iterator();
        while (it.hasNext()) {
            Req r = it.next();
            if (r.deadline <= now) {
                if (r.retriesLeft-- <= 0) {
                    it.remove();
                    expired.add(r);
                    if (null != usm) {
                        usm.release(r.id);
                    }
                    continue;
                }
                r.deadline = now + r.target.getTimeoutMillis();
                try {
                    sender.send(ByteBuffer.wrap(r.bytes), r.target.addr);
                } catch (IOException e) {
                    log.err("SNMP resend to [%s] failed: %s", r.target.getHost(), e);
                }
            }
            nextDeadline = Math.min(nextDeadline, r.deadline);
        }
        for (Req r : expired) {
            fireTimeout(r);
        }
        return Long.MAX_VALUE == nextDeadline ? Long.MAX_VALUE : Math.max(0, nextDeadline - now());
    }

    private static long now() {
        return System.nanoTime() / 1000000L;
    }

    private static boolean inSubtree(long[] a, long[] root) {
        if (a.length <= root.length) {
            return false;
        }
        for (int i = 0; i < root.length; i++) {
            if (a[i] != root[i]) {
                return false;
            }
        }
        return true;
    }

    private static int compare(long[] a, long[] b) {
        for (int i = 0; i < a.length && i < b.length; i++) {
            if (a[i] != b[i]) {
                return Long.compare(a[i], b[i]);
            }
        }
        return a.length - b.length;
    }
}
