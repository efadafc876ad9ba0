/*
 * Runs TmaComp inside a console host and plays the management server on the same in-process
 * transport. main subscribes the server handler first, then registers the transport, an event
 * gateway and a printing event manager with a ComponentMgr, initialises TmaComp, and only then
 * fires the transport status that leads TmaComp to send its startup request. The handler answers
 * that request and then sends the beans built by device(); any other payload is only printed.
 * Reading stdin keeps the process alive, and afterwards TmaComp is shut down before the transport
 * is closed.
 */
package com.galsatix.netmgmt.traffic.agent.test;

import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.core.repo.DbBeanList;
import com.galsatix.netmgmt.core.util.DateTime;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.agent.TmaComp;
import com.galsatix.netmgmt.traffic.agent.TmaMsgStartup;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgRepoChange;
import com.galsatix.netmgmt.traffic.collector.repo.TdcIcDevBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcThresholdBean;
import com.hp.jcore.framework.ComponentInfo;
import com.hp.jcore.framework.ComponentMgr;
import com.hp.nis.eventmgr.agent.common.EventMgrAgentIF;
import com.hp.nis.tornado.jeg.JEGateway;
import com.hp.nis.tornado.txport.DAddr;
import com.hp.nis.tornado.txport.Msg;
import com.hp.nis.tornado.txport.agent.TornadoXportComponent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Plays the host and the management server for TmaComp: builds the host services, reports the
 * transport ready, answers the startup request (server clock [serverAheadSecs] ahead), sends TDC
 * one device and prints what TmaComp forwards and the app events, until a line "end".
 */
public class TmaHostMain {
    public static void main(String[] args) throws Exception {
        // Three or four arguments are accepted; any other count prints the usage and exits with
        // status -1 before anything is built.
        if (3 != args.length && 4 != args.length) {
            System.err.println("Usage: java TmaHostMain <deviceIp> <sysObjId> <ifIndex> [serverAheadSecs]");
            System.exit(-1);
        }
        // Seconds become milliseconds: an argument of 3 gives 3000 ms, and with only three
        // arguments the server clock equals the local one.
        final long aheadMillis = 4 == args.length ? Long.parseLong(args[3]) * 1000L : 0L;
        final DAddr agent = new DAddr(TornadoXportComponent.getAgentAddr());
        final DAddr server = new DAddr(TornadoXportComponent.getServerAddr());
        final TornadoXportComponent tx = new TornadoXportComponent();
        // The bean list is built once, and that same instance is attached to the repo change sent
        // after the startup reply.
        final DbBeanList device = device(args[0], args[1], Integer.parseInt(args[2]));

        // The management server.
        tx.getDispatcherIF().subscribe(server, TmaComp.NAME, m -> {
            if (m.getPayload() instanceof TmaMsgStartup) {
                TmaMsgStartup s = (TmaMsgStartup) m.getPayload();
                // The reply reuses the request object: with 3000 ms ahead and a local clock of
                // 1,000,000 ms, the server time sent is 1,003,000 ms.
                s.setServerMillis(System.currentTimeMillis() + aheadMillis);
                s.setResponseOk();
                print("server: startup request answered");
                tx.getDispatcherIF().postMsg(new Msg(server, agent, TmaComp.NAME, 0L, s), true);
                // Posted second, right after the startup reply, and carrying the threshold, device
                // and port from device().
                tx.getDispatcherIF().postMsg(new Msg(server, agent, TmaComp.NAME, 0L,
                        new TdcMsgRepoChange(new HashMap<>()).setDbBeanList(device)), true);
            } else {
                print("forwarded: " + m.getPayload());
            }
        });

        // The host.
        JEGateway jeg = new JEGateway();
        // The second argument is ignored; each app event that TmaComp raises is printed in its
        // text form.
        EventMgrAgentIF eventMgr = (info, forward) -> print("app event: " + info);
        ComponentMgr cMgr = new ComponentMgr();
        cMgr.register("JCoreEventGateway", jeg);
        cMgr.register("TornadoXportComponent", tx);
        cMgr.register("EventMgrAgentComp", eventMgr);
        TmaComp comp = new TmaComp();
        comp.initialize(new ComponentInfo(), cMgr);
        // Value 1 on MsgXportStatus reports the transport ready, and TmaComp sends its startup
        // request only after this.
        jeg.fire("MsgXportStatus", 1);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The loop body is empty: lines are read and dropped until one starts with "end" or input
        // ends and readLine returns null.
        for (String line = in.readLine(); null != line && !line.startsWith("end"); line = in.readLine()) {
        }
        // TmaComp is shut down while the transport is still open, and only then is the transport
        // closed.
        comp.shutdown();
        tx.close();
    }

    /** Prints with the agent's clock (SysTime). */
    private static void print(String s) {
        // SysTime is the shifted clock, so once the startup reply is applied the printed times run
        // ahead of the system clock.
        System.out.println(DateTime.formatDateMillis(SysTime.getNowMillis()) + " " + s);
    }

    /** One device and its port (polled), with a threshold low enough that the port's traffic crosses it. */
    private static DbBeanList device(String ip, String sysObjId, int ifIndex) {
        // Threshold id 1 is what the port refers to through setPortThresholdId(1), and a critical
        // receive rate of 0 frames per second is crossed by any received traffic.
        TdcThresholdBean thresh = TdcThresholdBean._createDefaultInst();
        thresh.setActionType(DbBean.ActionTypes.ADD);
        thresh._setId(1);
        thresh.setThreshCritRxFPS(0f);
        TdcIcDevBean dev = new TdcIcDevBean();
        dev.setActionType(DbBean.ActionTypes.ADD);
        // Device id 1000 appears again as the port's parent id, which ties the port to this
        // device.
        dev.setIcDevId(1000);
        dev.setIcDevIpAddress(ip);
        dev.setIcDevSysObjectId(sysObjId);
        dev.setIcDevManagementSnmpVersion(1);
        dev.setIcDevReadCommunityName("public");
        dev.setIcDevWriteCommunityName("public");
        TdcPortBean port = new TdcPortBean();
        port.setActionType(DbBean.ActionTypes.ADD);
        port.setPortParentDeviceId(1000);
        port.setPortId(2000);
        // The command-line interface index is both the polled ifIndex and the port's full name, so
        // index 3 shows as port "3".
        port.setPortIfIndex(ifIndex);
        port.setPortFullName(String.valueOf(ifIndex));
        port.setPortIfType(6);
        port.setPortSample(0);
        port.setPortStats(1);
        port.setPortThresholdId(1);
        // Every bean carries action type ADD, so the whole list is sent as additions.
        DbBeanList bl = new DbBeanList();
        bl.add(thresh);
        bl.add(dev);
        bl.add(port);
        return bl;
    }
}
