/*
 * Answers SNMP requests seen on a network card so the collector's SNMP code can be tested without
 * a real agent. main either lists the capture devices or opens a captor and sender on the chosen
 * one. It then starts a thread whose run() loops the captor into receivePacket, and waits for an
 * "end" line on standard input before breaking that loop. receivePacket keeps UDP traffic on port
 * 161, and responsePacket decodes each request addressed to the configured prefix. It builds a
 * Response PDU whose varbinds get synthetic values chosen by decodeOidType, and sends it back
 * through the shared sender.
 */
package com.galsatix.netmgmt.traffic.collector.test;

import com.galsatix.netmgmt.core.fsnmp.AsnObj;
import com.galsatix.netmgmt.core.fsnmp.Msg;
import com.galsatix.netmgmt.core.util.SysTime;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jpcap.JpcapCaptor;
import jpcap.JpcapSender;
import jpcap.NetworkInterface;
import jpcap.NetworkInterfaceAddress;
import jpcap.PacketReceiver;
import jpcap.packet.EthernetPacket;
import jpcap.packet.IPPacket;
import jpcap.packet.Packet;
import jpcap.packet.UDPPacket;

/**
 * Small tool responds to the snmp request made by another computer. This tool can be used to test  the SNMP related components within the
 * Traffic Data Collector.
 */
public class TdcSnmpPlayer implements Runnable, PacketReceiver
{
    /**
     * Read from the system property tdc.sim.ipPrefix, default "10.10"; only requests whose
     * destination address text begins with this prefix are answered.
     */
    public static String SNMP_PLAYER_IP_ADDRESS = System.getProperty("tdc.sim.ipPrefix", "10.10");

    /**
     * Both handles are static so that main can open them before the capture thread starts, and
     * receivePacket can later use the sender from that thread.
     */
    private static JpcapSender sender = null;
    private static JpcapCaptor captor = null;

    private boolean debug = false;
    /**
     * Running counters for Counter32 and Counter64 answers; they belong to the receiver instance
     * created in run(), so every poll handled by that receiver shares them.
     */
    private int counter32 = 0;
    private long counter64 = 0;
    /** When this instance began answering; sysUpTime counts from here. */
    private long startMillis = SysTime.getNowMillis();

    public static final String GET_OID_sFlowVersion_1_3 = ".1.3.6.1.4.1.14706.1.1.1.0";

    /**
     * A fresh TdcSnmpPlayer is passed as the receiver, so its counters and startMillis, not this
     * Runnable's, drive the answers; captor must already be opened by main.
     */
    public void run()
    {
        // packet count, the limit of how many packets to capture, -1 implies to loop until the code
        // closes the circuit for capturing packets from the network card.
        captor.loopPacket( -1, new TdcSnmpPlayer() );
    }

    public void receivePacket( Packet packet )
    {
        // Packets with no payload carry no SNMP message and are ignored.
        if( packet.data.length == 0 )
            return;

        if( packet instanceof UDPPacket )
        {
            UDPPacket udpPacket = (UDPPacket)packet;
            // Either port matching lets the filter in responsePacket decide; only requests whose
            // destination matches the prefix go further.
            if( ( udpPacket.src_port == 161 ) || ( udpPacket.dst_port == 161 ) )
            {
                responsePacket( udpPacket );
            }
        }
    }

    private void responsePacket( UDPPacket udpPacket )
    {
        EthernetPacket epacket = (EthernetPacket)udpPacket.datalink;

        if( udpPacket.dst_ip.toString().startsWith( "/" + SNMP_PLAYER_IP_ADDRESS ) )
        {
            if( debug )
                System.out.println( "SNMP IN:" + udpPacket );

            Msg msg = new Msg();
            msg.set( (byte)0, udpPacket.data );
            AsnObj.ByteStream in = new AsnObj.ByteStream( udpPacket.data );
            msg.setRecvAddress( udpPacket.src_ip );
            if( msg.read( in ) )
            {
                if( debug )
                    System.out.println( msg.toString() );

                // Item 2 of the message sequence is the PDU, whose tag identifies the request
                // kind.
                int type = msg.getSeqItem( 2 ).getType();
                // The tag arrives as a signed byte, e.g. GetRequest 0xA0 reads as -96, and masking
                // gives 160 so the comparisons with 0xA0..0xA5 below can match.
                type &= 0xFF; // treat the PDU type as unsigned

                boolean sendPacket = false;
                Msg resp = new Msg();
                // The reply leaves from port 161 toward the requester's source port, with source
                // and destination IPs swapped from the request.
                UDPPacket respUdpPacket = new UDPPacket( 161, udpPacket.src_port );
                respUdpPacket.setIPv4Parameter( 0, false, false, false, 0, false, false, false, 0, 1010101, 100, IPPacket.IPPROTO_UDP,
                    udpPacket.dst_ip, udpPacket.src_ip );

                EthernetPacket ether = new EthernetPacket();
                ether.frametype = EthernetPacket.ETHERTYPE_IP;
                // A fixed source MAC is used, and the frame is addressed to the MAC that sent the
                // request.
                ether.src_mac = new byte[] { 0, 1, 2, 3, 4, 5 };
                ether.dst_mac = epacket.src_mac;
                respUdpPacket.datalink = ether;

                // Version and community are copied from items 0 and 1 of the request so the
                // requester accepts the reply.
                AsnObj asnCommunity = new AsnObj( msg.getSeqItem( 1 ).asStringValue() );
                AsnObj messageSeq = new AsnObj();
                messageSeq.setType( (byte)0x30 );
                AsnObj asnInt0 = new AsnObj( 0 );
                AsnObj asnIntVersion = new AsnObj( msg.getSeqItem( 0 ).asInt() );
                messageSeq.addSeqItem( asnIntVersion );
                messageSeq.addSeqItem( asnCommunity );
                AsnObj responsePdu = new AsnObj();
                // 0xA2 is the SNMP Response PDU tag.
                responsePdu.setType( (byte)0xA2 );
                // The request id is echoed so the requester can match this reply to its request.
                AsnObj asnIntReqId = new AsnObj( msg.getSeqItem( 2 ).getSeqItem( 0 ).asInt() );
                responsePdu.addSeqItem( asnIntReqId );
                // Error status and error index are both zero, one shared INTEGER object added
                // twice.
                AsnObj asnErrorStatus = asnInt0;
                AsnObj asnErrorIndex = asnInt0;

                AsnObj varBindList = new AsnObj();
                varBindList.setType( (byte)0x30 );

                sendPacket = true;
                // GetRequest, GetNextRequest, SetRequest and GetBulkRequest are all answered by
                // naming the requested OID back with a value; any other PDU type gets no reply.
                if( ( type == 0xA5 ) || ( type == 0xA0 ) || ( type == 0xA1 ) || ( type == 0xA3 ) )
                {
                    // Item 3 of the PDU is the varbind list; item 0 of each varbind is the OID
                    // name.
                    for( int x = 0; x < msg.getSeqItem( 2 ).getSeqItem( 3 ).getNumSeqItems(); x++ )
                    {
                        String oid = msg.getSeqItem( 2 ).getSeqItem( 3 ).getSeqItem( x ).getSeqItem( 0 ).asOidString();
                        // The type is chosen before ".0" may be appended; the bare sysObjectID OID
                        // already matches the ".1.3.6.1.2.1.1.2" prefix rule.
                        byte typeOid = decodeOidType( oid );
                        // Only the exact bare OID is extended, so a request for
                        // ".1.3.6.1.2.1.1.2.0" is answered unchanged.
                        if( oid.equals( ".1.3.6.1.2.1.1.2" ) )
                        {
                            oid += ".0";
                        }

                        AsnObj oidVb = new AsnObj();
                        oidVb.setType( (byte)0x30 );
                        AsnObj oidName = new AsnObj( (byte)6, oid );
                        oidVb.addSeqItem( oidName );
                        AsnObj oidValue = null;

                        switch( typeOid )
                        {
                        // Counter32 answers return the current counter32 then add 100, so
                        // successive answers read 0, 100, 200 regardless of which OID was asked.
                        case 65:
                            oidValue = new AsnObj( typeOid, counter32 );
                            counter32 += 100;
                            break;
                        // This type is always answered with 100000000, though counter64 still
                        // advances by 200.
                        case 66:
                            oidValue = new AsnObj( typeOid, 100000000L );
                            counter64 += 200;
                            break;
                        // For example, 2.5 seconds after startMillis the value is 2500 / 10 = 250
                        // ticks.
                        case 67:
                            // TimeTicks are hundredths of a second since this instance began, so
                            // sysUpTime grows with the clock between polls.
                            oidValue = new AsnObj( typeOid, ( SysTime.getNowMillis() - startMillis ) / 10 );
                            break;
                        case 70:
                            oidValue = new AsnObj( typeOid, counter64 );
                            counter64 += 200;
                            break;
                        // INTEGER answers carry a constant 3000.
                        case 2:
                            oidValue = new AsnObj( typeOid, 3000L );
                            break;
                        case 4:
                            // the sFlowVersion string is the version of the sFlow protocol, this is
                            // checked against the
                            // sFlow Counter samples to ensure the correct sFlow definitions can be used
                            // to decode the data.
                            oidValue = new AsnObj( (byte)4, "1.3;HP;K.13.25" );
                            break;
                        // OBJECT IDENTIFIER answers always return this one fixed OID.
                        case 6:
                            oidValue = new AsnObj( typeOid, ".1.3.6.1.4.1.11.2.3.7.11.58" );
                            break;
                        }

                        // A type without a case leaves oidValue null, and that varbind is left out
                        // of the reply.
                        if( oidValue != null )
                        {
                            oidVb.addSeqItem( oidValue );
                            varBindList.addSeqItem( oidVb );
                        }
                    }
                    responsePdu.addSeqItem( asnErrorStatus );
                    responsePdu.addSeqItem( asnErrorIndex );
                    responsePdu.addSeqItem( varBindList );
                    messageSeq.addSeqItem( responsePdu );
                    resp.addSeqItem( messageSeq );

                    // The buffer is sized from resp, but only messageSeq is written, so the UDP
                    // payload is the bare SNMP message sequence.
                    ByteArrayOutputStream out = new ByteArrayOutputStream( resp.encodeSize() );
                    messageSeq.write( out );
                    respUdpPacket.data = out.toByteArray();

                    if( debug )
                        System.out.println( "SNMP OUT:" + resp.toString() );

                    if( sendPacket )
                    {
                        if( debug )
                            System.out.println( "Sending packet" );
                        // Sent through the device main opened, not through the captor.
                        sender.sendPacket( respUdpPacket );
                    }
                }
            }
        }
    }

    /**
     * Maps a requested OID to the ASN.1 tag of the value to return. The exact sFlow version OID is
     * tested first, then the prefixes in order, so ".1.3.6.1.2.1.2.2.1.5.3" yields 66. Any OID not
     * matched, e.g. ".1.3.6.1.2.1.2.2.1.10.3", falls through to 65, which is Counter32.
     */
    private byte decodeOidType( String oid )
    {
        if( oid.equals( GET_OID_sFlowVersion_1_3 ) )
        {
            return 4;
        }
        // if the oid starts with .1.3.6.1.2.1.1.2 is returns an OID - sysObjectID
        if( oid.startsWith( ".1.3.6.1.2.1.1.2" ) )
        {
            return 6;
        }
        // if the oid starts with .1.3.6.1.2.1.2.2.1.5 is returns type 66 - ifSpeed
        if( oid.startsWith( ".1.3.6.1.2.1.2.2.1.5." ) )
        {
            return 66;
        }
        // if the oid starts with .1.3.6.1.2.1.1.3.0 is returns a TIMETICKS - sysUpTime
        if( oid.startsWith( ".1.3.6.1.2.1.1.3.0" ) )
        {
            return 67;
        }
        // default to Counter32
        return 65;
    }

    /**
     * With no argument, prints each capture device with the index to pass. With an index, opens
     * capture (2000-byte snapshot, non-promiscuous, 20 ms timeout) and sending on that device,
     * then runs until an "end" line is read.
     */
    public static void main( String[] args ) throws Exception
    {
        NetworkInterface[] devices = JpcapCaptor.getDeviceList();

        if( args.length < 1 )
        {
            System.out.println( "usage: java TdcSnmpPlayer <select a number from the following> " );
            for( int i = 0; i < devices.length; i++ )
            {
                System.out.println( i + " :" + devices[i].name + "(" + devices[i].description + ")" );
                System.out.println( "    data link:" + devices[i].datalink_name + "(" + devices[i].datalink_description + ")" );
                System.out.print( "    MAC address:" );
                for( byte macByte : devices[i].mac_address )
                    System.out.print( Integer.toHexString( macByte & 0xff ) + ":" );
                System.out.println();
                for( NetworkInterfaceAddress addr : devices[i].addresses )
                    System.out.println( "    address:" + addr.address + " " + addr.subnet + " " + addr.broadcast );
            }
        }
        else
        {
            // A non-numeric or out-of-range argument makes this throw before anything is started.
            captor = JpcapCaptor.openDevice( devices[Integer.parseInt( args[0] )], 2000, false, 20 );
            sender = JpcapSender.openDevice( devices[Integer.parseInt( args[0] )] );

            // captor and sender are assigned above this line, because the thread reads captor at
            // once and its receiver needs sender.
            new Thread( new TdcSnmpPlayer() ).start();

            DataInputStream in = new DataInputStream( System.in );
            String[] progress =
            { "/", "|", "\\", "-" };
            String texto = "";
            int k = 0;

            while( !texto.startsWith( "end" ) )
            {
                // A line is only read once more than 3 bytes are buffered, so "end" with its
                // newline, 4 bytes, is enough to stop; until then a spinner redraws every 500 ms.
                if( in.available() > 3 )
                {
                    try
                    {
                        texto = in.readLine();
                    }
                    catch( IOException e1 )
                    {
                        e1.printStackTrace();
                    }
                }
                else
                {
                    System.err.print( "\b" + progress[k++ % 4] );
                    Thread.sleep( 500 );
                }
            }
            // Ends loopPacket, which lets the capture thread's run() return.
            captor.breakLoop();
        }
    }
}
