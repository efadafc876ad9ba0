package com.galsatix.netmgmt.traffic.collector.sflowcollection;

import com.galsatix.netmgmt.core.nameserver.NameServer;
import com.galsatix.netmgmt.core.netname.NetName;
import com.galsatix.netmgmt.core.netparser.IpProtocol;
import com.galsatix.netmgmt.core.netparser.MacLayerProtocol;
import com.galsatix.netmgmt.core.netparser.NetLayerProtocol;
import com.galsatix.netmgmt.core.netparser.ProtocolLayer;
import com.galsatix.netmgmt.core.netparser.ProtocolStack;
import com.galsatix.netmgmt.core.sflow.FSample;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcEntry;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbTopTalkList;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbTopTalkListMap;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcMacConnEntry;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcNetConnEntry;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcProtoEntry;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcSrcDstEntry;
import com.galsatix.netmgmt.traffic.collector.util.TdcTopology;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/******************************************************************************
 * 
 * Each element of a sflow sample is checked to see if it belongs in each of
 * the lists.
 * 
 * Protocol list -- Total size of frame (bytes or packets).
 * Connection list -- Total size of frame (bytes or packets).
 * Source list -- Total size of frame (bytes or packets).
 * Destination list -- Total size of frame (bytes or packets).
 * Broadcast list -- Packet count only.
 * Multicast list -- Packet count only.
 * 
 * Each list is indexed by its own hash key. If an entry does not exist for a
 * particular hash key, one is created; otherwise the count of the existing
 * entry is incremented.
 ******************************************************************************/
public class TdcSFlowCollectionPortTopTalkers {
	
	/**
	 * One logger is shared by every instance and by BucketMap, which at finest level logs the
	 * whole map before and after each prune.
	 */
	private static final Log log = new Log(TdcSFlowCollectionPortTopTalkers.class.getName());
	
	/*****************************************************************************
	 * 
	 * Map used to store top talker information for an Agent. A set of these will be 
	 * in each port entry (see below).
	 * 
	 ******************************************************************************/
	public static class BucketMap extends LinkedHashMap<Integer, TdcEntry> {


		/**
		 * These defaults are replaced by the constructor, which always sets both limits from its
		 * arguments.
		 */
		private static final int DEFAULT_PRUNE_THRESHOLD = 100;
		private static final int DEFAULT_PRUNE_TO = 50;
		
		private int pruneThreshold = DEFAULT_PRUNE_THRESHOLD;
		private int pruneTo = DEFAULT_PRUNE_TO;

		/**
		 * pruneThreshold is the size that starts a prune and pruneTo is the size kept. Nothing
		 * ties the two together; put shows how each pairing behaves.
		 */
		public BucketMap(int pruneThreshold, int pruneTo) {
			super();
			
			setPruneThreshold(pruneThreshold);
			setPruneTo(pruneTo);
		}

		public int getPruneThreshold() {
			return pruneThreshold;
		}
		
		public int getPruneTo() {
			return pruneTo;
		}
		
		/** 
		 * Overrides put to allow for truncation of the bucket entries when the
		 * prune threshold is reached. 
		 */
		@Override
		public TdcEntry put(Integer hashValue, TdcEntry topTalker) {
			// The map is in insertion-order mode, so re-putting a key keeps its first position.
			// The update methods call put only for keys not yet present.
			TdcEntry result = super.put(hashValue, topTalker);

			// Pruning needs both conditions: the threshold is reached and there are more entries
			// than pruneTo. With threshold 100 and pruneTo 50, adding the 100th key cuts the map
			// to 50, so it never holds more than 99 entries after put returns. With threshold 10
			// and pruneTo 20, nothing happens until the 21st key, which cuts the map back to 20.
			if ( (size() >= getPruneThreshold()) && (getPruneTo() < size()) ) { 
				log.finest("$$$ Top talkers before truncation $$$\n%s", this);
				
				// Prune this list from threshold size to limited size.
				Collection<TdcEntry> valuesCollection = values();
				ArrayList<TdcEntry> valuesList = new ArrayList<TdcEntry>(valuesCollection);
				// TdcEntry's own compareTo decides which pruneTo entries survive. The entry just
				// added can be dropped in this same call, and its first count is lost with it.
				Collections.sort(valuesList);
				List<TdcEntry> valuesToKeep = valuesList.subList(0, getPruneTo());
				// retainAll on the values() view removes whole map entries whose value is not
				// among those kept. The subList is a view of the sorted copy and is only read
				// here.
				valuesCollection.retainAll(valuesToKeep);
				
				// If resulting value was not retained, make sure to return null 
				// for this put by the Map's standard rules.
				if ( (result != null) && (! containsValue(result)) ) {
					result = null;					
				}

				log.finest("$$$ Top talkers after truncation $$$\n%s", this);
			}
			
			return result;
		}

		public void setPruneThreshold(int pruneThreshold) {
			this.pruneThreshold = pruneThreshold;
		}

		public void setPruneTo(int pruneTo) {
			this.pruneTo = pruneTo;
		}
		
        /**
         * Prints nicely.
         */
        @Override
		public String toString() {
            // Each entry is written on its own line after a newline, and a final newline ends the
            // text, so an empty map prints as a single newline.
            StringBuffer sb = new StringBuffer();
            for (TdcEntry e : this.values()) {
                sb.append( '\n').append(e);
            }
            sb.append( '\n');
            return sb.toString();
        }
	}
	
	/*****************************************************************************
	 * 
	 * This EnumMap is used to store enough information to maintain each of the 
	 * top talkers data. The key selects the metric, aggregation and direction
	 * used to uniquely identify the list entry.
	 * 
	 * Key: TdcGlobal.TopTalk (metric, aggregation, direction)
	 * 
	 ******************************************************************************/
	public static class MetricMap extends EnumMap<TdcGlobal.TopTalk, BucketMap> {

		public MetricMap() {
			super(TdcGlobal.TopTalk.class);
		}
	}

	// The ID of the port associated with these statistics.
	private Long portId = null;
	
	// The ifIndex associated with these statistics.
	private int ifIndex = -1;
	private TdcSFlowCollectionProcessor.MacIpMap macIpMap = null;
	
	// All the types of metrics maintained for this port for top talker 
	// information.
	private MetricMap metrics = null;
	
	// The actual topology this processor instance will use to evaluate the
	// forwarding database. 
	private TdcTopology topology;

	// The properties associated with this instance of the processor.
	private TdcProps properties = null;
	
	/*****************************************************************************
	 * 
	 * Basic constructor used to initialize. Note that the object is instantiated
	 * with empty lists, but putting entries into them is deferred until required.
	 * 
	 ******************************************************************************/
	public TdcSFlowCollectionPortTopTalkers(TdcProps properties,
	                                        TdcTopology topology,
	                                        TdcSFlowCollectionProcessor.MacIpMap macIpMap,
	                                        Long portId, int ifIndex) {
		this.portId = portId;
		this.ifIndex = ifIndex;
		this.properties = properties;
		this.topology = topology;
		this.macIpMap = macIpMap;
		// Buckets are created lazily by findOrCreateBucket. A type never seen on this port has no
		// bucket and prints nothing.
		this.metrics = new MetricMap();
	}

	/*****************************************************************************
	 * 
	 * Accessor for the ifIndex of this port. 
	 * 
	 ******************************************************************************/
	public int getIfIndex() {
		return this.ifIndex;
	}

	/*****************************************************************************
	 * 
	 * Accessor for MAC/IP map
	 * 
	 ******************************************************************************/
	public TdcSFlowCollectionProcessor.MacIpMap getMacIpMap() {
		return this.macIpMap;
	}

	/*****************************************************************************
	 * 
	 * Accessor for the map of all the metrics stored for this port. 
	 * 
	 ******************************************************************************/
	public MetricMap getMetrics() {
		return this.metrics;
	}
	
	/*****************************************************************************
	 * 
	 * Accessor for the port ID. 
	 * 
	 ******************************************************************************/
	public Long getPortId() {
		return this.portId;
	}
	
	/*****************************************************************************
	 * 
	 * Accessor for the properties that this object is operating on. 
	 * 
	 ******************************************************************************/
	public TdcProps getProps() {
		return this.properties;
	}

	/*****************************************************************************
	 * 
	 * Accessor for the topology that this object is using for FDB context. 
	 * 
	 ******************************************************************************/
	public TdcTopology getTopology() {
		return this.topology;
	}

	/*****************************************************************************
	 * 
	 * Prints nicely.
	 * 
	 ******************************************************************************/
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(1024);
		
		sb.append("ifIndex [").append(getIfIndex()).append("], port ID [")
		  .append(getPortId()).append("]");

		// EnumMap iterates in TopTalk declaration order, so the section order is the same on every
		// call.
		for( Map.Entry<TdcGlobal.TopTalk, BucketMap> listEntry : getMetrics().entrySet()) {
			
			// Append the information for the metric/aggregation pair.
			sb.append("\n  --- Top talkers for ")
			  .append(listEntry.getKey().getMetric())
			  .append(' ')
			  .append(listEntry.getKey().getAggregation())
			  .append(' ')
			  .append(listEntry.getKey().getDirection())
			  .append(": ---");
			
			// Add each of the top talker entries for this metric/aggregation/direction.
			for (Map.Entry<Integer, TdcEntry> ttEntry : listEntry.getValue().entrySet()) {
				// Keys are summed hash codes and can be negative. toHexString prints the two's
				// complement form, so -1 shows as 0xffffffff.
				sb.append("\n    \"0x")
				  .append(Integer.toHexString(ttEntry.getKey()))
				  .append("\", ")
				  .append(ttEntry.getValue());
			}
		}
		return sb.toString();
	}

	/*****************************************************************************
	 * 
	 * Determine the direction of the packet based on the input and output ifIndex
	 * values in the flow sample. 
	 * 
	 ******************************************************************************/
	private TdcGlobal.TopTalkDirection getSampleDirection(FSample fs) {
		// This is the result whenever the source interface is unknown. update discards UNKNOWN
		// samples.
		TdcGlobal.TopTalkDirection sampleTakenOn = TdcGlobal.TopTalkDirection.UNKNOWN;

		if (fs.isSourceInterfaceKnown()) {
			
			// If the port that the frame was taken from is the output port (and not the
			// input port), or it is not the input port and the frame was sent out of
			// multiple ports or only the input interface is known, it is counted as TX.
			if (     (fs.getIfIndex() == fs.getIfOutput()) && (fs.getIfOutput() != fs.getIfInput()) ||
					( (fs.getIfIndex() != fs.getIfInput()) && (fs.isMultipleDstIfOutput() || !fs.isOutputInterfaceKnown() && fs.isInputInterfaceKnown()))) {
				sampleTakenOn = TdcGlobal.TopTalkDirection.TX;
			}

			// If the port that the frame was taken from is the same as the input port it 
			// is a packet coming in to this port (RX direction). Also, if only the output
			// interface is known, the packet direction is RX.
			else if ( (fs.getIfIndex() == fs.getIfInput()) || (!fs.isInputInterfaceKnown() && fs.isOutputInterfaceKnown()) ) {
				sampleTakenOn = TdcGlobal.TopTalkDirection.RX;
			}
			
			// All other combinations are interpreted as an unknown packet direction.
		}
		return sampleTakenOn;
	}
	
	/*****************************************************************************
	 * 
	 * Given an entry type, find its BucketMap or create a new one.
	 * 
	 ******************************************************************************/
	private BucketMap findOrCreateBucket( TdcGlobal.TopTalk type ) {
		
		// Get the bucket for the specified top talker type
		BucketMap bucketMap = getMetrics().get(type);
		if (null == bucketMap) {
			// Add a new entry in metrics if necessary
			bucketMap = new BucketMap(getProps().getTopTalkerPruneThreshold(), getProps().getTopTalkerPruneTo());
			getMetrics().put(type, bucketMap);
		}
		return bucketMap;
	}
	
	
	/*****************************************************************************
	 * 
	 * For the specified top talker type, update the list with the updated count
	 * value. If the list already contains an entry, simply increment the count.
	 * For that hash, if one does not exist, create one and increment.
	 ******************************************************************************/
	public void update(FSample fs, ProtocolStack ps, boolean isEdgePort) {
		
		// An empty stack is ignored entirely: no direction is computed and no list or name cache
		// is updated.
		if (! ps.isEmpty()) {
			// Verify the interface ifIndex that the Flow Sample was collected from
			// and then define the directionality of the packet.
			TdcGlobal.TopTalkDirection direction = getSampleDirection(fs);
			
			if (log.isFinest()) {
				log.finest("\nThis frame header was sampled in the [%s] direction ...\n%s", direction, ps.toString());
			} 
			// Make sure that the sample was taken on either the RX or the TX side
			// of the port before keeping it.
			if (direction != TdcGlobal.TopTalkDirection.UNKNOWN) {
				
				//------------------------- Top Talkers ----------------------------------
				// Check for inclusion and possibly form an entry in each of the metric 
				// tables:
				//      1) Protocol Entry -- Top protocol.
				//      2) Connection Entry -- Top source/dst pairs.
				//      3) Source Entry -- Top sources.
				//      4) Destination Entry -- Top destinations.
				//      5) Information on whether it is a multicast or broadcast.
				// Lists are maintained based on the number of packets (frames) that meet
				// the criteria and the number of octets sent that meet the criteria. If an
				// entry does not exist for that hash key, then it is installed and 
				// initialized and a count is added. If an entry does exist, then a count
				// is added.
				//------------------------------------------------------------------------
	
				// Grab the MAC layer stored in the protocol stack.
				MacLayerProtocol macLayer = ps.getMacLayerProtocol();
	
				// Establish the range of top talker hash key values.
				Integer macSapHash = new Integer(macLayer.getSrcSap());
				
				// Define the top destinations hash key (MAC addr of destination added to the SAP)
				Integer macDstHash = new Integer(macLayer.getMacDst().hashCode() + macSapHash);
	
				// Define the top sources hash key (MAC addr of source added to the SAP)
				Integer macSrcHash = new Integer(macLayer.getMacSrc().hashCode() + macSapHash);
	
				// Define the top connections hash key (MAC addr of dst + src added + SAP)
				Integer macConnHash = new Integer(macLayer.getMacDst().hashCode() + macSrcHash);
				
				// TOP DESTINATIONS (DSTS) -----------------------------------------------
	
				// FRAMES .................................................................
				// Populate top destinations by frames list
				TdcGlobal.TopTalk type = TdcGlobal.TopTalk.get(TdcGlobal.TopTalkMetric.FRAMES, TdcGlobal.TopTalkAggregation.DSTS, direction);
				// Frame lists add 1 per sample and octet lists add the frame length. The update
				// methods skip a count of 0 or less, so a zero-length frame shows up only in the
				// frame lists.
				updateSrcDstList(type, TdcGlobal.TopTalkAggregation.DSTS, macDstHash, macLayer, 1);
				
				// OCTETS .................................................................
				// Populate top destinations by octets list
				type = TdcGlobal.TopTalk.get(TdcGlobal.TopTalkMetric.OCTETS, TdcGlobal.TopTalkAggregation.DSTS, direction);
				updateSrcDstList(type, TdcGlobal.TopTalkAggregation.DSTS, macDstHash, macLayer, ps.getFrameLength());
	
				// TOP SOURCES (SRCS) ----------------------------------------------------
	
				// FRAMES .................................................................
				// Populate top sources by frames list
				type = TdcGlobal.TopTalk.get(TdcGlobal.TopTalkMetric.FRAMES, TdcGlobal.TopTalkAggregation.SRCS, direction);
				updateSrcDstList(type, TdcGlobal.TopTalkAggregation.SRCS, macSrcHash, macLayer, 1);
				
				// OCTETS .................................................................
				// Populate top sources by octets list
				type = TdcGlobal.TopTalk.get(TdcGlobal.TopTalkMetric.OCTETS, TdcGlobal.TopTalkAggregation.SRCS, direction);
				updateSrcDstList(type, TdcGlobal.TopTalkAggregation.SRCS, macSrcHash, macLayer, ps.getFrameLength());
	
				// BROADCASTS/MULTICASTS (CONN) ------------------------------------------
	
				// These lists are only updated based on frames.
				
				// BROADCASTS (BCASTS) .....................................................
	
				// If the frame is a broadcast, add it to the list.
				if (macLayer.isBroadcast()) {
					type = TdcGlobal.TopTalk.get(TdcGlobal.TopTalkMetric.BCASTS, TdcGlobal.TopTalkAggregation.CONN, direction);
					updateBcastMcastList(type, macConnHash, macLayer, 1);
				}
				
				// MULTICASTS (MCASTS) .....................................................
	
				// If the frame is a multicast, add it to the list.
				else if (macLayer.isMulticast()) {
					type = TdcGlobal.TopTalk.get(TdcGlobal.TopTalkMetric.MCASTS, TdcGlobal.TopTalkAggregation.CONN, direction);
					updateBcastMcastList(type, macConnHash, macLayer, 1);
				}
				
				// Update the special cache of MAC/IP information if appropriate.
				updateFriendlyNameCache(ps, direction, isEdgePort);
				
				// TOP PROTOCOLS (PROT) --------------------------------------------------
	
				// Define the top protocols hash key (layer level of the top layer)
				ProtocolLayer lastLayer = ps.getLast();
				// All frames whose top layer has the same level share one protocol entry, whatever
				// their addresses.
				Integer protocolHash = new Integer(lastLayer.getLayerLevel());
	
				// FRAMES ................................................................
				type = TdcGlobal.TopTalk.get(TdcGlobal.TopTalkMetric.FRAMES, TdcGlobal.TopTalkAggregation.PROT, direction);
				updateProtocolList(type, protocolHash, lastLayer, 1);
	
				// OCTETS ................................................................
				type = TdcGlobal.TopTalk.get(TdcGlobal.TopTalkMetric.OCTETS, TdcGlobal.TopTalkAggregation.PROT, direction);
				updateProtocolList(type, protocolHash, lastLayer, ps.getFrameLength());
				
				// TOP CONNECTIONS (CONN) ------------------------------------------------
				
				Integer connectionHash = Integer.valueOf(ps.getHashInt());
				
				// FRAMES .................................................................
				// Populate top connections by frames list
				type = TdcGlobal.TopTalk.get(TdcGlobal.TopTalkMetric.FRAMES, TdcGlobal.TopTalkAggregation.CONN, direction);
				updateConnectionList(type, connectionHash, ps, 1);
				
				// OCTETS .................................................................
				// Populate top connections by octets list
				type = TdcGlobal.TopTalk.get(TdcGlobal.TopTalkMetric.OCTETS, TdcGlobal.TopTalkAggregation.CONN, direction);
				updateConnectionList(type, connectionHash, ps, ps.getFrameLength());				
			}
		}
	}

	/*****************************************************************************
	 * 
	 * Create a MAC connection entry for the broadcast and multicast lists.
	 * 
	 ******************************************************************************/
	private TdcMacConnEntry createMacConnEntry(Integer hashKey,
			MacLayerProtocol macLayer) {
		
		TdcMacConnEntry entry = null;

		if( macLayer != null ){
			// Create a new entry
			entry = new TdcMacConnEntry();
			entry.setType(macLayer.getLayerLevel());
			entry.setHash(hashKey);
			entry.setMacSrc(macLayer.getMacSrcValue());
			entry.setMacDst(macLayer.getMacDstValue());
			entry.setSap(macLayer.getSrcSap());
			entry.setCounts(0);
		}
		
		return entry;
	}
	
	/*****************************************************************************
	 * 
	 * Create a connection entry from the packet headers, including the network
	 * addresses and their friendly names where the name server knows them.
	 * 
	 ******************************************************************************/
	private TdcNetConnEntry createConnectionEntry(Integer hashKey,
			ProtocolStack ps) {
		
		MacLayerProtocol macLayer = ps.getMacLayerProtocol();
		TdcNetConnEntry entry = null;
		ProtocolLayer lastLayer;
		ProtocolLayer previousLayer;
		ListIterator<ProtocolLayer> iter;

		if( macLayer != null ){
			entry = new TdcNetConnEntry();
			
			// Grab the top layer
			lastLayer = ps.getLast();
			int lastLayerType = lastLayer.getLayerLevel();
			
			// Create a new entry
			entry.setType(lastLayerType);
			entry.setHash(hashKey);
			entry.setMacDst(macLayer.getMacDstValue());
			entry.setMacSrc(macLayer.getMacSrcValue());

			// Set the SAP values with the port information.
			entry.setSapPortDst(lastLayer.getDstSap());
			entry.setSapPortSrc(lastLayer.getSrcSap());
			
			// Grab the top layer and move back to the previous layer to determine the
			// addresses to store in the entry.
			iter = ps.getListIteratorAtLayerLevel(lastLayerType);
			previousLayer = null;
			
			// Loop through until we find a layer with addresses
			while( iter.hasPrevious() ){
				previousLayer = iter.previous();
				if( !previousLayer.hasAddresses() )
					continue;
				if( NetName.isMacLayer( previousLayer.getLayerLevel() ) ){
					// If it's the MAC layer, then set it
					if( previousLayer != macLayer ){
						// Put in the the mac addr we see, even if the name server
						// has better information to add
						String mac = ((MacLayerProtocol)previousLayer).getMacDst();
						entry.setNetDstStr( mac );
						String name = NetName.getMacStr( mac );
						// A friendly name is stored only when the lookup returns something other
						// than the address itself.
						if( !name.equals( mac ) )
							entry.setNetDstFriendlyStr( name );
	
						// Do the source as well
						mac = ((MacLayerProtocol)previousLayer).getMacSrc();
						entry.setNetSrcStr( mac );
						name = NetName.getMacStr( mac );
						if( !name.equals( mac ) )
							entry.setNetSrcFriendlyStr( name );
						
						
					}else{
						// Otherwise get it from our mac protocol structure
						String name = NetName.getMacStr( macLayer.getMacDst() );
						if( !name.equals( macLayer.getMacDst() ) )
							entry.setNetDstFriendlyStr( name );
		
						name = NetName.getMacStr( macLayer.getMacSrc() );
						if( !name.equals( macLayer.getMacSrc() ) )
							entry.setNetSrcFriendlyStr( name );
					}
				
				}else if( NetName.isNetworkLayer( previousLayer.getLayerLevel() ) ){
					// If it's the network layer, then set it
					
					// Grab the IP address and put it in the string -- may be overwritten
					// in a minute with a better string from the Name Server
					String dst = ((NetLayerProtocol) previousLayer).getNetDst();
					entry.setNetDstStr( dst );
					
					String src = ((NetLayerProtocol) previousLayer).getNetSrc();
					entry.setNetSrcStr( src );
					
					// IP network layer
					if( previousLayer.getLayerLevel() == 83886084 ){
						// Check if the name server has a better name
						String name = NetName.getIpStr( dst );
						if( !name.equals( dst ) )
							entry.setNetDstFriendlyStr( name );
	
						// And the source as well
						name = NetName.getIpStr( src );
						if( !name.equals( src ) )
							entry.setNetSrcFriendlyStr( name );
					}
				}
				break; // Don't look through any more layers
			}
			
			
			
			// Counts start at 0 because the caller adds the first sample right after creation.
			entry.setCounts(0);
		}
		
		return entry;
	}
	
	/*****************************************************************************
	 * 
	 * Insert the information into the ProtocolEntry defining the protocol of interest.
	 * 
	 ******************************************************************************/
	private TdcProtoEntry createProtocolEntry(Integer hashKey,
			ProtocolLayer layer) {
		TdcProtoEntry entry = null;

		if( layer != null ){
			// Create a new entry
			entry = new TdcProtoEntry();
			entry.setType(layer.getLayerLevel());
			entry.setHash(hashKey);
			entry.setCounts(0);
		}
		
		return entry;
	}

	/*****************************************************************************
	 * 
	 * Create a source or destination entry, depending on the aggregation.
	 * 
	 ******************************************************************************/
	private TdcSrcDstEntry createSrcDstEntry(Integer hashKey,
			MacLayerProtocol macLayer, TdcGlobal.TopTalkAggregation srcDst) {
		
		TdcSrcDstEntry entry = null;

		// Any other aggregation returns null. update passes only DSTS or SRCS.
		if( macLayer != null && (srcDst == TdcGlobal.TopTalkAggregation.DSTS || srcDst == TdcGlobal.TopTalkAggregation.SRCS) ){
			// Create a new entry
			entry = new TdcSrcDstEntry();
			entry.setType(macLayer.getLayerLevel());
			entry.setHash(hashKey);

			// Set the MAC value based on Source or Destination aggregation.
			if (srcDst == TdcGlobal.TopTalkAggregation.DSTS) {
				entry.setMac(macLayer.getMacDstValue());
			} else {
				entry.setMac(macLayer.getMacSrcValue());
			}

			// And the Service Access Point (SAP)
			entry.setSap(macLayer.getSrcSap());
			entry.setCounts(0);
		}
		
		return entry;
	}

	/*****************************************************************************
	 * 
	 * The TTL or hops value is used to determine whether a packet observed on ingress
	 * to a port could have originated on a device attached to that port, and not
	 * have been snooped from elsewhere.
	 * 
	 * This method is used to check whether a TTL/hops value is within set of TTL
	 * values specified for edge port devices 
	 * 
	 ******************************************************************************/
	private boolean isValidEdgeTtl(int ttl) {
		boolean isValid = false;
		
		// The loop stops at the first match. An empty set of edge TTL values makes every packet
		// fail, so nothing is cached.
		for( Iterator<Integer> iter = getProps().getEdgeTtlValuesSet().iterator(); !isValid && iter.hasNext(); ) {
			isValid = (ttl == iter.next().intValue());
		}
		return isValid;
	}

	/*****************************************************************************
	 * 
	 * Process interval end by folding the lists into the TdcFdbTopTalkList and 
	 * then clearing the lists out. Return the object that has the data that has 
	 * been collected.
	 * 
	 ******************************************************************************/
	public TdcFdbTopTalkListMap processIntervalEnd() {
		TdcFdbTopTalkListMap ttListMap = new TdcFdbTopTalkListMap();

		// Only keys present in a new TdcFdbTopTalkListMap are copied out and cleared. A bucket
		// under any other key keeps its entries into the next interval.
		for (Map.Entry<TdcGlobal.TopTalk, TdcFdbTopTalkList> ttList : ttListMap.entrySet()) {
			BucketMap bucketMap = getMetrics().get(ttList.getKey());
			if (null != bucketMap) {
				for (TdcEntry entry : bucketMap.values()) {
					ttList.getValue().addEntry(entry);
				}
				// The bucket is cleared only after all its entries have been added. Clearing
				// rather than removing keeps the bucket and its prune limits for the next
				// interval.
				bucketMap.clear();
			}
		}		
		return ttListMap;
	}

	/*****************************************************************************
	 * 
	 * For the specified broadcast or mulitcast list, update the list with the 
	 * updated count value. If the list already contains an entry, simply increment 
	 * the count. For that hash, if one does not exist, create one and increment.
	 * The count represents the number of total packets (frames) meeting the metric 
	 * criteria received.
	 * 
	 ******************************************************************************/
	private void updateBcastMcastList(TdcGlobal.TopTalk type, Integer hashKey, MacLayerProtocol macLayer, int count) {

		// Ignore update if there's no count value to work with.
		if (count > 0) {
			BucketMap bucketMap = findOrCreateBucket(type);
			// Existing entries are updated in place without put, so only a new key can trigger
			// pruning. All four update methods follow this pattern.
			TdcEntry entry = bucketMap.get(hashKey);
			if (entry == null) {
				// Create a new entry and increment count.
				entry = createMacConnEntry(hashKey, macLayer);
				entry.incCounts(count);
		
				// Add the new entry.
				bucketMap.put(hashKey, entry);
			} else {
				// Increment the frame or octet count for a non-empty entry.
				entry.incCounts(count);			
			}
		}
	}

	/*****************************************************************************
	 * 
	 * For the specified connection list (frames or octets), update the list wth
	 * the updated count value. If the list already contains an entry, simply 
	 * increment the count. For that hash, if one does not exist, create one and
	 * increment. In creating the entry, the information needed to identify the
	 * source and destination of the flow is derived from the packet headers.
	 * 
	 ******************************************************************************/
	private void updateConnectionList(TdcGlobal.TopTalk type, Integer hashKey, ProtocolStack ps, int count) {

		// Ignore update if there's no count value to work with.
		if (count > 0) {
			BucketMap bucketMap = findOrCreateBucket(type);
			TdcEntry entry = bucketMap.get(hashKey);
			if (entry == null) {
				// Create a new entry and increment count.
				entry = createConnectionEntry(hashKey, ps);
				entry.incCounts(count);
		
				// Add the new entry.
				bucketMap.put(hashKey, entry);
			} else {
				// Increment the frame or octet count for a non-empty entry.
				entry.incCounts(count);			
			}
		}
	}

	/*****************************************************************************
	 * 
	 * If this is an edge port, cache the latest MAC/IP relationship into 
	 * NameServer. Next time name is referenced we can avoid snail trail.
	 * 
	 ******************************************************************************/
	private void updateFriendlyNameCache( ProtocolStack ps, TdcGlobal.TopTalkDirection direction, boolean isEdgePort ) {
		// Only update name server for RX meters on edge ports. All other cases do not
		// represent actual source address of RX traffic. Also, we don't create MAC 
		// to IP relations for devices we already know.
		if( isEdgePort && direction == TdcGlobal.TopTalkDirection.RX ) {
			MacLayerProtocol macLayer = ps.getMacLayerProtocol();
			NetLayerProtocol netLayer = ps.getNetLayerProtocol();
			if( macLayer != null && netLayer != null ) {
				int type = netLayer.getLayerLevel();
				// IP network layer
				if( type == 83886084 ) {
					String macSrc = macLayer.getMacSrc();
					String netSrc = netLayer.getNetSrc();
					if( ( macSrc != null ) && ( netSrc != null )) {
						if (getTopology().getDeviceByMac(macSrc) == null) {
							int ttl = 0;
							// Version 4 supplies the TTL, and any other version is read as a hop
							// limit.
							if( ((IpProtocol)netLayer).getVersion() == 4 )
								ttl = ((IpProtocol)netLayer).getTtl();
							else
								ttl = ((IpProtocol)netLayer).getHopLimit();

							// Check the TTL/hops values to see if this packet could have originated
							// with a known end-host device device (and not snooped from elsewhere).
							if (isValidEdgeTtl(ttl)) {
								// Check the MAC/IP relationship to make sure that the MAC address is
								// not associated with more then one IP address.
								if( getMacIpMap().isMacIpRelationshipUnique(macSrc, netSrc) ) {
									NameServer.putIpMac( netSrc, macSrc, "SflowCollection:TdcSFlowCollectionPortTopTalkers" );
								}else if( NameServer.lookupIpForMac( macSrc, 1) != null ) {
									// Remove any cases that were entered for this MAC that match more
									// then one IP address.
									log.finer( "Removing NameServer mapping for MAC '%s' because it maps to multiple IPs!", macSrc );
									NameServer.removeIpMac( macSrc );
								}
							}
						}
					}
				}
			}
		}
	}

	/*****************************************************************************
	 * 
	 * For the specified protocol list, update the list with the updated count value.
	 * If the list already contains an entry, simply increment the count. For that 
	 * hash, if one does not exist, create one and increment. The former count 
	 * represents the number of total packets (frames) meeting the metric criteria 
	 * received. The latter represents the number of total octets with the common
	 * protocol type received.
	 * 
	 ******************************************************************************/
	private void updateProtocolList(TdcGlobal.TopTalk type, Integer hashKey, ProtocolLayer layer, int count) {

		// Ignore update if there's no count value to work with.
		if (count > 0) {
			BucketMap bucketMap = findOrCreateBucket(type);
			TdcEntry entry = bucketMap.get(hashKey);
			if (entry == null) {
				// Create a new entry and increment count.
				entry = createProtocolEntry(hashKey, layer);
				entry.incCounts(count);
		
				// Add the new entry.
				bucketMap.put(hashKey, entry);
			} else {
				// Increment the frame or octet count for a non-empty entry.
				entry.incCounts(count);			
			}
		}
	}

	/*****************************************************************************
	 * 
	 * For the specified source or destination list, update the list with the updated
	 * count value. If the list already contains an entry, simply increment the count.
	 * For that hash, if one does not exist, create one and increment.
	 * The count represents the number of total packets (frames) meeting the metric 
	 * criteria received.
	 * 
	 ******************************************************************************/
	private void updateSrcDstList(TdcGlobal.TopTalk type, TdcGlobal.TopTalkAggregation aggregation, Integer hashKey, MacLayerProtocol macLayer, int count) {

		// Ignore update if there's no count value to work with.
		if (count > 0) {
			BucketMap bucketMap = findOrCreateBucket(type);
			TdcEntry entry = bucketMap.get(hashKey);
			if (entry == null) {
				// Create a new entry and increment count.
				entry = createSrcDstEntry(hashKey, macLayer, aggregation);
				entry.incCounts(count);
		
				// Add the new entry.
				bucketMap.put(hashKey, entry);
			} else {
				// Increment the frame or octet count for a non-empty entry.
				entry.incCounts(count);			
			}
		}
	}
}
