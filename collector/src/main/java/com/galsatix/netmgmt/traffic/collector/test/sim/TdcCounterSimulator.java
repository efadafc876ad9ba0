/*
 * Simulates growing interface counters for a given ifIndex and counter index. getCounterParam
 * keeps one CsElmIf per ifIndex and one CounterRandomParams per ifIndex and counter pair. Each
 * pair holds a per-minute increment (fixed offset plus an optional random part) and the time of
 * its last update. Each call scales that increment by the minutes elapsed since the pair's
 * previous call, adds it to the stored counter and returns the new total. verifyParamExists must
 * run before params.get, because it creates the pair's settings on first use.
 */
package com.galsatix.netmgmt.traffic.collector.test.sim;

import com.galsatix.netmgmt.core.sflow.CsElmIf;
import com.galsatix.netmgmt.core.util.SysTime;

import java.util.HashMap;
import java.util.Random;

public class TdcCounterSimulator
{

    /**
     * Growth settings for one counter: offsetValue is added per minute, and randValue 0 means no
     * random part. getCounterParam uses only the index-keyed timestamps, not singleLastUpdate.
     */
    private static class CounterRandomParams
    {
        private long randValue = 0L;
        private long offsetValue = 100000L;
        private HashMap<Integer, Long> lastUpdate = new HashMap<Integer, Long>();
        private long singleLastUpdate = -1;

        public CounterRandomParams()
        {
            singleLastUpdate = SysTime.getNowMillis();
        }

        public long getRandValue()
        {
            return randValue;
        }

        public void setRandValue( long randValue )
        {
            this.randValue = randValue;
        }

        public long getOffsetValue()
        {
            return offsetValue;
        }

        public void setOffsetValue( long offsetValue )
        {
            this.offsetValue = offsetValue;
        }

        /**
         * The first lookup for an index records the current time and returns it, so a counter's
         * first update sees zero elapsed time.
         */
        public long getLastUpdate( Integer index )
        {
            if( !lastUpdate.containsKey( index ) )
            {
                lastUpdate.put( index, new Long( SysTime.getNowMillis() ) );
            }
            return lastUpdate.get( index );
        }

        public void setLastUpdate( Integer index, long lastUpdate )
        {
            this.lastUpdate.put( index, new Long( lastUpdate ) );
        }

        public long getLastUpdate()
        {
            return singleLastUpdate;
        }

        public void setLastUpdate( long lastUpdate )
        {
            this.singleLastUpdate = lastUpdate;
        }

    }

    /** HashMap&lt;Integer(IfIndex),HashMap&lt;Integer(CounterIndex),CounterRandomParams>>. */
    private HashMap<Integer, HashMap<Integer, CounterRandomParams>> randomParams = new HashMap<Integer, HashMap<Integer, CounterRandomParams>>();

    /**
     * HashMap<Integer(IfIndex),CsElmIf>. Keeps tracks of sampling counters per port.
     */
    private HashMap<Integer, CsElmIf> samplingCounters = new HashMap<Integer, CsElmIf>();

    /**
     * Static, so every simulator instance draws from one generator seeded from the clock.
     */
    private static Random rand = new Random( SysTime.getNowMillis() % 100000 );

    /**
     * Settings are fixed only when a counter's entry is first created: ifIndex 1 counters 5 and 12
     * grow 69000000 per minute. Counters 10 and 17 on any ifIndex grow 300 per minute. Every other
     * counter keeps the default 100000; each case listed here has no random part.
     */
    private void verifyParamExists( HashMap<Integer, CounterRandomParams> params, Integer indexC, Integer indexValue )
    {
        if( !params.containsKey( indexC ) )
        {
            params.put( indexC, new CounterRandomParams() );
            if( ( indexValue.intValue() == 1 ) && ( indexC.intValue() == 5 ) )
            {
                params.get( indexC ).setOffsetValue( 69000000L );
                params.get( indexC ).setRandValue( 0L );
            }
            if( ( indexValue.intValue() == 1 ) && ( indexC.intValue() == 12 ) )
            {
                params.get( indexC ).setOffsetValue( 69000000L );
                params.get( indexC ).setRandValue( 0L );
            }
            if( indexC.intValue() == 10 )
            {
                params.get( indexC ).setOffsetValue( 300L );
                params.get( indexC ).setRandValue( 0L );
            }
            if( indexC.intValue() == 17 )
            {
                params.get( indexC ).setOffsetValue( 300L );
                params.get( indexC ).setRandValue( 0L );
            }
        }
    }

    /**
     * @param indexC Counter.
     * @param indexValue IfIndex (CsElmIf).
     * @return long.
     */
    public long getCounterParam( Integer indexC, Integer indexValue )
    {
        // First use of an ifIndex creates its counter set and sets value 2 to 100000000 before any
        // growth is applied.
        if( !samplingCounters.containsKey( indexValue ) )
        {
            samplingCounters.put( indexValue, CsElmIf.generateCsElmIf( indexValue, rand ) );
            samplingCounters.get( indexValue ).setValue( 2, 100000000L );
        }

        CsElmIf csElm = samplingCounters.get( indexValue );

        if( !randomParams.containsKey( indexValue ) )
        {
            randomParams.put( indexValue, new HashMap<Integer, CounterRandomParams>() );
        }
        HashMap<Integer, CounterRandomParams> params = randomParams.get( indexValue );

        verifyParamExists( params, indexC, indexValue );

        CounterRandomParams cParams = params.get( indexC );
        // calculate the time difference since last update.
        long currTime = SysTime.getNowMillis();
        // Elapsed time in seconds since this counter's last update.
        float diff = ( ( currTime - cParams.getLastUpdate( indexC ) ) / (float)1000 );
        // Zero elapsed time counts as one second, so a first call adds 1/60 of the per-minute
        // amount, e.g. 100000 / 60 gives 1666.
        if( diff == 0 )
            diff = 1;
        // Converts to minutes; after 30 seconds diff is 0.5, so the default offset adds 50000.
        diff = diff / 60;// 60 seconds.

        long addedValue = cParams.getOffsetValue();
        if( cParams.getRandValue() != 0 )
        {
            // The random part lies between 0 and randValue - 1 and is only drawn when randValue is
            // non-zero.
            addedValue += Math.abs( rand.nextLong() ) % cParams.getRandValue();
        }
        // The cast truncates any fraction toward zero.
        addedValue = (long)( addedValue * diff );
        // update the current value
        long value = csElm.getValue( indexC ) + addedValue;
        // Stored back so the next call grows from this total.
        csElm.setValue( indexC, value );

        // set the last update.
        cParams.setLastUpdate( indexC, currTime );
        return value;
    }
}
