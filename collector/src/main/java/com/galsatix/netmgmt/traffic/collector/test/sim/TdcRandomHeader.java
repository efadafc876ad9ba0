/*
 * Holds a String-keyed TdcRandomWeight of Header values, each Header carrying one of the four
 * GENERATE_* protocol codes. getDescription turns a code into its protocol name, and toString uses
 * it to print the header.
 */
package com.galsatix.netmgmt.traffic.collector.test.sim;

import java.util.LinkedHashMap;

public class TdcRandomHeader extends TdcRandomWeight<java.lang.String, TdcRandomHeader.Header>
{

    public static final int GENERATE_ARP = 0;
    public static final int GENERATE_ICMP = 1;
    public static final int GENERATE_UDP = 2;
    public static final int GENERATE_TCP = 3;

    public static class Header
    {
        private int type;

        public Header( int type )
        {
            this.type = type;
        }

        public int getType()
        {
            return type;
        }

        protected void setType( int type )
        {
            this.type = type;
        }

        /**
         * For example, new Header(2) prints as "type:[UDP]".
         */
        public java.lang.String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append( "type:[" );
            sb.append( getDescription( type ) );
            sb.append( "]" );
            return sb.toString();
        }

        /**
         * Any code outside 0 to 3, such as 5, gives "UNKNOWN".
         */
        public static java.lang.String getDescription( int type )
        {
            StringBuilder sb = new StringBuilder();

            switch( type )
            {
            case GENERATE_ARP:
                sb.append( "ARP" );
                break;
            case GENERATE_ICMP:
                sb.append( "ICMP" );
                break;
            case GENERATE_UDP:
                sb.append( "UDP" );
                break;
            case GENERATE_TCP:
                sb.append( "TCP" );
                break;
            default :
                sb.append( "UNKNOWN" );
            }
            
            return sb.toString();
        }
        
    }

    public TdcRandomHeader()
    {
        // The superclass receives 20 * 1000 and a new empty map, so an instance starts with no
        // headers.
        super( 20 * 1000, new LinkedHashMap() );
    }

}
