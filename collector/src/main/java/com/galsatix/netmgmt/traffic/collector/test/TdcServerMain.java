package com.galsatix.netmgmt.traffic.collector.test;

import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.TdcServer;

import java.io.File;

public class TdcServerMain
{
	private static final Log log = new Log(
			TdcServerMain.class.getName());
	
	public static void main(String[] args)
	{
		// With no arguments only the XML props are used. Otherwise the argument count selects one
		// of three forms.
		try
		{
			// log dir:
			File dir = new File("logs");
			dir.mkdir();
			
			// set up: props
			TdcProps props = TdcProps.loadDefaultProps(".",
				"src/main/resources/com/galsatix/netmgmt/traffic/collector/test/TdcServerMain.xml");
			
			// optional command line overrides:
			// <ip> <sysObjId> <fwRev> <poll> <userV3> <authPwdV3> <privPwdV3> <ifIndex>
			if(0 < args.length)
			{
				// command line args override the XML props:
				boolean forcePolling = true;
				// Force polling stays true unless the 8-argument form passes <poll>. parseBoolean
				// treats anything but "true" (any case) as false.
				TdcProps.StandaloneDevicePropsBean devBean =
					new TdcProps.StandaloneDevicePropsBean();
				
				// <ip> <sysObjId> <ifIndex>
				if(3 == args.length)
				{
					// This form sets no community strings, so the bean keeps its own.
					devBean.setIp(args[0]);
					devBean.setSysObjId(args[1]);
					// set up: port
					TdcProps.StandalonePortPropsBean portBean =
						new TdcProps.StandalonePortPropsBean();
					// A non-numeric ifIndex is logged and falls back to 1.
					int ifIndex = 1;
					try	{ ifIndex = Integer.parseInt(args[2]); } catch(Exception e) { log.thrown(e); }
					portBean.setIfIndex(ifIndex);
					devBean.setStandalonePort(new TdcProps.StandalonePortPropsBean[]{portBean});
					// set up: dev
					props.setStandaloneDevice(
						new TdcProps.StandaloneDevicePropsBean[]{devBean});
				}
				// <ip> <sysObjId> <readComm> <writeComm> <ifIndex>
				else if(5 == args.length)
				{
					devBean.setIp(args[0]);
					devBean.setSysObjId(args[1]);
					devBean.setReadComm(args[2]);
					devBean.setWriteComm(args[3]);
					// set up: port
					TdcProps.StandalonePortPropsBean portBean =
						new TdcProps.StandalonePortPropsBean();
					int ifIndex = 1;
					try	{ ifIndex = Integer.parseInt(args[4]); } catch(Exception e) { log.thrown(e); }
					portBean.setIfIndex(ifIndex);
					devBean.setStandalonePort(new TdcProps.StandalonePortPropsBean[]{portBean});
					// set up: dev
					props.setStandaloneDevice(
						new TdcProps.StandaloneDevicePropsBean[]{devBean});
					
				}
				// <ip> <sysObjId> <fwRev> <poll> <userV3> <authPwdV3> <privPwdV3> <ifIndex>
				else if(8 == args.length)
				{
					devBean.setIp(args[0]);
					devBean.setSysObjId(args[1]);
					// Only this form sets the firmware revision used in the device-version lookup
					// below.
					devBean.setFwRev(args[2]);
					forcePolling = Boolean.parseBoolean(args[3]);
					devBean.setUserV3(args[4]);
					devBean.setAuthPwdV3(args[5]);
					devBean.setPrivPwdV3(args[6]);
					// A v3 user makes the device an SNMPv3 device.
					if(0 < args[4].length()) devBean.setSnmpVersion("3");
					// set up: port
					TdcProps.StandalonePortPropsBean portBean =
						new TdcProps.StandalonePortPropsBean();
					int ifIndex = 1;
					try	{ ifIndex = Integer.parseInt(args[7]); } catch(Exception e) { log.thrown(e); }
					portBean.setIfIndex(ifIndex);
					devBean.setStandalonePort(new TdcProps.StandalonePortPropsBean[]{portBean});
					// set up: dev
					props.setStandaloneDevice(
						new TdcProps.StandaloneDevicePropsBean[]{devBean});
				}
				else
				{
					log.err("Usage: java TdcServerMain");
					log.err("       (defaults: using XML override file only)\n");
					log.err("Usage: java TdcServerMain <ip> <sysObjId> <ifIndex>");
					log.err("       (defaults: public community names, force polling)\n");
					log.err("Usage: java TdcServerMain <ip> <sysObjId> <readComm> <writeComm> <ifIndex>");
					log.err("       (defaults: force polling)\n");
					log.err("Usage: java TdcServerMain <ip> <sysObjId> <fwRev> <poll> <userV3> <authPwdV3> <privPwdV3> <ifIndex>");
					log.err("       (defaults: none)");
					// Any other argument count (1, 2, 4, 6, 7 or more than 8) prints usage and
					// exits.
					System.exit(-1);
				}

				// set up: poll method
				TdcProps.DeviceVersionPropsBean dvBean =
					props.getDeviceProps(
							devBean.getSysObjId(),
							devBean.getFwRev());
				// The poll setting goes on the device-version props found by sysObjId and fwRev,
				// not on the device bean. In the 3- and 5-argument forms fwRev is whatever the
				// bean holds by default.
				dvBean.setForcePollWithSampling(forcePolling);
			}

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
