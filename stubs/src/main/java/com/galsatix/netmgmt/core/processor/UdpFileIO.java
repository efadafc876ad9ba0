// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.processor;

import com.galsatix.netmgmt.core.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;

/**
 * Records datagrams to a file and replays a recorded file. Each record is a 4-byte big-endian
 * length followed by the datagram bytes.
 */
public class UdpFileIO {

    private static final Log log = new Log(UdpFileIO.class.getName());

    private DataInputStream in;
    private DataOutputStream out;
    private DatagramChannel sendChannel;

    /**
     * Opens the file to replay (inPath) and the file to record into (outPath, truncated). A null
     * path leaves that direction off.
     */
    public void open(String inPath, String outPath) throws IOException {
        if (null != inPath) {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(inPath)));
        }
        if (null != outPath) {
            out = new DataOutputStream(new FileOutputStream(outPath));
        }
    }

    /** Appends buf[0..limit) as one record; buf's position and limit are left as they are. */
    public void writeDatagram(ByteBuffer buf) throws IOException {
        if (null == out) {
            return;
        }
        ByteBuffer b = buf.duplicate();
        b.position(0);
        byte[] data = new byte[b.limit()];
        b.get(data);
        out.writeInt(data.length);
        out.write(data);
    }

    /** Sends the next count recorded datagrams to the address; at the end of the file replay stops. */
    public void sendDatagrams(InetSocketAddress to, int count) {
        if (null == in) {
            return;
        }
        try {
            if (null == sendChannel) {
                sendChannel = DatagramChannel.open();
            }
            for (int i = 0; i < count; i++) {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                sendChannel.send(ByteBuffer.wrap(data), to);
            }
        } catch (EOFException e) {
            log.info("Replay file ended");
            close();
        } catch (IOException e) {
            log.thrown(e);
            close();
        }
    }

    private void close() {
        try {
            in.close();
            if (null != sendChannel) {
                sendChannel.close();
            }
        } catch (IOException e) {
            log.thrown(e);
        }
        in = null;
        sendChannel = null;
    }
}
