// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.processor;

import com.galsatix.netmgmt.core.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

/**
 * A processor that also owns a non-blocking UDP socket. Its thread hands each received datagram
 * to processDatagram, queued messages to processMsg, and calls processTimer every timeoutMillis,
 * also while datagrams keep arriving.
 */
public class UdpProcessor extends Processor {

    private static final Log log = new Log(UdpProcessor.class.getName());

    /** Datagrams read per loop pass before messages and the timer get their turn. */
    private static final int MAX_READS_PER_PASS = 1000;

    private final DatagramChannel channel;
    private final Selector selector;
    private final int boundPort;
    private final long timeoutMillis;
    private final ByteBuffer buf = ByteBuffer.allocate(65536);
    private long nextTickMillis;

    private int numProcessTimer;
    private int numProcessDatagrams;
    private long numProcessDatagramBytes;
    private volatile long numSentBytes;

    /**
     * Binds the socket now; a null bindAddr takes an ephemeral port on all addresses.
     */
    public UdpProcessor(int id, String name, int prio, SocketAddress bindAddr, long timeoutMillis)
            throws IOException {
        super(id, name, prio);
        this.timeoutMillis = timeoutMillis;
        channel = DatagramChannel.open();
        try {
            channel.setOption(StandardSocketOptions.SO_RCVBUF, 1 << 20);
            channel.bind(bindAddr);
            channel.configureBlocking(false);
            selector = Selector.open();
            channel.register(selector, SelectionKey.OP_READ);
        } catch (IOException e) {
            channel.close();
            throw e;
        }
        boundPort = ((InetSocketAddress) channel.getLocalAddress()).getPort();
    }

    public int getBoundPort() {
        return boundPort;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getNumProcessTimer() {
        return numProcessTimer;
    }

    public int getNumProcessDatagrams() {
        return numProcessDatagrams;
    }

    public long getNumProcessDatagramBytes() {
        return numProcessDatagramBytes;
    }

    public long getNumSentBytes() {
        return numSentBytes;
    }

    @Override
    public void start() {
        nextTickMillis = now() + timeoutMillis;
        super.start();
    }

    /**
     * Called on the processor thread per datagram; buf is a heap buffer holding the datagram at
     * 0..limit. It is reused for the next datagram.
     */
    public void processDatagram(InetAddress addr, ByteBuffer buf) {
        numProcessDatagrams++;
        numProcessDatagramBytes += buf.limit();
    }

    public void processTimer() {
        numProcessTimer++;
    }

    /** Sends one datagram from this processor's socket (any thread). */
    int send(ByteBuffer b, SocketAddress to) throws IOException {
        int n = channel.send(b, to);
        numSentBytes += n;
        return n;
    }

    /** Millis until the next piece of work other than the timer; subclasses do that work here. */
    long runDue() {
        return Long.MAX_VALUE;
    }

    static long now() {
        return System.nanoTime() / 1000000L;
    }

    @Override
    void runOnce() throws IOException {
        long wait = Math.min(nextTickMillis - now(), runDue());
        if (wait > 0 && !hasMsgs()) {
            selector.select(wait);
        } else {
            selector.selectNow();
        }
        selector.selectedKeys().clear();
        for (int i = 0; i < MAX_READS_PER_PASS && isRunning(); i++) {
            buf.clear();
            InetSocketAddress from = (InetSocketAddress) channel.receive(buf);
            if (null == from) {
                break;
            }
            buf.flip();
            try {
                processDatagram(from.getAddress(), buf);
            } catch (Exception e) {
                log.thrown(e);
            }
        }
        drainMsgs();
        long now = now();
        if (isRunning() && now >= nextTickMillis) {
            nextTickMillis += timeoutMillis;
            if (nextTickMillis <= now) {
                nextTickMillis = now + timeoutMillis;
            }
            try {
                processTimer();
            } catch (Exception e) {
                log.thrown(e);
            }
        }
    }

    @Override
    void wakeup() {
        selector.wakeup();
    }

    @Override
    void close() {
        try {
            selector.close();
            channel.close();
        } catch (IOException e) {
            log.thrown(e);
        }
    }
}
