package com.galsatix.netmgmt.traffic.collector.test;

import com.galsatix.netmgmt.core.fsnmp.AsnObj;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import jpcap.JpcapCaptor;
import jpcap.JpcapSender;
import jpcap.NetworkInterface;
import jpcap.NetworkInterfaceAddress;
import jpcap.PacketReceiver;

public class TdcSnmpSFlowPlayer implements Runnable, PacketReceiver
{
	private static JpcapSender sender=null;
	private static JpcapCaptor jpcap = null;

	private boolean fakeRealDevice=true;
	private String strToAddress=null;

	public static String sflowRcvrOwner = "";
	public static final String GET_NEXT_OID_sFlowCpReceiver = ".1.3.6.1.4.1.14706.1.1.6.1.3.11.1.3.6.1.2.1.2.2.1.1.1";

	private AsnObj fakeGetNextReq(String oid)
	{
		AsnObj oidValue=null;
		
		if( ! fakeRealDevice )
		{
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
		
		AsnObj oidName = new AsnObj((byte) 6,newOid);
		return oidName;
	}
	/**
	 * These are declared as HashMap but built as LinkedHashMap, so iteration keeps insertion
	 * order. They are static and shared by every instance.
	 */
	private static HashMap<String,AsnObj> listFakeGetValue = new LinkedHashMap<String, AsnObj>();
	private static HashMap<String,String> listFakeGetNextStrOid = new LinkedHashMap<String, String>();
	private static HashMap<String,String> listFakeGetBulkStrOid = new LinkedHashMap<String, String>();
	private static TdcSnmpSFlowPlayer singleton = null;

	public static final String OID_PORT_ENABLE_PREFIX=".1.3.6.1.2.1.2.2.1.8";
	public static final int PORT_ENABLED = 1;
	public static final int PORT_DISABLED = 2;

	public static int[] portEnabledList = new int[48];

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
	    if( args.length < 1 )
	    {
	    	System.out.println("usage: java TdcSnmpSFlowPlayer <select a number from the following> ");
		    for(int i=0;i<devices.length;i++) {
			System.out.println(i+" :"+devices[i].name+"("+devices[i].description+")");
			System.out.println("    data link:"+devices[i].datalink_name+"("+devices[i].datalink_description+")");
			System.out.print("    MAC address:");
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
			sender=JpcapSender.openDevice(devices[Integer.parseInt(args[0])]);
			TdcSFlowGenerator.setJcapSender(sender);
			// The fake tables are filled before the responder thread starts. The sysObjectID and
			// sFlow version arguments are only applied after it is running.
			setFakeValues();
			
			new Thread(getSingleton()).start();
			if( args.length > 1 )
				getSingleton().setSysObjectIdValue(args[1]);
			if( args.length > 2 )
				getSingleton().setSflowOidVersion(args[2]);
			int k=0;
			DataInputStream data = new DataInputStream(System.in);
			String texto="";
			
			while( ! texto.startsWith("end"))
			{
				// Poll stdin until "end" is entered.
				if( data.available() > 3)
				{
					try {
						texto=data.readLine();
				    } catch (IOException e) {
				    	e.printStackTrace();
					}
					
				}
				else
				{
					Thread.sleep(500);
					k++;
				}
				
			}

			// Stops the capture loop
			jpcap.breakLoop();
	    }
    }

	/**
	 * Runs a background pass once a second that calls checkSend on every generator and drops those
	 * that have stopped sending.
	 */
	public static class SFlowGeneratorRobin implements Runnable
	{
		private boolean runnning=true;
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
			while(runnning)
			{
				try 
				{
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
    							gen.checkSend();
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
			runnning=false;
		}
	}

}
