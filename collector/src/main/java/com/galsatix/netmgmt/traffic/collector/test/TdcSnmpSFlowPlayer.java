/*
 * Simulates sFlow-capable switches on a captured interface. main lists or opens a jpcap interface,
 * fills the static answer tables, starts the singleton on its own thread and waits for "end" on
 * stdin. run drives jpcap's capture loop, which hands every frame to receivePacket: ARP requests
 * under the prefix get a reply, and UDP port 161 traffic goes to responsePacket. responsePacket
 * stores the request's addresses in instance fields, then builds a GetResponse through the get,
 * get-next, set and bulk helpers, which read those fields. SETs on the sFlow receiver timeout and
 * data-source OIDs create and start TdcSFlowGenerator instances, which the SFlowGeneratorRobin
 * thread drives once a second and which call agentThreadEnded when their timeout passes.
 */
package com.galsatix.netmgmt.traffic.collector.test;

import com.galsatix.netmgmt.core.fsnmp.AsnObj;
import com.galsatix.netmgmt.core.fsnmp.Msg;
import com.galsatix.netmgmt.core.netparser.NetLayerProtocol;
import com.galsatix.netmgmt.core.util.Addr;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.test.sim.TdcCounterSimulator;
import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.DefaultListModel;
import jpcap.JpcapCaptor;
import jpcap.JpcapSender;
import jpcap.NetworkInterface;
import jpcap.NetworkInterfaceAddress;
import jpcap.PacketReceiver;
import jpcap.packet.ARPPacket;
import jpcap.packet.EthernetPacket;
import jpcap.packet.IPPacket;
import jpcap.packet.Packet;
import jpcap.packet.UDPPacket;

/**
 * Answers ARP and SNMP traffic for addresses under SNMP_PLAYER_IP_ADDRESS from one capture loop,
 * while an SFlowGeneratorRobin runs for the loop's lifetime.
 *
 * Answers SNMP get and set requests as a simulated sFlow agent. Receiver and data source state is
 * kept per agent address (strToAddress), so one instance can serve several agents if that field
 * changes between requests.
 *
 * Holds canned SNMP answers. After setFakeValues runs, the three static maps, keyed by dotted OID
 * strings, supply the value for a GET and the following OID for GETNEXT and GETBULK.
 * These are declared as HashMap but built as LinkedHashMap, so iteration keeps insertion
 * order. They are static and shared by every instance.
 */
public class TdcSnmpSFlowPlayer implements Runnable, PacketReceiver {

  /**
   * OIDs answered to a GETBULK request, keyed by the requested OID.
   * Same successor shape as the GETNEXT map, filled only for the FDB port column and its
   * hand-off to the status column.
   */
  private static HashMap<String, String> listFakeGetBulkStrOid = new LinkedHashMap<String, String>();
  /**
   * Matched as a string prefix of the dotted address, so the trailing dot keeps 10.100.x.x from
   * matching.
   * Set with the system property tdc.sim.ipPrefix, for example "127.10." for loopback agents.
   */
  public static String SNMP_PLAYER_IP_ADDRESS = System.getProperty("tdc.sim.ipPrefix", "10.10.");
  /**
   * Both handles are static and used without null checks, so they must be assigned before run
   * starts or any packet arrives.
   */
  private static JpcapSender sender = null;
  private static JpcapCaptor jpcap = null;

  /**
   * Turns on the ARP and SNMP trace prints in receivePacket and responsePacket; nothing in the
   * class assigns it after this initializer.
   */
  private boolean debug = false;
  /**
   * Gates the fake-value table in fakeGetReq, every GETNEXT answer and the GETBULK follow-up
   * entries. When false, GETNEXT varbinds are dropped from replies, and GETs of table-only OIDs
   * fall through to the counter branches and the growing fallback.
   */
  private boolean fakeRealDevice = true;
  /**
   * Created only in run, so while it is null fakeSetReq still marks generators as sending but
   * hands none of them to a robin.
   */
  private SFlowGeneratorRobin sflowGenRobin = null;

  /**
   * @see java.lang.Runnable#run()
   */
  public void run() {
    // Made before the loop starts, so the first data-source SET that arrives already has a robin
    // to hand its generator to.
    sflowGenRobin = new SFlowGeneratorRobin();
    // This blocks for as long as the capture loop runs, so the generator is shut down only after
    // the loop returns.
    jpcap.loopPacket(-1, TdcSnmpSFlowPlayer.getSingleton());
    // After this no generator's checkSend runs again, so generators still marked as sending simply
    // stop being driven.
    sflowGenRobin.shutdown();
  }

  /**
   * Will respond to snmp requests with packet, and will respond to arp requests for addresses starting with
   * SNMP_PLAYER_IP_ADDRESS
   * 
   * @see jpcap.PacketReceiver#receivePacket(jpcap.packet.Packet)
   */
  public void receivePacket(Packet packet) {
    if (packet instanceof ARPPacket) {
      ARPPacket arppack = (ARPPacket) packet;
      // Replies, and requests without a target protocol address, are ignored.
      if (arppack.operation == ARPPacket.ARP_REQUEST && arppack.target_protoaddr != null) {
        ByteBuffer buf = ByteBuffer.wrap(arppack.target_protoaddr);
        String ip = Addr.getBytesAsIp4Str(buf, 0);
        if (debug) {
          System.out.println("Arp for " + ip);
        }
        // A match answers for any host under the prefix, so the requester learns the same MAC for
        // every simulated agent.
        if (ip.startsWith(SNMP_PLAYER_IP_ADDRESS)) {
          // Assumes an Ethernet link layer; the reply goes back to the asker's MAC.
          EthernetPacket epacket = (EthernetPacket) packet.datalink;
          EthernetPacket ether = new EthernetPacket();
          // 0x0806 is the ARP ethertype.
          ether.frametype = 0x0806;
          // Same fixed MAC as the SNMP replies, so the requester's ARP cache sends its SNMP
          // traffic to the frames this class answers with.
          ether.src_mac = new byte[] { (byte) 0x00, (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05 };
          ether.dst_mac = epacket.src_mac;
          ARPPacket arp = new ARPPacket();
          arp.datalink = ether;
          // Hardware and protocol types and lengths are copied from the request, so the reply uses
          // whatever sizes were asked about.
          arp.hardtype = arppack.hardtype;
          arp.prototype = arppack.prototype;
          arp.operation = ARPPacket.ARP_REPLY;
          arp.hlen = arppack.hlen;
          arp.plen = arppack.plen;
          arp.sender_hardaddr = ether.src_mac;
          // Claims the asked-for IP as our own, which makes the requester send to it.
          arp.sender_protoaddr = arppack.target_protoaddr;
          // The requester becomes the target, addressed by the hardware and protocol addresses it
          // sent.
          arp.target_hardaddr = arppack.sender_hardaddr;
          arp.target_protoaddr = arppack.sender_protoaddr;
          try {
            // The sender is shared; sends are serialised on it.
            synchronized (sender) {
              sender.sendPacket(arp);
            }
          } catch (Exception e) {
            // A failed send is only printed, and the request goes unanswered.
            e.printStackTrace();
          }
        }
      }
    }

    // ARP packets also reach this check, but they are never UDP, so the block below ignores them.
    if (packet.data.length == 0) {
      return;
    }

    if (packet instanceof UDPPacket) {
      UDPPacket udpPacket = (UDPPacket) packet;
      // Either direction on port 161 passes here; the destination-prefix check in responsePacket
      // filters further.
      if (udpPacket.src_port == 161 || udpPacket.dst_port == 161) {
        responsePacket(udpPacket);
      }
    }
  }

  private byte[] toAddress = null;
  private String strToAddress = null;
  private byte[] fromAddress = null;
  private String strFromAddress = null;
  private byte[] fromMacAddress = null;

  /**
   * Respond to udpPacket. sends it back to the port it came from, and sends it from the IP it was sent too.
   * 
   * @param udpPacket
   */
  private void responsePacket(UDPPacket udpPacket) {
    // The link layer is taken to be Ethernet; its source MAC becomes both the reply's destination
    // and fromMacAddress.
    EthernetPacket epacket = (EthernetPacket) udpPacket.datalink;
    // InetAddress.toString() renders as "host/addr", so this matches only when no host name is
    // attached.
    if (udpPacket.dst_ip.toString().startsWith("/" + SNMP_PLAYER_IP_ADDRESS)) {
      if (debug) {
        System.out.println("SNMP IN:" + udpPacket);
      }
      // msg holds the parsed request; resp and messageSeq below hold the reply.
      Msg msg = new Msg();
      msg.set((byte) 0, udpPacket.data);
      AsnObj.ByteStream in = new AsnObj.ByteStream(udpPacket.data);
      msg.setRecvAddress(udpPacket.src_ip);
      // A datagram that does not parse as an SNMP message is dropped without a reply.
      if (msg.read(in)) {
        if (debug) {
          System.out.println(msg.toString());
        }
        // Item 2 of the message is the PDU, and its tag, read as a signed byte, selects how each
        // varbind is answered.
        byte type = msg.getSeqItem((byte) 2).getType();
        // GetResponse PDUs are not answered
        if (type == -94) {
          return;
        }
        boolean sendPacket = false;
        // Build the response packet
        Msg resp = new Msg();
        // Replies from port 161 to the requester's source port.
        UDPPacket respUdpPacket = new UDPPacket(161, udpPacket.src_port);
        // These fields are set before any fake* helper runs, because those helpers key all agent
        // state by strToAddress and read toAddress. They keep this request's values until the next
        // request arrives.
        toAddress = udpPacket.dst_ip.getAddress();
        fromAddress = udpPacket.src_ip.getAddress();
        strFromAddress = NetLayerProtocol.getBytesAsIp4Str(fromAddress);
        strToAddress = NetLayerProtocol.getBytesAsIp4Str(toAddress);
        fromMacAddress = epacket.src_mac;
        // The reply's source IP is the address the request was sent to, so it appears to come from
        // the simulated agent.
        respUdpPacket.setIPv4Parameter(0, false, false, false, 0, false, false, false, 0, 1010101, 100, IPPacket.IPPROTO_UDP,
            udpPacket.dst_ip, udpPacket.src_ip);
        EthernetPacket ether = new EthernetPacket();
        ether.frametype = EthernetPacket.ETHERTYPE_IP;
        // The same fixed source MAC as the ARP replies, so the requester's ARP entry and the SNMP
        // replies agree.
        ether.src_mac = new byte[] { (byte) 0x00, (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05 };
        ether.dst_mac = epacket.src_mac;
        respUdpPacket.datalink = ether;
        // No community is checked; whatever string the request carried is echoed back, as is the
        // version below.
        AsnObj asnCommunity = new AsnObj(msg.getSeqItem((byte) 1).asStringValue());
        // Message sequence: version, community, PDU
        AsnObj messageSeq = new AsnObj();
        // Tag 48 (0x30) is SEQUENCE, used here for the message, the varbind list and each varbind.
        messageSeq.setType((byte) 48);
        AsnObj asnZero = new AsnObj(0);// Always return 0 as error status and index.
        AsnObj asnVersion = new AsnObj(msg.getSeqItem((byte) 0).asInt());
        messageSeq.addSeqItem(asnVersion);
        messageSeq.addSeqItem(asnCommunity);
        // GetResponse PDU
        AsnObj responsePdu = new AsnObj();
        // Tag -94 (0xA2) marks the PDU as a GetResponse, whatever kind of request came in.
        responsePdu.setType((byte) -94);
        // Echoing the request id lets the requester pair this reply with its request.
        AsnObj asnRequestId = new AsnObj(msg.getSeqItem((byte) 2).getSeqItem((byte) 0).asInt());
        responsePdu.addSeqItem(asnRequestId); // RequestId
        // Both refer to the same zero object, so every reply reports no error, even when varbinds
        // were left out.
        AsnObj asnErrorStatus = asnZero;
        AsnObj asnErrorIndex = asnZero;
        AsnObj varBindList = new AsnObj(); // varbindlist
        varBindList.setType((byte) 48);// 30
        // Set before the loop, so every parsed request other than a GetResponse gets a reply, even
        // one with an empty varbind list.
        sendPacket = true;
        String oid;
        AsnObj valueSet;
        int nonReps = 0;
        int maxReps = 0;
        // For PDUs other than GetBulk these two slots hold error-status and error-index; they are
        // read the same way regardless.
        nonReps = msg.getSeqItem((byte) 2).getSeqItem((byte) 1).asInt();
        maxReps = msg.getSeqItem((byte) 2).getSeqItem((byte) 2).asInt();
        // Each request varbind adds one reply varbind for get, get-next and set, none when no
        // value is found, and a whole list for GETBULK.
        for (int x = 0; x < msg.getSeqItem((byte) 2).getSeqItem((byte) 3).getNumSeqItems(); x++) {
          // Each varbind is a sequence of OID then value.
          oid = msg.getSeqItem((byte) 2).getSeqItem((byte) 3).getSeqItem(x).getSeqItem((byte) 0).asOidString();

          // If this is a get bulk request, then return all relevant listing.
          if (type == -91) {
            // Each varbind of a GETBULK request gets its own list of up to maxReps entries;
            // nonReps is passed along, but the list does not depend on it.
            ArrayList<BulkElem> bulkList = getBulkList(oid, nonReps, maxReps);
            if (bulkList.size() > 0) {
              for (BulkElem oidElem : bulkList) {
                AsnObj oidVb = new AsnObj();
                oidVb.setType((byte) 48);// 30 -- varbind
                oidVb.addSeqItem(oidElem.getOidName());
                oidVb.addSeqItem(oidElem.getOidValue());
                // Put the item in the variable binding list.
                varBindList.addSeqItem(oidVb);
              }
            }
          } else {
            // Reset for every varbind, so a value from an earlier varbind is never reused.
            valueSet = null;
            // Set request: take the value to set
            if (type == -93) {
              // Item 1 of the varbind is the value the requester wants written; for every other
              // PDU valueSet stays null.
              valueSet = msg.getSeqItem((byte) 2).getSeqItem((byte) 3).getSeqItem(x).getSeqItem((byte) 1);
            }
            AsnObj oidValue = getFakeResponseValue(oid, type, valueSet);

            // OIDs with no fake value are left out of the reply rather than reported as errors.
            if (oidValue != null) {
              AsnObj oidVb = new AsnObj();
              oidVb.setType((byte) 48);// 30 -- varbind
              // The name is the requested OID for get and set, and the successor OID for get-next,
              // so the value and the name must come from matching mappings.
              oidVb.addSeqItem(getFakeResponseName(oid, type, valueSet, nonReps, maxReps));
              oidVb.addSeqItem(oidValue);
              // Put the item in the variable binding list.
              varBindList.addSeqItem(oidVb);
              sendPacket = true;
            }
          }
        }
        // The PDU's items go in field order: request id, error status, error index, then the
        // varbind list.
        responsePdu.addSeqItem(asnErrorStatus); // Error
        responsePdu.addSeqItem(asnErrorIndex); // Error
        responsePdu.addSeqItem(varBindList);
        messageSeq.addSeqItem(responsePdu);
        resp.addSeqItem(messageSeq);

        // Only messageSeq is written; resp holds it as its only item, and its size serves as the
        // initial capacity.
        ByteArrayOutputStream b = new ByteArrayOutputStream(resp.encodeSize());
        messageSeq.write(b);
        respUdpPacket.data = b.toByteArray();
        if (debug) {
          System.out.println("SNMP OUT:" + resp.toString());
        }

        if (sendPacket) {
          if (debug) {
            System.out.println("Sending packet");
          }
          try {
            // Serialised on the shared sender, which the generators also lock around their own
            // sends.
            synchronized (sender) {
              sender.sendPacket(respUdpPacket);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

      }
    }
  }

  /**
   * The four prefixes differ only in the two arcs after 14706.1.1. Whatever follows a prefix
   * identifies the data source.
   */
  private static String sflowFsReceiverPrefix = ".1.3.6.1.4.1.14706.1.1.5.1.3.11.1.3.6.1.2.1.2.2.1.1";
  private static String sflowFsPacketSamplingRatePrefix = ".1.3.6.1.4.1.14706.1.1.5.1.4.11.1.3.6.1.2.1.2.2.1.1";
  private static String sflowCpReceiverPrefix = ".1.3.6.1.4.1.14706.1.1.6.1.3.11.1.3.6.1.2.1.2.2.1.1";
  private static String sflowCpIntervalPrefix = ".1.3.6.1.4.1.14706.1.1.6.1.4.11.1.3.6.1.2.1.2.2.1.1";

  /**
   * Largest payload of a single UDP datagram over IPv4; every varbind takes at least one byte of it, so a response
   * can never carry more repetitions than this.
   */
  private static final int MAX_UDP_PAYLOAD_SIZE = 65507;

  /**
   * Get the bulk list being replied, at most maxReps entries for the table walks.
   */
  private ArrayList<BulkElem> getBulkList(String oid, int nonReps, int maxReps) {
    // Entries from the fixed receiver list, the two table walks and the follow-up table are
    // appended in that order.
    ArrayList<BulkElem> bulkList = new ArrayList<BulkElem>();
    // Caps the reps before the loops count them down.
    maxReps = Math.min(maxReps, MAX_UDP_PAYLOAD_SIZE);
    // Exact match only: four columns with three instances each, 12 entries, cut off once maxReps
    // runs out.
    if (oid.equals(".1.3.6.1.4.1.14706.1.1.4.1.2")) {
      // Listed column by column: .2 for receivers 1 to 3, then .3, .4 and .5. So maxReps 4 returns
      // the three owner rows and receiver 1's timeout.
      String[] oidList = new String[] { ".1.3.6.1.4.1.14706.1.1.4.1.2.1", ".1.3.6.1.4.1.14706.1.1.4.1.2.2",
          ".1.3.6.1.4.1.14706.1.1.4.1.2.3", ".1.3.6.1.4.1.14706.1.1.4.1.3.1", ".1.3.6.1.4.1.14706.1.1.4.1.3.2",
          ".1.3.6.1.4.1.14706.1.1.4.1.3.3", ".1.3.6.1.4.1.14706.1.1.4.1.4.1", ".1.3.6.1.4.1.14706.1.1.4.1.4.2",
          ".1.3.6.1.4.1.14706.1.1.4.1.4.3", ".1.3.6.1.4.1.14706.1.1.4.1.5.1", ".1.3.6.1.4.1.14706.1.1.4.1.5.2",
          ".1.3.6.1.4.1.14706.1.1.4.1.5.3" };

      for (int i = 0; i < oidList.length; i++) {
        if (maxReps == 0) {
          return bulkList;
        }
        // Each value is computed as for a GET, so the owner and timeout rows read state for
        // strToAddress and create empty entries for receivers never set.
        bulkList.add(new BulkElem(oidList[i], fakeGetReq(oidList[i]), fakeGetReqName(oidList[i])));
        maxReps--;
      }
    }

    // Walks the sflowFsReceiverPrefix rows, counting 1..3 per index before moving to the next index.
    if (oid.startsWith(sflowFsReceiverPrefix)) {
      // The first arc after the prefix is the row index and the next one the instance already
      // returned, so the walk goes on after it; a request equal to the prefix gives index 1. With
      // .5 and maxReps 4 the walk yields .5.1, .5.2, .5.3, .6.1, and from .6.1 it goes on with .6.2.
      String[] arcs = oid.substring(sflowFsReceiverPrefix.length()).split("\\.");
      int index = arcs.length > 1 ? Integer.parseInt(arcs[1]) : 1;
      int count = arcs.length > 2 ? Integer.parseInt(arcs[2]) + 1 : 1;
      if (count == 4) { index++; count = 1; }
      // The walk has no last row: it moves on through ever higher indexes while maxReps lasts, and
      // each fakeGetReq call stores a 0 entry for an OID not set before. A maxReps of 0 or less
      // returns nothing.
      while (maxReps > 0) {
        String oidElem = sflowFsReceiverPrefix + "." + index + "." + count;
        bulkList.add(new BulkElem(oidElem, fakeGetReq(oidElem), fakeGetReqName(oidElem)));
        maxReps--;
        count++;
        if (count == 4) {
          index++;
          count = 1;
        }
      }
    }

    // Walks the sflowCpReceiverPrefix rows, counting 1..3 per index before moving to the next index.
    if (oid.startsWith(sflowCpReceiverPrefix)) {
      // Same walk as the flow-sampler table: with .2 and maxReps 5 it yields .2.1, .2.2, .2.3,
      // .3.1, .3.2, and from .3.2 it goes on with .3.3.
      String[] arcs = oid.substring(sflowCpReceiverPrefix.length()).split("\\.");
      // As in the flow-sampler walk, maxReps alone bounds the result, and each visited OID is
      // stored as 0 unless it was set before.
      int index = arcs.length > 1 ? Integer.parseInt(arcs[1]) : 1;
      int count = arcs.length > 2 ? Integer.parseInt(arcs[2]) + 1 : 1;
      if (count == 4) { index++; count = 1; }
      while (maxReps > 0) {
        String oidElem = sflowCpReceiverPrefix + "." + index + "." + count;
        bulkList.add(new BulkElem(oidElem, fakeGetReq(oidElem), fakeGetReqName(oidElem)));
        maxReps--;
        count++;
        if (count == 4) {
          index++;
          count = 1;
        }
      }
    }

    // Answer with the configured follow-up OID when faking a real device.
    if (fakeRealDevice) {
      // Appended after any table walk and not counted against maxReps, so a reply can hold one
      // entry beyond it.
      if (listFakeGetBulkStrOid.containsKey(oid)) {
        // Only one successor per varbind, so a requester walking the FDB port column this way gets
        // one row per varbind per request.
        String oidElem = listFakeGetBulkStrOid.get(oid);
        bulkList.add(new BulkElem(oidElem, fakeGetReq(oidElem), fakeGetReqName(oidElem)));
      }
    }

    return bulkList;
  }

  /**
   * Holds one GetBulk result: the OID text, its value and the name object put in the varbind.
   */
  public static class BulkElem {
    private String oidStr;
    private AsnObj oidValue;
    private AsnObj oidName;

    /**
     * The value comes before the name here, while responsePacket puts the name first when it
     * builds each varbind.
     */
    public BulkElem(String oidStr, AsnObj oidValue, AsnObj oidName) {
      this.oidStr = oidStr;
      this.oidValue = oidValue;
      this.oidName = oidName;
    }

    public String getOidStr() {
      return oidStr;
    }

    public void setOidStr(String oidStr) {
      this.oidStr = oidStr;
    }

    public AsnObj getOidValue() {
      return oidValue;
    }

    public void setOidValue(AsnObj oidValue) {
      this.oidValue = oidValue;
    }

    public AsnObj getOidName() {
      return oidName;
    }

    public void setOidName(AsnObj oidName) {
      this.oidName = oidName;
    }
  }

  // Fake sFlow generators per device.
  /**
   * Maps agent address, then receiver index, to the generator created for that receiver.
   */
  private HashMap<String, HashMap<Integer, TdcSFlowGenerator>> sflowDevices = new HashMap<String, HashMap<Integer, TdcSFlowGenerator>>();

  // Wireless Ethernet compatibility mode setting.
  private static final String SET_OID_WIRELESS_ETH_COMPAT_MODE = ".1.3.6.1.4.1.11.2.14.11.6.4.2.1.4.1.1";
  private static final String GET_OID_sysObjectID = ".1.3.6.1.2.1.1.2.0";

  /**
   * Returns null for any PDU type other than get, get-next or set, and the caller then leaves that
   * varbind out.
   */
  private AsnObj getFakeResponseValue(String oid, byte type, AsnObj valueSet) {
    AsnObj oidValue = null;

    // The same tag values as getFakeResponseName. GETBULK (-91) never reaches this, because
    // responsePacket handles it first.
    switch (type) {
    case -96: // get
      oidValue = fakeGetReq(oid);
      break;
    case -95: // get-next
      oidValue = fakeGetNextReq(oid);
      break;
    case -93: // set
      // Only this case uses valueSet, which responsePacket fills only for SET PDUs.
      oidValue = fakeSetReq(oid, valueSet);
      break;
    default:
      break;
    }
    return oidValue;
  }

	/**
	 * The declared type is HashMap, but the instance is a LinkedHashMap, so iteration follows the
	 * order of the put calls in setFakeValues. Putting a key that is already present replaces its
	 * value and keeps its first position. Keys are exact strings with a leading dot, so
	 * ".1.3.6.1.2.1.1.5.0" and "1.3.6.1.2.1.1.5.0" are two different keys.
	 */
	private static HashMap<String,AsnObj> listFakeGetValue = new LinkedHashMap<String,AsnObj>();

	/**
	 * Created in the constructor and used without null checks in fakeSetReq and agentThreadEnded.
	 */
	private SnmpSimulatorViewer snmpSim = null;

	/**
	 * Handles a SET by writing per-agent state keyed by strToAddress and echoing valueSet back as
	 * the reply value. Timeout sets create generators, receiver address and port sets redirect
	 * them, and data-source sets start them and change their sampled ports.
	 */
	private AsnObj fakeSetReq(String oid,AsnObj valueSet) {
		AsnObj oidValue = null;

		// This OID is only echoed back; no state is kept for it.
		if (oid.equals(SET_OID_WIRELESS_ETH_COMPAT_MODE)) {
			return valueSet;
		}

		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.2")) {
			// The receiver index is the last arc of the OID. A non-numeric arc throws
			// NumberFormatException out of this method.
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			if (!sflowRcvrOwners.containsKey(strToAddress)) sflowRcvrOwners.put(strToAddress,new HashMap<Integer,String>());
			// The owner is kept as text and returned by the next GET of the same row.
			sflowRcvrOwners.get(strToAddress).put(index,valueSet.asString());

			return valueSet;
		}
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.3")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			// Held as a long, so a timeout of 3,000,000 s becomes 3,000,000,000 ms without int
			// overflow.
			long longValue = valueSet.asLong();
			// A set carries the timeout in seconds, but it is stored as an absolute deadline in
			// milliseconds. For example, setting 30 when the clock reads 1,000,000 ms stores
			// 1,030,000.
			longValue *= 1000;
			longValue += SysTime.getNowMillis();

			if (!sflowDevices.containsKey(strToAddress)) sflowDevices.put(strToAddress,new HashMap<Integer,TdcSFlowGenerator>());
			// The first timeout set for a receiver index creates its generator. It reports this
			// agent's address and sends to strFromAddress until the receiver address and port sets.
			if (!sflowDevices.get(strToAddress).containsKey(index)) {
				TdcSFlowGenerator generator = new TdcSFlowGenerator();
				// Until the receiver address is set, flows go to the host that sent this SET,
				// framed to the MAC it sent from.
				generator.setDstIpToSend(strFromAddress);
				generator.setIpAgentAddr(strToAddress);
				generator.setAgentMacAddress(fromMacAddress);
				// The generator sends at most once every 1000 ms, and the robin calls checkSend
				// about that often.
				generator.setTimeForSend(1000);
				generator.setSflowSimulator(this);

				sflowDevices.get(strToAddress).put(index,generator);
			}
			if (sflowDevices.get(strToAddress).containsKey(index)) {
				TdcSFlowGenerator generator = sflowDevices.get(strToAddress).get(index);
				// Every timeout set moves the deadline. Setting 0 makes the deadline now, so the
				// next checkSend from the robin stops the generator and removes the agent from the
				// viewer.
				generator.setSflowRcvrTimeout(longValue);
			}

			if (!sflowRcvrTimeouts.containsKey(strToAddress)) sflowRcvrTimeouts.put(strToAddress,new HashMap<Integer,Long>());
			// Kept apart from the generator, so a GET can report the seconds remaining.
			sflowRcvrTimeouts.get(strToAddress).put(index,new Long(longValue));

			return valueSet;
		}
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.6")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));

			if (!sflowRcvrAddresses.containsKey(strToAddress)) sflowRcvrAddresses.put(strToAddress,new HashMap<Integer,byte[]>());
			// Stored as the raw bytes the requester sent, which a later GET returns unchanged.
			sflowRcvrAddresses.get(strToAddress).put(index,valueSet.asBytes());
			// The generator of this receiver (made by the timeout set before it) sends to the address set.
			TdcSFlowGenerator generator = sflowDevices.containsKey(strToAddress) ? sflowDevices.get(strToAddress).get(index) : null;
			if (generator != null) generator.setDstIpToSend(NetLayerProtocol.getBytesAsIp4Str(valueSet.asBytes()));

			return valueSet;
		}
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.7")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			// Kept by the generator of this receiver, which sends to the port set.
			TdcSFlowGenerator generator = sflowDevices.containsKey(strToAddress) ? sflowDevices.get(strToAddress).get(index) : null;
			// The port is also the datagrams' source port. Without a generator for this index, the
			// value is echoed and nothing is kept.
			if (generator != null) generator.setDstPort(valueSet.asInt());
			return valueSet;
		}

		else if (oid.startsWith(sflowFsReceiverPrefix) || oid.startsWith(sflowFsPacketSamplingRatePrefix) ||
				oid.startsWith(sflowCpReceiverPrefix) || oid.startsWith(sflowCpIntervalPrefix)) {
			// The written value is read as the receiver index this data source now points at.
			int value = valueSet.asInt();

			// Creates the agent's generator map if needed, so the lookup below finds an empty map
			// rather than null.
			if (!sflowDevices.containsKey(strToAddress)) sflowDevices.put(strToAddress,new HashMap<Integer,TdcSFlowGenerator>());
			// The value written is the receiver index this data source is pointed at. Flows start
			// only if a generator already exists for that index, and generators are created only
			// by a timeout set. If the receiver is assigned before its timeout is set, nothing
			// starts, although the value is still recorded below.
			if (sflowDevices.get(strToAddress).containsKey(value)) {
				TdcSFlowGenerator generator = sflowDevices.get(strToAddress).get(value);
				// The guard means a generator is started and registered only once, however many
				// data sources point at it.
				if (!generator.isKeepSendingFlows()) {
					// The viewer lists the agent address once for each generator started, so two
					// receivers of one agent add two entries.
					snmpSim.addItem(strToAddress);

					generator.setKeepSendingFlows(true);

					// addItem keeps an existing key, so the old entry is removed first; the robin
					// then drives only this agent's most recently started generator.
					if (sflowGenRobin != null) sflowGenRobin.removeItem(strToAddress);
					if (sflowGenRobin != null) sflowGenRobin.addItem(strToAddress,generator);
				}

				// Only counter poller receiver sets change the sampled ports. Flow sampler
				// receiver, sampling rate and interval sets are just recorded, and the generator
				// reads them back through sflowFsCpValuesRcvrs.
				if (oid.startsWith(sflowCpReceiverPrefix)) {
					int index = 0;
					// The port index is the first arc after the prefix. For example, prefix plus
					// ".5.1" yields "5".
					String indexValue = oid.replace(sflowCpReceiverPrefix+".","");
					// Cuts at the first dot, so "5.1" gives "5", and the instance arc is dropped.
					indexValue = indexValue.substring(0,indexValue.indexOf("."));
					// If parsing fails, index stays 0 and the port list is left untouched.
					try { index = Integer.parseInt(indexValue); } catch (Exception e) { System.err.println(e); }
					if (index != 0) {
						// Writing receiver 0 to a counter poller removes its port from sampling;
						// any other value adds it.
						if (value != 0)
							generator.addIndexSamplingPort(index);
						else
							generator.removeIndexSamplingPort(index);
					}
				}
			}
			// These values are keyed by the full OID, so fakeGetReq reads them back per data
			// source and reports 0 for any never written.
			if (!sflowFsCpValuesRcvrs.containsKey(strToAddress)) sflowFsCpValuesRcvrs.put(strToAddress,new HashMap<String,Integer>());
			// Recorded under the full OID even when no generator matched, so a later GET reads the
			// value back.
			sflowFsCpValuesRcvrs.get(strToAddress).put(oid,value);

			return valueSet;
		}

		// Any OID not matched above returns null.
		return oidValue;
	}

	/**
	 * Instance fields, so every agent served by the singleton shares the same fallback counter.
	 */
	int counter32 = 100; long counter64 = 100;

	/**
	 * The sFlow agent scalars, matched exactly in fakeGetReq.
	 */
	public static final String GET_OID_sFlowVersion_1_3 = ".1.3.6.1.4.1.14706.1.1.1.0";
	public static final String GET_OID_sFlowAgentAddressType_1_3 = ".1.3.6.1.4.1.14706.1.1.2.0";
	public static final String GET_OID_sFlowAgentAddress_1_3 = ".1.3.6.1.4.1.14706.1.1.3.0";
	/**
	 * Per agent address, receiver index to owner text, written by SETs and read by GETs.
	 */
	HashMap<String,HashMap<Integer,String>> sflowRcvrOwners = new HashMap<String,HashMap<Integer, String>>();
	/**
	 * Holds absolute deadlines in milliseconds, not the seconds value that was set.
	 */
	HashMap<String,HashMap<Integer,Long>> sflowRcvrTimeouts = new HashMap<String,HashMap<Integer,Long>>();
	/**
	 * Per agent address, full data-source OID to the integer last set. TdcSFlowGenerator reads it
	 * with keys built from its own prefixes, the ifIndex and instances 1 to 3, so both sides must
	 * spell the OIDs the same way.
	 */
	HashMap<String,HashMap<String,Integer>> sflowFsCpValuesRcvrs = new HashMap<String,HashMap<String, Integer>>();

	/**
	 * Answered for sysObjectID; main's second argument and the viewer's Set Oid button replace it.
	 */
	private String sysObjectIdValue = ".1.3.6.1.4.1.11.2.3.7.11.58";
	/**
	 * Answered for the sFlow version OID; main's third argument replaces it.
	 */
	private String sflowOidVersion = "1.3;HP;K.13.25";

	/**
	 * Per agent address, receiver index to the receiver address bytes.
	 */
	HashMap<String,HashMap<Integer,byte[]>> sflowRcvrAddresses = new HashMap<String,HashMap<Integer, byte[]>>();

	/**
	 * Feeds the interface counter GETs; TdcSFlowGenerator keeps its own TdcCounterSimulator for
	 * its counter samples.
	 */
	TdcCounterSimulator counterSim = new TdcCounterSimulator();

	// SFlow receiver owner (RW)
	public static final String GET_SFLOW_RCVR_OWNER = ".1.3.6.1.4.1.14706.1.1.4.1.2.1";

	/**
	 * Returns a fixed, stored or simulated value for the OID. The sFlow and system OIDs are
	 * checked first, then the extra replies enabled by fakeRealDevice, then the interface
	 * counters.
	 */
	private AsnObj fakeGetReq(String oid) {

		// Only the final fallback reads this, and it is still null there. So an OID that no branch
		// matches gets the growing Counter32, and a GET never comes back without a value.
		AsnObj oidValue = null;

		if (oid.equals(GET_OID_sysObjectID)) {
			// Tag 6 encodes the stored string as an OBJECT IDENTIFIER.
			return new AsnObj((byte)6,sysObjectIdValue);
		}
		else if (oid.startsWith(".1.3.6.1.2.1.2.2.1.5.")) {
			// Every ifSpeed row answers 100,000,000 here, before the fake-value table is
			// consulted. TdcSFlowGenerator puts the same speed in its counter samples.
			return new AsnObj((byte)66,(long)100000000);
		}

		else if (oid.startsWith(".1.3.6.1.2.1.1.3.0")) {
			// Current milliseconds divided by 10 gives hundredths of a second.
			return new AsnObj((byte)67,SysTime.getNowMillis()/10);
		}

		// sflowVersion (RO)
		else if (oid.equals(GET_OID_sFlowVersion_1_3)) {
			// The version text is sent as an OCTET STRING.
			return new AsnObj((byte)4,sflowOidVersion);
		}
		// sflowAgentAddressType (RO)
		else if (oid.equals(GET_OID_sFlowAgentAddressType_1_3)) {
			return new AsnObj((byte)2,(long)1);
		}
		// sflowAgentAddress (RO)
		else if (oid.equals(GET_OID_sFlowAgentAddress_1_3)) {
			// The address bytes of the agent the current request was sent to, so each simulated
			// agent reports itself.
			return new AsnObj((byte)4,toAddress);
		}

		// sflow Rcvr Address
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.6")) {
			// The last arc is the receiver index, so ".1.3.6.1.4.1.14706.1.1.4.1.6.2" reads
			// receiver 2.
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			if (!sflowRcvrAddresses.containsKey(strToAddress)) sflowRcvrAddresses.put(strToAddress,new HashMap<Integer,byte[]>());

			// An unset receiver address is reported as a single zero byte and is stored as that
			// from then on.
			if (!sflowRcvrAddresses.get(strToAddress).containsKey(index)) sflowRcvrAddresses.get(strToAddress).put(index,new byte[] {0});

			return new AsnObj((byte)4,sflowRcvrAddresses.get(strToAddress).get(index));
		}
		// sflow Rcvr Owner (RW)
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.2")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			if (!sflowRcvrOwners.containsKey(strToAddress)) sflowRcvrOwners.put(strToAddress,new HashMap<Integer,String>());
			// An unset owner reads as an empty string and is stored, so later reads see the same
			// entry.
			if (!sflowRcvrOwners.get(strToAddress).containsKey(index)) sflowRcvrOwners.get(strToAddress).put(index,new String(""));

			return new AsnObj((byte)4,sflowRcvrOwners.get(strToAddress).get(index));
		}
		// sflow Rcvr Timeout (RW)
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.3")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			if (!sflowRcvrTimeouts.containsKey(strToAddress)) sflowRcvrTimeouts.put(strToAddress,new HashMap<Integer,Long>());
			// A receiver whose timeout was never set reads 0, and 0 is stored for it.
			if (!sflowRcvrTimeouts.get(strToAddress).containsKey(index)) sflowRcvrTimeouts.get(strToAddress).put(index,new Long(0));

			long longValue = sflowRcvrTimeouts.get(strToAddress).get(index);
			// A get turns the stored deadline back into whole seconds remaining. For example, a
			// deadline of 1,030,000 read at 1,012,500 leaves 17,500 ms, which the division
			// truncates to 17.
			longValue -= SysTime.getNowMillis();
			// Once the deadline has passed, the stored entry is reset to 0, so every later read
			// reports 0 until a new set arrives.
			if (longValue <= 0) {
				longValue = 0;
				sflowRcvrTimeouts.get(strToAddress).put(index,new Long(0));
			}
			longValue /= 1000;
			return new AsnObj((byte)2,(int)longValue);
		}
		// sflow Rcvr Max Size of Datagram (RW)
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.4")) {
			// 1400 bytes, the size TdcSFlowGenerator keeps its datagrams within.
			return new AsnObj((byte)2,(long)1400);
		}
		else if (oid.startsWith(".1.3.6.1.4.1.14706.1.1.4.1.5")) {
			return new AsnObj((byte)2,(long)1);
		}

		// sflowFSReceiver
		else if (oid.startsWith(sflowFsReceiverPrefix)) {
			// The four data-source branches read the same per-agent map keyed by the full OID, so
			// a value SET on one instance is read back only by that exact OID.
			if (!sflowFsCpValuesRcvrs.containsKey(strToAddress)) sflowFsCpValuesRcvrs.put(strToAddress,new HashMap<String,Integer>());
			if (!sflowFsCpValuesRcvrs.get(strToAddress).containsKey(oid)) sflowFsCpValuesRcvrs.get(strToAddress).put(oid,new Integer(0));
			return new AsnObj((byte)2,sflowFsCpValuesRcvrs.get(strToAddress).get(oid).intValue());
		}
		// sflowFsPackedSamplingRate
		else if (oid.startsWith(sflowFsPacketSamplingRatePrefix)) {
			if (!sflowFsCpValuesRcvrs.containsKey(strToAddress)) sflowFsCpValuesRcvrs.put(strToAddress,new HashMap<String,Integer>());
			if (!sflowFsCpValuesRcvrs.get(strToAddress).containsKey(oid)) sflowFsCpValuesRcvrs.get(strToAddress).put(oid,new Integer(0));
			return new AsnObj((byte)2,sflowFsCpValuesRcvrs.get(strToAddress).get(oid).intValue());
		}
		// sflowCpReceiver
		else if (oid.startsWith(sflowCpReceiverPrefix)) {
			if (!sflowFsCpValuesRcvrs.containsKey(strToAddress)) sflowFsCpValuesRcvrs.put(strToAddress,new HashMap<String,Integer>());
			if (!sflowFsCpValuesRcvrs.get(strToAddress).containsKey(oid)) sflowFsCpValuesRcvrs.get(strToAddress).put(oid,new Integer(0));
			return new AsnObj((byte)2,sflowFsCpValuesRcvrs.get(strToAddress).get(oid).intValue());
		}
		else if (oid.startsWith(sflowCpIntervalPrefix)) {
			if (!sflowFsCpValuesRcvrs.containsKey(strToAddress)) sflowFsCpValuesRcvrs.put(strToAddress,new HashMap<String,Integer>());
			if (!sflowFsCpValuesRcvrs.get(strToAddress).containsKey(oid)) sflowFsCpValuesRcvrs.get(strToAddress).put(oid,new Integer(0));
			return new AsnObj((byte)2,sflowFsCpValuesRcvrs.get(strToAddress).get(oid).intValue());
		}

		// is Real Device: unmatched oids fall through to the interface counters below
		if (fakeRealDevice) {
			if (oid.startsWith(".1.3.6.1.2.1.4.20.1.3.")) {
				// Tag 64 is IpAddress; every ipAddrTable mask row answers 255.255.255.0.
				return new AsnObj((byte)64,new byte[] { (byte)255,(byte)255,(byte)255,0 });
			}
			else if (oid.startsWith(".1.3.6.1.2.1.4.20.1.2.")) {
				// Every row names interface 410, the DEFAULT_VLAN row of the fake ifTable.
				return new AsnObj((byte)2,(long)410);
			}
			else if (oid.startsWith(".1.3.6.1.2.1.4.34.1.3.1.4.")) {
				return new AsnObj((byte)2,(long)410);
			}
			else if (oid.startsWith(".1.3.6.1.2.1.4.34.1.4.1.4.")) {
				return new AsnObj((byte)2,(long)1);
			}
			else if (oid.startsWith(".1.3.6.1.2.1.4.34.1.5.1.4.")) {
				return new AsnObj((byte)6,".1.3.6.1.2.1.4.32.1.5.410.1.4."+strToAddress+".24");
			}
			else if (oid.startsWith(".1.3.6.1.2.1.4.34.1.6.1.4.")) {
				return new AsnObj((byte)2,(long)2);
			}

			// serial number built from the last two bytes of the agent address
			else if (oid.equals(".1.3.6.1.4.1.11.2.36.1.1.2.9.0")) {
				// This needs toAddress to hold at least 4 bytes. For example, last bytes 0x01 and
				// 0xAB give "SG630S01AB".
				String serialN = "SG630S"+String.format("%02X",toAddress[2] & 0xFF)+String.format("%02X",toAddress[3] & 0xFF);
				return new AsnObj((byte)4,serialN);
			}

			else if (listFakeGetValue.containsKey(oid)) {
				// listFakeGetValue is static, so its entries are shared by every instance and are
				// consulted only when fakeRealDevice is set.
				return listFakeGetValue.get(oid);
			}
		}

		// Counter values come from counterSim, chosen by a parameter number and the interface
		// index taken from the last arc.
		if (oid.startsWith(".1.3.6.1.2.1.31.1.1.1.6.") || oid.startsWith(".1.3.6.1.2.1.2.2.1.10.")) {
			// The parameter numbers here are the CsElmIf counter indexes listed in
			// TdcSFlowGenerator's COUNTERS: 5, 6, 7, 8, 10, 12, 13, 14, 15 and 17. Every counter,
			// the ifXTable ones included, is sent with tag 65, Counter32.
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(5),index);
			oidValue = new AsnObj((byte)65,counter);
			
			return oidValue;
		}
		else if (oid.startsWith(".1.3.6.1.2.1.31.1.1.1.3.") || oid.startsWith(".1.3.6.1.2.1.2.2.1.10.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(8),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}
		else if (oid.startsWith(".1.3.6.1.2.1.2.2.1.11.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(6),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}

		else if (oid.startsWith(".1.3.6.1.2.1.31.1.1.1.2.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(7),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}
		else if (oid.startsWith(".1.3.6.1.2.1.2.2.1.14.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(10),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}
		else if (oid.startsWith(".1.3.6.1.2.1.31.1.1.1.10.") || oid.startsWith(".1.3.6.1.2.1.2.2.1.16.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(12),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}

		else if (oid.startsWith(".1.3.6.1.2.1.31.1.1.1.5.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(15),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}
		else if (oid.startsWith(".1.3.6.1.2.1.2.2.1.17.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(13),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}
		else if (oid.startsWith(".1.3.6.1.2.1.31.1.1.1.4.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(14),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}
		else if (oid.startsWith(".1.3.6.1.2.1.2.2.1.20.")) {
			Integer index = new Integer(Integer.parseInt(oid.substring(oid.lastIndexOf(".")+1)));
			long counter = counterSim.getCounterParam(new Integer(17),index);
			oidValue = new AsnObj((byte)65,counter);
			return oidValue;
		}

		else if (oidValue == null) {
			// An unmatched OID gets a Counter32 that grows by 100 with every such answer, starting
			// at 100, across all agents and OIDs.
			oidValue = new AsnObj((byte)65,counter32);
			counter32 += 100;
			return oidValue;
		}

		return null;
	}

	public static String sflowRcvrOwner = "";
	public static final String GET_NEXT_OID_sFlowCpReceiver = ".1.3.6.1.4.1.14706.1.1.6.1.3.11.1.3.6.1.2.1.2.2.1.1.1";

	/**
	 * Answers a GETNEXT with the value of the successor OID. The successor comes from the special
	 * ipAddressTable cases or listFakeGetNextStrOid, and its value is read through fakeGetReq.
	 */
	private AsnObj fakeGetNextReq(String oid)
	{
		AsnObj oidValue=null;
		
		if( ! fakeRealDevice )
		{
			// Returning null makes responsePacket leave the varbind out.
			return null;
		}
		
		// ipAddressTable entries: 127.0.0.1 maps to the device address, which maps to ::1
		
		if( oid.equals(".1.3.6.1.2.1.4.34.1.3.1.4.127.0.0.1"))
		{
			String newOid=".1.3.6.1.2.1.4.34.1.3.1.4." + strToAddress;
			oidValue = fakeGetReq(newOid);
		}
		else if(oid.equals(".1.3.6.1.2.1.4.34.1.4.1.4.127.0.0.1"))
		{
			String newOid=".1.3.6.1.2.1.4.34.1.4.1.4." + strToAddress;
			oidValue = fakeGetReq(newOid);
		}
		else if(oid.equals(".1.3.6.1.2.1.4.34.1.5.1.4.127.0.0.1"))
		{
			String newOid=".1.3.6.1.2.1.4.34.1.5.1.4." + strToAddress;
			oidValue = fakeGetReq(newOid);
		}
		else if(oid.equals(".1.3.6.1.2.1.4.34.1.6.1.4.127.0.0.1"))
		{
			String newOid=".1.3.6.1.2.1.4.34.1.6.1.4." + strToAddress;
			oidValue = fakeGetReq(newOid);
		}
		
		
		else if(oid.equals(".1.3.6.1.2.1.4.34.1.3.1.4."+strToAddress))
		{
			// In ipAddressTable the index is type.length.octets, so 2.16 followed by sixteen
			// octets ending in 1 is the IPv6 address ::1, while 1.4 marks a four-octet IPv4
			// address.
			String newOid=".1.3.6.1.2.1.4.34.1.3.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1";
			// fakeGetReq's IPv4 branches do not match the ::1 rows, so their values come from the
			// fake-value table.
			oidValue = fakeGetReq(newOid);
		}
		else if(oid.equals(".1.3.6.1.2.1.4.34.1.4.1.4."+strToAddress))
		{
			String newOid=".1.3.6.1.2.1.4.34.1.4.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1";
			oidValue = fakeGetReq(newOid);
		}
		else if(oid.equals(".1.3.6.1.2.1.4.34.1.5.1.4."+strToAddress))
		{
			String newOid=".1.3.6.1.2.1.4.34.1.5.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1";
			oidValue = fakeGetReq(newOid);
		}
		else if(oid.equals(".1.3.6.1.2.1.4.34.1.6.1.4."+strToAddress))
		{
			String newOid=".1.3.6.1.2.1.4.34.1.6.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1";
			oidValue = fakeGetReq(newOid);
		}
		else if(listFakeGetNextStrOid.containsKey(oid))
		{
			// Any other successor is read with fakeGetReq, so a successor with no value row yields
			// the growing fallback Counter32, not null.
			oidValue = fakeGetReq(listFakeGetNextStrOid.get(oid));
		}
		return oidValue;
	}
	/**
	 * The type values are the BER PDU tags read as signed bytes, for example 0xA0 = 160 - 256 =
	 * -96. Any other PDU type, GetBulk included, yields null.
	 */
	private AsnObj getFakeResponseName(String oid,byte type,AsnObj valueSet,int nonReps, int maxReps)
	{
		AsnObj oidName=null;
		
		switch (type){
		case -96: // GetRequest PDU
			oidName = fakeGetReqName(oid);
			break;
		case -95: // GetNextRequest PDU
			oidName = fakeGetNextReqName(oid);
			break;
		case -93: // SetRequest PDU
			oidName = fakeSetReqName(oid,valueSet);
			break;
		default:
			break;
		}
		return oidName;
	}
	/**
	 * valueSet is not used; the name of a SET varbind is the requested OID itself.
	 */
	private AsnObj fakeSetReqName(String oid,AsnObj valueSet)
	{
		// 6 is the OBJECT IDENTIFIER tag
		return new AsnObj((byte) 6,oid);
	}
	private AsnObj fakeGetReqName(String oid)
	{
		return new AsnObj((byte) 6,oid);
	}

	/**
	 * The sysObjectID check stands outside the else-chain, so a table entry for the same OID
	 * replaces the ".0" name. When nothing matches, the name is built with a null OID string.
	 */
	private AsnObj fakeGetNextReqName(String oid)
	{
		// Must produce the same successor OID that fakeGetNextReq reads its value from, so a new
		// GETNEXT mapping belongs in both methods or in the shared table.
		String newOid=null;
		if( oid.equals(".1.3.6.1.2.1.1.2"))
		{
			newOid=oid+".0";
		}
		// ipAddressTable entries: 127.0.0.1 maps to the device address, which maps to ::1
		if( fakeRealDevice )
		{
			if( oid.equals(".1.3.6.1.2.1.4.34.1.3.1.4.127.0.0.1"))
			{
				newOid=".1.3.6.1.2.1.4.34.1.3.1.4." + strToAddress;
			}
			else if(oid.equals(".1.3.6.1.2.1.4.34.1.4.1.4.127.0.0.1"))
			{
				newOid=".1.3.6.1.2.1.4.34.1.4.1.4." + strToAddress;
			}
			else if(oid.equals(".1.3.6.1.2.1.4.34.1.5.1.4.127.0.0.1"))
			{
				newOid=".1.3.6.1.2.1.4.34.1.5.1.4." + strToAddress;
			}
			else if(oid.equals(".1.3.6.1.2.1.4.34.1.6.1.4.127.0.0.1"))
			{
				newOid=".1.3.6.1.2.1.4.34.1.6.1.4." + strToAddress;
			}
			else if(oid.equals(".1.3.6.1.2.1.4.34.1.3.1.4."+strToAddress))
			{
				newOid=".1.3.6.1.2.1.4.34.1.3.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1";
			}
			else if(oid.equals(".1.3.6.1.2.1.4.34.1.4.1.4."+strToAddress))
			{
				newOid=".1.3.6.1.2.1.4.34.1.4.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1";
			}
			else if(oid.equals(".1.3.6.1.2.1.4.34.1.5.1.4."+strToAddress))
			{
				newOid=".1.3.6.1.2.1.4.34.1.5.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1";
			}
			else if(oid.equals(".1.3.6.1.2.1.4.34.1.6.1.4."+strToAddress))
			{
				newOid=".1.3.6.1.2.1.4.34.1.6.2.16.0.0.0.0.0.0.0.0.0.0.0.0.0.0.0.1";
			}
		
			else if(listFakeGetNextStrOid.containsKey(oid))
			{
				newOid=listFakeGetNextStrOid.get(oid);
			}
			
		}
		
		return new AsnObj((byte) 6,newOid);
	}
	/**
	 * Maps an OID to the OID that follows it. A column base leads to its first row, each row to
	 * the next row in numeric arc order, and the last row of a column to row 1 of the next column.
	 * Example: ".1.3.6.1.2.1.2.2.1.2" leads to ".…2.1", and ".…2.4511" leads to ".…3.1".
	 */
	private static HashMap<String,String> listFakeGetNextStrOid = new LinkedHashMap<String, String>();
	/**
	 * Created on first use by getSingleton, whose first call, from main, also opens the viewer
	 * window.
	 */
	private static TdcSnmpSFlowPlayer singleton = null;

	public static final String OID_PORT_ENABLE_PREFIX=".1.3.6.1.2.1.2.2.1.8";
	/**
	 * setFakeValues writes these values into portEnabledList and answers them for the .8 column
	 * rows.
	 */
	public static final int PORT_ENABLED = 1;
	public static final int PORT_DISABLED = 2;

	/**
	 * Holds one entry per port, with index i standing for port i+1. Its length drives the per-port
	 * loop in setFakeValues. The GETNEXT loop bound and the explicit ".48" hand-off entries use
	 * the literal 48 instead, so all of them must change together. The array is public and is
	 * rewritten on every setFakeValues call.
	 */
	public static int[] portEnabledList = new int[48];

	/**
	 * setFakeValues writes its own literal keys for these columns, so changing a constant here
	 * does not change what is answered.
	 */
	public static final String OID_PORT_NUM_PREFIX=".1.3.6.1.2.1.16.1.1.1.1";
	public static final String OID_PORT_OID_INDEX_PREFIX = ".1.3.6.1.2.1.16.1.1.1.2";
	public static final String OID_PORT_NUMBER_PREFIX= ".1.3.6.1.2.1.2.2.1.1";
	// ifDescr
	public static final String OID_PORT_DESC_PREFIX=".1.3.6.1.2.1.2.2.1.2";
	// ifType
	public static final String OID_PORT_IFTYPE_PREFIX=".1.3.6.1.2.1.2.2.1.3";
	// ifSpeed
	public static final String OID_PORT_SPEED_PREFIX=".1.3.6.1.2.1.2.2.1.5";
	// ifMac
	public static final String OID_PORT_MAC_PREFIX=".1.3.6.1.2.1.2.2.1.6";

	public static final String OID_PORT_VALUE_PREFIX=".1.3.6.1.2.1.17.1.4.1.1";
	public static final String OID_PORT_VALUE2_PREFIX=".1.3.6.1.2.1.17.1.4.1.2";
	public static final String OID_PORT_VALUE3_PREFIX=".1.3.6.1.2.1.10.7.2.1.1";
	public static final String OID_PORT_STATUS_PREFIX=".1.3.6.1.2.1.10.7.2.1.19";
	public static final String OID_PORT_ARRAY0_PREFIX = ".1.3.6.1.2.1.31.1.1.1.18";

	/**
	 * Not synchronized; main makes the first call before the capture thread starts, so that thread
	 * sees the instance main created.
	 */
	private static TdcSnmpSFlowPlayer getSingleton()
	{
		if( singleton == null )
		{
			singleton = new TdcSnmpSFlowPlayer();
		}
		return singleton;
	}
    public static void main(String[] args) throws Exception {
		new TdcSFlowGenerator();
		
	    NetworkInterface[] devices = JpcapCaptor.getDeviceList();
	    // With no arguments, the interfaces are only listed and the program ends.
	    if( args.length < 1 )
	    {
	    	System.out.println("usage: java TdcSnmpSFlowPlayer <select a number from the following> ");
		    // The number printed before each interface is the value to pass as the first argument.
		    for(int i=0;i<devices.length;i++) {
			System.out.println(i+" :"+devices[i].name+"("+devices[i].description+")");
			System.out.println("    data link:"+devices[i].datalink_name+"("+devices[i].datalink_description+")");
			System.out.print("    MAC address:");
			// Bytes are printed in hex with no zero padding and a trailing colon, so 00:01:0a
			// prints as "0:1:a:".
			for(byte b:devices[i].mac_address)
			    System.out.print(Integer.toHexString(b&0xff) + ":");
			System.out.println();
			for(NetworkInterfaceAddress a:devices[i].addresses)
			    System.out.println("    address:"+a.address+" "+a.subnet+" "+a.broadcast);
		    }
	    }
	    else
	    {
			// Opens the chosen interface with a 2000-byte snap length, without promiscuous mode
			// and with a 20 ms read timeout.
			jpcap = JpcapCaptor.openDevice(devices[Integer.parseInt(args[0])], 2000,
							false, 20);
			// The sender is opened on the same interface as the captor, so replies leave where
			// requests came in.
			sender=JpcapSender.openDevice(devices[Integer.parseInt(args[0])]);
			// Generators send through this same sender, and every send locks on it.
			TdcSFlowGenerator.setJpcapSender(sender);
			// The fake tables are filled before the responder thread starts. The sysObjectID and
			// sFlow version arguments are only applied after it is running.
			setFakeValues();
			
			// The new thread runs the capture loop, so replies start once it is running.
			new Thread(getSingleton()).start();
			if( args.length > 1 )
				getSingleton().setSysObjectIdValue(args[1]);
			if( args.length > 2 )
				getSingleton().setSflowOidVersion(args[2]);
			int k=0;
			DataInputStream data = new DataInputStream(System.in);
			String texto="";
			
			// Only the last line read is checked, so a line not starting with "end" is read and
			// dropped.
			while( ! texto.startsWith("end"))
			{
				// Poll stdin until "end" is entered.
				if( data.available() > 3)
				{
					// More than 3 buffered bytes are needed, which "end" plus a line end provides;
					// shorter input waits in the buffer until more is typed.
					try {
						texto=data.readLine();
				    } catch (IOException e) {
				    	e.printStackTrace();
					}
					
				}
				else
				{
					// Half a second between checks, so "end" is noticed within about 500 ms.
					Thread.sleep(500);
					k++;
				}
				
			}

			// Stops the capture loop
			jpcap.breakLoop();
			// The windows would keep the JVM alive.
			for (java.awt.Window w : java.awt.Window.getWindows()) w.dispose();
	    }
    }

	/**
	 * Runs a background pass once a second that calls checkSend on every generator and drops those
	 * that have stopped sending.
	 */
	public static class SFlowGeneratorRobin implements Runnable
	{
		/**
		 * Read by the robin's own thread and cleared by shutdown from another thread.
		 */
		private boolean running=true;
		/**
		 * Keyed by agent address, with at most one generator for each, and visited in the order
		 * agents were added.
		 */
		private LinkedHashMap<String,TdcSFlowGenerator> listOfGen = new LinkedHashMap<String, TdcSFlowGenerator>();
		
		public SFlowGeneratorRobin()
		{
    		// Field initializers run before this body, so the thread already sees an empty
    		// listOfGen.
    		Thread th = new Thread(this);
    		th.start();

		}

		@Override
		public void run() 
		{
			while(running)
			{
				try 
				{
					// The same monitor as addItem and removeItem, so the map cannot change during
					// a pass.
					synchronized(this)
					{
						// Keys are collected first and removed after the walk, because removing
						// during the keySet iteration would throw ConcurrentModificationException.
						ArrayList<String> deleteIndexes = new ArrayList<String>();
						
						Iterator<String> iter = listOfGen.keySet().iterator();
						while( iter.hasNext() )
						{
							String index = iter.next();
							TdcSFlowGenerator gen = listOfGen.get(index);
							if( gen != null )
							{
    							// checkSend may send a datagram, or stop the generator and call
    							// agentThreadEnded once its timeout has passed.
    							gen.checkSend();
    							// A stopped generator leaves the robin right away. A later
    							// data-source SET that points at it starts it again and adds it
    							// back.
    							if( ! gen.isKeepSendingFlows() )
    							{
    								// this generator stopped, clean it up.
    								deleteIndexes.add(index);		
    							}
							}
						}
						for( String index : deleteIndexes )
						{
							listOfGen.remove(index);
						}
					}
					// The sleep is outside the lock, so addItem and removeItem can get in between
					// passes.
					Thread.sleep(1000);
				} catch (Exception e) {
					// ignored
				}
			}
		}

	    /**
	     * With a duplicate key the first generator stays and the new one is dropped.
	     */
	    public void addItem(String sflow, TdcSFlowGenerator gen) 
		{
	    	try
	    	{
		    	synchronized( this )
		    	{
		    		if( ! listOfGen.containsKey(sflow))
		    		{
		    			// only add it if not already in the table
		    			listOfGen.put(sflow, gen);
		    		}
		    	}
	    	}
	    	catch( Exception e )
	    	{
	    		// ignored
	    	}
		}

	    public void removeItem(String sflow) 
		{
	    	try
	    	{
		    	synchronized( this )
		    	{
		    		if( listOfGen.containsKey(sflow))
		    		{
		    			// only remove it if already in the table
		    			listOfGen.remove(sflow);
		    		}
		    	}
	    	}
	    	catch( Exception e )
	    	{
	    		// ignored
	    	}
		}

		/**
		 * The loop exits only after its current pass and sleep, so up to about a second later.
		 */
		public void shutdown()
		{
			running=false;
		}
	}

    /**
     * Fill values answered to GET.
     * Also fill next OIDs for GETNEXT and GETBULK.
     */
    public static void setFakeValues() {
        // Nothing clears the maps first. A second call puts the same keys again, which replaces
        // their values in place, and recomputes portEnabledList.
        for(int i=0; i < portEnabledList.length; i++) {
            // Ports 1, 5, 9 and 13 (i = 0, 4, 8 and 12) get PORT_ENABLED, and every other port
            // gets PORT_DISABLED.
            portEnabledList[i] = (i%4==0 && i<14) ? 1 : 2;
            // One key per table column and per port, with suffix i+1 as the row index, so i=0
            // writes ".…8.1". The type bytes follow the SNMP tag values: 0x02 INTEGER, 0x04 OCTET
            // STRING, 0x06 OBJECT IDENTIFIER, 0x40 IpAddress, 0x41 Counter32, 0x42 Gauge32 and
            // 0x43 TimeTicks.
            listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8." + (i+1), new AsnObj((byte) 0x02, portEnabledList[i]));
            // Index columns answer their own row number, so row 7 reads 7; the other index-like
            // columns below follow the same pattern.
            listFakeGetValue.put(".1.3.6.1.2.1.16.1.1.1.1." + (i+1), new AsnObj((byte) 0x02, (i+1)));
            // Points each row at its own port's ifIndex row, so row 7 answers
            // .1.3.6.1.2.1.2.2.1.1.7.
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
            // An empty alias for each port; interfaces 73, 74, 410 and 2509 get their own alias
            // rows further down.
            listFakeGetValue.put(".1.3.6.1.2.1.31.1.1.1.18." + (i+1), new AsnObj((byte) 0x04, new byte[0]));
            listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.5.1.3." + (i+1), new AsnObj((byte) 0x02, 1L));
            listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.5.1.2." + (i+1), new AsnObj((byte) 0x02, 1L));
            listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.4.5.1.4." + (i+1), new AsnObj((byte) 0x02, 1L));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.12.1.2.1.1.1." + (i+1), new AsnObj((byte) 0x02, 2L));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.3.1.4.1." + (i+1), new AsnObj((byte) 0x02, 1L));
            listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.3.1.5.1." + (i+1), new AsnObj((byte) 0x02, 2L));
            // One zero byte per port, the same value rows 73 and 74 get later.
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
        // The .2.4.0 to .2.10.0 scalars are chained for GETNEXT further down. .2.9.0 has no row
        // here, because fakeGetReq answers it with the serial number built from the agent address.
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.36.1.1.2.5.0", new AsnObj((byte) 0x04, "J8697A"));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.36.1.1.2.6.0", new AsnObj((byte) 0x04, "K.13.25"));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.36.1.1.2.8.0", new AsnObj((byte) 0x04, "K.12.12"));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.36.1.1.2.7.0", new AsnObj((byte) 0x04, new byte[0]));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.36.1.1.2.10.0", new AsnObj((byte) 0x04, new byte[0]));
        // The same six bytes serve as interface 2509's address, the bridge address and the end of
        // the engine ID below.
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.410", new AsnObj((byte) 0x04, new byte[]{0x00, 0x17, (byte)0xa4, (byte)0xb9, (byte)0xae, 0x00}));
        // The 1.0.8802 rows here are single entries joined by the GETNEXT hand-offs filled later,
        // not per-port tables.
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
        // Ports 73 and 74 extend the 48 per-port rows, and the GETNEXT chains jump from row 48
        // straight to 73.
        listFakeGetValue.put(".1.3.6.1.2.1.16.1.1.1.1.73", new AsnObj((byte) 0x02, 73L));
        listFakeGetValue.put(".1.3.6.1.2.1.16.1.1.1.2.73", new AsnObj((byte) 0x06, ".1.3.6.1.2.1.2.2.1.1.73"));
        listFakeGetValue.put(".1.3.6.1.2.1.16.1.1.1.1.74", new AsnObj((byte) 0x02, 74L));
        listFakeGetValue.put(".1.3.6.1.2.1.16.1.1.1.2.74", new AsnObj((byte) 0x06, ".1.3.6.1.2.1.2.2.1.1.74"));
        // Column 3 row 1 is where the walk lands after column 2 row 74.
        listFakeGetValue.put(".1.3.6.1.2.1.16.1.1.1.3.1", new AsnObj((byte) 0x41, 0L));

        listFakeGetValue.put(".1.3.6.1.2.1.17.1.4.1.1.73", new AsnObj((byte) 0x02, 73L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.1.4.1.2.73", new AsnObj((byte) 0x02, 73L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.1.4.1.1.74", new AsnObj((byte) 0x02, 74L));
        listFakeGetValue.put(".1.3.6.1.2.1.17.1.4.1.2.74", new AsnObj((byte) 0x02, 74L));
        // Reached from column 2 row 74 of the same table.
        listFakeGetValue.put(".1.3.6.1.2.1.17.1.4.1.3.1", new AsnObj((byte) 0x06, ".0.0"));
        listFakeGetValue.put(".1.3.6.1.2.1.10.7.2.1.1.73", new AsnObj((byte) 0x02, 73L));
        listFakeGetValue.put(".1.3.6.1.2.1.10.7.2.1.19.73", new AsnObj((byte) 0x02, 3L));
        listFakeGetValue.put(".1.3.6.1.2.1.10.7.2.1.1.74", new AsnObj((byte) 0x02, 74L));
        listFakeGetValue.put(".1.3.6.1.2.1.10.7.2.1.19.74", new AsnObj((byte) 0x02, 3L));
        // Target of the hand-off from column 1 row 74; column 19 row 74 leads instead to the
        // .10.7.9 row below.
        listFakeGetValue.put(".1.3.6.1.2.1.10.7.2.1.2.1", new AsnObj((byte) 0x41, 0L));
        listFakeGetValue.put(".1.3.6.1.2.1.10.7.9.1.1.1", new AsnObj((byte) 0x04, new byte[]{(byte) 0x80}));
        // ifTable
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1.73", new AsnObj((byte) 0x02, 73L));
        // Rows 73 and 74 follow row 48 in every ifTable column chain.
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.73", new AsnObj((byte) 0x04, "DDP"));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3.73", new AsnObj((byte) 0x02, 6L));
        // 2L makes the product a long: 2,147,483,647 × 2 + 1 = 4,294,967,295, the largest Gauge32.
        // In int arithmetic the result would wrap to -1.
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5.73", new AsnObj((byte) 0x42, Integer.MAX_VALUE * 2L + 1));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.73", new AsnObj((byte) 0x04, new byte[]{0x00, 0x17, (byte) 0xa4, (byte) 0xb9, (byte) 0xbe, (byte) 0xb7}));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8.73", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.1.74", new AsnObj((byte) 0x02, 74L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.2.74", new AsnObj((byte) 0x04, "DUP"));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.3.74", new AsnObj((byte) 0x02, 6L));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.5.74", new AsnObj((byte) 0x42, Integer.MAX_VALUE * 2L + 1));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.6.74", new AsnObj((byte) 0x04, new byte[]{0x00, 0x17, (byte) 0xa4, (byte) 0xb9, (byte) 0xbe, (byte) 0xb6}));
        listFakeGetValue.put(".1.3.6.1.2.1.2.2.1.8.74", new AsnObj((byte) 0x02, 1L));
        // Interface 410 has no .6 row here, because its address row was put earlier among the
        // fixed values.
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

        // Eight loopback rows, 4504 to 4511, with empty addresses; the ifTable GETNEXT chain
        // visits them last in every column.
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

        // Rows indexed by two arcs, such as 9.29; their GETNEXT chain ends at the bridge address.
        listFakeGetValue.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.9.29", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.15.16", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.25.48", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.33.29", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.42.41", new AsnObj((byte) 0x02, 1L));
        // bridge address
        listFakeGetValue.put(".1.3.6.1.2.1.17.1.1.0", new AsnObj((byte) 0x04, new byte[]{0x00, 0x17, (byte) 0xa4, (byte) 0xb9, (byte) 0xae, 0x00}));
        // Reached by GETNEXT from .1.3.6.1.2.1.10.131.1.1.3.1.6, which has no row of its own.
        listFakeGetValue.put(".1.3.6.1.2.1.11.1.0", new AsnObj((byte) 0x41, 20771L));
        // Rows 73 and 74 of the three .17.7.1.4.5.1 columns that the loop fills for ports 1 to 48.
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
        // VLANs 1 and 2100 each get the same three .15.1.1 columns, with the VLAN id as the row
        // index.
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.1.1.2.1", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.1.1.4.1", new AsnObj((byte) 0x02, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.7.1.15.1.1.3.1", new AsnObj((byte) 0x02, 1L));
        // The indexes 0.1 and 0.2100 put a leading 0 before the VLAN id; the GETNEXT chain goes
        // 0.1, then 0.2100, then the next column.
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
        // Target of the hand-off from row 74 of the .1.1.1.1.1.2.1.3 column.
        listFakeGetValue.put(".1.0.8802.1.1.1.1.2.1.1.3.1", new AsnObj((byte)2, 0L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3.73", new AsnObj((byte)2, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.3.74", new AsnObj((byte)2, 2L));
        // Where column 3's walk lands after row 74.
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.4.1", new AsnObj((byte)2, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2.73", new AsnObj((byte)2, 2L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.19.2.1.1.2.74", new AsnObj((byte)2, 2L));

        // Columns 2 to 5 with rows 1 to 7, 28 rows in all; no GETNEXT chain covers them, so only
        // direct GETs reach them.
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
        // These scalars are reached by GETNEXT from the two empty .16.7.1.2 and .16.5.1.2 columns,
        // and otherwise by GET only.
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.6.2.0", new AsnObj((byte) 0x02, 5L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.6.3.0", new AsnObj((byte) 0x02, 3L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.6.4.0", new AsnObj((byte) 0x04, new byte[0]));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.12.1.0", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.3.1.0", new AsnObj((byte) 0x02, 5L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.3.2.0", new AsnObj((byte) 0x04, new byte[0]));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.11.5.1.16.6.1.0", new AsnObj((byte) 0x02, 0L));
        // The loop above already wrote port 1's keys in these columns; put replaces the value and
        // keeps the original position.
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.4.1.1", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.6.1.1", new AsnObj((byte) 0x02, 1L));
        listFakeGetValue.put(".1.3.6.1.4.1.11.2.14.2.10.3.1.7.1.1", new AsnObj((byte) 0x02, 2L));
        // Every row of the .2.10.4.1.4.1 column leads to this single row in GETNEXT.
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
        // In this column's GETNEXT chain, rows 49 and 50 sit between 48 and 73, unlike the other
        // per-port columns.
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
        // End point of the .17.1.1 table walk, reached from column 6 row 74.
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
        // The only FDB 2 row; the GETBULK walk comes here after FDB 1's last row.
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.2.0.23.164.185.174.0", new AsnObj((byte) 0x02, 0L));
        // Column 3 of FDB 1's first row; the GETBULK walk comes here after FDB 2.
        listFakeGetValue.put(".1.3.6.1.2.1.17.7.1.2.2.1.3.1.0.0.116.174.147.167", new AsnObj((byte) 0x02, 3L));

        // IP ARP
        listFakeGetValue.put(".1.3.6.1.2.1.4.22.1.2.410.192.168.11.1", new AsnObj((byte) 4, new byte[]{(byte)0x00, (byte)0x17, (byte)0xe0, (byte)0xfa, (byte)0x13, (byte)0x7f}));
        listFakeGetValue.put(".1.3.6.1.2.1.4.22.1.2.410.192.168.11.254", new AsnObj((byte) 4, new byte[]{0x00, 0x09, 0x7c, 0x60, 0x1d, 0x60}));
        // 0x040 is hex 64, the IpAddress tag; the extra zero does not make it octal, and 0x042 and
        // 0x043 below are 66 and 67.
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
            // i runs from 1 to 47, so each column chains rows 1 through 48; the step from 48 to 73
            // is put separately below for each column.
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
            // Every row of this column leads straight to the same single row, so a walk leaves the
            // column after one step.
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
        // The base leads to its only row, which then leads on to the .1.2.1.5 row.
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
        // 1.1.0 leads to sysObjectID, which fakeGetReq answers; no successor is registered after
        // it, and none after 7.0.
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
        // Each column's row 7 has a successor outside its column; the last two lead to rows with
        // no successor.
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.5.7", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.6.7", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.7.1");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.3.7", ".1.3.6.1.4.1.11.2.14.11.1.4.10.2.1.4.1");
        // The column bases lead to row 1.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.1", ".1.3.6.1.2.1.16.1.1.1.1.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.2", ".1.3.6.1.2.1.16.1.1.1.2.1");
        // Row 48 leads to 73, 73 leads to 74, and 74 leads to row 1 of the next column.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.1.48", ".1.3.6.1.2.1.16.1.1.1.1.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.2.48", ".1.3.6.1.2.1.16.1.1.1.2.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.1.73", ".1.3.6.1.2.1.16.1.1.1.1.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.1.1.1.2.73", ".1.3.6.1.2.1.16.1.1.1.2.74");
        // Column 1's last row hands over to column 2's first, and column 2's last row to column 3
        // row 1.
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
        // Column 19's last row leaves the table for the .10.7.9 row.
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
        // From row 74, every column goes on to 410, then 2509, then the loopbacks.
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
        // Row 4511 hands each column to the next column's row 1. Starting at column .1, a walk
        // runs through columns 1, 2 and 3 and ends at .4.1.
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

        // Jumps from a column with no rows to a later scalar.
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.11.1.10.1.2.3.1.2", ".1.3.6.1.4.1.11.2.14.11.1.10.3.1.1.1.0");
        // Five rows in ascending index order, and the last hands over to row 9.29 of the next
        // column.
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
        // The walk leaves this table for the bridge address scalar.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.16.22.1.3.1.1.5.42.41", ".1.3.6.1.2.1.17.1.1.0");
        // A column with no rows here leads straight to a later scalar.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.10.131.1.1.3.1.6", ".1.3.6.1.2.1.11.1.0");
        // VLAN names 1 and 2100, then on to column 2 row 1.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.3.1.1", ".1.3.6.1.2.1.17.7.1.4.3.1.1.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.3.1.1.1", ".1.3.6.1.2.1.17.7.1.4.3.1.1.2100");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.3.1.1.2100", ".1.3.6.1.2.1.17.7.1.4.3.1.2.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.4", ".1.3.6.1.2.1.17.7.1.4.2.1.4.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.4.0.1", ".1.3.6.1.2.1.17.7.1.4.2.1.4.0.2100");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.4.0.2100", ".1.3.6.1.2.1.17.7.1.4.2.1.5.0.1");
        // Three rows per column; column 3's last row leads to column 4's first, and column 4's
        // last to the .17.7.1.4.1.0 scalar.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.3", ".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.2.227.76.218.177.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.2.227.76.218.177.0", ".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.30.11.174.211.173.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.30.11.174.211.173.0", ".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.30.11.174.211.187.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.3.4095.0.30.11.174.211.187.0", ".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.2.227.76.218.177.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.4", ".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.2.227.76.218.177.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.2.227.76.218.177.0", ".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.30.11.174.211.173.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.30.11.174.211.173.0", ".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.30.11.174.211.187.0");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.3.1.1.4.4095.0.30.11.174.211.187.0", ".1.3.6.1.2.1.17.7.1.4.1.0");

        // 48 rows from the loop, then 73 and 74, then a row in another table.
        listFakeGetNextStrOid.put(".1.0.8802.1.1.1.1.1.2.1.3", ".1.0.8802.1.1.1.1.1.2.1.3.1");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.1.1.1.2.1.3.48", ".1.0.8802.1.1.1.1.1.2.1.3.73");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.1.1.1.2.1.3.73", ".1.0.8802.1.1.1.1.1.2.1.3.74");
        listFakeGetNextStrOid.put(".1.0.8802.1.1.1.1.1.2.1.3.74", ".1.0.8802.1.1.1.1.2.1.1.3.1");
        // Column 3 ends at .4.1, while column 2's chain, a little further down, ends at column 3
        // row 1.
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

        // Rows 48, 73 and 74 lead to the same single row as every other row of this column.
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.2.10.4.1.4.1.48", ".1.3.6.1.4.1.11.2.14.2.10.5.1.3.1.1.0.29.179.2.123.247");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.2.10.4.1.4.1.73", ".1.3.6.1.4.1.11.2.14.2.10.5.1.3.1.1.0.29.179.2.123.247");
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.2.10.4.1.4.1.74", ".1.3.6.1.4.1.11.2.14.2.10.5.1.3.1.1.0.29.179.2.123.247");
        // Both this key and the .2.1.2 base key lead to row 1 of column 2.
        listFakeGetNextStrOid.put(".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1", ".1.3.6.1.4.1.11.2.14.10.2.14.1.5.1.2.1.2.1");
        // 48 leads to 49, 50, 73 and 74, and then leaves the table.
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
        // Each column's row 74 leads to the next column's row 1; column 6's row 74 leads out of
        // the table.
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

        // VLAN 1, then VLAN 2100, then column 4's first row.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.3", ".1.3.6.1.2.1.17.7.1.4.2.1.3.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.3.0.1", ".1.3.6.1.2.1.17.7.1.4.2.1.3.0.2100");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.3.0.2100", ".1.3.6.1.2.1.17.7.1.4.2.1.4.0.1");

        // The two .2 rows in address order, then the .3 row.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.22.1.2", ".1.3.6.1.2.1.4.22.1.2.410.192.168.11.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.22.1.2.410.192.168.11.1", ".1.3.6.1.2.1.4.22.1.2.410.192.168.11.254");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.4.22.1.2.410.192.168.11.254", ".1.3.6.1.2.1.4.22.1.3.410.192.168.11.1");

        // Rows 0.1 and 0.2100, then column 7's only row.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.6", ".1.3.6.1.2.1.17.7.1.4.2.1.6.0.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.6.0.1", ".1.3.6.1.2.1.17.7.1.4.2.1.6.0.2100");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.2.1.6.0.2100", ".1.3.6.1.2.1.17.7.1.4.2.1.7.0.1");

        // Rows 1 to 48 come from the loop, then 73, 74 and column 5 row 1.
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.5.1.4", ".1.3.6.1.2.1.17.7.1.4.5.1.4.1");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.5.1.4.48", ".1.3.6.1.2.1.17.7.1.4.5.1.4.73");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.5.1.4.73", ".1.3.6.1.2.1.17.7.1.4.5.1.4.74");
        listFakeGetNextStrOid.put(".1.3.6.1.2.1.17.7.1.4.5.1.4.74", ".1.3.6.1.2.1.17.7.1.4.5.1.5.1");

        //
        // fill getBulk OIDs
        //
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.1", ".1.3.6.1.2.1.17.7.1.2.2.1.2.1.0.0.116.174.147.167");
        // Each FDB row leads to the next in ascending arc order; getBulkList appends only one of
        // these per varbind.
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

        // The FDB 2 base leads to its one row, which leads on to column 3 of FDB 1's first row.
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.2", ".1.3.6.1.2.1.17.7.1.2.2.1.2.2.0.23.164.185.174.0");
        listFakeGetBulkStrOid.put(".1.3.6.1.2.1.17.7.1.2.2.1.2.2.0.23.164.185.174.0", ".1.3.6.1.2.1.17.7.1.2.2.1.3.1.0.0.116.174.147.167");
    }

    /**
     * Opens the weight viewer of every generator the agent has, one window per receiver index.
     */
    public void showVisible(String agentAddr) {
        // An unknown agent address is ignored rather than treated as an error.
        if (sflowDevices.containsKey(agentAddr)) {
            Iterator<Integer> iter = sflowDevices.get(agentAddr).keySet().iterator();
            while (iter.hasNext()) {
                Integer i = iter.next();
                TdcSFlowGenerator gen = sflowDevices.get(agentAddr).get(i);
                // setVisible builds the window on first use and reuses it afterwards.
                gen.setVisible();
            }
        }
    }

    /**
     * Building the player opens the viewer window right away.
     */
    private TdcSnmpSFlowPlayer() {
        // The viewer gets this player so that its buttons can call showVisible and
        // setSysObjectIdValue.
        snmpSim = new SnmpSimulatorViewer(this);
        snmpSim.setVisible(true);
    }

    /**
     * Called by a generator's checkSend when its receiver timeout has passed.
     */
    public void agentThreadEnded(String agent) {
        // Removes the first list entry equal to agent. If nothing matches, the list is unchanged.
        snmpSim.removeItem(agent);
    }

    public static class SnmpSimulatorViewer extends javax.swing.JFrame
            implements java.awt.event.ActionListener, javax.swing.event.ListSelectionListener {

        private TdcSnmpSFlowPlayer sflowP = null;
        /** Creates new form SnmpSimulatorViewer */
        public SnmpSimulatorViewer(TdcSnmpSFlowPlayer sflowP) {
            // Must be assigned before initComponents runs, because the form reads the OID from
            // sflowP to fill the text field.
            this.sflowP = sflowP;
            initComponents();
        }

        /**
         * Appends even if the agent is already listed, so an agent started twice appears twice.
         */
        public void addItem(Object o) {
            jListDevices.addElement(o);
        }

        public void removeItem(Object o) {
            jListDevices.removeElement(o);
        }
        /** This method is called from within the constructor to
         * initialize the form.
         */
        private void initComponents() {

            // Closing this window ends the whole JVM, not just this window.
            setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
            setMinimumSize(new Dimension(330, 480));
            addWindowListener(new java.awt.event.WindowAdapter() {

                public void windowOpened(java.awt.event.WindowEvent evt) {
                    formWindowOpened(evt);
                }
            });
            // The layout is null, so each component is placed only by its setLocation and setSize
            // calls.
            getContentPane().setLayout(null);
            // The list shows the shared model, so addItem and removeItem update it directly.
            jListViewDevices = new javax.swing.JList<>(jListDevices);
            jListViewDevices.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            jListViewDevices.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
            // A count of -1 with HORIZONTAL_WRAP fits as many entries on each row as the list
            // width allows.
            jListViewDevices.setVisibleRowCount(-1);
            javax.swing.JScrollPane listScroller = new javax.swing.JScrollPane(jListViewDevices);
            listScroller.setPreferredSize(new Dimension(50, 250));
            listScroller.setLocation(10, 10);
            listScroller.setSize(120, 420);
            getContentPane().add(listScroller);
            // Registered, but valueChanged does nothing; the Show button reads the selection when
            // it is pressed.
            jListViewDevices.addListSelectionListener(this);
            jButton.setLocation(160, 10);
            jButton.setSize(150, 20);
            jButton.addActionListener(this);
            jButton.setText("Show device Viewer");
            getContentPane().add(jButton);
            jButton.addActionListener(this);
                        /* sysObjectId################################ */
            jLabelOid = new javax.swing.JLabel();
            jLabelOid.setLocation(150, 120);
            jLabelOid.setSize(150, 20);
            jLabelOid.setText("Oid from Next Device :");
            getContentPane().add(jLabelOid);
            jTextOid = new javax.swing.JTextField();
            jTextOid.setLocation(135, 150);
            jTextOid.setSize(180, 20);
            // The field is filled once, here. Later calls to setSysObjectIdValue are not shown in
            // it.
            if (sflowP != null) {
                jTextOid.setText(sflowP.getSysObjectIdValue());
            }
            getContentPane().add(jTextOid);
            jButtonOid = new javax.swing.JButton();
            jButtonOid.setLocation(160, 190);
            jButtonOid.setSize(150, 20);
            jButtonOid.addActionListener(this);
            jButtonOid.setText("Set Oid");
            getContentPane().add(jButtonOid);
                        /*sysObjectId################################# */

        }
        /**
         * Holds the agent address strings passed to addItem.
         */
        private DefaultListModel jListDevices = new javax.swing.DefaultListModel<>();
        private javax.swing.JList jListViewDevices = null;
        private javax.swing.JButton jButton = new javax.swing.JButton();
        private javax.swing.JTextField jTextOid;
        private javax.swing.JButton jButtonOid;
        private javax.swing.JLabel jLabelOid;

        /**
         * Sets the title, and sets the size to 330 by 480, the same as the minimum, when the
         * window first opens.
         */
        private void formWindowOpened(java.awt.event.WindowEvent evt) {
            setTitle("Device SFlow Simulator");
            setSize(330, 480);
        }

        @Override
        public void valueChanged(javax.swing.event.ListSelectionEvent listselectionevent) {
        }

        @Override
        public void actionPerformed(java.awt.event.ActionEvent actionevent) {
            // Only the two buttons lead anywhere, and this one handler serves both.
            if (actionevent.getSource() instanceof javax.swing.JButton) {
                javax.swing.JButton jB = (javax.swing.JButton) actionevent.getSource();
                if (jB == jButton) {
                    // Nothing happens unless an entry is selected.
                    if (sflowP != null && jListViewDevices.getSelectedIndex() != -1) {
                        // The entry's toString() is the lookup key for sflowDevices. A value that
                        // is not a key there does nothing.
                        sflowP.showVisible(jListDevices.get(jListViewDevices.getSelectedIndex()).toString());
                    }
                } else if (jB == jButtonOid) {
                    if (sflowP != null) {
                        // The text is stored as typed, with no check of its format. An empty field
                        // stores an empty string.
                        sflowP.setSysObjectIdValue(jTextOid.getText());
                    }
                }


            }


        }
    }

    /**
     * Takes effect on the next sysObjectID GET; the viewer's text field is not updated.
     */
    protected void setSysObjectIdValue(String sysObjectIdValue) {
        this.sysObjectIdValue = sysObjectIdValue;
    }

    /**
     * Takes effect on the next sFlow version GET.
     */
    protected void setSflowOidVersion(String sflowOidVersion) {
        this.sflowOidVersion = sflowOidVersion;
    }

    protected String getSysObjectIdValue() {
        return sysObjectIdValue;
    }
}
