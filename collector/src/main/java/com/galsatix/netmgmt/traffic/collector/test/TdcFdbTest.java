/*
 * Exercises TdcFdbPort storage end to end. update fills a port's stats and every top-talk list
 * with values scaled by a multiplier, and verify checks a port against those same scaled values.
 * testMinuteData adds two chunks of ports to a MinuteData and verifies them in memory. It then
 * sends each port through verifySerialization, which compares computed sizes with bytes written,
 * stores the port to a file, and reads it back first piece by piece and then whole.
 * testMinuteDataPerformance stores a MinuteData, reads it back through a new instance and logs the
 * time taken. For the checks to pass, update must run on a port before verify, with the same
 * multiplier.
 */
package com.galsatix.netmgmt.traffic.collector.test;

import com.galsatix.netmgmt.core.fdb.MinuteData;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.core.util.Test;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcEntry;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbStats;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbTopTalkList;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcMacConnEntry;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcNetConnEntry;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcProtoEntry;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcSrcDstEntry;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.logging.Level;

public class TdcFdbTest
{
	private final static Log log = 
		new Log(TdcFdbTest.class.getName());
	
	/**
	 * update gives each top-talk list exactly this many entries, and verify reads indices 0 to 4
	 * back by position, so the two loops must keep this count in step.
	 */
	private static final int NUM_ENTRIES_PER_LIST = 5;
	/**
	 * Fixed byte patterns set as MAC fields; verify compares the returned arrays by content
	 * against these same arrays.
	 */
	private static final byte[] BA1 =
		new byte[] {4,5,6,7,8,9};
	private static final byte[] BA2 =
		new byte[] {5,6,7,8,9,10};
	private static final String SRC_DST_STR =
		"203.0.113.120";
	private static final String SRC_STR =
		"203.0.113.121";
	private static final String DST_STR =
		"203.0.113.122";
	private static final String SRC_FRIENDLY_STR =
		"src.user@mail-a.example";
	private static final String DST_FRIENDLY_STR =
		"dst.user@mail-b.example";

	/**
	 * Sets up the FdbPort w/ the specified multiplier.
	 */
	public void update(TdcFdbPort fdbPort, int x) throws Exception	
	{
		// stats:
		TdcFdbStats fs = fdbPort.getStats();
		
		// set: data longs + floats
		fs.setTsSecs(1 * x);
		// The cast keeps the low byte, -85 as a signed byte; verify compares against the same
		// cast, so the letter case of the hex digits makes no difference.
		fs.setFlags((byte)0xaB);
		fs.setSpeed(7 * x);
		fs.setRxUtl(1.1f * x);
		fs.setRxFPS(1.2f * x);
		fs.setRxBPS(1.3f * x);
		fs.setRxMPS(1.4f * x);
		fs.setRxEPS(1.5f * x);
		fs.setTxUtl(2.1f * x);
		fs.setTxFPS(2.2f * x);
		fs.setTxBPS(2.3f * x);
		fs.setTxMPS(2.4f * x);
		fs.setTxEPS(2.5f * x);

		// top talk lists:
		for(TdcFdbTopTalkList ttl : 
				fdbPort.getTopTalkListMap().values())
		{
			// this entry:
			for(int ei = 0; ei < NUM_ENTRIES_PER_LIST; ei++)
			{
				// create entry:
				TdcEntry genEntry = ttl.createAndAddEntry();
				
				// The list decides which entry subtype it creates, not this code; an entry of any
				// other type is added but left unset, and verify likewise skips it.
				if(genEntry instanceof TdcNetConnEntry)
				{
					// e: value
					TdcNetConnEntry e = (TdcNetConnEntry)genEntry;
					e.setValue(3.0f * x);
					e.setType(5 * x);
					e.setHash(6 * x);
					e.setMacSrc(BA1);
					e.setMacDst(BA2);
					e.setNetSrcStr(SRC_STR);
					e.setNetDstStr(DST_STR);
					e.setNetSrcFriendlyStr(SRC_FRIENDLY_STR);
					e.setNetDstFriendlyStr(DST_FRIENDLY_STR);
					// Short casts: with x = 7 these become 15 and 14; verify compares the int sum
					// 8+x against the widened short, which matches while 8+x fits in a short.
					e.setSapPortSrc((short)(8+x));
					e.setSapPortDst((short)(7+x));
				}
				else if(genEntry instanceof TdcMacConnEntry)
				{
					// e
					TdcMacConnEntry e = (TdcMacConnEntry)genEntry;
					e.setValue(3.0f * x);
					e.setType(5 * x);
					e.setHash(6 * x);
					e.setMacSrc(BA1);
					e.setMacDst(BA2);
					e.setSap((short)(8+x));
					e.setSrcStr(SRC_STR);
					e.setDstStr(DST_STR);
				}
				else if(genEntry instanceof TdcSrcDstEntry)
				{
					// e
					TdcSrcDstEntry e = (TdcSrcDstEntry)genEntry;
					e.setValue(3.0f * x);
					e.setType(5 * x);
					e.setHash(6 * x);
					e.setMac(BA1);
					e.setSap((short)(8+x));
					e.setStr(SRC_DST_STR);
				}
				else if(genEntry instanceof TdcProtoEntry)
				{
					// e
					TdcProtoEntry e = (TdcProtoEntry)genEntry;
					e.setValue(3.0f * x);
					e.setType(5 * x);
					e.setHash(6 * x);
				}
			}
		}
	}
	
	/**
	 * Verifies the FdbPort is as expected. Uses the specified
	 * multiplier for comparison.
	 */
	public void verify(String testId, TdcFdbPort fdbPort, int x) 
	{
		// fdbStats:
		TdcFdbStats fs = fdbPort.getStats();

		// verify: data longs + floats
		Test.test(testId, 1 * x == fs.getTsSecs(), "getTsSecs");
		Test.test(testId, (byte)0xab == fs.getFlags(), "getFlags");
		Test.test(testId, 7 * x == fs.getSpeed(), "getSpeed");
		// Float checks use exact ==, which holds because both sides compute the same float
		// product, e.g. 1.1f * 7, in the same way update did.
		Test.test(testId, 1.1f * x == fs.getRxUtl(), "getRxUtl");
		Test.test(testId, 1.2f * x == fs.getRxFPS(), "getRxFPS");
		Test.test(testId, 1.3f * x == fs.getRxBPS(), "getRxBPS");
		Test.test(testId, 1.4f * x == fs.getRxMPS(), "getRxMPS");
		Test.test(testId, 1.5f * x == fs.getRxEPS(), "getRxEPS");
		Test.test(testId, 2.1f * x == fs.getTxUtl(), "getTxUtl");
		Test.test(testId, 2.2f * x == fs.getTxFPS(), "getTxFPS");
		Test.test(testId, 2.3f * x == fs.getTxBPS(), "getTxBPS");
		Test.test(testId, 2.4f * x == fs.getTxMPS(), "getTxMPS");
		Test.test(testId, 2.5f * x == fs.getTxEPS(), "getTxEPS");

		// top talk lists:
		for(TdcFdbTopTalkList ttl : 
				fdbPort.getTopTalkListMap().values())
		{
			// this entry:
			for(int ei = 0; ei < NUM_ENTRIES_PER_LIST; ei++)
			{
				// get at index:
				TdcEntry genEntry = ttl.getEntry(ei);
				
				// is net?
				if(genEntry instanceof TdcNetConnEntry)
				{
					// e: value
					TdcNetConnEntry e = (TdcNetConnEntry)genEntry;
					Test.test(testId, 3.0f * x == e.getValue(), "getValue");
					Test.test(testId, 6 * x == e.getHash(), "getHash");
					Test.test(testId, 5 * x == e.getType(), "getProto");
					byte[] b;
					b = e.getMacSrc();
					Test.testByteArray(testId, b, BA1, "getMacSrc");
					b = e.getMacDst();
					Test.testByteArray(testId, b, BA2, "getMacDst");
					Test.test(testId, 8+x == e.getSapPortSrc(), "getSapSrc");
					Test.test(testId, 7+x == e.getSapPortDst(), "getSapDst");
					Test.test(testId, SRC_STR.equals(e.getNetSrcStr()), "getNetSrcStr");
					Test.test(testId, DST_STR.equals(e.getNetDstStr()), "getNetDstStr");
					Test.test(testId, SRC_FRIENDLY_STR.equals(e.getNetSrcFriendlyStr()), "getNetSrcFriendlyStr");
					Test.test(testId, DST_FRIENDLY_STR.equals(e.getNetDstFriendlyStr()), "getNetDstFriendlyStr");
				}
				else if(genEntry instanceof TdcMacConnEntry)
				{
					// e
					TdcMacConnEntry e = (TdcMacConnEntry)genEntry;
					Test.test(testId, 3.0f * x == e.getValue(), "getVal");
					Test.test(testId, 6 * x == e.getHash(), "getHash");
					Test.test(testId, 5 * x == e.getType(), "getProto");
					byte[] b;
					b = e.getMacSrc();
					Test.testByteArray(testId, b, BA1, "getMacSrc");
					b = e.getMacDst();
					Test.testByteArray(testId, b, BA2, "getMacDst");
					Test.test(testId, 8+x == e.getSap(), "getSap");
					Test.test(testId, SRC_STR.equals(e.getSrcStr()), "getSrcStr");
					Test.test(testId, DST_STR.equals(e.getDstStr()), "getDstStr");
				}
				else if(genEntry instanceof TdcSrcDstEntry)
				{
					// e
					TdcSrcDstEntry e = (TdcSrcDstEntry)genEntry;
					Test.test(testId, 3.0f * x == e.getValue(), "getValue");
					Test.test(testId, 6 * x == e.getHash(), "getHash");
					Test.test(testId, 5 * x == e.getType(), "getProto");
					byte[] b;
					b = e.getMac();
					Test.testByteArray(testId, b, BA1, "getMac");
					Test.test(testId, 8+x == e.getSap(), "getSap");
					Test.test(testId, SRC_DST_STR.equals(e.getStr()), "getStr");
				}
				else if(genEntry instanceof TdcProtoEntry)
				{
					// e
					TdcProtoEntry e = (TdcProtoEntry)genEntry;
					Test.test(testId, 3.0f * x == e.getValue(), "getValue");
					Test.test(testId, 6 * x == e.getHash(), "getHash");
					Test.test(testId, 5 * x == e.getType(), "getProto");
				}
			}
		}
	}


	/**
	 * Adds N1 ports built with multiplier 7 under ids 0..N1-1 and N2 ports built with multiplier 9
	 * under ids N1..N1+N2-1, so each record's expected multiplier follows from its id range; main
	 * passes 500 and 5000, giving 5500 records.
	 */
	public void testMinuteData(int N1, int N2) throws Exception
	{
		String testId = "testMinuteData";
		log.info("START: %s", testId);
		
		// create a minute data:
		long now = SysTime.getNowMillis();
		MinuteData<TdcFdbPort> md = new MinuteData<TdcFdbPort>(
				TdcFdbPort.class, "data", now, false);
		
		// case: add the 1st chunk
		log.info("  INFO: N1 [%d]", N1);
		log.mem("  INFO:");
		log.ts("  INFO:");
		// The log.ts calls around each chunk bracket the time spent creating, filling and adding
		// ports.
		for(int id = 0; id < N1; id++)
		{
			// add a TdcFdbPort:
			TdcFdbPort newPort = new TdcFdbPort();
			update(newPort, 7);
			md.add(id, newPort);
		}		
		log.ts("  INFO:");
		log.mem("  INFO:");
		
		// case: add the 2nd chunk
		log.info("  INFO: N2 [%d]", N2);
		for(int id = N1; id < N1+N2; id++)
		{
			// add a TdcFdbPort:
			TdcFdbPort newPort = new TdcFdbPort();
			update(newPort, 9);
			md.add(id, newPort);
		}
		log.ts("  INFO:");
		log.mem("  INFO:");
		// Ids are contiguous from 0 with none repeated, so the record count must equal the number
		// of adds.
		Test.test(testId, N1+N2 == md.getNumRecords(), "getNumIds."+(N1+N2));
		
		// verify: the 1st chunk of records:
		for(int i = 0; i < N1; i++)
		{
			// getRecord is indexed by the same ids that were passed to add.
			TdcFdbPort port = md.getRecord(i);
			verify(testId, port, 7);
		}

		// verify: the 2nd chunk of records:
		for(int i = N1; i < N1+N2; i++)
		{
			TdcFdbPort port = md.getRecord(i);
			verify(testId, port, 9);
		}

		// verify: serialization of records:
		for(int i = 0; i < N1; i++)
		{
			// The reloaded copy is checked with the same multiplier as the original, so the stored
			// bytes must reproduce every field that update set.
			TdcFdbPort port = md.getRecord(i);
			TdcFdbPort loadedPort = 
				verifySerialization(testId, port);
			verify(testId, loadedPort, 7);
		}
		
		// verify serialization of records:
		for(int i = N1; i < N1+N2; i++)
		{
			TdcFdbPort port = md.getRecord(i);
			TdcFdbPort loadedPort = 
				verifySerialization(testId, port);
			verify(testId, loadedPort, 9);
		}

		log.ts("  INFO:");
		log.info("END: %s", testId);
	}
		
	/**
	 * Method to verify { size, buffersize, serialization, unserialization
	 * } consistency.
	 */
	private TdcFdbPort verifySerialization(String testId, TdcFdbPort port)
		throws Exception
	{
		// FdbStats:
		
		// buffer:
		int statsSizeBytes =
			port.getStats().getSerializationSize();
		// Each part is serialized into a buffer sized exactly by its own getSerializationSize, so
		// a serialize that wrote more would throw a buffer overflow, and a return value that
		// differs from the size fails the check.
		ByteBuffer buf =
			ByteBuffer.allocate(statsSizeBytes);
		// serialize:
		int statsBufBytes =
			port.getStats().serialize(buf);
		// verify: 
		Test.test(testId+".statsBytes", 
			statsSizeBytes, statsBufBytes);

		// TdcEntries:
		
		// buffer:
		for(TdcFdbTopTalkList ttl : 
			port.getTopTalkListMap().values())
		{
			// Entries are checked one by one before the lists that hold them, so a size mismatch
			// is pinned to a single entry class, which is named in the test id.
			for(int i = 0; i < ttl.getNumEntries(); i++)
			{
				// buffer:
				int entrySizeBytes =
					ttl.getEntry(i).getSerializationSize();
				buf = ByteBuffer.allocate(entrySizeBytes);
				
				// serialize:
				int entryBufBytes =
					ttl.getEntry(i).serialize(buf);
				// verify: 
				Test.test(testId+"."+ttl.getEntry(i).getClass()+".entryBytes",
					entrySizeBytes, entryBufBytes);
			}
		}

		// TdcFdbTopTalkLists:
		
		// buffer:
		int topTalkBufBytes = 1;
		// topTalkBufBytes starts at 1 to count the single byte that sits after the stats and
		// before the lists, read back below; stats bytes plus this total must equal what store
		// reports.
		for(TdcFdbTopTalkList ttl : 
			port.getTopTalkListMap().values())
		{
			// buffer:
			int topTalkListSizeBytes =
				ttl.getSerializationSize();
			buf = ByteBuffer.allocate(topTalkListSizeBytes);
			
			// serialize:
			int topTalkListBufBytes =
				ttl.serialize(buf);
			topTalkBufBytes += topTalkListBufBytes;
			// verify:
			Test.test(testId+".topTalkListBytes",
				topTalkListSizeBytes, topTalkListBufBytes);
		}

		// ************************************************************
		// TdcFdbPort:

		// file channel:
		RandomAccessFile raf = new RandomAccessFile(
			"data/"+testId, "rw");
		// One file, data/testMinuteData, is reused for every record; the new channel starts at
		// position 0, where store writes.
		FileChannel fc = raf.getChannel();
		
		// write:
		int numStoredBytes = port.store(fc);
		// verify:
		Test.test(testId+".numStoredBytes",
			numStoredBytes, statsBufBytes+topTalkBufBytes);
		
		// set up for later unserialization
		TdcFdbPort unserialPort = new TdcFdbPort();
		// Rewinds so the piecewise reads start at the first stored byte, which is the stats.
		fc.position(0);
		// unserial: stats
		int unserialStatsBytes =
			unserialPort.getStats().unserialize(fc);
		Test.test(testId+".unserialStatsBytes", 
			unserialStatsBytes, statsBufBytes);
		
		// unserial: top talk exist
        ByteBuffer ttExistBuf = ByteBuffer.allocate(1);
        // The byte after the stats must be read as exactly one byte, and the next check requires
        // its value to be 20.
        Test.test(testId+".unserialTopTalkExistByte", 1, fc.read(ttExistBuf));
        ttExistBuf.flip();
        byte ttExist = ttExistBuf.get();
		Test.test(testId+".unserialTopTalkExistByte", 20, ttExist);
		
		// unserial: topTalkLists:
		for(TdcFdbTopTalkList ttl : 
				unserialPort.getTopTalkListMap().values())
		{
	        // num entries
	        buf = ByteBuffer.allocate(4);
	        // Each list section starts with a 4-byte entry count; the bytes read for it start the
	        // list total, so the list size checked below must include this count.
	        int unserialTopTalkListBytes =
	            fc.read(buf);
	        buf.flip();
	        int numEntries = buf.getInt();
	        
			// Lists are read in the order a new port's map yields them, which must match the order
			// store wrote them for the counts and entries to line up.
			for(int i = 0; i < numEntries; i++)
			{
				// create new entry
				TdcEntry newEntry =
					ttl.createAndAddEntry();
			
				// unserialize stats:
				int unserialEntryBytes =
					newEntry.unserialize(fc);
				unserialTopTalkListBytes += unserialEntryBytes;
				// verify:
				Test.test(testId+"."+newEntry.getClass()+".unserialEntryBytes",
					unserialEntryBytes, newEntry.getSerializationSize());
			}

			// verify
			Test.test(testId+".unserialTopTalkListBytes",
				unserialTopTalkListBytes, ttl.getSerializationSize());
		}

		// load: entire fdbPort
		fc.position(0);
		// A second rewind lets load read the whole port from the start, separate from the
		// piecewise reads above; its byte count must equal what store returned.
		TdcFdbPort loadedPort = new TdcFdbPort();
		int numLoadedBytes =
			loadedPort.load(fc);
		// verify byte counts:
		Test.test(testId+".numLoadedBytes",
			numLoadedBytes, numStoredBytes);
		
		// close
		fc.close();

		// return:
		return loadedPort;
	}

	
	/**
	 * Builds N1 ports with multiplier 3*id so every record differs, e.g. id 2 uses 6, while id 0
	 * sets every scaled field to 0; stores them, then reads them back through a new MinuteData.
	 */
	public void testMinuteDataPerformance(int N1, boolean loadAllRecords)
		throws Exception
	{
		String testId = "testMinuteDataIO";
		log.info("START: %s", testId);
		
		// create a minute data:
		long now = SysTime.getNowMillis();
		MinuteData<TdcFdbPort> md = new MinuteData<TdcFdbPort>(
				TdcFdbPort.class, "data", now, false);
		
		// update:
		log.info("  INFO: N1 [%d]", N1);
		log.ts("  INFO:");
		for(int id = 0; id < N1; id++)
		{
			// add a TdcFdbPort:
			TdcFdbPort newPort = new TdcFdbPort();
			update(newPort, 3*id);
			md.add(id, newPort);
		}		
		log.ts("  INFO: (create and update)");
		
		// verify:
		for(int i = 0; i < N1; i++)
		{
			TdcFdbPort port = md.getRecord(i);
			verify(testId, port, 3*i);
		}
		log.ts("  INFO: (verify)");
		
		// store:
		md.store();
		log.ts("  INFO: (store)");

		// set up:
		md = new MinuteData<TdcFdbPort>(
				TdcFdbPort.class, "data", now);
		
		// load and verify all:
		if(loadAllRecords)
		{
			// The new MinuteData for the same class, directory and timestamp has had nothing
			// added, so the records verified here must come from what store wrote.
			for(int i = 0; i < N1; i++)
			{
				TdcFdbPort loadPort = md.getRecord(i);
				verify(testId, loadPort, 3*i);
			}
			log.ts("  INFO: (load and verify all)");
		}

		// load and verify 1 record:
		else
		{
			// Only the middle record is read, e.g. N1 = 3500 gives id 1750 checked with multiplier
			// 5250, so this branch times the read of a single record.
			TdcFdbPort loadPort = md.getRecord(N1/2);
			verify(testId, loadPort, 3*(N1/2));
			log.ts("  INFO: (load and verify 1 record)");
		}
		
		log.info("END: %s", testId);
	}

	public static void main(
		String[] args)
	{	
		try
		{
			// Sends the package's log output to the console at FINER so the tests' info, timing
			// and memory lines are shown.
			Log.addConsoleHandler("com.galsatix.netmgmt");
			Log.setLevel("com.galsatix.netmgmt", Level.FINER);
			
			// set up:
			File f = new File("data/");
			// Both MinuteData's directory and the round-trip file live under data/, so it must
			// exist before the tests run; mkdir has no effect if it is already there.
			f.mkdir();
		
			// create:
			TdcFdbTest t = new TdcFdbTest();
			
			// verify:
			t.testMinuteData(500, 5000);
			
			// performance test:
			for(int i = 0; i < 10; i++)
			{
				// Asks the JVM to collect garbage before each memory reading, so the start and
				// finish figures of the ten runs with all records, then the ten with one record,
				// reflect live data rather than garbage from the previous run.
				System.gc();
				log.mem("start");
				t.testMinuteDataPerformance(3500, true);
				System.gc();
				log.mem("finish");
			}
			for(int i = 0; i < 10; i++)
			{
				System.gc();
				log.mem("start");
				t.testMinuteDataPerformance(3500, false);
				System.gc();
				log.mem("finish");
			}
		}
		catch(Exception e)
		{
			log.thrown(e);
		}
	}
}
