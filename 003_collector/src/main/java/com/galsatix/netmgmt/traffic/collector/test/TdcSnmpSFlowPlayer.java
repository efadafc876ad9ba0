package com.galsatix.netmgmt.traffic.collector.test;

import com.galsatix.netmgmt.core.fsnmp.AsnObj;
import com.galsatix.netmgmt.core.fsnmp.Msg;
import com.galsatix.netmgmt.core.netparser.NetLayerProtocol;
import com.galsatix.netmgmt.core.util.Addr;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import jpcap.JpcapCaptor;
import jpcap.JpcapSender;
import jpcap.PacketReceiver;
import jpcap.packet.ARPPacket;
import jpcap.packet.EthernetPacket;
import jpcap.packet.IPPacket;
import jpcap.packet.Packet;
import jpcap.packet.UDPPacket;

/**
 * Answers ARP and SNMP traffic for addresses under SNMP_PLAYER_IP_ADDRESS from one capture loop,
 * while an SFlowGeneratorRobin runs for the loop's lifetime.
 */
public class TdcSnmpSFlowPlayer implements Runnable, PacketReceiver {

  /**
   * OIDs answered to a GETBULK request, keyed by the requested OID.
   */
  private static HashMap<String, String> listFakeGetBulkStrOid = new LinkedHashMap<String, String>();
  /**
   * Matched as a string prefix of the dotted address, so the trailing dot keeps 10.100.x.x from
   * matching.
   */
  public static String SNMP_PLAYER_IP_ADDRESS = "10.10.";
  /**
   * Both handles are static and used without null checks, so they must be assigned before run
   * starts or any packet arrives.
   */
  private static JpcapSender sender = null;
  private static JpcapCaptor jpcap_2 = null;

  private boolean debug = false;
  private boolean fakeRealDevice = true;
  private SFlowGeneratorRobin sflowGenRobin = null;

  /**
   * @see java.lang.Runnable#run()
   */
  public void run() {
    sflowGenRobin = new SFlowGeneratorRobin();
    // This blocks for as long as the capture loop runs, so the generator is shut down only after
    // the loop returns.
    jpcap_2.loopPacket(-1, TdcSnmpSFlowPlayer.getSingleton());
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
      if (arppack.operation == ARPPacket.ARP_REQUEST && arppack.target_protoaddr != null) {
        ByteBuffer buf = ByteBuffer.wrap(arppack.target_protoaddr);
        String ip = Addr.getBytesAsIp4Str(buf, 0);
        if (debug) {
          System.out.println("Arp for " + ip);
        }
        if (ip.startsWith(SNMP_PLAYER_IP_ADDRESS)) {
          // Assumes an Ethernet link layer; the reply goes back to the asker's MAC.
          EthernetPacket epacket = (EthernetPacket) packet.datalink;
          EthernetPacket ether = new EthernetPacket();
          ether.frametype = 0x0806;
          // Same fixed MAC as the SNMP replies, so the requester's ARP cache sends its SNMP
          // traffic to the frames this class answers with.
          ether.src_mac = new byte[] { (byte) 0x00, (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05 };
          ether.dst_mac = epacket.src_mac;
          ARPPacket arp = new ARPPacket();
          arp.datalink = ether;
          arp.hardtype = arppack.hardtype;
          arp.prototype = arppack.prototype;
          arp.operation = ARPPacket.ARP_REPLY;
          arp.hlen = arppack.hlen;
          arp.plen = arppack.plen;
          arp.sender_hardaddr = ether.src_mac;
          // Claims the asked-for IP as our own, which makes the requester send to it.
          arp.sender_protoaddr = arppack.target_protoaddr;
          arp.target_hardaddr = arppack.sender_hardaddr;
          arp.target_protoaddr = arppack.sender_protoaddr;
          try {
            // The sender is shared; sends are serialised on it.
            synchronized (sender) {
              sender.sendPacket(arp);
            }
          } catch (Exception e) {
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
    EthernetPacket epacket = (EthernetPacket) udpPacket.datalink;
    // InetAddress.toString() renders as "host/addr", so this matches only when no host name is
    // attached.
    if (udpPacket.dst_ip.toString().startsWith("/" + SNMP_PLAYER_IP_ADDRESS)) {
      if (debug) {
        System.out.println("SNMP IN:" + udpPacket);
      }
      Msg msg = new Msg();
      msg.set((byte) 0, udpPacket.data);
      AsnObj.ByteStream in = new AsnObj.ByteStream(udpPacket.data);
      msg.setRecvAddress(udpPacket.src_ip);
      if (msg.read(in)) {
        if (debug) {
          System.out.println(msg.toString());
        }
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
        toAddress = udpPacket.dst_ip.getAddress();
        fromAddress = udpPacket.src_ip.getAddress();
        strFromAddress = NetLayerProtocol.getBytesAsIp4Str(fromAddress);
        strToAddress = NetLayerProtocol.getBytesAsIp4Str(toAddress);
        fromMacAddress = epacket.src_mac;
        respUdpPacket.setIPv4Parameter(0, false, false, false, 0, false, false, false, 0, 1010101, 100, IPPacket.IPPROTO_UDP,
            udpPacket.dst_ip, udpPacket.src_ip);
        EthernetPacket ether = new EthernetPacket();
        ether.frametype = EthernetPacket.ETHERTYPE_IP;
        ether.src_mac = new byte[] { (byte) 0x00, (byte) 0x01, (byte) 0x02, (byte) 0x03, (byte) 0x04, (byte) 0x05 };
        ether.dst_mac = epacket.src_mac;
        respUdpPacket.datalink = ether;
        AsnObj asnCommunity = new AsnObj(msg.getSeqItem((byte) 1).asStringValue());
        // Message sequence: version, community, PDU
        AsnObj messageSeq = new AsnObj();
        messageSeq.setType((byte) 48);
        AsnObj asnZero = new AsnObj(0);// Always return 0 as error status and index.
        AsnObj asnVersion = new AsnObj(msg.getSeqItem((byte) 0).asInt());
        messageSeq.addSeqItem(asnVersion);
        messageSeq.addSeqItem(asnCommunity);
        // GetResponse PDU
        AsnObj responsePdu = new AsnObj();
        responsePdu.setType((byte) -94);
        AsnObj asnRequestId = new AsnObj(msg.getSeqItem((byte) 2).getSeqItem((byte) 0).asInt());
        responsePdu.addSeqItem(asnRequestId); // RequestId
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
        for (int x = 0; x < msg.getSeqItem((byte) 2).getSeqItem((byte) 3).getNumSeqItems(); x++) {
          // Each varbind is a sequence of OID then value.
          oid = msg.getSeqItem((byte) 2).getSeqItem((byte) 3).getSeqItem(x).getSeqItem((byte) 0).asOidString();

          // If this is a get bulk request, then return all relevant listing.
          if (type == -91) {
            ArrayList<BulkElem> bulkList = getBulkList(oid, nonReps, maxReps);
            if (bulkList.size() > 0) {
              for (BulkElem oidElem : bulkList) {
                AsnObj oidVb = new AsnObj();
                oidVb.setType((byte) 48);// 30 -- varbind
                AsnObj oidName = oidElem.getOidName();
                oidVb.addSeqItem(oidName);
                oidVb.addSeqItem(oidElem.getOidValue());
                // Put the item in the variable binding list.
                varBindList.addSeqItem(oidVb);
              }
            }
          } else {
            valueSet = null;
            // Set request: take the value to set
            if (type == -93) {
              valueSet = msg.getSeqItem((byte) 2).getSeqItem((byte) 3).getSeqItem(x).getSeqItem((byte) 1);
            }
            AsnObj oidValue = getFakeResponseValue(oid, type, valueSet);

            // OIDs with no fake value are left out of the reply rather than reported as errors.
            if (oidValue != null) {
              AsnObj oidVb = new AsnObj();
              oidVb.setType((byte) 48);// 30 -- varbind
              AsnObj oidName = getFakeResponseName(oid, type, valueSet, nonReps, maxReps);
              oidVb.addSeqItem(oidName);
              oidVb.addSeqItem(oidValue);
              // Put the item in the variable binding list.
              varBindList.addSeqItem(oidVb);
              sendPacket = true;
            }
          }
        }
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
    ArrayList<BulkElem> bulkList = new ArrayList<BulkElem>();
    // Caps the reps before the loops count them down.
    maxReps = Math.min(maxReps, MAX_UDP_PAYLOAD_SIZE);
    // Exact match only: four columns with three instances each, 12 entries, cut off once maxReps
    // runs out.
    if (oid.equals(".1.3.6.1.4.1.14706.1.1.4.1.2")) {
      String[] oidList = new String[] { ".1.3.6.1.4.1.14706.1.1.4.1.2.1", ".1.3.6.1.4.1.14706.1.1.4.1.2.2",
          ".1.3.6.1.4.1.14706.1.1.4.1.2.3", ".1.3.6.1.4.1.14706.1.1.4.1.3.1", ".1.3.6.1.4.1.14706.1.1.4.1.3.2",
          ".1.3.6.1.4.1.14706.1.1.4.1.3.3", ".1.3.6.1.4.1.14706.1.1.4.1.4.1", ".1.3.6.1.4.1.14706.1.1.4.1.4.2",
          ".1.3.6.1.4.1.14706.1.1.4.1.4.3", ".1.3.6.1.4.1.14706.1.1.4.1.5.1", ".1.3.6.1.4.1.14706.1.1.4.1.5.2",
          ".1.3.6.1.4.1.14706.1.1.4.1.5.3" };

      for (int i = 0; i < oidList.length; i++) {
        if (maxReps == 0) {
          return bulkList;
        }
        bulkList.add(new BulkElem(oidList[i], fakeGetReq(oidList[i]), fakeGetReqName(oidList[i])));
        maxReps--;
      }
    }

    // Walks the sflowFsReceiverPrefix rows, counting 1..3 per index before moving to the next index.
    if (oid.startsWith(sflowFsReceiverPrefix)) {
      // The last arc is taken as the row index; a request equal to the prefix gives index 1,
      // because the prefix ends in ".1". A non-numeric last arc throws NumberFormatException. With
      // index 5 and maxReps 4 the walk yields .5.1, .5.2, .5.3, .6.1.
      int index = Integer.parseInt(oid.substring(oid.lastIndexOf(".") + 1));
      int count = 1;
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
      // Same walk as the flow-sampler table: with index 2 and maxReps 5 it yields .2.1, .2.2,
      // .2.3, .3.1, .3.2.
      int index = Integer.parseInt(oid.substring(oid.lastIndexOf(".") + 1));
      int count = 1;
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

    switch (type) {
    case -96: // get
      oidValue = fakeGetReq(oid);
      break;
    case -95: // get-next
      oidValue = fakeGetNextReq(oid);
      break;
    case -93: // set
      oidValue = fakeSetReq(oid, valueSet);
      break;
    default:
      break;
    }
    return oidValue;
  }

}
