/*
 * Provides the abstract base for top-talker entries: each entry holds a frame count and the time
 * it last changed, and subclasses supply the hash, the per-entry value and the binary format.
 * Entries order themselves in descending order by count, then by timestamp, then by the absolute
 * comparison criteria, then by hash. The two nested classes only carry data. DisplayTextConfig
 * holds formatting options, and TargetAddrMac pairs an address with a MAC. The base display text
 * and target list methods fall back to toString and an empty list.
 */
package com.galsatix.netmgmt.traffic.collector.fdb;

import com.galsatix.netmgmt.core.util.DateTime;
import com.galsatix.netmgmt.core.util.SysTime;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public abstract class TdcEntry implements Serializable, Comparable<TdcEntry>
{
    /**
     * A zero-length array has no elements to change, so this one instance can be shared by every
     * caller.
     */
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
    
    public static class TargetAddrMac
    {
        private String address;
        private String mac;
        
        public TargetAddrMac( String address, String mac )
        {
            this.address = address;
            this.mac = mac;
        }

        public String getAddress()
        {
            return address;
        }
        public String getMac()
        {
            return mac;
        }
    }
    
    /**
     * Each setter returns this so that options can be chained in one expression. The base
     * createDisplayText ignores this object entirely.
     */
    public static class DisplayTextConfig
    {
        private String typeFmtS;
        private String addrFmtSS;
        private String connSep;
        private boolean doNetTrans;
        private boolean doMacTrans;
        private boolean doSapTrans;
            
        public DisplayTextConfig()
        {}
                
        public DisplayTextConfig setTypeFmtS(String typeFmtS)
        {
            this.typeFmtS = typeFmtS;
            return this;
        }

        public DisplayTextConfig setAddrFmtSS(String addrFmtSS)
        {
            this.addrFmtSS = addrFmtSS;
            return this;
        }

        public DisplayTextConfig setConnSep(String connSep)
        {
            this.connSep = connSep;
            return this;
        }

        public DisplayTextConfig setDoNetTrans(boolean doNetTrans)
        {
            this.doNetTrans = doNetTrans;
            return this;
        }

        public DisplayTextConfig setDoMacTrans(boolean doMacTrans)
        {
            this.doMacTrans = doMacTrans;
            return this;
        }

        public DisplayTextConfig setDoSapTrans(boolean doSapTrans)
        {
            this.doSapTrans = doSapTrans;
            return this;
        }

        public String getTypeFmtS()
        {
            return typeFmtS;
        }

        public String getAddrFmtSS()
        {
            return addrFmtSS;
        }

        public String getConnSep()
        {
            return connSep;
        }

        public boolean isDoNetTrans()
        {
            return doNetTrans;
        }

        public boolean isDoMacTrans()
        {
            return doMacTrans;
        }

        public boolean isDoSapTrans()
        {
            return doSapTrans;
        }
    }
    
    public float INVALID_VALUE = -1;
    
    /**
     * Marked transient, so Java object serialization skips this field and the timestamp below.
     * Subclasses write their own binary form through serialize instead.
     */
    private transient long counts;  // rx and/or tx frames
    private transient long timestamp; // last updated
    
    public abstract int getHash();
    public abstract int getSerializationSize();
    public abstract float getValue();
    public abstract void setValue(float val);
    
    /**
     * Defaults to the hash widened to long. Subclasses can override it to change the third
     * tie-breaker in compareTo.
     */
    public long getComparisonCriteria()
    {
        return getHash(); 
    }
	
    public long getCounts()
    {
        return counts;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    /**
     * Both incCounts and setCounts stamp the current SysTime, so the timestamp always tracks the
     * latest change to the count.
     */
    public void incCounts( long incCounts )
    {
        this.counts += incCounts;
        updateTimestamp();
    }
    
    public void setCounts( long count )
    {
        this.counts = count;
        updateTimestamp();
    }
    
    private void updateTimestamp()
    {
        updateTimestamp( SysTime.getNowMillis() );
    }
    
    private void updateTimestamp( long timestamp )
    {
        this.timestamp = timestamp;
    }

    public abstract int serialize(ByteBuffer buf) throws Exception;
    
    public abstract int unserialize( FileChannel fc ) throws Exception;
    
    /**
     * Compares count, then timestamp, then the absolute comparison criteria, then the hash, and
     * flips the sign at the end. With counts 10 and 5, the difference 5 gives result 1, which is
     * returned as -1, so the 10-count entry sorts first.
     */
    public int compareTo( TdcEntry otherEntry )
    {
        long difference = this.getCounts() - otherEntry.getCounts();
        
        // map from long to int (method expects int)
        int result = (difference == 0) ? 0 : (difference > 0) ? 1 : -1;
        
        if( 0 == result )
        {
            difference = this.getTimestamp() - otherEntry.getTimestamp();
            result = (difference == 0) ? 0 : (difference > 0) ? 1 : -1;
        }
        if( 0 == result )
        {
            // Taking the absolute value makes criteria 7 and -7 tie at this step, which leaves the
            // hash to decide.
            difference = Math.abs(this.getComparisonCriteria()) - Math.abs(otherEntry.getComparisonCriteria());
            result = (difference == 0) ? 0 : (difference > 0) ? 1 : -1;
        }
        if( 0 == result )
        {
            // The value is widened to long before subtracting so that the difference of two int
            // hashes cannot wrap. For example, Integer.MAX_VALUE minus -1 stays positive.
            difference = (long)this.getHash() - otherEntry.getHash();
            result = (difference == 0) ? 0 : (difference > 0) ? 1 : -1;
        }
        
        // switch sign in order to order descending
        return -result;
    }
    
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("count [").append( this.getCounts() ).
        append("] timestamp [").append( DateTime.formatDateMillis( this.getTimestamp() ) ).
        append( ']' );
        
        return sb.toString();
    }

    /**
     * Subclasses override this to use cfg. The base version ignores it and returns toString.
     */
    public String createDisplayText( DisplayTextConfig cfg )
    {
        return this.toString();
    }
    
    /**
     * Returns a new mutable empty list on every call, so callers may add to it.
     */
    public List<TargetAddrMac> createTargetAddrMacList()
    {
        return new ArrayList<TdcEntry.TargetAddrMac>();
    }
}
