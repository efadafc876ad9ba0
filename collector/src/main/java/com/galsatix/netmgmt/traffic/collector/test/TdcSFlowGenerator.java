package com.galsatix.netmgmt.traffic.collector.test;

import com.galsatix.netmgmt.core.sflow.CsElmIf;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.test.sim.TdcCounterSimulator;
import com.galsatix.netmgmt.traffic.collector.test.sim.TdcRandomHeader;
import com.galsatix.netmgmt.traffic.collector.test.sim.TdcRandomNetwork;
import com.galsatix.netmgmt.traffic.collector.test.sim.TdcRandomPort;
import com.galsatix.netmgmt.traffic.collector.test.sim.TdcRandomWeight;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import jpcap.JpcapSender;
import jpcap.packet.EthernetPacket;
import jpcap.packet.IPPacket;
import jpcap.packet.UDPPacket;

/**
 * Plays the sFlow v5 side of one agent of TdcSnmpSFlowPlayer. Once started, every timeForSend ms it sends the
 * collector (the receiver address and port set) flow samples whose raw headers come from weighted random NICs,
 * header kinds and ports, and per sampled port a counter sample each counter poller interval, until the receiver
 * timeout runs out.
 */
public class TdcSFlowGenerator {

    /** sFlow port, used until the collector sets the receiver port. */
    public static final int SFLOW_PORT = 6343;
    /** The player answers this for sFlowRcvrMaximumDatagramSize. */
    private static final int MAX_DATAGRAM_SIZE = 1400;
    private static final int MAX_FLOW_SAMPLES_PER_PORT = 10;
    private static final int DEFAULT_SAMPLING_RATE = 1000;
    /** Flow sampler rate OIDs as the collector sets them on the player: prefix + ifIndex.instance. */
    private static final String FS_RATE_PREFIX = ".1.3.6.1.4.1.14706.1.1.5.1.4.11.1.3.6.1.2.1.2.2.1.1.";
    /** Counter poller interval OIDs (seconds), likewise. */
    private static final String CP_INTERVAL_PREFIX = ".1.3.6.1.4.1.14706.1.1.6.1.4.11.1.3.6.1.2.1.2.2.1.1.";
    /** CsElmIf counters the simulator advances: octets, unicast/multicast/broadcast packets and errors, in and out. */
    private static final int[] COUNTERS = { 5, 6, 7, 8, 10, 12, 13, 14, 15, 17 };
    /** Packet counters among them. */
    private static final int[] FRAME_COUNTERS = { 6, 7, 8, 13, 14, 15 };
    /** Same MAC the player answers with. */
    private static final byte[] AGENT_MAC = { 0x00, 0x01, 0x02, 0x03, 0x04, 0x05 };

    private static JpcapSender sender = null;
    private static Random rand = new Random(SysTime.getNowMillis() % 100000);

    private String dstIpToSend = null;
    private int dstPort = SFLOW_PORT;
    private String ipAgentAddr = null;
    private byte[] agentMacAddress = null;
    private long timeForSend = 1000;
    private TdcSnmpSFlowPlayer sflowSimulator = null;
    private volatile long sflowRcvrTimeout = 0;
    private volatile boolean keepSendingFlows = false;

    private long startMillis = SysTime.getNowMillis();
    private long lastSendMillis = 0;
    private int seqNum = 0;
    private TreeMap<Integer, SampledPort> ports = new TreeMap<Integer, SampledPort>();
    private TdcCounterSimulator counterSim = new TdcCounterSimulator();
    private TdcRandomNetwork network = TdcRandomNetwork.createTdcRandomNetwork();
    private TdcRandomHeader headers = new TdcRandomHeader();
    private TdcRandomPort services = new TdcRandomPort();
    private JFrame viewer = null;

    /** Counters and sequence numbers of one sampled port. */
    private static class SampledPort {
        private CsElmIf counters;
        private int csSeqNum = 0;
        private int fsSeqNum = 0;
        private long samplePool = 0;
        private long lastCsMillis = 0;
    }

    public TdcSFlowGenerator() {
        for (String mac : network.getValueList().keySet()) {
            for (int i = rand.nextInt(10); i >= 0; i--) {
                network.increaseWeight(mac);
            }
        }
        addValue(headers, "TCP", new TdcRandomHeader.Header(TdcRandomHeader.GENERATE_TCP), 6);
        addValue(headers, "UDP", new TdcRandomHeader.Header(TdcRandomHeader.GENERATE_UDP), 3);
        addValue(headers, "ICMP", new TdcRandomHeader.Header(TdcRandomHeader.GENERATE_ICMP), 1);
        addValue(headers, "ARP", new TdcRandomHeader.Header(TdcRandomHeader.GENERATE_ARP), 1);
        addValue(services, "80", new TdcRandomPort.Port(80, "http"), 5);
        addValue(services, "443", new TdcRandomPort.Port(443, "https"), 4);
        addValue(services, "53", new TdcRandomPort.Port(53, "dns"), 2);
        addValue(services, "22", new TdcRandomPort.Port(22, "ssh"), 1);
        addValue(services, "25", new TdcRandomPort.Port(25, "smtp"), 1);
    }

    private static <D> void addValue(TdcRandomWeight<String, D> random, String key, D value, int weight) {
        random.getValueList().put(key, value);
        for (int i = 0; i < weight; i++) {
            random.increaseWeight(key);
        }
    }

    public static void setJpcapSender(JpcapSender jpcapSender) {
        sender = jpcapSender;
    }

    /** A random MAC address starting with prefix; null gives a locally administered one (02:...). */
    public static byte[] generateFakeMacAddress(byte[] prefix) {
        byte[] mac = new byte[6];
        rand.nextBytes(mac);
        if (prefix == null) {
            prefix = new byte[] { 0x02 };
        }
        System.arraycopy(prefix, 0, mac, 0, Math.min(prefix.length, mac.length));
        return mac;
    }

    /** The collector's address, "a.b.c.d". */
    public void setDstIpToSend(String dstIpToSend) {
        this.dstIpToSend = dstIpToSend;
    }

    /** The collector's port; also the datagrams' source port. */
    public void setDstPort(int dstPort) {
        this.dstPort = dstPort;
    }

    /** The agent's address, "a.b.c.d": datagram source and sFlow agent address. */
    public void setIpAgentAddr(String ipAgentAddr) {
        this.ipAgentAddr = ipAgentAddr;
    }

    /** MAC the frames are addressed to (the player passes the requester's). */
    public void setAgentMacAddress(byte[] agentMacAddress) {
        this.agentMacAddress = agentMacAddress;
    }

    public void setTimeForSend(long timeForSend) {
        this.timeForSend = timeForSend;
    }

    public void setSflowSimulator(TdcSnmpSFlowPlayer sflowSimulator) {
        this.sflowSimulator = sflowSimulator;
    }

    /** Absolute time in milliseconds at which sending stops. */
    public void setSflowRcvrTimeout(long sflowRcvrTimeout) {
        this.sflowRcvrTimeout = sflowRcvrTimeout;
    }

    public boolean isKeepSendingFlows() {
        return keepSendingFlows;
    }

    public void setKeepSendingFlows(boolean keepSendingFlows) {
        this.keepSendingFlows = keepSendingFlows;
    }

    public synchronized void addIndexSamplingPort(int ifIndex) {
        if (!ports.containsKey(ifIndex)) {
            SampledPort p = new SampledPort();
            p.counters = CsElmIf.generateCsElmIf(ifIndex, rand);
            // Same speed as the player answers for ifSpeed.
            p.counters.setValue(2, 100000000L);
            advanceCounters(ifIndex, p);
            ports.put(ifIndex, p);
        }
    }

    public synchronized void removeIndexSamplingPort(int ifIndex) {
        ports.remove(ifIndex);
    }

    /**
     * Called about once a second: stops and tells the player once the receiver timeout has run out, else sends
     * when timeForSend has passed since the last send.
     */
    public synchronized void checkSend() {
        if (!keepSendingFlows) {
            return;
        }
        long now = SysTime.getNowMillis();
        if (now >= sflowRcvrTimeout) {
            setKeepSendingFlows(false);
            sflowSimulator.agentThreadEnded(ipAgentAddr);
        } else if (now - lastSendMillis >= timeForSend) {
            lastSendMillis = now;
            try {
                send(now);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Shows the weights of NICs, header kinds and ports, which can be changed while sending. */
    public void setVisible() {
        if (viewer == null) {
            JTabbedPane tabs = new JTabbedPane();
            tabs.addTab("Network", network.getPanel());
            tabs.addTab("Headers", headers.getPanel());
            tabs.addTab("Ports", services.getPanel());
            viewer = new JFrame("sFlow agent " + ipAgentAddr);
            viewer.getContentPane().add(tabs);
            viewer.setSize(540, 440);
        }
        viewer.setVisible(true);
    }

    /** Takes the simulator's counters for the port and returns the frames counted since the last call. */
    private long advanceCounters(int ifIndex, SampledPort p) {
        long frames = 0;
        for (int idx : FRAME_COUNTERS) {
            frames -= p.counters.getValue(idx);
        }
        for (int idx : COUNTERS) {
            p.counters.setValue(idx, counterSim.getCounterParam(idx, ifIndex));
        }
        for (int idx : FRAME_COUNTERS) {
            frames += p.counters.getValue(idx);
        }
        return frames;
    }

    /** The value the collector set for the port's data source under prefix (flow sampler rate, counter interval), else 0. */
    private int getSetValue(String prefix, int ifIndex) {
        HashMap<String, Integer> values = sflowSimulator.sflowFsCpValuesRcvrs.get(ipAgentAddr);
        for (int instance = 1; values != null && instance <= 3; instance++) {
            Integer value = values.get(prefix + ifIndex + "." + instance);
            if (value != null && value > 0) {
                return value;
            }
        }
        return 0;
    }

    private void send(long now) throws Exception {
        network.executeRun();
        headers.executeRun();
        services.executeRun();
        ArrayList<byte[]> samples = new ArrayList<byte[]>();
        for (Map.Entry<Integer, SampledPort> e : ports.entrySet()) {
            SampledPort p = e.getValue();
            long frames = advanceCounters(e.getKey(), p);
            p.samplePool += frames;
            int rate = getSetValue(FS_RATE_PREFIX, e.getKey());
            rate = rate > 0 ? rate : DEFAULT_SAMPLING_RATE;
            for (long i = Math.min(frames / rate, MAX_FLOW_SAMPLES_PER_PORT); i > 0; i--) {
                byte[] fs = flowSample(e.getKey(), p, rate);
                if (fs != null) {
                    samples.add(fs);
                }
            }
            // counter samples every counter poller interval the collector set (every send if none)
            if (now - p.lastCsMillis >= getSetValue(CP_INTERVAL_PREFIX, e.getKey()) * 1000L) {
                p.lastCsMillis = now;
                samples.add(counterSample(e.getKey(), p));
            }
        }

        InetAddress agent = InetAddress.getByName(ipAgentAddr);
        InetAddress collector = InetAddress.getByName(dstIpToSend);
        ByteBuffer datagram = null;
        int numSamples = 0;
        for (int i = 0; i <= samples.size(); i++) {
            if (datagram != null && (i == samples.size() || datagram.position() + samples.get(i).length > MAX_DATAGRAM_SIZE)) {
                datagram.putInt(24, numSamples);
                sendDatagram(agent, collector, Arrays.copyOf(datagram.array(), datagram.position()));
                datagram = null;
            }
            if (i == samples.size()) {
                break;
            }
            if (datagram == null) {
                // sFlow v5 header: version, IPv4 agent address, sub-agent, sequence number, uptime, sample count
                datagram = ByteBuffer.allocate(MAX_DATAGRAM_SIZE);
                datagram.putInt(5).putInt(1).put(agent.getAddress()).putInt(0).putInt(++seqNum).putInt((int) (now - startMillis)).putInt(0);
                numSamples = 0;
            }
            datagram.put(samples.get(i));
            numSamples++;
        }
    }

    private void sendDatagram(InetAddress agent, InetAddress collector, byte[] data) {
        UDPPacket packet = new UDPPacket(dstPort, dstPort);
        packet.setIPv4Parameter(0, false, false, false, 0, false, false, false, 0, seqNum, 64, IPPacket.IPPROTO_UDP, agent, collector);
        EthernetPacket ether = new EthernetPacket();
        ether.frametype = EthernetPacket.ETHERTYPE_IP;
        ether.src_mac = AGENT_MAC;
        ether.dst_mac = agentMacAddress;
        packet.datalink = ether;
        packet.data = data;
        synchronized (sender) {
            sender.sendPacket(packet);
        }
    }

    /** Counter sample (format 2) with one generic interface counters record (enterprise 0, format 1). */
    private byte[] counterSample(int ifIndex, SampledPort p) {
        ByteBuffer b = ByteBuffer.allocate(8 + 12 + 8 + 88);
        b.putInt(2).putInt(12 + 8 + 88).putInt(++p.csSeqNum).putInt(ifIndex).putInt(1);
        b.putInt(1).putInt(88);
        for (int i = 0; i < 19; i++) {
            if (i == 2 || i == 5 || i == 12) {
                b.putLong(p.counters.getValue(i));
            } else {
                b.putInt((int) p.counters.getValue(i));
            }
        }
        return b.array();
    }

    /**
     * Flow sample (format 1) with one raw packet header record (enterprise 0, format 1) of an Ethernet frame
     * between two random NICs, taken on ifIndex as received or sent. Null when a weight list is empty.
     */
    private byte[] flowSample(int ifIndex, SampledPort p, int rate) {
        ArrayList<TdcRandomNetwork.Nic> pair = network.getNicPair();
        TdcRandomHeader.Header kind = headers.getRandomValue();
        TdcRandomPort.Port service = services.getRandomValue();
        if (pair == null || kind == null || service == null) {
            return null;
        }
        byte[] srcIp = pair.get(0).getIpAddress();
        byte[] dstIp = pair.get(1).getIpAddress();
        ByteBuffer h = ByteBuffer.allocate(14 + 28);
        h.put(pair.get(1).getMacAddress()).put(pair.get(0).getMacAddress());
        int payload;
        if (kind.getType() == TdcRandomHeader.GENERATE_ARP) {
            // ARP reply, padded to the minimum frame
            h.putShort((short) 0x0806).putShort((short) 1).putShort((short) 0x0800).put((byte) 6).put((byte) 4).putShort((short) 2);
            h.put(pair.get(0).getMacAddress()).put(srcIp).put(pair.get(1).getMacAddress()).put(dstIp);
            payload = 18;
        } else {
            int proto = kind.getType() == TdcRandomHeader.GENERATE_TCP ? 6 : kind.getType() == TdcRandomHeader.GENERATE_UDP ? 17 : 1;
            int transportLen = proto == 6 ? 20 : 8;
            payload = proto == 6 ? rand.nextInt(1461) : proto == 17 ? rand.nextInt(1473) : 56;
            h = ByteBuffer.allocate(14 + 20 + transportLen).put(h.array(), 0, 12);
            h.putShort((short) 0x0800).put((byte) 0x45).put((byte) 0).putShort((short) (20 + transportLen + payload));
            h.putShort((short) rand.nextInt()).putShort((short) 0x4000).put((byte) 64).put((byte) proto).putShort((short) 0);
            h.put(srcIp).put(dstIp);
            if (proto == 1) {
                // echo request
                h.put((byte) 8).put((byte) 0).putShort((short) 0).putInt(rand.nextInt());
            } else {
                h.putShort((short) (1024 + rand.nextInt(64512))).putShort((short) service.getPort());
                if (proto == 6) {
                    h.putInt(rand.nextInt()).putInt(rand.nextInt()).putShort((short) 0x5018).putShort((short) 8192).putInt(0);
                } else {
                    h.putShort((short) (8 + payload)).putShort((short) 0);
                }
            }
        }
        int headerLen = h.position();
        int paddedLen = (headerLen + 3) & ~3;
        boolean received = rand.nextBoolean();
        ByteBuffer b = ByteBuffer.allocate(8 + 56 + paddedLen);
        b.putInt(1).putInt(56 + paddedLen).putInt(++p.fsSeqNum).putInt(ifIndex).putInt(rate).putInt((int) p.samplePool).putInt(0);
        b.putInt(received ? ifIndex : 0).putInt(received ? 0 : ifIndex).putInt(1);
        // frame length counts the frame check sequence, which is stripped from the header
        b.putInt(1).putInt(16 + paddedLen).putInt(1).putInt(Math.max(64, headerLen + payload + 4)).putInt(4).putInt(headerLen);
        b.put(h.array(), 0, headerLen);
        return b.array();
    }
}
