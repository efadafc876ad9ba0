/*
 * Holds a String-keyed TdcRandomWeight of Port values, each a port number with an optional
 * description. The constructor starts it with an empty map, and main does nothing.
 */
package com.galsatix.netmgmt.traffic.collector.test.sim;

import java.util.LinkedHashMap;

public class TdcRandomPort extends TdcRandomWeight<java.lang.String, TdcRandomPort.Port>
{

    public static void main(java.lang.String[] args)
    {
        
    }

    public static class Port
    {
        private int port;
        private java.lang.String description = null;

        /**
         * The description stays null, so toString prints only the number.
         */
        public Port(int port)
        {
            this.port = port;
        }
        
        public Port(int port, java.lang.String description)
        {
            this.port = port;
            this.description = description;
        }

        public int getPort()
        {
            return port;
        }

        protected void setPort(int port)
        {
            this.port = port;
        }
        
        /**
         * For example, Port(80, "http") prints "port[80] http", while Port(80) prints "port[80]".
         */
        public java.lang.String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append( "port[" );
            sb.append( port );
            sb.append( "]" );
            if( description != null)
            {
                sb.append(" ");
                sb.append( this.description );
            }
            return sb.toString();
        }

        protected java.lang.String getDescription()
        {
            return description;
        }

        protected void setDescription(java.lang.String description)
        {
            this.description = description;
        }

        
    }

 
    public TdcRandomPort()
    {
        // The superclass receives 20 * 1000 and a new empty map, so no ports exist until they are
        // added.
        super( 20 * 1000, new LinkedHashMap<java.lang.String, Port>() );
    }

}
