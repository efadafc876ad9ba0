package com.galsatix.netmgmt.traffic.collector.sflowcollection;

import com.galsatix.netmgmt.core.processor.UdpFileIO;
import com.galsatix.netmgmt.core.processor.UdpProcessor;
import com.galsatix.netmgmt.core.sflow.CSample;
import com.galsatix.netmgmt.core.sflow.CsElmIf;
import com.galsatix.netmgmt.core.sflow.FSample;
import com.galsatix.netmgmt.core.sflow.FsElmInfo;
import com.galsatix.netmgmt.core.sflow.SFlowMsg;
import com.galsatix.netmgmt.core.sflow.SFlowMsgV5;
import com.galsatix.netmgmt.core.sflow.Sample;
import com.galsatix.netmgmt.core.util.Buff;
import com.galsatix.netmgmt.core.util.DateTime;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.MsgQ;
import com.galsatix.netmgmt.core.util.MsgQElm;
import com.galsatix.netmgmt.core.util.Res;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbStats;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbTopTalkListMap;
import com.galsatix.netmgmt.traffic.collector.repo.TdcDpmRepoStore;
import com.galsatix.netmgmt.traffic.collector.util.TdcProcessorIntervalEndMsg;
import com.galsatix.netmgmt.traffic.collector.util.TdcSFlowDiscoData;
import com.galsatix.netmgmt.traffic.collector.util.TdcSFlowDiscoDataMsg;
import com.galsatix.netmgmt.traffic.collector.util.TdcTopology;
import com.galsatix.netmgmt.traffic.collector.util.TdcUnsolicitedIdFactory;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Manages sFlow datagrams.
 *
 */
public class TdcSFlowCollectionProcessor extends UdpProcessor implements TdcSFlowCollectionProcessorMBean
{
	private static final Log log = new Log( TdcSFlowCollectionProcessor.class.getName() );
	private static final Log logSummary = new Log( "traffic.summary" );	

	/**
	 * A message to add an adapter instance to process some datagram data.
	 */
	public static class AdapterAddMsg extends MsgQElm
	{
		private Adapter adapter = null;

		public AdapterAddMsg( Adapter adapter )
		{
			this.adapter = adapter;
			// Marks the message as a request for the queue.
			setRequest();
		}

		public Adapter getAdapter()		{ return adapter; }
	}

	/**
	 * Utility class to maintain a running average of some long value.
	 * <p>
	 * Internally this keeps the running sum of the values and the number of updates.
	 *
	 */
	public static class RunningAverage
	{
		/** the running sum of the values passed to update() */
		private long value = 0;  
		
		/** the number of times update() was called */
		private int  updates = 0;
		
		/** get a default running average. */
		public RunningAverage()
		{
			this(0,0);
		}

		/** get a running average with the initial value. */
		public RunningAverage( long value )
		{
			// An initial value counts as one update, so getAverage() returns that value straight
			// away.
			this(value,1);
		} 

		/** get a running average with the initial number of updates. */
		public RunningAverage( int updates )
		{
			// An int argument selects this overload, not the long one. For example, new
			// RunningAverage(5) means 5 updates with a sum of 0; use 5L to start with a value.
			this(0,updates);
		} 

		/** get a running average with the initial value and updates. */
		public RunningAverage( long value, int updates )
		{
			setValue( value );
			setUpdates( updates );
		}
		
		/** get the running updates */
		public int getUpdates()	{ return updates; }

		/** get the running sum */
		public long getValue()	{ return value; }

		/** set the running updates */
		private void setUpdates( int updates )	{ this.updates = updates; }

		/** set the running sum */
		private void setValue( long value )	{ this.value = value; }
		
		/** return the current running average.  if there are no updates, return a 0 average */
		public float getAverage()
		{
			// With no updates the average is 0, so there is never a division by zero.
			if( getUpdates() > 0 )
			{
				return (float) getValue() / (float) getUpdates();
			}
			else
			{
				return 0;
			}
		}
		
		/** 
		 * Return the combined average of the two supplied averages.  If both average updates are 0
		 * then a 0 average is returned.
		 */
		public static float getAverage( RunningAverage avg1, RunningAverage avg2 )
		{
			// The averages are combined by pooling sums and counts, not by averaging the two
			// averages. For example, sum 10 over 2 updates plus sum 5 over 3 updates gives 15/5 =
			// 3.0, not (5 + 1.67)/2.
			int totalUpdates = avg1.getUpdates() + avg2.getUpdates();
			if( totalUpdates > 0 )
			{
				return (float) (avg1.getValue() + avg2.getValue()) / (float) totalUpdates;
			}
			else
			{
				return 0;
			}
		}
		
		/** 
		 * Return the combined average for the values in the supplied vector.  If no updates
		 * have occurred, return a 0 average.
		 */
		public static float getAverage( Vector<RunningAverage> averages )
		{
			// Pooled across all entries in the same way. An empty vector, or one where every entry
			// has zero updates, gives 0.
			int totalUpdates = 0;
			ListIterator<RunningAverage> iter = averages.listIterator();
			long totalValue = 0l;
			
			while( iter.hasNext() )
			{
				RunningAverage next = iter.next();
				totalUpdates += next.getUpdates();
				totalValue += next.getValue();
			}
			
			if( totalUpdates > 0 )
			{
				return (float) totalValue / (float) totalUpdates;
			}
			else
			{
				return 0;
			}
		}

		/** reset the running average back to 0 */
		public void reset()
		{
			setValue( 0 );
			setUpdates( 0 );
		}

		/** record an update to the running sum */
		public void update( long toAdd )
		{
			setValue( getValue() + toAdd );
			setUpdates( getUpdates() + 1 );
		}

		/** format a string to describe this running average */
		public String toString()
		{
			StringBuffer sb = new StringBuffer();
			sb.append( "average [" ).append( getAverage() ).append( "] " );
			sb.append( "value [" ).append( getValue() ).append( "] " );
			sb.append( "updates [" ).append( getUpdates() ).append( ']' );
			return sb.toString();
		}
	}
	
	/**
	 * Adapter class to hook into the datagram receive cycle.
	 */
	static public class Adapter
	{
		private TdcSFlowCollectionProcessor processor = null;

		/**
		 * Process samples that have arrived.  Both the raw datagram buffer and the parsed
		 * SFlowMsg instance are supplied.
		 */
		public void samplesArrived( ByteBuffer buf, SFlowMsg sfm )	{}
		
		/**
		 * Process the background timer.
		 */
		public void processTimer()									{}

		/**
		 * Set the containing TdcSFlowCollectionProcessor instance.
		 */
		public void setProcessor( TdcSFlowCollectionProcessor processor )
		{
			this.processor = processor;
		}

		/**
		 * Get the containing TdcSFlowCollectionProcessor instance.
		 */
		public TdcSFlowCollectionProcessor getProcessor()
		{
			return processor;
		}
	}
	
	/** 
	 * Data structure for tracking which MAC addresses have been seen with which IP addresses.  
	 * It is a map (by MAC address) of maps (by IP address) to allow traversal of MAC address to 
	 * IP address, or to directly see a single MAC||IP relationship.  To help with keeping the 
	 * structure small, ages it to keep relationships within the configured age limit.
	 */
	static public class MacIpMap extends LinkedHashMap<String,LinkedHashMap<String,Long>> 
	{
		/** remove everything with a timestamp older than the oldest allowed */
		@SuppressWarnings( "boxing" )
		public void age( long oldestTimeAllowed )
		{
			Iterator<String> macIter = keySet().iterator();
			LinkedHashMap<String,Long> ips = null;
			
			// Dumps the whole map only when debug logging is on, because building that string
			// walks every entry.
			if( log.isDbg() )	log.finest( "--- MAC/IP mappings before aging ---%s", this );
			
			while( macIter.hasNext() )
			{
				ips = get( macIter.next() );
				if( null != ips )
				{
					Iterator<String> ipIter = ips.keySet().iterator();
					while( ipIter.hasNext() )
					{
						Long ipTime = ips.get( ipIter.next() );
						// Only strictly older entries are removed, so an entry stamped exactly at
						// the cutoff survives. Entries with a null timestamp are kept.
						if( null != ipTime && ipTime < oldestTimeAllowed )
						{
							ipIter.remove();
						}
					}
					// A MAC whose IPs have all aged out is removed, so no empty inner maps are
					// left behind.
					if( ips.isEmpty() )
					{
						macIter.remove();
					}
				}
				else
				{
					// A MAC mapped to null is removed as well.
					macIter.remove();
				}			
			}

			if( log.isDbg() )	log.finest( "--- MAC/IP mappings after aging ---%s", this );
		}
		
		/** 
		 * Return true if the MAC address is associated with only the supplied IP address.  If
		 * it is associated with one or more other IP addresses, return false.  The association
		 * is remembered.
		 */
		@SuppressWarnings( "boxing" )
		public boolean isMacIpRelationshipUnique( String macAddress, String ipAddress )
		{
			LinkedHashMap<String,Long> ipsForMac = get( macAddress );
			
			if( null == ipsForMac )
			{
				ipsForMac = new LinkedHashMap<String,Long>();
				put( macAddress, ipsForMac ); 
			}

			// These stamps come from System.currentTimeMillis(). The cutoff passed to age() must
			// be on the same clock for aging to remove the right entries.
			Long now = Long.valueOf( System.currentTimeMillis() );
			// The IP is put before the size check. Seeing the same IP again only refreshes its
			// timestamp, and the map keeps its original insertion order.
			ipsForMac.put( ipAddress, now );
			
			// Once a second IP is recorded for a MAC, the MAC stays non-unique until aging removes
			// all but one of its IPs.
			return ipsForMac.size() == 1;
		}
		
		/** build a string representation of this map */
		@SuppressWarnings( "boxing" )
		public String toString()
		{
			StringBuffer sb = new StringBuffer();
			String separator;

			LinkedHashMap<String,Long> ips = null;
			for( String nextMac : this.keySet() )
			{
				separator = " ... ";
				sb.append( '\n' ).append( nextMac );				
				ips = get( nextMac );
				if( ips != null )
				{			
					for( String nextIp : ips.keySet() )
					{
						sb.append( separator ).append( nextIp ).append( " (" ).
							append( DateTime.formatDateMillis( ips.get( nextIp ) ) ).append( ')' );
						separator = ", ";
					}
				}
			}
			sb.append( '\n' );
			return sb.toString();			
		}		
	}

	/**
	 * Provide access to the repository topology.
	 *
	 */
	public class Topology implements TdcTopology
	{
		
		/**
		 * Get the device from the repository using the ID.  If the device is unknown 
		 * to the repository, null is returned.
		 */
		public TdcDpmRepoStore.Device getDevice( Long id )
		{
			// Reads dpmRs at call time, so a repository swapped in at an interval end is seen by
			// later calls.
			return dpmRs.getDpm().getDevice( id );
		}
		
		/**
		 * Get the device from the repository using the device address.  If the device
		 * is unknown to the repository, null is returned.
		 */
		public TdcDpmRepoStore.Device getDevice( String addr )
		{
			return dpmRs.getDpm().getDevice( addr );
		}

		/**
		 * Get the device from the repository using the agent address.  If the device
		 * is unknown to the repository, null is returned.
		 */
		public TdcDpmRepoStore.Device getDeviceByAgentAddr( String agentAddr )
		{
			// The collection model's agent-address mapping is tried first, since disco data may
			// have attached it to a repository ID. The repository's own agent-address lookup is
			// the fallback.
			TdcSFlowCollectionDpm.Device collDev = getDpmModel().getDeviceByAgentAddr( agentAddr );
			if( null != collDev )
			{
				return dpmRs.getDpm().getDevice( collDev.getId() );
			}
			else
			{
				return dpmRs.getDpm().getDeviceByAgentAddr( agentAddr );
			}			
		}
		
		/**
		 * Get the device from the repository using the MAC address.  If the device
		 * is unknown to the repository, null is returned.
		 */
		public TdcDpmRepoStore.Device getDeviceByMac( String mac )
		{
			return dpmRs.getDpm().getDeviceByMac( mac );
		}
		
		/**
		 * Get an iterator over the contained device repository instances.
		 */
		public Iterator<TdcDpmRepoStore.Device> getDeviceIterator()
		{
			return dpmRs.getDpm().getDeviceIterator();
		}
		
		/**
		 * Get a set of the contained devices by repository ID.
		 */
		public Set<Long> getDeviceIds()
		{
			return dpmRs.getDpm().getDeviceIds();
		}
		
		/**
		 * Get a set of the contained devices by repository address.
		 */
		public Set<String> getDeviceAddrs()
		{
			return dpmRs.getDpm().getDeviceAddrs();
		}
		
		/**
		 * Get a set of the contained devices by repository agent address.
		 */
		public Set<String> getDeviceAgentAddrs()
		{
			return dpmRs.getDpm().getDeviceAgentAddrs();
		}

		/**
		 * Get a set of the contained device by MAC addresses.
		 */
		public Set<String> getDeviceMacs()
		{
			return dpmRs.getDpm().getDeviceMacs();
		}
		
		/**
		 * Get the number of contained devices.
		 */
		public int getNumDevices()
		{
			return dpmRs.getDpm().getNumDevices();
		}
		
		/**
		 * Get the port from the repository using the port ID.  If the port
		 * is unknown to the repository, null is returned.
		 */
		public TdcDpmRepoStore.Port getPort( Long portId )
		{
			return dpmRs.getDpm().getPort( portId );
		}

		/**
		 * Get an iterator over the contained port repository instances.
		 */
		public Iterator<TdcDpmRepoStore.Port> getPortIterator()
		{
			return dpmRs.getDpm().getPortIterator();
		}
		
		/**
		 * Get a set of the contained ports by repository ID.
		 */
		public Set<Long> getPortIds()
		{
			return dpmRs.getDpm().getPortIds();
		}
		
		/**
		 * Get the number of contained ports.
		 */
		public int getNumPorts()
		{
			return dpmRs.getDpm().getNumPorts();
		}
	}
	
	private Topology topology;
	private TdcProps props;

	private MsgQ parentMsgQ;  // The TDC (parent)
	private ArrayList<Adapter> adapterList;

	private TdcSFlowCollectionDpm dpmModel;	// Our collection topology
	private TdcDpmRepoStore dpmRs; // The TDC topology

	private int countCsTooFew;
	private int countCsTooMany;
	private int countFsTooFew;
	private int countFsTooMany;
	
	private UdpFileIO udpFileIO;
	private int inputFileDatagramSendsPerTimer;
	private InetSocketAddress inputFileSendAddr;
	private String inputFilePath;
	private String outputFilePath;
	
	private int collectedDeviceHistoryCount;  // The number of devices in the collection model at the last interval end
	private int collectedPortHistoryCount;  // The number of ports in the collection model at the last interval end
	private int intervalEndDeviceCount;
	private int intervalEndPortCountStats;
	private int intervalEndPortCountTopTalkers;
	private int intervalEndPortCountCs;
	private int intervalEndPortCountCs0;
	private int intervalEndPortCountCsTooFew;
	private int intervalEndPortCountCsTooMany;
	private int intervalEndPortCountCsInRange;
	private int intervalEndPortCountFsInRange;
	private int intervalEndPortCountDrops;
	private int intervalEndPortCountDropsExcessive;
	private int intervalEndPortCountFs;
	private int intervalEndPortCountFs0;
	private int intervalEndPortCountFsTooFew;
	private int intervalEndPortCountFsTooMany;
	private int intervalEndUnsolictedPortCount;
	private int unsolictedDeviceCount;
	private int unsolictedPortCount;
	private long intervalEndDropsByAgentCount;
	
	/**
	 * Keep track of the last time the MAC/IP mappings were aged.  This is used by the
	 * timer facility to determine when it should perform the aging work again.  It is
	 * initialized when the process is started.
	 */
	private long lastTimeMacIpMapAged;
	
	/** A MAC->[IP...IP] map for tracking when a MAC address is paired with more than one IP address */
	private MacIpMap macIpMap;
	
	private RunningAverage intervalEndRxBroadcastsByFrames;
	private RunningAverage intervalEndTxBroadcastsByFrames;
	private RunningAverage intervalEndRxConnectionsByFrames;
	private RunningAverage intervalEndTxConnectionsByFrames;
	private RunningAverage intervalEndRxConnectionsByOctets;
	private RunningAverage intervalEndTxConnectionsByOctets;
	private RunningAverage intervalEndRxDestinationsByFrames;
	private RunningAverage intervalEndTxDestinationsByFrames;
	private RunningAverage intervalEndRxDestinationsByOctets;
	private RunningAverage intervalEndTxDestinationsByOctets;
	private RunningAverage intervalEndRxMulticastsByFrames;
	private RunningAverage intervalEndTxMulticastsByFrames;
	private RunningAverage intervalEndRxProtocolsByFrames;
	private RunningAverage intervalEndTxProtocolsByFrames;
	private RunningAverage intervalEndRxProtocolsByOctets;
	private RunningAverage intervalEndTxProtocolsByOctets;
	private RunningAverage intervalEndRxSourcesByFrames;
	private RunningAverage intervalEndTxSourcesByFrames;
	private RunningAverage intervalEndRxSourcesByOctets;
	private RunningAverage intervalEndTxSourcesByOctets;

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getCountCsTooFew()
	 */
	public int getCountCsTooFew()	{ return countCsTooFew; }
	
	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getCountCsTooMany()
	 */
	public int getCountCsTooMany()	{ return countCsTooMany; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getCountFsTooFew()
	 */
	public int getCountFsTooFew()	{ return countFsTooFew; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getCountFsTooMany()
	 */
	public int getCountFsTooMany()	{ return countFsTooMany; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getInputFileDatagramsSendsPerTimer()
	 */
	public int getInputFileDatagramsSendsPerTimer()	{ return inputFileDatagramSendsPerTimer; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getInputFilePath()
	 */
	public String getInputFilePath()		{ return inputFilePath; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getOutputFilePath()
	 */
	public String getOutputFilePath()	{ return outputFilePath; }
	
	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getInputFileSendAddr()
	 */
	public InetSocketAddress getInputFileSendAddr()	{ return inputFileSendAddr; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getCollectedDeviceHistoryCount()
	 */
	public int getCollectedDeviceHistoryCount()	{ return collectedDeviceHistoryCount; }
	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getCollectedPortHistoryCount()
	 */
	public int getCollectedPortHistoryCount()	{ return collectedPortHistoryCount; }
	
	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndDeviceCount()
	 */
	public int getIntervalEndDeviceCount()	{ return intervalEndDeviceCount; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndDropsByAgentCount()
	 */
	public long getIntervalEndDropsByAgentCount()	{ return intervalEndDropsByAgentCount; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndPortCountStats()
	 */
	public int getIntervalEndPortCountStats()	{ return intervalEndPortCountStats; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndPortCountTopTalkers()
	 */
	public int getIntervalEndPortCountTopTalkers()	{ return intervalEndPortCountTopTalkers; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndPortCountCs()
	 */
	public int getIntervalEndPortCountCs()	{ return intervalEndPortCountCs; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndPortCountCs0()
	 */
	public int getIntervalEndPortCountCs0()	{ return intervalEndPortCountCs0; }
	
	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndPortCountCsInRange()
	 */
	public int getIntervalEndPortCountCsInRange()
	{
		return intervalEndPortCountCsInRange;
	}
	
	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndPortCountCsTooFew()
	 */
	public int getIntervalEndPortCountCsTooFew()
	{
		return intervalEndPortCountCsTooFew;
	}

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndPortCountCsTooMany()
	 */
	public int getIntervalEndPortCountCsTooMany()
	{
		return intervalEndPortCountCsTooMany;
	}
	
	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndPortCountDrops()
	 */
	public int getIntervalEndPortCountDrops()	{ return intervalEndPortCountDrops; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndPortCountDropsExcessive()
	 */
	public int getIntervalEndPortCountDropsExcessive()	{ return intervalEndPortCountDropsExcessive; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndPortCountFs()
	 */
	public int getIntervalEndPortCountFs()	{ return intervalEndPortCountFs; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndPortCountFs0()
	 */
	public int getIntervalEndPortCountFs0()	{ return intervalEndPortCountFs0; }

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndPortCountFsInRange()
	 */
	public int getIntervalEndPortCountFsInRange()
	{
		return intervalEndPortCountFsInRange;
	}

	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndPortCountFsTooFew()
	 */
	public int getIntervalEndPortCountFsTooFew()
	{
		return intervalEndPortCountFsTooFew;
	}
	
	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndPortCountFsTooMany()
	 */
	public int getIntervalEndPortCountFsTooMany()
	{
		return intervalEndPortCountFsTooMany;
	}
	
	/* (non-Javadoc)
	 * @see com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessorMBean#getIntervalEndUnsolicitedPortCount()
	 */
	public int getIntervalEndUnsolicitedPortCount()
	{
		return intervalEndUnsolictedPortCount;
	}
	
	/**
	 * Get the last time processTimer() aged the MAC/IP mappings.
	 */
	private long getLastTimeMacIpMapAged() 							{ return lastTimeMacIpMapAged; }

	public TdcProps getProps() 										{ return props; }
	public MacIpMap getMacIpMap() 									{ return macIpMap; }
	
	/**
	 * Every metric is weighted by its own number of updates, so metrics updated on more ports
	 * count for more in the overall depth.
	 */
	public float getTopTalkerAverageListDepth()
	{
		@SuppressWarnings( "boxing" )
		Vector<RunningAverage> averages = new Vector<RunningAverage>();
		
		averages.add( intervalEndRxBroadcastsByFrames );
		averages.add( intervalEndRxConnectionsByFrames );
		averages.add( intervalEndRxConnectionsByOctets );
		averages.add( intervalEndRxDestinationsByFrames );
		averages.add( intervalEndRxDestinationsByOctets );
		averages.add( intervalEndRxMulticastsByFrames );
		averages.add( intervalEndRxProtocolsByFrames );
		averages.add( intervalEndRxProtocolsByOctets );
		averages.add( intervalEndRxSourcesByFrames );
		averages.add( intervalEndRxSourcesByOctets );
		averages.add( intervalEndTxBroadcastsByFrames );
		averages.add( intervalEndTxConnectionsByFrames );
		averages.add( intervalEndTxConnectionsByOctets );
		averages.add( intervalEndTxDestinationsByFrames );
		averages.add( intervalEndTxDestinationsByOctets );
		averages.add( intervalEndTxMulticastsByFrames );
		averages.add( intervalEndTxProtocolsByFrames );
		averages.add( intervalEndTxProtocolsByOctets );
		averages.add( intervalEndTxSourcesByFrames );
		averages.add( intervalEndTxSourcesByOctets );

		return RunningAverage.getAverage( averages );
	}
	
	public float getTopTalkerAverageRxListDepth()
	{
		@SuppressWarnings( "boxing" )
		Vector<RunningAverage> rxAverages = new Vector<RunningAverage>();
		
		rxAverages.add( intervalEndRxBroadcastsByFrames );
		rxAverages.add( intervalEndRxConnectionsByFrames );
		rxAverages.add( intervalEndRxConnectionsByOctets );
		rxAverages.add( intervalEndRxDestinationsByFrames );
		rxAverages.add( intervalEndRxDestinationsByOctets );
		rxAverages.add( intervalEndRxMulticastsByFrames );
		rxAverages.add( intervalEndRxProtocolsByFrames );
		rxAverages.add( intervalEndRxProtocolsByOctets );
		rxAverages.add( intervalEndRxSourcesByFrames );
		rxAverages.add( intervalEndRxSourcesByOctets );
		
		return RunningAverage.getAverage( rxAverages );
	}
	
	public float getTopTalkerAverageTxListDepth()
	{
		@SuppressWarnings( "boxing" )
		Vector<RunningAverage> txAverages = new Vector<RunningAverage>();
		
		txAverages.add( intervalEndTxBroadcastsByFrames );
		txAverages.add( intervalEndTxConnectionsByFrames );
		txAverages.add( intervalEndTxConnectionsByOctets );
		txAverages.add( intervalEndTxDestinationsByFrames );
		txAverages.add( intervalEndTxDestinationsByOctets );
		txAverages.add( intervalEndTxMulticastsByFrames );
		txAverages.add( intervalEndTxProtocolsByFrames );
		txAverages.add( intervalEndTxProtocolsByOctets );
		txAverages.add( intervalEndTxSourcesByFrames );
		txAverages.add( intervalEndTxSourcesByOctets );
		
		return RunningAverage.getAverage( txAverages );
	}
	
	public float getTopTalkerBroadcastsByFramesAverageListDepth()
	{
		return RunningAverage.getAverage( intervalEndRxBroadcastsByFrames, intervalEndTxBroadcastsByFrames );
	}	

	public float getTopTalkerConnectionsByFramesAverageListDepth()
	{
		return RunningAverage.getAverage( intervalEndRxConnectionsByFrames, intervalEndTxConnectionsByFrames );
	}	
	
	public float getTopTalkerConnectionsByOctetsAverageListDepth()
	{
		return RunningAverage.getAverage( intervalEndRxConnectionsByOctets, intervalEndTxConnectionsByOctets );
	}	
	
	public float getTopTalkerDestinationsByFramesAverageListDepth()
	{
		return RunningAverage.getAverage( intervalEndRxDestinationsByFrames, intervalEndTxDestinationsByFrames );
	}	
	
	public float getTopTalkerDestinationsByOctetsAverageListDepth()
	{
		return RunningAverage.getAverage( intervalEndRxDestinationsByOctets, intervalEndTxDestinationsByOctets );
	}	
	
	public float getTopTalkerMulticastsByFramesAverageListDepth()
	{
		return RunningAverage.getAverage( intervalEndRxMulticastsByFrames, intervalEndTxMulticastsByFrames );
	}	
	
	public float getTopTalkerProtocolsByFramesAverageListDepth()
	{
		return RunningAverage.getAverage( intervalEndRxProtocolsByFrames, intervalEndTxProtocolsByFrames );
	}	
	
	public float getTopTalkerProtocolsByOctetsAverageListDepth()
	{
		return RunningAverage.getAverage( intervalEndRxProtocolsByOctets, intervalEndTxProtocolsByOctets );
	}	
	
	public float getTopTalkerRxBroadcastsByFramesAverageListDepth()
	{
		return intervalEndRxBroadcastsByFrames.getAverage();
	}	
	
	public float getTopTalkerRxConnectionsByFramesAverageListDepth()
	{
		return intervalEndRxConnectionsByFrames.getAverage();
	}	
	
	public float getTopTalkerRxConnectionsByOctetsAverageListDepth()
	{
		return intervalEndRxConnectionsByOctets.getAverage();
	}	
	
	public float getTopTalkerRxDestinationsByFramesAverageListDepth()
	{
		return intervalEndRxDestinationsByFrames.getAverage();
	}	
	
	public float getTopTalkerRxDestinationsByOctetsAverageListDepth()
	{
		return intervalEndRxDestinationsByOctets.getAverage();
	}	
	
	public float getTopTalkerRxMulticastsByFramesAverageListDepth()
	{
		return intervalEndRxMulticastsByFrames.getAverage();
	}	
	
	public float getTopTalkerRxProtocolsByFramesAverageListDepth()
	{
		return intervalEndRxProtocolsByFrames.getAverage();
	}	
	
	public float getTopTalkerRxProtocolsByOctetsAverageListDepth()
	{
		return intervalEndRxProtocolsByOctets.getAverage();
	}	
	
	public float getTopTalkerRxSourcesByFramesAverageListDepth()
	{
		return intervalEndRxSourcesByFrames.getAverage();
	}	
	
	public float getTopTalkerRxSourcesByOctetsAverageListDepth()
	{
		return intervalEndRxSourcesByOctets.getAverage();
	}	
	
	public float getTopTalkerSourcesByFramesAverageListDepth()
	{
		return RunningAverage.getAverage( intervalEndRxSourcesByFrames, intervalEndTxSourcesByFrames );
	}	
	
	public float getTopTalkerSourcesByOctetsAverageListDepth()
	{
		return RunningAverage.getAverage( intervalEndRxSourcesByOctets, intervalEndTxSourcesByOctets );
	}	

	/**
	 * The sum of all running sums, which is the total number of top-talker entries seen across
	 * every port and metric this interval.
	 */
	public long getTopTalkerTotalListEntries()
	{
		return intervalEndRxBroadcastsByFrames.getValue() + intervalEndRxConnectionsByFrames.getValue() + 
	           intervalEndRxConnectionsByOctets.getValue() + intervalEndRxDestinationsByFrames.getValue() + 
	           intervalEndRxDestinationsByOctets.getValue() + intervalEndRxMulticastsByFrames.getValue() + 
	           intervalEndRxProtocolsByFrames.getValue() + intervalEndRxProtocolsByOctets.getValue() + 
	           intervalEndRxSourcesByFrames.getValue() + intervalEndRxSourcesByOctets.getValue() + 
	           intervalEndTxBroadcastsByFrames.getValue() + intervalEndTxConnectionsByFrames.getValue() + 
	           intervalEndTxConnectionsByOctets.getValue() + intervalEndTxDestinationsByFrames.getValue() + 
	           intervalEndTxDestinationsByOctets.getValue() + intervalEndTxMulticastsByFrames.getValue() + 
	           intervalEndTxProtocolsByFrames.getValue() + intervalEndTxProtocolsByOctets.getValue() + 
	           intervalEndTxSourcesByFrames.getValue() + intervalEndTxSourcesByOctets.getValue();
	}
	
	public float getTopTalkerTxBroadcastsByFramesAverageListDepth()
	{
		return intervalEndTxBroadcastsByFrames.getAverage();
	}	
	
	public float getTopTalkerTxConnectionsByFramesAverageListDepth()
	{
		return intervalEndTxConnectionsByFrames.getAverage();
	}	
	
	public float getTopTalkerTxConnectionsByOctetsAverageListDepth()
	{
		return intervalEndTxConnectionsByOctets.getAverage();
	}	
	
	public float getTopTalkerTxDestinationsByFramesAverageListDepth()
	{
		return intervalEndTxDestinationsByFrames.getAverage();
	}	
	
	public float getTopTalkerTxDestinationsByOctetsAverageListDepth()
	{
		return intervalEndTxDestinationsByOctets.getAverage();
	}	
	
	public float getTopTalkerTxMulticastsByFramesAverageListDepth()
	{
		return intervalEndTxMulticastsByFrames.getAverage();
	}	
	
	public float getTopTalkerTxProtocolsByFramesAverageListDepth()
	{
		return intervalEndTxProtocolsByFrames.getAverage();
	}	
	
	public float getTopTalkerTxProtocolsByOctetsAverageListDepth()
	{
		return intervalEndTxProtocolsByOctets.getAverage();
	}	
	
	public float getTopTalkerTxSourcesByFramesAverageListDepth()
	{
		return intervalEndTxSourcesByFrames.getAverage();
	}	
	
	public float getTopTalkerTxSourcesByOctetsAverageListDepth()
	{
		return intervalEndTxSourcesByOctets.getAverage();
	}	
	
	public int getUnsolictedDeviceCount()
	{
		return unsolictedDeviceCount;
	}
	
	public int getUnsolictedPortCount()
	{
		return unsolictedPortCount;
	}
	
	/**
	 * Set the last time processTimer() aged the MAC/IP mappings.
	 */
	private void setLastTimeMacIpMapAged( long timestamp )			{ lastTimeMacIpMapAged = timestamp; }
	
	public TdcSFlowCollectionProcessor( int id, TdcProps props, MsgQ parentMsgQ, TdcDpmRepoStore dpmRs ) throws IOException
	{
		super( id, "TdcSFlowColl", 5, getBindAddr( props ), props.getSFlowCollectionSelectTimeoutMillis() );
		this.props = props;
		this.parentMsgQ = parentMsgQ;
		this.dpmRs = dpmRs;
		topology = new Topology();
		dpmModel = new TdcSFlowCollectionDpm( props, getTopology() );
		adapterList = new ArrayList<Adapter>();
		
		macIpMap = new MacIpMap();
		setLastTimeMacIpMapAged( SysTime.getNowMillis() );
		countCsTooFew = 1;
		// Counter-sample thresholds. A port with exactly one counter sample already counts as too
		// few, because the check at the interval end uses >=. A port with the configured
		// per-interval count plus one or more counts as too many. For example, with 4 counter
		// samples per interval, 1 is too few, 2 to 4 are in range and 5 or more are too many.
		countCsTooMany = props.getCounterSamplesPerInterval() + 1;
		// Flow-sample thresholds are 50% and 150% of the expected count, truncated toward zero by
		// the int cast. For example, 300 seconds at 2 samples per second expects 600 samples: 300
		// or fewer is too few, 900 or more is too many, and 301 to 899 is in range.
		countFsTooFew = (int) ( props.getIntervalSecs() * props.getFlowSamplesPerSec() * 0.50f );
		countFsTooMany = (int) ( props.getIntervalSecs() * props.getFlowSamplesPerSec() * 1.50f );
		
		intervalEndRxBroadcastsByFrames 	= new RunningAverage();
		intervalEndRxConnectionsByFrames 	= new RunningAverage();
		intervalEndRxConnectionsByOctets 	= new RunningAverage();
		intervalEndRxDestinationsByFrames 	= new RunningAverage();
		intervalEndRxDestinationsByOctets 	= new RunningAverage();
		intervalEndRxMulticastsByFrames 	= new RunningAverage();
		intervalEndRxProtocolsByFrames 		= new RunningAverage();
		intervalEndRxProtocolsByOctets 		= new RunningAverage();
		intervalEndRxSourcesByFrames 		= new RunningAverage();
		intervalEndRxSourcesByOctets 		= new RunningAverage();
		
		intervalEndTxBroadcastsByFrames 	= new RunningAverage();
		intervalEndTxConnectionsByFrames 	= new RunningAverage();
		intervalEndTxConnectionsByOctets 	= new RunningAverage();
		intervalEndTxDestinationsByFrames 	= new RunningAverage();
		intervalEndTxDestinationsByOctets 	= new RunningAverage();
		intervalEndTxMulticastsByFrames 	= new RunningAverage();
		intervalEndTxProtocolsByFrames 		= new RunningAverage();
		intervalEndTxProtocolsByOctets 		= new RunningAverage();
		intervalEndTxSourcesByFrames 		= new RunningAverage();
		intervalEndTxSourcesByOctets 		= new RunningAverage();

		String inputFile = props.getSFlowCollectionInputFile();
		inputFileDatagramSendsPerTimer = props.getSFlowCollectionDatagramSendsPerTimer();
		// Replayed datagrams are sent to this processor's own bound port on localhost, so they
		// arrive back through processDatagram like live traffic.
		inputFileSendAddr = new InetSocketAddress( "localhost", getBoundPort() );
		String outputFile = props.getSFlowCollectionOutputFile();
		String path = props.getDataDirFullPath() + "/";
		// A null file name leaves the path null rather than pointing at the data directory itself.
		inputFilePath = null == inputFile ? null : path + inputFile;
		outputFilePath = null == outputFile ? null : path + outputFile;
		
		log.info( "Using file IO inPath [%s] outPath [%s]", inputFilePath, outputFilePath );
		udpFileIO = new UdpFileIO();
		
		try
		{
			// A failure to open the files is only logged. Construction continues and the processor
			// still receives live datagrams.
			udpFileIO.open( inputFilePath, outputFilePath );
		}
		catch( Exception e )
		{
			log.thrown( e );
		}
		
		// Now register this as an MBean with the server
		try
		{
			MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
			// The MBean name includes this instance's toString(). A registration failure, such as
			// a duplicate name, is only logged.
			ObjectName name = new ObjectName( "com.galsatix.netmgmt.traffic.collector:type=TdcSFlowCollectionProcessor,name=" + this.toString() );
			mbs.registerMBean( this, name );
		}
		catch( Exception e )
		{
			log.thrown( e );
		}
	}
	
	private static SocketAddress getBindAddr( TdcProps props )
	{
		// The port-only constructor binds the wildcard address, so datagrams are accepted on every
		// local interface.
		InetSocketAddress sockAddr = new InetSocketAddress( props.getSFlowReceiverPort() );
		log.info( "binding address [%s]", sockAddr );
		return sockAddr;
	}
	
	public Topology getTopology()									{ return topology; }
	public TdcSFlowCollectionDpm getDpmModel()						{ return dpmModel; }
	
	public void processMsg( MsgQElm m )
	{
		super.processMsg( m );
		
		Res res = TdcGlobal.getRes();

		if( m instanceof TdcSFlowDiscoDataMsg )
		{
			// Message from the discovery processor.  These messages keep our information current with only 
			// known devices in our local discovery.
			
			TdcSFlowDiscoData discoData = ( (TdcSFlowDiscoDataMsg) m ).getData();
			log.info( "Received disco data: [%s] agent addr [%s]", discoData.getAddr(), discoData.getAgentAddr() );
			// With disco data the call always returns a collection device, so pair.collDevice is
			// not null below.
			CollDevicePair pair = updateDeviceByAgentAddr( discoData.getAgentAddr(), discoData );
			pair.collDevice.addLogEntry( res.getEncodedStatus( TdcGlobal.RES_KEY_sflowDevCollDisco, SysTime.getNowMillis(), new Object[]{ discoData.toString() } ) );
		}
		else if( m instanceof TdcProcessorIntervalEndMsg )
		{
			// Message from the TDC processor telling me to process an interval end.  This is to ask
			// me to process the collected port information that falls at this interval end.  The
			// results are returned in the form of a list of TdcFdbPort instances, one for each
			// port processed.  The list will be empty if there is no data.
			
			TdcProcessorIntervalEndMsg iem = (TdcProcessorIntervalEndMsg)m;
			// The interval is processed before the repository is swapped, so this interval's ports
			// are resolved against the old repository. A repository carried on the message only
			// affects datagrams and lookups that come after it.
			ArrayList<TdcFdbPort> data = processIntervalEnd();
			
			// If a repository was provided on the request message, use it.
			if( null != iem.getRs() )	dpmRs = iem.getRs();
			
			// Send the processed data back.  
			parentMsgQ.put( iem.setProcessorCollectedData( data ).setResponseOk() );
		}
		else if( m instanceof AdapterAddMsg )
		{
			Adapter adapter = ( (AdapterAddMsg) m ).getAdapter();
			// The processor is set before the adapter is added, so the adapter can reach it on its
			// first callback.
			adapter.setProcessor( this );
			adapterList.add( adapter );
			log.info( "Added adapter [%s]", adapter );
		}
	}
	
	public void processDatagram( InetAddress addr, ByteBuffer buf )
	{
		super.processDatagram( addr, buf );

		try
		{
			SFlowMsg sfm = SFlowMsg.parse( buf );
			
			// A null parse is turned into an exception so that the catch below logs the raw bytes.
			// The file write, sample processing and adapters are all skipped for that datagram.
			if( null == sfm )
			{
				// This probably happens if a bad version number was encountered.
				throw new IOException( "Unable to parse buffer into SFlow message" );
			}
			else
			{
				// Check for an invalid agent address.  If found, just set the agent address to
				// use the datagram received address.
				
				if( getProps().isSFlowInvalidAgentAddress( sfm.getAgentAddrStr() ) )
				{
					log.finest( "Found invalid agent address [%s]", sfm.getAgentAddrStr() );
					// An agent address the configuration marks as invalid is replaced by the
					// datagram's source address. Device lookup then keys on the sender.
					sfm.setAgentAddr( addr.getAddress() );
					log.finest( "Converted to use received address [%s]", sfm.getAgentAddrStr() );
				}				
			}
			
			// Write the datagram now
			udpFileIO.writeDatagram( buf );

			// Process the samples now, filling up the device model.
			processSamples( buf, sfm );

			// Call any adapters registered for specialized processors of samples to 
			// allow them to process the same datagram data.
			processAdaptersSamplesArrived( buf, sfm );
		}
		catch( Exception e )
		{
			log.thrown( e );
			// buf.array() needs a heap buffer backed by an accessible array. A direct or read-only
			// buffer would throw inside this handler.
			log.err( "addr [%s]%s", addr, Buff.getHexString( buf.array(), buf.limit(), true ) );
		}
	}
	
	/**
	 * Run through the adapters and allow them to process data.
	 */
	private void processAdaptersSamplesArrived( ByteBuffer buf, SFlowMsg sfm )
	{
		log.ts();
		Iterator<Adapter> iter = adapterList.iterator();
		
		while( iter.hasNext() )
		{
			iter.next().samplesArrived( buf, sfm );
		}
		log.ts( "Processing adapters for samples arrived" );
	}

	public void processTimer()
	{
		super.processTimer();
		processAdaptersTimer();

		// Read in specified number of datagrams from pre-recorded file if 
		// needed.
		
		if( 0 < inputFileDatagramSendsPerTimer )
		{
			// Sends this many recorded datagrams on every timer tick. A value of 0 or less turns
			// replay off.
			udpFileIO.sendDatagrams( inputFileSendAddr, inputFileDatagramSendsPerTimer );
		}
		
		////
		// Age the MAC/IP mappings only every 5 minutes.  These may change on longer time frames than 
		// seconds or minutes.  Also, this test to age them if at least the configured minutes have 
		// elapsed between actual aging actions is important because the MAC/IP mapping is changing on 
		// the continuous stream of packets which will call this more quickly in successive invocations.
		
		long MILLISECONDS_PER_SECOND = 1000l;
		long SECONDS_PER_MINUTE = 60l;
		// The aging check runs at most once every 5 minutes, that is 5 * 1000 * 60 = 300000 ms
		// after the last aging.
		long nextAgingTime = getLastTimeMacIpMapAged() + ( 5l * MILLISECONDS_PER_SECOND * SECONDS_PER_MINUTE );
		long now = SysTime.getNowMillis();
		
		// Have we elapsed enough time between agings? 
		if( now >= nextAgingTime )
		{
			int before = getMacIpMap().size();
			// The cutoff is the configured cache life before now. For example, with a 30-minute
			// life anything stamped more than 1800000 ms ago is dropped.
			getMacIpMap().age( now - ( getProps().getTopTalkerMacIpCacheLifeMinutes() * SECONDS_PER_MINUTE * MILLISECONDS_PER_SECOND ) );
			// The next aging is measured from the actual run time, not from the scheduled time, so
			// any delay in the timer pushes later agings back.
			setLastTimeMacIpMapAged( now );
			log.finer( "Aged the MAC/IP mappings, reducing them from %d entries before to %d entries after ...", before, getMacIpMap().size() ); 
		}
	}

	/**
	 * Run through the adapters and allow them to process timers.
	 */
	private void processAdaptersTimer()
	{
		log.ts();
		Iterator<Adapter> iter = adapterList.iterator();
		
		while( iter.hasNext() )
		{
			iter.next().processTimer();
		}
		log.ts( "Processing adapters for process timer" );
	}
	
	/**
	 * This class pairs a collection device with a repository device.
	 */
	private static class CollDevicePair
	{
		public TdcSFlowCollectionDpm.Device collDevice = null;
		TdcDpmRepoStore.Device rsDevice = null;
	}
	
	/**
	 * Get the collection device and its repository device for the agent address, creating or
	 * updating the collection device as needed.
	 */
	private CollDevicePair updateDeviceByAgentAddr( String lookUpAgentAddr, TdcSFlowDiscoData discoData )
	{
		CollDevicePair pair = new CollDevicePair();
		
		////
		// Lookup the collection device by agent address.
		
		pair.collDevice = dpmModel.getDeviceByAgentAddr( lookUpAgentAddr );
		
		////
		// Locate the repository device.  If disco data was provided, use its ID.  Otherwise
		// lookup the repository by the SFlow agent address, then by the address, and finally
		// by the address set in the collection device (if it already exists).  The device may
		// not be currently in the repository at all.
		
		if( null != discoData )
		{
			// Lookup the repository device first so that it can be conveyed to the collection device.

			pair.rsDevice = dpmRs.getDpm().getDevice( discoData.getId() );
		}
		else
		{
			// Now go check the repository with the agent address, just in case.  This may help us find 
			// what we need to map the collection device.
			
			pair.rsDevice = dpmRs.getDpm().getDeviceByAgentAddr( lookUpAgentAddr );
			
			// Lookup by what we have set as the address in the collection device.
			
			if( null == pair.rsDevice )
			{
				pair.rsDevice = dpmRs.getDpm().getDevice( lookUpAgentAddr );
				
				if( null == pair.rsDevice && null != pair.collDevice )
				{
					pair.rsDevice = dpmRs.getDpm().getDevice( pair.collDevice.getAddress() );
				}
			}
		}

		// We need to set the known information in the (potentially new) collection device.
		final String rsDeviceMac = null != pair.rsDevice ? pair.rsDevice.getMac() : "unknown";
		// Without a repository device the MAC is "unknown" and the firmware revision is the empty
		// string. Any device built below carries those values.
		final String rsDeviceFwRev = null != pair.rsDevice ? pair.rsDevice.getBean().getIcDevFwRev() : "";
		
		////
		// Now there are several possible things we could have. 
		//
		// 1.)  The lookup by agent address returned a collection device
		//
		//   1.1)  The collection device cache id maps to a repository device id,
		//         or, the collection device cache id is unsolicited.
		//
		//   1.2)  The collection device cache id does not map to the repository
		//         device id.
		//
		// 2.)  The lookup by agent address did not find a collection device.
		//
		
		if( null == pair.collDevice )
		{
			log.info( "Collection device for SFlow agent [%s] does not exist.", lookUpAgentAddr );
			
			// #2, create it from the disco data, the repository data, or as unsolicited.
			
			if( null != discoData )
			{
				log.info( "Creating collection device for SFlow agent [%s] using disco data [%s]", lookUpAgentAddr, discoData );
				pair.collDevice = dpmModel.new Device( discoData.getId(), discoData.getAddr(), lookUpAgentAddr, rsDeviceMac, discoData.getSysObjectId(), rsDeviceFwRev );
				dpmModel.addDevice( pair.collDevice );
			}
			else if( null != pair.rsDevice )
			{
				log.info( "Creating collection device for SFlow agent [%s] using repository data [%s]", lookUpAgentAddr, pair.rsDevice );
				pair.collDevice = dpmModel.new Device( pair.rsDevice.getId(), pair.rsDevice.getAddress(), lookUpAgentAddr, rsDeviceMac, pair.rsDevice.getBean().getIcDevSysObjectId(), rsDeviceFwRev );
				dpmModel.addDevice( pair.collDevice );
			}
			else
			{
				log.info( "Creating UNSOLICITED collection device for SFlow agent [%s]", lookUpAgentAddr );
				// A device that neither disco data nor the repository knows gets a fresh
				// unsolicited ID, and is counted toward the unsolicited devices.
				Long id = TdcUnsolicitedIdFactory.newId();
				unsolictedDeviceCount++;
				pair.collDevice = dpmModel.new Device( id, "unknown", lookUpAgentAddr, "unknown", "unknown", "" );
				dpmModel.addDevice( pair.collDevice );
			}
		}
		else // #1
		{
			if( null != pair.rsDevice )  
			{
				// #1, there is also a repository device present.
				
				////
				// If the repository device has a different ID, remove the old collection device and recreate it.
				if( pair.collDevice.getId().longValue() != pair.rsDevice.getId().longValue() )
				{
					log.info( "Collection device for SFlow agent [%s] has new repository ID [%s]...removing", lookUpAgentAddr, pair.rsDevice.getId() );
					dpmModel.removeDevice( pair.collDevice.getId() );
					pair.collDevice = dpmModel.new Device( pair.rsDevice.getId(), pair.rsDevice.getAddress(), lookUpAgentAddr, rsDeviceMac, pair.rsDevice.getBean().getIcDevSysObjectId(), rsDeviceFwRev );
					dpmModel.addDevice( pair.collDevice );
				}
				
				////
				// Keep the collection device's address current with the repository.
				
				if( dpmModel.setDeviceAddr( pair.collDevice, pair.rsDevice.getAddress() ) )
				{
					log.info( "Collection device for SFlow agent [%s] has new repository address [%s]", lookUpAgentAddr, pair.rsDevice.getAddress() );					
				}
			}
			
			////
			// Now, keep the information in the model current with the information in the context 
			// provided by the discovery processor.
			
			if( null != discoData )
			{
				log.info( "Collection device for SFlow agent [%s] has new disco data [%s]", lookUpAgentAddr, discoData );

				////
				// If the collection device already exists but the disco data has a different ID, 
				// remove the old collection device and recreate it.
				if( pair.collDevice.getId().longValue() != discoData.getId().longValue() )
				{
					// The ID from disco data wins over the existing collection device. The device
					// is rebuilt under the disco ID, using the repository MAC and firmware found
					// above.
					log.info( "Collection device for SFlow agent [%s] has new disco data ID [%s] remove and recreate", lookUpAgentAddr, discoData );
					dpmModel.removeDevice( pair.collDevice.getId() );
					pair.collDevice = dpmModel.new Device( discoData.getId(), discoData.getAddr(), lookUpAgentAddr, rsDeviceMac, discoData.getSysObjectId(), rsDeviceFwRev );
					dpmModel.addDevice( pair.collDevice );
				}
				
				dpmModel.setDeviceAddr( pair.collDevice, discoData.getAddr() );
				dpmModel.setDeviceAgentAddr( pair.collDevice, discoData.getAgentAddr() );
			}
		}
		
		
		return pair;
	}
	
	private TdcSFlowCollectionDpm.Port findOrCreatePort( TdcSFlowCollectionDpm.Device collDevice, TdcDpmRepoStore.Device rsDevice, int ifIndex )
	{
		TdcSFlowCollectionDpm.Port collPort = collDevice.getPortByIfIndex( ifIndex );

		if( null == collPort )
		{
			if( null == rsDevice )
			{
				// With no repository device, the port gets an unsolicited ID and an ifType of 0.
				// It may be upgraded later when the repository learns the port.
				collPort = dpmModel.new Port( TdcUnsolicitedIdFactory.newId(), ifIndex, 0 );
				unsolictedPortCount++;
				log.finer( "No repository device for the collection device [%s] ifIndex [%s]", collDevice, ifIndex );
			}
			else
			{
				TdcDpmRepoStore.Port rsPort = rsDevice.getPortByIfIndex( ifIndex );
				if( null == rsPort )
				{
					collPort = dpmModel.new Port( TdcUnsolicitedIdFactory.newId(), ifIndex, 0 );
					unsolictedPortCount++;
					log.finer( "No repository port for the collection device [%s] ifIndex [%s]", collDevice, ifIndex );
				}
				else
				{
					collPort = dpmModel.new Port( rsPort.getId(), ifIndex, rsPort.getBean().getPortIfType() );
				}
			}
			dpmModel.addPort( collDevice, collPort );
		}
		else if( TdcUnsolicitedIdFactory.isUnsolicitedId( collPort.getId() ) 
				&& ! TdcUnsolicitedIdFactory.isUnsolicitedId( collDevice.getId() ) 
				&& null != rsDevice )
		{
			// An unsolicited port is upgraded only when its device has a repository ID and the
			// repository now knows this ifIndex. The replacement is a new Port object, and nothing
			// from the removed one is copied here.
			TdcDpmRepoStore.Port rsPort = rsDevice.getPortByIfIndex( ifIndex );
			if( null != rsPort )
			{
				dpmModel.removePort( collDevice, collPort );
				collPort = dpmModel.new Port( rsPort.getId(), ifIndex, rsPort.getBean().getPortIfType() );
				dpmModel.addPort( collDevice, collPort );
				log.finer( "Swapped repository port for the collection device [%s] ifIndex [%s]", collDevice, ifIndex );				
				// This keeps the unsolicited port count in step with the port that was just
				// replaced.
				unsolictedPortCount--;
			}			
		}
		
		return collPort;
	}
	
	/**
	 * Process the SFlow message.  If there are no samples, don't process anything at all.  This will
	 * simply update the device count in the model.
	 */
	private void processSamples( ByteBuffer buf, SFlowMsg sfm )
	{
		log.finest( "sFlow:\n%s", sfm );

		// No disco data is passed here, so the repository device is looked up by agent address,
		// then as a device address, then by the collection device's own address. The call always
		// leaves a collection device in the pair, creating an unsolicited one if needed.
		CollDevicePair pair = updateDeviceByAgentAddr( sfm.getAgentAddrStr(), null );
		log.finer( "sFlow message from agent [%s] collection device [%s]", sfm.getAgentAddrStr(), pair.collDevice );

		// Maintain the count of datagrams received from this device per interval.
		
		pair.collDevice.setDatagramsReceived( pair.collDevice.getDatagramsReceived() + 1 );
		
		// Detect drops from the device agent.
		int subAgentId = 0;
		
		if( sfm instanceof SFlowMsgV5 )
		{
			subAgentId = ( (SFlowMsgV5) sfm ).getSubAgentId();
		}
		// Versions other than V5 carry no sub-agent ID, so drops are tracked under sub-agent 0.
		pair.collDevice.trackDropsByAgent( sfm.getSeqNum(), subAgentId );

		// Now process interesting samples
		int sampleIdx = 0;
		while( sampleIdx < sfm.getNumSamples() )
		{
			Sample s = sfm.getSamples()[sampleIdx];
			if( s instanceof CSample )
			{
				// Update the device port driver with this sample, we'll use it later
				// during the interval end processing.
				CSample cs = (CSample) s;
				
				// It is possible to see more than one CsElmIf managed within the CSample.  Each
				// one is applied to the port for the ifIndex it carries.
				
				int elmIdx = 0;
				while( elmIdx < cs.getNumElements() )
				{
					if( cs.getElements()[elmIdx] instanceof CsElmIf )
					{
						CsElmIf elm = (CsElmIf) cs.getElements()[elmIdx];
						// The first value of the interface element is used as the ifIndex. Each
						// CsElmIf in the sample may update a different port.
						int ifIndex = (int)elm.getValue( 0 );
						TdcSFlowCollectionDpm.Port collectionPort = findOrCreatePort( pair.collDevice, pair.rsDevice, ifIndex );
						TdcSFlowCollectionPortAccum accum = collectionPort.updateDelta( elm, sfm.getUpTime() );
						if( null != accum )
						{
							log.finest( "Update accum [%s] ifIndex [%s]...\n%s", sfm.getAgentAddrStr(), ifIndex, accum );
						}	
					}
					elmIdx++;
				}
			}
			else if( s instanceof FSample )
			{
				FSample fs = (FSample) s;
				
				// Flow samples whose source ID is not an ifIndex are skipped entirely.
				if( fs.isSrcIdIfIndex() )
				{
					// Update the device port driver with this sample, we'll use it later
					// during the interval end processing.
					int ifIndex = fs.getIfIndex();
					
					TdcSFlowCollectionDpm.Port collectionPort = findOrCreatePort( pair.collDevice, pair.rsDevice, ifIndex );

					int elmIdx = 0;
					while( elmIdx < fs.getNumElements() )
					{
						if( fs.getElements()[elmIdx] instanceof FsElmInfo )
						{
							FsElmInfo elm = (FsElmInfo) fs.getElements()[elmIdx];
							// The repository port is looked up by the collection port's ID. For an
							// unsolicited ID the repository may not know it.
							TdcSFlowCollectionPortTopTalkers tt = collectionPort.updateTopTalkers( fs, elm.getData(), getMacIpMap(), getTopology().getPort( collectionPort.getId() ) );
							if( null != tt && log.isDbg() )
							{
								log.finest( "\nUpdated top talkers for device [%s], %s", sfm.getAgentAddrStr(), tt );
							}
						}
						elmIdx++;
					}
				}  
			}
			sampleIdx++;
		} // end of sample iteration
	}

	/**
	 * Process the data we've collected at the interval end, returning one TdcFdbPort for each
	 * port in the collection model.  The port and device interval counters are reset afterwards.
	 */
	private ArrayList<TdcFdbPort> processIntervalEnd()
	{
		// Sized for one TdcFdbPort per port in the collection model, which is how many entries the
		// loop below adds.
		ArrayList<TdcFdbPort> data = new ArrayList<TdcFdbPort>( dpmModel.getNumPorts() );

		log.info( "Ports in model [%s]", dpmModel.getNumPorts() );  // quick sanity check

		////
		// Reset data we're going to collect.
		
		collectedDeviceHistoryCount = dpmModel.getNumDevices();
		// The model sizes are captured before any processing, as a snapshot of this interval end.
		collectedPortHistoryCount = dpmModel.getNumPorts();		
		Set<TdcSFlowCollectionDpm.Device> intervalEndDeviceSet = new HashSet<TdcSFlowCollectionDpm.Device>();
		intervalEndPortCountTopTalkers = 0;
		intervalEndPortCountStats = 0;
		intervalEndDeviceCount = 0;
		intervalEndDropsByAgentCount = 0;
		intervalEndPortCountCs = 0;
		intervalEndPortCountCsTooMany = 0;
		intervalEndPortCountCsTooFew = 0;
		intervalEndPortCountCs0 = 0;
		intervalEndPortCountFsInRange = 0;
		intervalEndPortCountCsInRange = 0;
		intervalEndPortCountDropsExcessive = 0;
		intervalEndPortCountDrops = 0;
		intervalEndPortCountFs = 0;
		intervalEndPortCountFsTooMany = 0;
		intervalEndPortCountFsTooFew = 0;
		intervalEndPortCountFs0 = 0;
		intervalEndPortCountFsInRange = 0;
		intervalEndPortCountCsInRange = 0;
		intervalEndUnsolictedPortCount = 0;
		
		intervalEndRxBroadcastsByFrames.reset();
		intervalEndRxConnectionsByFrames.reset();
		intervalEndRxConnectionsByOctets.reset();
		intervalEndRxDestinationsByFrames.reset();
		intervalEndRxDestinationsByOctets.reset();
		intervalEndRxMulticastsByFrames.reset();
		intervalEndRxProtocolsByFrames.reset();
		intervalEndRxProtocolsByOctets.reset();
		intervalEndRxSourcesByFrames.reset();
		intervalEndRxSourcesByOctets.reset();
		
		intervalEndTxBroadcastsByFrames.reset();
		intervalEndTxConnectionsByFrames.reset();
		intervalEndTxConnectionsByOctets.reset();
		intervalEndTxDestinationsByFrames.reset();
		intervalEndTxDestinationsByOctets.reset();
		intervalEndTxMulticastsByFrames.reset();
		intervalEndTxProtocolsByFrames.reset();
		intervalEndTxProtocolsByOctets.reset();
		intervalEndTxSourcesByFrames.reset();
		intervalEndTxSourcesByOctets.reset();
		
		////
		// Get all devices with drops reported by the agent.  Phrasing this way so we'll 
		// show a count and not an array.

		Iterator<TdcSFlowCollectionDpm.Device> dropsIter = dpmModel.getDeviceIterator();
		while( dropsIter.hasNext() )
		{
			// Drop counts from all devices are summed into a single total.
			intervalEndDropsByAgentCount += dropsIter.next().getDropsByAgent();  // It isn't an array, it's a count
		}
		
		Iterator<TdcSFlowCollectionDpm.Port> portIter = dpmModel.getPortIterator();
		while( portIter.hasNext() )
		{
			// Build the port to be delivered for saving.

			TdcFdbPort fdbPort = new TdcFdbPort( null, null );
			data.add( fdbPort );
			
			TdcSFlowCollectionDpm.Port p = portIter.next();
			fdbPort.setId( p.getId() );
			fdbPort.setLogEntries( p.getLogEntries() );
			fdbPort.setCounterSampleCount( p.getIntervalCsCount() );
			// Drops are set only when the delta is valid. Otherwise fdbPort keeps its default
			// value.
			if( p.getDropsByDevice().isDeltaValid() )
			{
				fdbPort.setDropsByDevice( p.getDropsByDevice().getDelta() );
			}
			int portFlowSamples = p.getIntervalFsCount();
			fdbPort.setFlowSampleCount( portFlowSamples );
			fdbPort.setLastSamplingRate( p.getLastSamplingRate() );
			// The datagram count belongs to the device, so every port of the same device carries
			// the same value for the interval.
			fdbPort.setDatagramsFromDevice( p.getParentDevice().getDatagramsReceived() );  // The processor maintains a count of datagrams per interval.
			if( p.getDropsByAgent().isDeltaValid() )
			{
				fdbPort.setDropsByAgent( p.getDropsByAgent().getDelta() );
			}
			// Unsolicited ports are returned in the data list but are left out of the sample range
			// counts, the device set and the drop counts.
			if( TdcUnsolicitedIdFactory.isUnsolicitedId( p.getId() ) )
			{
				intervalEndUnsolictedPortCount++;
			}
			else
			{
				////
				// Update sample tracking information for known ports.  Track the devices
				// being collected based on these ports, and the port drop counts.

				if( 0 == p.getIntervalCsCount() )
				{
					intervalEndPortCountCs0++;
				}
				else
				{
					// A device is counted once, through the set, if any of its known ports had
					// counter or flow samples this interval.
					intervalEndDeviceSet.add( p.getParentDevice() );  // Track devices from the CS portion
					intervalEndPortCountCs++;

					// The comparisons are inclusive on both ends, matching the <= and >= shown in
					// the summary log.
					if( countCsTooFew >= p.getIntervalCsCount() )
					{
						intervalEndPortCountCsTooFew++;
					}
					else if( countCsTooMany <= p.getIntervalCsCount() )
					{
						intervalEndPortCountCsTooMany++;
					}
					else
					{
						intervalEndPortCountCsInRange++;
					}
				}

				if( 0 == portFlowSamples )
				{
					intervalEndPortCountFs0++;
				}
				else
				{
					intervalEndDeviceSet.add( p.getParentDevice() );  // Track devices from the FS portion
					intervalEndPortCountFs++;

					if( countFsTooFew >= portFlowSamples )
					{
						intervalEndPortCountFsTooFew++;
					}
					else if( countFsTooMany <= portFlowSamples )
					{
						intervalEndPortCountFsTooMany++;
					}
					else
					{
						intervalEndPortCountFsInRange++;
					}
				}

				// These are read back from fdbPort, not from the port's delta trackers. When a
				// delta was not valid, the value here is whatever TdcFdbPort holds by default.
				long dropsByAgent = fdbPort.getDropsByAgent();
				long dropsByDevice = fdbPort.getDropsByDevice();
				
				// A port counts as having drops if the device reported drops, or if the agent
				// reported drops and the port had flow samples. Agent drops on a port with no flow
				// samples are not counted.
				if( (dropsByDevice > 0) || ( (portFlowSamples > 0) && (dropsByAgent > 0) )  )
				{
					intervalEndPortCountDrops++;
					
					// Excessive means more drops than flow samples in the interval. For example, 0
					// device drops, 3 agent drops and 10 flow samples counts as drops but not
					// excessive. With 12 agent drops it is also excessive.
					if( dropsByDevice + dropsByAgent > portFlowSamples )
					{
						intervalEndPortCountDropsExcessive++;
					}
				}
			}

			if( null != p.getAccum() )
			{
				// Add the port accum data to the port for collection.
				
				fdbPort.setLastGoodTsSecs( (int)(p.getAccum().getLastUpdateAgentTsMillis() / 1000) );
				// Top talkers are handled only when the accumulator produced stats for this
				// interval.
				TdcFdbStats stats = p.getAccum().processIntervalEnd();
				if( null != stats )
				{
					intervalEndPortCountStats++;
					String prefixStr = p.getParentDevice().getAddress() + ':' + p.getIfIndex();
					stats.logTo( log, Level.FINER, prefixStr );
					fdbPort.setStats( stats );
					
					// Handle top talkers updates, tracking the list depth of each metric.
					TdcSFlowCollectionPortTopTalkers tt = p.getTopTalkers();
					if( tt != null )
					{
						intervalEndPortCountTopTalkers++;
						
						TdcSFlowCollectionPortTopTalkers.MetricMap metrics = tt.getMetrics();
						if( metrics != null )
						{
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.BCASTS,  TdcGlobal.TopTalkAggregation.CONN, 
									TdcGlobal.TopTalkDirection.RX, intervalEndRxBroadcastsByFrames );
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.BCASTS,  TdcGlobal.TopTalkAggregation.CONN, 
									TdcGlobal.TopTalkDirection.TX, intervalEndTxBroadcastsByFrames );
							
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.FRAMES,  TdcGlobal.TopTalkAggregation.CONN, 
									TdcGlobal.TopTalkDirection.RX, intervalEndRxConnectionsByFrames );
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.FRAMES,  TdcGlobal.TopTalkAggregation.CONN, 
									TdcGlobal.TopTalkDirection.TX, intervalEndTxConnectionsByFrames );
							
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.OCTETS,  TdcGlobal.TopTalkAggregation.CONN, 
									TdcGlobal.TopTalkDirection.RX, intervalEndRxConnectionsByOctets );
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.OCTETS,  TdcGlobal.TopTalkAggregation.CONN, 
									TdcGlobal.TopTalkDirection.TX, intervalEndTxConnectionsByOctets );
							
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.FRAMES,  TdcGlobal.TopTalkAggregation.DSTS, 
									TdcGlobal.TopTalkDirection.RX, intervalEndRxDestinationsByFrames );
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.FRAMES,  TdcGlobal.TopTalkAggregation.DSTS, 
									TdcGlobal.TopTalkDirection.TX, intervalEndTxDestinationsByFrames );
							
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.OCTETS,  TdcGlobal.TopTalkAggregation.DSTS, 
									TdcGlobal.TopTalkDirection.RX, intervalEndRxDestinationsByOctets );
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.OCTETS,  TdcGlobal.TopTalkAggregation.DSTS, 
									TdcGlobal.TopTalkDirection.TX, intervalEndTxDestinationsByOctets );
							
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.MCASTS,  TdcGlobal.TopTalkAggregation.CONN, 
									TdcGlobal.TopTalkDirection.RX, intervalEndRxMulticastsByFrames );
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.MCASTS,  TdcGlobal.TopTalkAggregation.CONN, 
									TdcGlobal.TopTalkDirection.TX, intervalEndTxMulticastsByFrames );
							
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.FRAMES,  TdcGlobal.TopTalkAggregation.PROT, 
									TdcGlobal.TopTalkDirection.RX, intervalEndRxProtocolsByFrames );
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.FRAMES,  TdcGlobal.TopTalkAggregation.PROT, 
									TdcGlobal.TopTalkDirection.TX, intervalEndTxProtocolsByFrames );
							
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.OCTETS,  TdcGlobal.TopTalkAggregation.PROT, 
									TdcGlobal.TopTalkDirection.RX, intervalEndRxProtocolsByOctets );
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.OCTETS,  TdcGlobal.TopTalkAggregation.PROT, 
									TdcGlobal.TopTalkDirection.TX, intervalEndTxProtocolsByOctets );
							
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.FRAMES,  TdcGlobal.TopTalkAggregation.SRCS, 
									TdcGlobal.TopTalkDirection.RX, intervalEndRxSourcesByFrames );
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.FRAMES,  TdcGlobal.TopTalkAggregation.SRCS, 
									TdcGlobal.TopTalkDirection.TX, intervalEndTxSourcesByFrames );
							
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.OCTETS,  TdcGlobal.TopTalkAggregation.SRCS, 
									TdcGlobal.TopTalkDirection.RX, intervalEndRxSourcesByOctets );
							updateAverageListDepth( metrics, TdcGlobal.TopTalkMetric.OCTETS,  TdcGlobal.TopTalkAggregation.SRCS, 
									TdcGlobal.TopTalkDirection.TX, intervalEndTxSourcesByOctets );
						}
						
						// process the port accumulator's top talkers for collection now.
						TdcFdbTopTalkListMap ttMap = p.getTopTalkers().processIntervalEnd();
						if( log.isFiner() )
							log.finer( "Top Talker results for port...\n%s", ttMap.toString() );
						fdbPort.setTopTalkListMap( ttMap );
					}
				}
			}
			
			// Now done with this port, clear its running counters
			p.resetIntervalCounters();
		}
		
		// Devices are counted from the set, so a device with several active ports counts once.
		intervalEndDeviceCount = intervalEndDeviceSet.size();

		// The summary lines print the same thresholds that were used in the comparisons above.
		logSummary.info( "Total datagrams dropped by this agent..........[%7s]", intervalEndDropsByAgentCount );
		logSummary.info( "Ports with [%2s] counter samples................[%7s]", Integer.valueOf( 0 ), intervalEndPortCountCs0 );
		logSummary.info( "Ports with [<=%2s] counter samples..............[%7s]", countCsTooFew, intervalEndPortCountCsTooFew );
		logSummary.info( "Ports with [>=%2s] counter samples..............[%7s]", countCsTooMany, intervalEndPortCountCsTooMany );
		logSummary.info( "Ports with [>%2s and <%2s] counter samples.......[%7s]", countCsTooFew, countCsTooMany, intervalEndPortCountCsInRange );
		logSummary.info( "Ports with [  %2s] flow samples.................[%7s]", Integer.valueOf( 0 ), intervalEndPortCountFs0 );
		logSummary.info( "Ports with [<=%2s] flow samples.................[%7s]", countFsTooFew, intervalEndPortCountFsTooFew );
		logSummary.info( "Ports with [>=%2s] flow samples.................[%7s]", countFsTooMany, intervalEndPortCountFsTooMany );
		logSummary.info( "Ports with [>%2s and <%2s] flow samples..........[%7s]", countFsTooFew, countFsTooMany, intervalEndPortCountFsInRange );
		logSummary.info( "Ports with any drops reported .................[%7s]", Integer.valueOf( getIntervalEndPortCountDrops() ) );
		logSummary.info( "Ports with excessive drops reported ...........[%7s]", Integer.valueOf( getIntervalEndPortCountDropsExcessive() ) );
		logSummary.info( "Ports with unsolicited flow data...............[%7s]", intervalEndUnsolictedPortCount );
		
		logSummary.info( "Total top talker entries ......................[%7s]", getTopTalkerTotalListEntries() );
		logSummary.info( "  Average top talker list depth ...............[%7.2f]", getTopTalkerAverageListDepth() );
		logSummary.info( "        Rx ....................................[%7.2f]", getTopTalkerAverageRxListDepth() );
		logSummary.info( "        Tx ....................................[%7.2f]", getTopTalkerAverageTxListDepth() );

		logSummary.info( "  Average top talker list depth breakout (before truncating lists)" );
		logSummary.info( "    Connections" );
		logSummary.info( "      Ordered by frames .......................[%7.2f]", getTopTalkerConnectionsByFramesAverageListDepth() );
		logSummary.info( "        Rx ....................................[%7.2f]", getTopTalkerRxConnectionsByFramesAverageListDepth() );
		logSummary.info( "        Tx ....................................[%7.2f]", getTopTalkerTxConnectionsByFramesAverageListDepth() );
		logSummary.info( "      Ordered by octets .......................[%7.2f]", getTopTalkerConnectionsByOctetsAverageListDepth() );
		logSummary.info( "        Rx ....................................[%7.2f]", getTopTalkerRxConnectionsByOctetsAverageListDepth() );
		logSummary.info( "        Tx ....................................[%7.2f]", getTopTalkerTxConnectionsByOctetsAverageListDepth() );
		logSummary.info( "    Sources" );
		logSummary.info( "      Ordered by frames .......................[%7.2f]", getTopTalkerSourcesByFramesAverageListDepth() );
		logSummary.info( "        Rx ....................................[%7.2f]", getTopTalkerRxSourcesByFramesAverageListDepth() );
		logSummary.info( "        Tx ....................................[%7.2f]", getTopTalkerTxSourcesByFramesAverageListDepth() );
		logSummary.info( "      Ordered by octets .......................[%7.2f]", getTopTalkerSourcesByOctetsAverageListDepth() );
		logSummary.info( "        Rx ....................................[%7.2f]", getTopTalkerRxSourcesByOctetsAverageListDepth() );
		logSummary.info( "        Tx ....................................[%7.2f]", getTopTalkerTxSourcesByOctetsAverageListDepth() );
		logSummary.info( "    Destinations" );
		logSummary.info( "      Ordered by frames .......................[%7.2f]", getTopTalkerDestinationsByFramesAverageListDepth() );
		logSummary.info( "        Rx ....................................[%7.2f]", getTopTalkerRxDestinationsByFramesAverageListDepth() );
		logSummary.info( "        Tx ....................................[%7.2f]", getTopTalkerTxDestinationsByFramesAverageListDepth() );
		logSummary.info( "      Ordered by octets .......................[%7.2f]", getTopTalkerDestinationsByOctetsAverageListDepth() );
		logSummary.info( "        Rx ....................................[%7.2f]", getTopTalkerRxDestinationsByOctetsAverageListDepth() );
		logSummary.info( "        Tx ....................................[%7.2f]", getTopTalkerTxDestinationsByOctetsAverageListDepth() );
		logSummary.info( "    Broadcasts" );
		logSummary.info( "      Ordered by frames .......................[%7.2f]", getTopTalkerBroadcastsByFramesAverageListDepth() );
		logSummary.info( "        Rx ....................................[%7.2f]", getTopTalkerRxBroadcastsByFramesAverageListDepth() );
		logSummary.info( "        Tx ....................................[%7.2f]", getTopTalkerTxBroadcastsByFramesAverageListDepth() );
		logSummary.info( "    Multicasts" );
		logSummary.info( "      Ordered by frames .......................[%7.2f]", getTopTalkerMulticastsByFramesAverageListDepth() );
		logSummary.info( "        Rx ....................................[%7.2f]", getTopTalkerRxMulticastsByFramesAverageListDepth() );
		logSummary.info( "        Tx ....................................[%7.2f]", getTopTalkerTxMulticastsByFramesAverageListDepth() );
		logSummary.info( "    Protocols" );
		logSummary.info( "      Ordered by frames .......................[%7.2f]", getTopTalkerProtocolsByFramesAverageListDepth() );
		logSummary.info( "        Rx ....................................[%7.2f]", getTopTalkerRxProtocolsByFramesAverageListDepth() );
		logSummary.info( "        Tx ....................................[%7.2f]", getTopTalkerTxProtocolsByFramesAverageListDepth() );
		logSummary.info( "      Ordered by octets .......................[%7.2f]", getTopTalkerProtocolsByOctetsAverageListDepth() );
		logSummary.info( "        Rx ....................................[%7.2f]", getTopTalkerRxProtocolsByOctetsAverageListDepth() );
		logSummary.info( "        Tx ....................................[%7.2f]", getTopTalkerTxProtocolsByOctetsAverageListDepth() );
		
		////
		// We need to clear the device counters now that they are done with processing this
		// model.
		
		Iterator<TdcSFlowCollectionDpm.Device> deviceIter = dpmModel.getDeviceIterator();
		
		// Device counters are reset only after the port loop, because every port reads its parent
		// device's datagram count while it is being built.
		while( deviceIter.hasNext() )
		{
			deviceIter.next().resetIntervalCounters();
		}

		return data;
	}
	
	private void updateAverageListDepth( TdcSFlowCollectionPortTopTalkers.MetricMap map,
			TdcGlobal.TopTalkMetric metric, TdcGlobal.TopTalkAggregation aggregation, 
			TdcGlobal.TopTalkDirection direction, RunningAverage average )
	{
		// A null map or null average records nothing, not even a zero.
		if( map != null && average != null ) 
		{
			long listDepth = 0;
			TdcSFlowCollectionPortTopTalkers.BucketMap ttList = map.get( TdcGlobal.TopTalk.get( metric, aggregation, direction ) );
			if( ttList != null )
				listDepth = ttList.size();
			// A missing list still counts as one update with depth 0, which pulls the average
			// down. For example, one list of 4 entries and one missing list give an average of
			// 2.0.
			average.update( listDepth );
		}
	}
}
