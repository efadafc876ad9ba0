/*
 * Holds one port's FDB record: a TdcFdbStats, a TdcFdbTopTalkListMap and transient sampling
 * diagnostics that exist only in memory. store writes the stats, then a one-byte list count, then
 * each top-talk list. load reads them back in the same order into the objects already present, so
 * the stats and map must exist and hold the same lists in the same iteration order before it is
 * called. distributeStatsToTopTalkMap splits each port rate across the entries of the matching
 * top-talk list in proportion to their counts, trims each list and marks the stats with
 * TOP_TALK_DIST. getValidTopTalkList exposes a list only when the stats flags mark the matching
 * direction and metric valid.
 */
package com.galsatix.netmgmt.traffic.collector.fdb;

import com.galsatix.netmgmt.core.fdb.Record;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.Stat;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.StatDirection;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.StatFlag;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.StatMetric;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.TopTalk;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.TopTalkAggregation;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.TopTalkDirection;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.TopTalkMetric;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.LinkedList;
import java.util.List;

/**
 *  TdcFdbPort :
 *  Record to store port specific FDB data.
 *  TdcFdbPort contains instances of TdcFdbStats and TdcFdbTopTalkListMap. 
 */
public class TdcFdbPort extends Record implements Serializable
{
    private static final Log log = new Log( TdcFdbPort.class.getName() );

    /**
     * Like the other transient fields, this is skipped by Java serialization and is never written
     * by store.
     */
    private transient LinkedList<String> logEntries;
    private transient int lastGoodTsSecs;
    private transient int counterSampleCount;
    private transient int flowSampleCount;
    private transient int lastSamplingRate;
    private transient long datagramsFromDevice;
    private transient long dropsByAgent;
    private transient long dropsByDevice;

    private TdcFdbStats stats;
    private TdcFdbTopTalkListMap topTalkListMap;

    /**
     * Either argument may be null for the query methods, which check for it. store and load,
     * however, call getStats() without a null check.
     */
    public TdcFdbPort( TdcFdbStats stats, TdcFdbTopTalkListMap ttMap)
    {
        setStats(stats);
        setTopTalkListMap(ttMap);
    }

    /**
     * Starts with empty stats and an empty top-talk map, so store and load can run immediately.
     */
    public TdcFdbPort()
    {
        this( new TdcFdbStats(), new TdcFdbTopTalkListMap() );
    }

    public int getLastGoodTsSecs()
    {
        return lastGoodTsSecs;
    }

    public void setLastGoodTsSecs( int lastGoodTsSecs )
    {
        this.lastGoodTsSecs = lastGoodTsSecs;
    }

    public LinkedList<String> getLogEntries()
    {
        return logEntries;
    }

    /**
     * The entries are copied into a new LinkedList so that later changes to the caller's list do
     * not reach this port. A null argument throws NullPointerException.
     */
    public void setLogEntries( List<String> logEntries )
    {
        this.logEntries = new LinkedList<String>( logEntries );
    }

    public int getCounterSampleCount()
    {
        return counterSampleCount;
    }

    public void setCounterSampleCount( int counterSampleCount )
    {
        this.counterSampleCount = counterSampleCount;
    }

    public long getDropsByAgent()
    {
        return dropsByAgent;
    }

    public void setDropsByAgent( long dropsByAgent )
    {
        this.dropsByAgent = dropsByAgent;
    }

    public long getDatagramsFromDevice()
    {
        return datagramsFromDevice;
    }

    public void setDatagramsFromDevice( long datagramsFromDevice )
    {
        this.datagramsFromDevice = datagramsFromDevice;
    }

    public long getDropsByDevice()
    {
        return dropsByDevice;
    }

    public void setDropsByDevice( long dropsByDevice )
    {
        this.dropsByDevice = dropsByDevice;
    }

    public int getFlowSampleCount()
    {
        return flowSampleCount;
    }

    public void setFlowSampleCount( int flowSampleCount )
    {
        this.flowSampleCount = flowSampleCount;
    }

    public int getLastSamplingRate()
    {
        return lastSamplingRate;
    }

    public void setLastSamplingRate( int lastSamplingRate )
    {
        this.lastSamplingRate = lastSamplingRate;
    }

    public TdcFdbStats getStats()
    {
        return stats;
    }

    public void setStats( TdcFdbStats stats )
    {
        this.stats = stats;
    }

    public TdcFdbTopTalkListMap getTopTalkListMap()
    {
        return topTalkListMap;
    }

    public void setTopTalkListMap( TdcFdbTopTalkListMap topTalkListMap )
    {
        this.topTalkListMap = topTalkListMap;
    }

    /**
     * Returns null when the stats or map is missing, when the stats flags do not mark the talker's
     * direction and metric valid, or when the map has no list for t.
     */
    public TdcFdbTopTalkList getValidTopTalkList( TopTalk t )
    {
        TdcFdbTopTalkList result = null;

        // question: ensure that indices (ports) for Top Talks match those for stats?
        // currently don't check
        if ( getStats() != null && getTopTalkListMap() != null && StatFlag.isValid( t.getDirection().getStatDirection(), 
            t.getMetric().getStatMetric(), getStats().getFlags() ) )
        {
            result = getTopTalkListMap().get( t );
        }
        return result;
    }

    public boolean isBidirect()
    {
        // Reports false rather than failing when no stats are attached.
        return ( null != getStats() ) ? getStats().isBidirectFlag() : false;
    }

    public boolean isStatValid( Stat s )
    {
        return ( null != getStats() ) ? getStats().isValid( s ) : false;
    }

    /**
     * Maps the direction and metric pair to its Stat constant and delegates. The overload below
     * does the same with a TopTalk triple.
     */
    public boolean isStatValid( StatDirection d, StatMetric m )
    {
        return isStatValid( Stat.get( d, m ) );
    }

    public TdcFdbTopTalkList getValidTopTalkList( TopTalkMetric m, TopTalkAggregation a, TopTalkDirection d )
    {
        return getValidTopTalkList( TopTalk.get( m, a, d ) );
    }

    /**
     * The buffer size is computed before anything is serialized, so one write can flush the whole
     * record. The layout is the stats bytes, then one byte with the list count, then each list in
     * the map's values() order.
     */
    public int store(FileChannel fc) throws Exception
    {
        int statsSizeBytes = getStats().getSerializationSize();
        // This one byte holds the list count and is always written, even when there is no map.
        int topTalkSizeBytes = 1; // signal '0 TopTalkListMap entries'
        if( null != getTopTalkListMap() )
        {
            for( TdcFdbTopTalkList list : getTopTalkListMap().values() )
            {
                topTalkSizeBytes += list.getSerializationSize();
            }
        }
        // For example, stats of 40 bytes and two lists of 100 and 60 bytes give 40 + 1 + 160 = 201
        // bytes.
        ByteBuffer buf = ByteBuffer.allocate( statsSizeBytes + topTalkSizeBytes );

        int statsBufBytes = getStats().serialize( buf );
        
        int topTalkBufBytes = 1; 
        if( null != getTopTalkListMap() )
        {
            // The list count is stored in a single byte.
            buf.put( (byte)getTopTalkListMap().size() );
            for( TdcFdbTopTalkList list : getTopTalkListMap().values() )
            {
                topTalkBufBytes += list.serialize( buf );
            } 
        }
        else
        {
            // add 'empty' top talk list map
            buf.put( (byte)0 ); 
        }
        // Flipping sets the limit to the bytes just put and rewinds to 0, so the write sends
        // exactly the serialized record.
        buf.flip();
       
        int numBytesWritten = fc.write( buf );
        log.finest( "Serialize record bytes [%s] (Size: stats [%s] topTalk [%s], Buf: stats [%s] topTalk [%s])", 
                numBytesWritten, statsSizeBytes, topTalkSizeBytes, statsBufBytes, topTalkBufBytes );
        
        return numBytesWritten;
    }
    
    /**
     * Nothing in the file identifies which lists follow. They are read into the lists already in
     * this port's map in its values() order, so that map must match the one used at store time.
     */
    public int load( FileChannel fc ) throws Exception
    {
        int statsBytes = getStats().unserialize( fc );

        //@hack read TopTalkListMap size ('hack' because we only think we know the number of TopTalks in the map!
        int topTalkBytes = 0;
        ByteBuffer buf = ByteBuffer.allocate( 1 );
        // Reads the single count byte written by store.
        topTalkBytes += fc.read( buf );
        buf.flip();
        
        // Only zero versus nonzero matters here. When the byte is nonzero, every list in the
        // current map is read.
        if( 0 != buf.get() )
        {
            for( TdcFdbTopTalkList list : getTopTalkListMap().values() )
            {
                topTalkBytes += list.unserialize( fc );
            }
        }
        log.finest( "Unserialized record bytes [%s] (stats [%s] topTalk [%s])", statsBytes + topTalkBytes, statsBytes, topTalkBytes );
        
        return statsBytes + topTalkBytes; 
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Appends the record text, then the sampling diagnostics, then the stats and each top-talk
        // list, each on its own line.
        sb.append( super.toString() ).
            append( " datagrams from device [" ).append( getDatagramsFromDevice() ).
            append( "] counter samples [" ).append( getCounterSampleCount() ).
            append( "] flow samples [" ).append( getFlowSampleCount() ).
            append( "] last sampling rate [" ).append( getLastSamplingRate() ).
            append( "] drops by device [" ).append( getDropsByDevice() ).
            append( "] drops by agent [" ).append( getDropsByAgent() ).
            append( "]\n" ).append( getStats() );
      
      if( null != getTopTalkListMap() )
      {
          for( TdcFdbTopTalkList list : getTopTalkListMap().values() )
          {
              sb.append( "\n" ).append( list );
          }
      }
      
      return sb.toString();
    }

    /**
     * Scales each entry's value to its share of statValue by counts. For example, counts 30 and 10
     * with statValue 8.0 give the values 6.0 and 2.0.
     */
    private void distributeStatsToTopTalkList( TdcFdbTopTalkList ttList, float statValue, int maximumEntriesToKeep )
    {
        log.finer( "[%s] stat value [%s]", ttList.getType(), statValue );
 
        // get the stats for each entry and multiply by the corresponding percent of total counts

        ttList.sort();

        long sumCounts = 0;
        // complete iteration to obtain sum of all top talk entry counts
        for( int i=0; i < ttList.getNumEntries(); ++i )
        {
            TdcEntry e = ttList.getEntry( i );
            sumCounts += e.getCounts();
        }

        // A zero total would divide by zero. In that case the values are left unchanged and the
        // list is not truncated.
        if( 0 < sumCounts )
        {
            float floatSumCounts = (float)sumCounts;
            for( int i=0; i < ttList.getNumEntries(); ++i )
            {
                TdcEntry entry = ttList.getEntry( i );
                // The sum is converted to float so that this divides as floats rather than as
                // integers, which would give 0 for every entry short of the whole.
                float percentCounts = entry.getCounts() / floatSumCounts;
                entry.setValue( percentCounts * statValue );

                // This guard skips building the log arguments unless finer logging is on.
                if( log.isFiner() )
                {
                    log.finer( "counts [%12s], counts/total [%8.1f], stat/sec [%8.1f], entry [%s]", 
                        entry.getCounts(), percentCounts, entry.getValue(), entry );
                }
            }
            
            ttList.truncate( maximumEntriesToKeep );
        }
    }

    /**
     * Does nothing unless both the stats and the map exist. Each source, destination, connection
     * and protocol list for a direction gets that direction's rate: utilization lists get Utl,
     * frame lists get FPS, broadcast lists get BPS and multicast lists get MPS.
     */
    public void distributeStatsToTopTalkMap( int maximumTopTalkerEntries ) 
    {
        if( null == getStats() || null == getTopTalkListMap() )
        {
            return;
        }
        
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.UTILIZ_SRCS_RX ), getStats().getRxUtl(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.UTILIZ_SRCS_TX ), getStats().getTxUtl(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.FRAMES_SRCS_RX ), getStats().getRxFPS(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.FRAMES_SRCS_TX ), getStats().getTxFPS(), 
                maximumTopTalkerEntries );

        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.UTILIZ_DSTS_RX ), getStats().getRxUtl(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.UTILIZ_DSTS_TX ), getStats().getTxUtl(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.FRAMES_DSTS_RX ), getStats().getRxFPS(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.FRAMES_DSTS_TX ), getStats().getTxFPS(), 
                maximumTopTalkerEntries );

        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.UTILIZ_CONN_RX ), getStats().getRxUtl(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.UTILIZ_CONN_TX ), getStats().getTxUtl(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.FRAMES_CONN_RX ), getStats().getRxFPS(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.FRAMES_CONN_TX ), getStats().getTxFPS(), 
                maximumTopTalkerEntries );

        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.UTILIZ_PROT_RX ), getStats().getRxUtl(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.UTILIZ_PROT_TX ), getStats().getTxUtl(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.FRAMES_PROT_RX ), getStats().getRxFPS(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.FRAMES_PROT_TX ), getStats().getTxFPS(), 
                maximumTopTalkerEntries );

        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.BCASTS_CONN_RX ), getStats().getRxBPS(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.BCASTS_CONN_TX ), getStats().getTxBPS(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.MCASTS_CONN_RX ), getStats().getRxMPS(), 
                maximumTopTalkerEntries );
        distributeStatsToTopTalkList( getTopTalkListMap().get( TopTalk.MCASTS_CONN_TX ), getStats().getTxMPS(), 
                maximumTopTalkerEntries );

        // set the top talk distribution bit so we know whether it's been done
        // for this sample
        getStats().addFlag( StatFlag.TOP_TALK_DIST.getMask() );
    }
}
