/*
 * Drives one switch through configuring an sFlow receiver over SNMP. It finds a receiver slot by
 * walking the owner column, writes owner, timeout, address and port into that slot, and optionally
 * sets wireless compatibility on it. It then hands each event to per-port handlers and
 * periodically rewrites the receiver timeout. processState runs one step per TdcStateInput: states
 * that send a walk or set move to a HANDLE_RESPONSE state, which reads the reply or timeout from a
 * later input. Failures go through ERROR or UNREACHABLE into WAIT_FOR_COUNTDOWN, which returns to
 * START. rcvrIdx and rcvrIdxStr hold the chosen slot and are shared by all later sets and by the
 * port handlers.
 */
package com.galsatix.netmgmt.traffic.collector.sflowconfig;

import com.galsatix.netmgmt.core.fsnmp.Msg;
import com.galsatix.netmgmt.core.fsnmp.Target;
import com.galsatix.netmgmt.core.fsnmp.WalkTable;
import com.galsatix.netmgmt.core.util.DateTime;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.Res;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.util.TdcStateInput;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Instances of this class represent the state machines that configure switches
 * with sFlow exporters.
 */
public class TdcSFlowConfigDpm_1_3_DeviceHandler extends TdcSFlowConfigDpm.DeviceHandler
{
   //============================================================================================
   // PRIVATE

   private static final Log log = new Log(TdcSFlowConfigDpm_1_3_DeviceHandler.class.getName());

   /**
    * Value written into the wireless compatibility object of the chosen receiver slot when the
    * device props ask for it.
    */
   private static final int WIRELESS_ETH_COMPAT_MODE_ON = 1;

   /**
    * Column base only; rcvrIdxStr is appended so the set addresses the same row as the receiver
    * settings.
    */
   private static final String SET_OID_WIRELESS_ETH_COMPAT_MODE = ".1.3.6.1.4.1.11.2.14.11.6.4.2.1.4.1.1";
   
   /**
    * Each constant has its own case in processState. The normal path is START, FIND_RECEIVER,
    * HANDLE_RESPONSE_FIND_RECEIVER, HANDLE_RESPONSE_SET_RECEIVER, then optionally
    * HANDLE_RESPONSE_SET_WIRELESS_COMPATIBILITY, then MANAGED. MANAGED_HANDLE_SET_RECEIVER_TIMEOUT
    * loops back to MANAGED.
    */
   private enum State
   {
      START, 
      ERROR, 
      UNREACHABLE, 
      SHUTDOWN, 
      WAIT_FOR_COUNTDOWN, 
      HANDLE_RESPONSE_SET_WIRELESS_COMPATIBILITY,
      FIND_RECEIVER, 
      HANDLE_RESPONSE_FIND_RECEIVER, 
      HANDLE_RESPONSE_SET_RECEIVER, 
      MANAGED, 
      MANAGED_HANDLE_SET_RECEIVER_TIMEOUT
   }

   /**
    * Kept for its props (timeouts, port, countdown) and passed to every port handler created in
    * processStatePorts.
    */
   private TdcSFlowConfigDpm parent;
   /**
    * Assigned only from the return value of changeState.
    */
   private State             currState;
   /**
    * Last sub-identifier of the matched row OID; cleared before each search and null until a slot
    * is found.
    */
   private Long              rcvrIdx;
   /**
    * For example, rcvrIdx 5 gives ".5", which is appended to every receiver column OID.
    */
   private String            rcvrIdxStr; // with leading dot

   //============================================================================================
   // PUBLIC

   public TdcSFlowConfigDpm_1_3_DeviceHandler(TdcSFlowConfigDpm parent, Target target, TdcSFlowConfigDpm.Device device)
   {
      // DeviceHandler is an inner class of TdcSFlowConfigDpm, so the superclass constructor is
      // qualified with the enclosing instance.
      parent.super(target, device);
      this.parent = parent;
      // Nothing is sent here; the first request goes out only once processState has been called
      // with START and the device has ports.
      currState = changeState(State.START);
   }

   /**
    * These events have been passed here in order to perform state
    * transitions. The system decides on the course of action based on the state
    * of the device.
    */
   @Override
   public void processState(TdcStateInput si)
   {
      if( log.isFiner() )
      {
         log.finer("device [%s] state [%s] cause [%s]", getDevice(), currState, si.getCause());
      }
      // Used only to encode the status entries added to port logs.
      Res res = TdcGlobal.getRes();
      // a state reset will directly go to a START
      if( si.isCauseReset() )
      {
         // A reset wins over every state, including SHUTDOWN and states waiting for a reply; the
         // next input then starts from scratch.
         currState = changeState(State.START);
         return;
      }
      switch( currState )
      {

         case START:
         {
            // Checked again on every input. The transition to FIND_RECEIVER only records the
            // state, so the walk is sent on the following input.
            if( 0 == getDevice().getNumPorts() )
            {
               // this is not an error condition per se
               // we stay in the start state until we have
               // ports to manage
               return;
            }
            // else go to the next state
            currState = changeState(State.FIND_RECEIVER);
            return;
         }

         case FIND_RECEIVER:
         {
            // we check to see if we have a receiver
            // look for one matching the manager name
            Msg reqMsg = createMsg();
            // Walks the column whose values the code reads as receiver owner strings; a nonzero
            // return from sendBulkWalk counts as failure to send.
            reqMsg.getPdu().addOid(".1.3.6.1.4.1.14706.1.1.4.1.2");
            if( 0 != sendBulkWalk(reqMsg, 10) ) // send the message
            {
               currState = changeState(State.ERROR);
            }
            else currState = changeState(State.HANDLE_RESPONSE_FIND_RECEIVER);
            return;
         }

         case HANDLE_RESPONSE_FIND_RECEIVER:
         {
            // Inputs with any other cause fall through to the final return, leaving the state
            // unchanged so the handler keeps waiting for the walk result.
            if( si.isCauseRequestTimeout() )
            {
               currState = changeState(State.UNREACHABLE);
               return;
            }
            else if( si.isCauseWalkResponseErr() )
            {
               currState = changeState(State.ERROR);
               return;
            }
            else if( si.isCauseWalkResponseOk() )
            {
               // Collects every owner seen, space separated, so the no-free-slot log entry shows
               // who holds the slots.
               StringBuilder rcvrOwners = new StringBuilder();
               WalkTable wt = si.getRespWalkTable();
               // Cleared so a slot from an earlier search is never reused by accident.
               rcvrIdx = null;
               // look for the exact manager name
               for( int i = 0; i < wt.getNumRows(); i++ )
               {
                  ArrayList<Long> rcvrOwnerOid = wt.getOid(i, 0).asOidList();
                  String rcvrOwner = wt.getVal(i, 0).asString();
                  rcvrOwners.append(rcvrOwner);
                  rcvrOwners.append(" ");
                  log.fine("[%s] slot [%s] reciever owner [%s]", getDevice(), rcvrOwnerOid.toString(), rcvrOwner);
                  // The match ignores case and the first match wins. Rows with an empty OID list
                  // are skipped. The index is the last sub-identifier, so a row OID ending in .2.7
                  // gives rcvrIdx 7.
                  if( 0 < rcvrOwnerOid.size() && (rcvrOwner.equalsIgnoreCase(getDevice()
                                                                                                                    .getManagerName())) )
                  {
                     rcvrIdx = rcvrOwnerOid.get(rcvrOwnerOid.size() - 1);
                     break;
                  }
               }
               // A second pass takes the first row with an empty owner. A slot already owned by
               // this manager is preferred, so a restart reclaims its own row before taking a free
               // one.
               if( null == rcvrIdx )
               {
                  // we didn't find our own manager name
                  // look for a free one
                  for( int i = 0; i < wt.getNumRows(); i++ )
                  {
                     ArrayList<Long> rcvrOwnerOid = wt.getOid(i, 0).asOidList();
                     String rcvrOwner = wt.getVal(i, 0).asString();
                     if( 0 < rcvrOwnerOid.size() && 0 == rcvrOwner.length() )
                     {
                        rcvrIdx = rcvrOwnerOid.get(rcvrOwnerOid.size() - 1);
                        break;
                     }
                  }
               }
               if( null != rcvrIdx )
               {
                  // we've got a receiver slot, associate with it
                  rcvrIdxStr = "." + rcvrIdx;
                  log.fine("[%s] found slot [%s]", getDevice(), rcvrIdxStr);
                  // perform the sets
                  Msg reqMsg = createMsg();
                  // All four values go to the same row in one set request, so the slot is claimed
                  // and configured together.
                  reqMsg.getPdu()
                        .addVB(".1.3.6.1.4.1.14706.1.1.4.1.2" + rcvrIdxStr, getDevice().getManagerName()); // owner string
                  reqMsg.getPdu()
                        .addVB(".1.3.6.1.4.1.14706.1.1.4.1.3" + rcvrIdxStr, parent.getProps()
                                                                                  .getSFlowReceiverTimeoutSecs()); // timeout seconds
                  reqMsg.getPdu()
                        .addVB(".1.3.6.1.4.1.14706.1.1.4.1.6" + rcvrIdxStr, getDevice().getLocalHost()
                                                                                                                    .getAddress()); // address
                  reqMsg.getPdu()
                        .addVB(".1.3.6.1.4.1.14706.1.1.4.1.7" + rcvrIdxStr, parent.getProps()
                                                                                  .getSFlowReceiverPort()); // port
                  if( 0 != sendSet(reqMsg) ) // send the message
                  {
                     currState = changeState(State.ERROR);
                  }
                  else currState = changeState(State.HANDLE_RESPONSE_SET_RECEIVER);
               }
               else
               {
                  // we didn't find a receiver we could fill. log
                  // this!
                  long now = SysTime.getNowMillis();
                  // Every port is logged with the owners list. The state then goes straight to
                  // WAIT_FOR_COUNTDOWN without passing through ERROR, so port handlers are not
                  // cleared here.
                  for( TdcSFlowConfigDpm.Port p : getDevice().getPorts() )
                  {
                     p
                      .addLogEntry(res
                                      .getEncodedStatus(TdcGlobal.RES_KEY_sflowPortNoAvailRcvr, now, p, rcvrOwners.toString()));
                  }
                  currState = changeState(State.WAIT_FOR_COUNTDOWN);
               }
               return;
            }
            return;
         }

         case HANDLE_RESPONSE_SET_RECEIVER:
         {
            // Same reply handling as the walk: timeout, error, success, or keep waiting on any
            // other cause.
            if( si.isCauseRequestTimeout() )
            {
               currState = changeState(State.UNREACHABLE);
               return;
            }
            else if( si.isCauseResponseErr() )
            {
               // The device's error string is recorded on each port before the shared ERROR
               // handling runs.
               long now = SysTime.getNowMillis();
               for( TdcSFlowConfigDpm.Port p : getDevice().getPorts() )
               {
                  p
                   .addLogEntry(res
                                   .getEncodedStatus(TdcGlobal.RES_KEY_sflowPortErrorSetRcvr, now, p, si.getRespMsg()
                                                                                     .getErrString()));
               }
               currState = changeState(State.ERROR);
               return;
            }
            else if( si.isCauseResponseOk() )
            {
               log.info("[%s] receiver setup", getDevice());
               // check for wireless ethernet compatibility
               if ( getDevice().getDeviceProps().isWirelessEthernetCompatibility() ) 
               {
                  // build the request to set Wireless Compatibility and send it
                  // with rcvrIdxStr in the request message
                  Msg reqMsg = createMsg();
                  reqMsg.getPdu()
                        .addVB(SET_OID_WIRELESS_ETH_COMPAT_MODE + rcvrIdxStr,
                               WIRELESS_ETH_COMPAT_MODE_ON );
                  if( 0 != sendSet(reqMsg) ) // send the message
                  {
                     currState = changeState(State.ERROR);
                  }
                  else
                  {
                     currState = changeState(State.HANDLE_RESPONSE_SET_WIRELESS_COMPATIBILITY);
                  }
               }
               else // setup ports immediately for 'normal' switch
               {
                  // The current input, stamped with the current time through setCauseTimerMillis,
                  // is passed on so each port handler is created and run at once.
                  processStatePorts(si.setCauseTimerMillis(SysTime.getNowMillis()));
                  currState = changeState(State.MANAGED);
               }
            }
            return;
         }
         
         //
         // receiver setup on wireless switch
         // now setup wireless compatibility and move to managed for wireless
         //
         case HANDLE_RESPONSE_SET_WIRELESS_COMPATIBILITY:
         {
            // Unlike the receiver set, an error here adds no per-port log entry before ERROR adds
            // its own.
            if( si.isCauseRequestTimeout() )
            {
               currState = changeState(State.UNREACHABLE);
               return;
            }
            else if( si.isCauseResponseErr() )
            {
               currState = changeState(State.ERROR);
               return;
            }
            else if( si.isCauseResponseOk() )
            {
               log.info("[%s] wireless compatibility setup", getDevice());
               processStatePorts(si.setCauseTimerMillis(SysTime.getNowMillis()));
               currState = changeState(State.MANAGED);
            }
            return;
         }
         
         //
         // management and verification are handled
         // in the ports
         //
         case MANAGED:
         {
            // Teardown runs on shutdown, on device deletion, or when the last port is deleted. An
            // empty owner and a zero timeout release the row, which makes it a free slot for the
            // second search pass.
            if( si.isCauseShutdown() || si.isCauseDeviceDeleted()
                || (si.isCausePortDeleted() && 0 == getDevice().getNumPorts()) )
            {
               log.info("[%s] removing receiver", getDevice());
               Msg reqMsg = createMsg(); // send a delete to objects
               reqMsg.getPdu().addVB(".1.3.6.1.4.1.14706.1.1.4.1.2" + rcvrIdxStr, "");
               reqMsg.getPdu().addVB(".1.3.6.1.4.1.14706.1.1.4.1.3" + rcvrIdxStr, 0);
               // A failed send is only logged. The state change below happens anyway, and no reply
               // to this set is awaited.
               if( 0 != sendSet(reqMsg) )
               {
                  log.err("[%s] unable to remove receiver", getDevice());
               }
               // SHUTDOWN ignores all later inputs except a reset, while losing the last port
               // returns to START, which waits for ports again.
               if( (si.isCauseDeviceDeleted()) || (si.isCauseShutdown()) )
               {
                  currState = changeState(State.SHUTDOWN);
               }
               else currState = changeState(State.START);
            }
            else
            {
               // Compares the time since the last state change with the reset interval. With a
               // reset of 60000 ms and the last change at 1000000, the first input after 1060000
               // rewrites the timeout; the ports do not see that input.
               if( SysTime.getNowMillis() > (getLastStateChangeMillis() + parent.getProps()
                                                                                .getSFlowReceiverTimeoutResetMillis()) )
               {
                  // time to reset the timeout
                  Msg reqMsg = createMsg();
                  reqMsg.getPdu()
                        .addVB(".1.3.6.1.4.1.14706.1.1.4.1.3" + rcvrIdxStr, parent.getProps()
                                                                                  .getSFlowReceiverTimeoutSecs());
                  if( 0 != sendSet(reqMsg) ) // send the message
                  {
                     currState = changeState(State.ERROR);
                  }
                  else currState = changeState(State.MANAGED_HANDLE_SET_RECEIVER_TIMEOUT);
               }
               else
               {
                  // handle the managed state for our ports
                  processStatePorts(si);
               }
            }
            return;
         }

         case MANAGED_HANDLE_SET_RECEIVER_TIMEOUT:
         {
            // The timeout check comes first because the log entries below need a response message.
            if( si.isCauseRequestTimeout() )
            {
               currState = changeState(State.UNREACHABLE);
               return;
            }
            // One timestamp is shared by all port entries of this step.
            long now = SysTime.getNowMillis();
            if( si.isCauseResponseErr() )
            {
               for( TdcSFlowConfigDpm.Port p : getDevice().getPorts() )
               {
                  p
                   .addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortErrorSetRcvrTimeout, now, p, si.getRespMsg()
                                                                                   .getErrString()));
               }
               currState = changeState(State.ERROR);
            }
            else if( si.isCauseResponseOk() )
            {
               log.info("[%s] receiver timeout reset", getDevice());
               // Each port records the timeout value that was just written.
               for( TdcSFlowConfigDpm.Port p : getDevice().getPorts() )
               {
                  p.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortSetRcvrTimeout, now, p, parent.getProps()
                                                                                      .getSFlowReceiverTimeoutSecs()));
               }
               currState = changeState(State.MANAGED);
            }
            return;
         }

         case SHUTDOWN :
        	 // Terminal state: every input is ignored, and only the reset check before the switch
        	 // leaves it.
        	 return;

         // Clearing handlers makes processStatePorts build fresh ones, bound to the then-current
         // rcvrIdx, after recovery.
         case ERROR:
         {
            // drops through to a wait for countdown timeout
            for( TdcSFlowConfigDpm.Port p : getDevice().getPorts() )
            {
               // null out their handlers
               p.setHandler(null);
               p.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortError, SysTime.getNowMillis(), p));
            }
            currState = changeState(State.WAIT_FOR_COUNTDOWN);
            return;
         }
         
         // Same as ERROR but with the unreachable status, and it also leads to the countdown.
         case UNREACHABLE:
         {
            for( TdcSFlowConfigDpm.Port p : getDevice().getPorts() )
            {
               // null out their handlers
               p.setHandler(null);
               p.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortUnreachable, SysTime.getNowMillis(), p));
            }
            currState = changeState(State.WAIT_FOR_COUNTDOWN);
            return;
         }
         
         case WAIT_FOR_COUNTDOWN:
         {
            log
               .fine("[%s] in error state since [%s]", getDevice(), DateTime.formatDateMillis(getLastStateChangeMillis()));
            long nowMillis = SysTime.getNowMillis();
            // Elapsed time is measured from the last state change. With a countdown of 30000 and a
            // last change at 100000, an input at 125000 leaves 5000 ms and stays; an input at
            // 130000 leaves 0 and returns to START. The check only happens when an input arrives.
            long millisLeft = (getLastStateChangeMillis() + parent.getProps().getErrorCountdownMillis()) - nowMillis;
            if( 0L >= millisLeft )
            {
               currState = changeState(State.START);
               for( TdcSFlowConfigDpm.Port p : getDevice().getPorts() )
               {
                  p.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortCountdownDone, nowMillis, p));
               }
            }
            return;
         }

         // Every constant has its own case, so this is only a fallback that does nothing.
         default:
         {
            return;
         }
      }
   }

   /**
    * Convenience method to trigger all the ports
    */
   private void processStatePorts(TdcStateInput si)
   {
      // Walks the device's current port list, so ports added since the last call are picked up
      // here.
      for( Iterator<TdcSFlowConfigDpm.Port> iter = getDevice().getPorts().iterator(); iter.hasNext(); )
      {
         TdcSFlowConfigDpm.Port port = iter.next();
         // Handlers are created lazily and carry rcvrIdx, so they must be built only after a slot
         // has been found.
         if( null == port.getHandler() ) // create the port handler that
         // is associated with us
         {
            TdcSFlowConfigDpm.PortHandler handler = new TdcSFlowConfigDpm_1_3_PortHandler(parent, getTarget(),
                                                              port, rcvrIdx);
            port.setHandler(handler);
         }
         // Every port receives the same input object in list order.
         port.getHandler().invokeProcessState(si);
      }
   }
}
