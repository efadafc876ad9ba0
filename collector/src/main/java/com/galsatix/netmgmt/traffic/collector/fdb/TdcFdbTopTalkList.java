/*
 * Keeps the entries of one top-talk kind, creating each TdcEntry subclass reflectively from the
 * TopTalk type so that read-back builds entries of the right class. A list is written as a
 * four-byte count followed by each entry's own encoding, and is read back in that same order.
 * Calling sort and then truncate keeps the first N entries in the entries' natural order.
 */
package com.galsatix.netmgmt.traffic.collector.fdb;

import com.galsatix.netmgmt.traffic.collector.TdcGlobal;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;

public class TdcFdbTopTalkList implements Serializable
{
	private ArrayList<TdcEntry> entries;
	private TdcGlobal.TopTalk type;
	
	public TdcFdbTopTalkList(TdcGlobal.TopTalk type)
	{
		this.type = type;
		entries = new ArrayList<TdcEntry>();
	}
	public void addEntry(TdcEntry entry)
	{
		entries.add(entry);
	}
	public TdcEntry createAndAddEntry() throws Exception
	{
		// newInstance needs an accessible no-argument constructor on the entry class; if that
		// fails, the failure surfaces as the declared Exception.
		TdcEntry newEntry = (TdcEntry) type.getEntryClass().newInstance();
		entries.add(newEntry);
		return newEntry;
	}
	public TdcEntry createEntry() throws Exception
	{
		return type.getEntryClass().newInstance();
	}
	
	public TdcEntry getEntry(int i)
	{
		return entries.get(i);
	}
	
	public int getNumEntries()
	{
		return entries.size();
	}
	
	public int getSerializationSize()
	{
		int size = Integer.SIZE / 8; // numEntries.
		for (TdcEntry entry : entries)
			size += entry.getSerializationSize();
		return size;
	}
	
	public TdcGlobal.TopTalk getType()
	{
		return type;
	}
	
	public int serialize(ByteBuffer buf) throws Exception
	{
		int pos = buf.position();
		
		buf.putInt(entries.size());
		for (TdcEntry entry : entries)
			entry.serialize(buf);
		
		return buf.position() - pos;
	}
	
	public void sort()
	{
		Collections.sort(entries);
	}
	
	/**
	 * Replaces the current contents: reads the four-byte count, then lets each new entry read its
	 * own bytes from the channel in turn. The total adds each entry's reported bytes to the
	 * count's.
	 */
	public int unserialize(FileChannel fc) throws Exception
	{
		entries.clear();
		
		ByteBuffer buf = ByteBuffer.allocate(Integer.SIZE / 8);
		int numRead = fc.read(buf);
		buf.flip();
		
		int numEntries = buf.getInt();
		for (int i = 0; i < numEntries; i++)
		{
			TdcEntry newEntry = createAndAddEntry();
			numRead += newEntry.unserialize(fc);
		}
		return numRead;
	}
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(" numEntries [").append(entries.size()).append("]");
		return sb.toString();
	}
	
	/**
	 * Removing at index maximumEntriesToKeep drops the tail one element at a time, so the first
	 * maximumEntriesToKeep entries survive; e.g. 7 entries with a maximum of 5 remove index 5
	 * twice.
	 */
	public int truncate(int maximumEntriesToKeep)
	{
		while (getNumEntries() > maximumEntriesToKeep)
			entries.remove(maximumEntriesToKeep); 
		return getNumEntries();
	}
}
