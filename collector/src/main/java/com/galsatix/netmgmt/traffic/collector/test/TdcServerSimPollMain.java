/*
 * Starts a TdcServer against a generated set of simulated standalone devices. It loads the default
 * properties and replaces their standalone-device list with deviceSize devices of portSize ports
 * each. It then forces sampling-based polling for the one device model they all share. Optional
 * first and second arguments override the device and port counts.
 */
package com.galsatix.netmgmt.traffic.collector.test;

import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.TdcServer;

import java.io.File;
import java.util.logging.Level;

public class TdcServerSimPollMain
{
	private static final Log log = new Log(
			TdcServerSimPollMain.class.getName());
	
	public static void main(String[] args)
	{
		try
		{
			// log dir:
			File dir = new File("logs");
			dir.mkdir();
			
			// info
			log.setLevel(Level.INFO);
			
			// set up: props
			TdcProps props = TdcProps.loadDefaultProps(".",
				"src/main/resources/com/galsatix/netmgmt/traffic/collector/TdcProps.xml");
			
			// set up: defaults
			int deviceSize = 500;
			int portSize = 20;
			
			// optional command line overrides:
			// <deviceSize> <portSize>
			if(0 < args.length)
			{
				// Stays -1 when parsing fails, which keeps the default; an argument of -1 itself
				// is likewise ignored.
				int value = -1;
				try
				{
					value = Integer.parseInt(args[0]);
				}
				catch(Exception e)
				{
					log.thrown(e);
				}
				
				if(value != -1)
				{
					deviceSize = value;
				}
			}
			if(1 < args.length)
			{
				int value = -1;
				try
				{
					value = Integer.parseInt(args[1]);
				}
				catch(Exception e)
				{
					log.thrown(e);
				}
				
				if(value != -1)
				{
					portSize = value;
				}
			}
			
			// standalone port; standalone device
			String ipPrefix = System.getProperty("tdc.sim.ipPrefix", "10.10") + ".";
			// Every device gets this one sysObjId and firmware revision, so a single device-props
			// entry governs all of them.
			String sysObjOid = ".1.3.6.1.4.1.11.2.3.7.11.58";
			String fwRev = "1.3;HP;K.13.25";
			TdcProps.StandaloneDevicePropsBean[] devList = 
				new TdcProps.StandaloneDevicePropsBean[deviceSize];
			for(int i = 0; i < devList.length; i++)
			{
				// ip
				int a = (i % 200) + 1;
				// Addresses run 200 per third octet starting at 40, with the last octet from 1 to
				// 200: e.g. i = 450 gives a = 51 and b = 42, so prefix.42.51; the prefix comes
				// from the tdc.sim.ipPrefix system property when it is set.
				int b = (i / 200) + 40;
				// dev
				TdcProps.StandaloneDevicePropsBean devBean =
					new TdcProps.StandaloneDevicePropsBean();
				String ip = ipPrefix + b + "." + a;
				devBean.setIp(ip);
				devBean.setSysObjId(sysObjOid);
				devBean.setReadComm("public");
				devBean.setWriteComm("private");
				devBean.setFwRev(fwRev);
				// port
				TdcProps.StandalonePortPropsBean[] portList = 
					new TdcProps.StandalonePortPropsBean[portSize];
				for(int j = 0; j < portList.length; j++)
				{
					// port
					TdcProps.StandalonePortPropsBean portBean =
						new TdcProps.StandalonePortPropsBean();
					// ifIndex runs from 1 to portSize on every device.
					portBean.setIfIndex(j+1);
					portBean.setIfType(6);		// ethernet
					portList[j] = portBean;
				}
				devBean.setStandalonePort(portList);
				// add
				devList[i] = devBean;
			}
			// set up: simulator standalone devices
			props.setStandaloneDevice(devList);
			
			// set up: simulate everything
			TdcProps.DeviceVersionPropsBean dvBean =
				props.getDeviceProps(
						sysObjOid,
						fwRev);
			// The props were looked up by the shared sysObjId and fwRev, so forced sampling
			// polling and the unsupported sFlow flag apply to every simulated device.
			dvBean.setForcePollWithSampling(true);
			dvBean.setSflowSupported(false);

			// set up: info
			log.info("Properties:\n%s", props);
			
			// init/start/stop:
			TdcServer s = new TdcServer(props);
			
			// start up: start/stop
			s.startup();
		}
		catch(Exception e)
		{
			log.thrown(e);
		}
	}
}
