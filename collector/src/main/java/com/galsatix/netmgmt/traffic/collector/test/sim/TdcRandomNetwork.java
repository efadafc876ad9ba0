package com.galsatix.netmgmt.traffic.collector.test.sim;

import com.galsatix.netmgmt.core.util.Addr;
import com.galsatix.netmgmt.core.util.Buff;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.Set;

/**
 * Randomly Generates a NIC (MAC address and Ip address) when a statically defined (@link #MAX_NUMBER_OF_NIC_OBJECTS)
 * threshold of parameters objects is not reached or a randomly selected pre-existing NIC parameters Object (from the
 * LinkedHashMap(valueList).
 * 
 * <BR>
 * Within TDC the test and traffic generators, are primarily designed to be used for testing purposes,this class in
 * particular cannot be relied on to give a range of unique Ip addresses and Mac addresses, additional validation is
 * required if the uniqueness of these are a requirement.
 * <BR>
 * This class extends @link TdcRandomWeight and as such provides methods for weighting the selected Mac addresses (|
 * Object references).
 * <BR>
 * Using {@link #createTdcRandomNetwork()} method, an object is returned that contains the unique
 * {@link #LinkedHashMap(valueList)} of
 * <String, Nic> (hex mac address as string, {@link com.galsatix.netmgmt.traffic.collector.test.sim.TdcRandomNetwork#Nic}), a totally unique
 * @link com.galsatix.netmgmt.traffic.collector.test.sim.TdcRandomWeight#lastCycle and @link
 * com.galsatix.netmgmt.traffic.collector.test.sim.TdcRandomWeight#swap objects.
 * <p>
 * Creating multiple instances of this class will result in the uniqueness of the Mac addresses only.
 * 
 * @see TdcRandomWeight
 */
public class TdcRandomNetwork extends TdcRandomWeight<java.lang.String, TdcRandomNetwork.Nic>
{

    private static TdcRandomNetwork singleton = null;
    private static Integer singletonLock = new Integer( 1 );

    /**
     * Builds the shared pool of 100 NICs once, under a lock, on first use.
     */
    private static TdcRandomNetwork getSingleton()
    {
        synchronized( singletonLock )
        {
            if( singleton == null )
            {
                singleton = new TdcRandomNetwork();
                singleton.generateNics( 100 );
            }
        }
        return singleton;
    }

    /**
     * Returns a new instance handed the shared pool's value list, instead of one that generates
     * its own NICs.
     */
    public static TdcRandomNetwork createTdcRandomNetwork()
    {
        return new TdcRandomNetwork( getSingleton().getValueList() );
    }

    private TdcRandomNetwork()
    {
        super( 20 * 1000, new LinkedHashMap() );
    }

    private TdcRandomNetwork( LinkedHashMap<java.lang.String, Nic> valueList )
    {
        super( 20 * 1000, new LinkedHashMap() );
        setValueList( valueList );
    }

    public static class Nic
    {
        private byte[] ipAddress;
        private byte[] macAddress;

        public byte[] getIpAddress()
        {
            return ipAddress;
        }

        public void setIpAddress( byte[] ipAddress )
        {
            this.ipAddress = ipAddress;
        }

        public byte[] getMacAddress()
        {
            return macAddress;
        }

        public void setMacAddress( byte[] macAddress )
        {
            this.macAddress = macAddress;
        }

        public Nic( byte[] ipAddress, byte[] macAddress )
        {
            this.ipAddress = ipAddress;
            this.macAddress = macAddress;
        }

        /**
         * Equality looks at the MAC only and ignores the IP. Two NICs with null MACs are equal.
         */
        public boolean equals( Object obj )
        {
            if( obj instanceof Nic )
            {
                Nic compNic = (Nic)obj;
                if( getMacAddress() == null && compNic.getMacAddress() == null )
                    return true;
                if( getMacAddress() != null && compNic.getMacAddress() != null )
                {
                    if( getMacAddress().length == compNic.getMacAddress().length )
                    {
                        for( int i = 0; i < getMacAddress().length; i++ )
                        {
                            if( getMacAddress()[i] != compNic.getMacAddress()[i] )
                            {
                                return false;
                            }
                        }
                    }
                    else
                    {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }

        /**
         * Needs both addresses set, with an IP of at least four bytes.
         */
        public java.lang.String toString()
        {
            StringBuilder sb = new StringBuilder();

            ByteBuffer buf = ByteBuffer.wrap( getIpAddress() );
            java.lang.String ipAddr = Addr.getBytesAsIp4Str( buf, 0 );

            buf = ByteBuffer.wrap( getMacAddress() );
            java.lang.String macAddr = Addr.getBytesAsMacStr( buf );
            sb.append( "MAC=" );
            sb.append( macAddr );
            sb.append( ", IP=" );
            sb.append( ipAddr );
            return sb.toString();
        }

        /**
         * Builds a host name using the last two octets of the ip address (in hex) as the sub domain.
         * 
         * @return comp.test.xxxx.corp.example
         */
        public java.lang.String getDNS()
        {
            StringBuilder sb = new StringBuilder();
            sb.append( "comp.test." );
            sb.append( java.lang.String.format( "%02x", getIpAddress()[2] & 0xFF ) );
            sb.append( java.lang.String.format( "%02x", getIpAddress()[3] & 0xFF ) );
            sb.append( ".corp.example" );
            return sb.toString();
        }

    }

    /**
     * ArrayList<String> containing the Ip address of the Nik in string format. Used to track the total amount of the
     * nic parameters objects created and ensures no duplication occurs.
     */
    private ArrayList<java.lang.String> ipAddresses = new ArrayList<java.lang.String>();
    /**
     * The first octet of the ipaddress, please note the prefix used to signify that the ip address should be used for
     * testing purposes.
     */
    private int ipAddrPrefix1 = 10;
    /** The second octet of the ipaddress. */
    private int ipAddrPrefix2 = 10;

    /** Defines the maximum number of nic parameters objects that can be created. */
    private static final int MAX_NUMBER_OF_NIC_OBJECTS = 1500;

    /**
     * Unseeded, so each run produces different addresses.
     */
    private Random rand = new Random();

    /**
     * Generates Nic (mac address &amp; ip address) parameters object if be required to do so depending on whether the
     * random
     * nizer is set to true or the static limit {@link #MAX_NUMBER_OF_NIC_OBJECTS} has not been reached.
     * 
     * @param generate if set to true a new Nic object it will be created, <ul> <li>if false the randomizer will
     *        determine if a new mac and Ip address should be created or a selected from a pool of previously generated values.</li>
     *        <li> If the randomizer returns zero, and less than one (#MAX_NUMBER_OF_NIC_OBJECTS) a new Nic object will
     *        be created else one already in #LinkedHashMap(valueList) will be selected at random and returned.</li> </ul>
     */
    private Nic generateNic( boolean generate )
    {
        // A new NIC is made when asked for, or on about one call in six. Either way, this only
        // happens while the pool holds fewer than MAX_NUMBER_OF_NIC_OBJECTS.
        if( ( rand.nextInt( 6 ) < 1 || generate ) && getValueList().size() < MAX_NUMBER_OF_NIC_OBJECTS )
        {
            byte[] mac = new byte[6];
            // MACs always start 00:0F; only the last four bytes are random.
            mac[0] = 0x00;
            mac[1] = 0x0F;
            for( int i = 2; i < mac.length; i++ )
            {
                mac[i] = (byte)( rand.nextInt() & 0xFF );
            }
            java.lang.String id = Buff.getHexString( mac, mac.length );

            // On a MAC collision the existing NIC is returned and nothing is added, so
            // generateNics tries again.
            if( getValueList().containsKey( id ) )
            {
                return getValueList().get( id );
            }
            // check it is a new Ip address.
            byte[] ipAdd = null;
            // Only the last two octets vary, giving at most 65,536 addresses per prefix. The loop
            // redraws until the address has not been used by this instance.
            do
            {
                ipAdd = new byte[4];
                ipAdd[0] = (byte)ipAddrPrefix1;
                ipAdd[1] = (byte)ipAddrPrefix2;
                for( int i = 2; i < ipAdd.length; i++ )
                {
                    ipAdd[i] = (byte)( rand.nextInt() & 0xFF );
                }
                java.lang.String idIp = Buff.getHexString( ipAdd, ipAdd.length );

                if( ipAddresses.contains( idIp ) )
                {
                    // not unique generate another.
                    ipAdd = null;
                }
            } while( ipAdd == null );

            ipAddresses.add( Buff.getHexString( ipAdd, ipAdd.length ) );

            Nic nic = new Nic( ipAdd, mac );
            getValueList().put( id, nic );
            return nic;
        }
        else
        {
            // A pool of fewer than two cannot offer a pair, so a new NIC is forced.
            if( getValueList().size() < 2 )// at least two parameter objects required.
            {
                return generateNic( true );
            }
            else
            {
                Set<java.lang.String> ids = getValueList().keySet();
                Object[] idsArray = ids.toArray();
                // Picks uniformly among existing NICs; weights play no part here.
                return getValueList().get( idsArray[rand.nextInt( idsArray.length )] );
            }
        }
    }

    /**
     * Counts addresses generated by this instance, not the value list size. Keep size at or below
     * MAX_NUMBER_OF_NIC_OBJECTS: at the cap no address is added, so the loop could not end.
     */
    public void generateNics( int size )
    {
        while( ipAddresses.size() < size )
        {
            generateNic( true );
        }
    }

    /**
     * Gets a random pair of Ip address Objects
     * 
     * @return ArrayList<Nic>
     * @see TdcRandomWeight#getDiffList(int)
     */
    public ArrayList<Nic> getNicPair()
    {
        return getDiffList( 2 );
    }

    /**
     * Demonstration: weights the first ten MACs by 0 to 19 each and prints the weights after a
     * one-second swap pause. It then tallies 10,000 random picks per MAC.
     */
    public static void main( java.lang.String[] args )
    {
        TdcRandomNetwork tdc = new TdcRandomNetwork();
        tdc.generateNics( 100 );
        System.out.println( "main " );
        Iterator<java.lang.String> iter = tdc.getValueList().keySet().iterator();
        int count = 0;
        Random rand = new Random();
        // test the weight.
        while( iter.hasNext() )
        {
            java.lang.String mac = iter.next();
            int weightToAdd = rand.nextInt( 20 );
            for( int i = 0; i < weightToAdd; i++ )
            {
                tdc.increaseWeight( mac );
            }

            count++;
            if( count == 10 )
                break;
        }
        tdc.startSwap();
        try
        {
            Thread.sleep( 1000 );
        }
        catch( InterruptedException e )
        {
            e.printStackTrace();
        }
        iter = tdc.getWeight().keySet().iterator();
        while( iter.hasNext() )
        {
            java.lang.String mac = iter.next();
            Nic nic = tdc.getValueList().get( mac );
            System.out.println( nic.toString() + ", " + tdc.getWeight().get( mac ).intValue() );
        }

        count = 10000;
        HashMap<java.lang.String, Integer>  randomValuesGen = new HashMap<java.lang.String, Integer>();
        System.out.println( "size " +tdc.getValueList().size() );
        while( count > 0 )
        {
            Nic nic = tdc.getRandomValue();
            java.lang.String id = Buff.getHexString( nic.getMacAddress(), nic.getMacAddress().length );
            if( !randomValuesGen.containsKey( id ))
            {
                randomValuesGen.put( id, new Integer(0) );
            }
            randomValuesGen.put( id, new Integer( randomValuesGen.get( id ).intValue() + 1 )) ;
            count--;
        }
        System.out.println( "size " +tdc.getValueList().size() );
        
        iter = randomValuesGen.keySet().iterator();
        while( iter.hasNext() )
        {
            final java.lang.String mac = iter.next().replaceAll( "[:]", "" );
            Nic nic = tdc.getValueList().get( mac );
            System.out.println( nic.toString() + ", " + randomValuesGen.get( mac ).intValue() );
        }
        tdc.endSwap();
    }

    /**
     * Only NICs generated afterwards use the new octet. The int is cast to a byte, so only its low
     * eight bits count (266 becomes 10).
     */
    public void setIpAddrPrefix1( int ipAddrPrefix1 )
    {
        this.ipAddrPrefix1 = ipAddrPrefix1;
    }

    public void setIpAddrPrefix2( int ipAddrPrefix2 )
    {
        this.ipAddrPrefix2 = ipAddrPrefix2;
    }
}
