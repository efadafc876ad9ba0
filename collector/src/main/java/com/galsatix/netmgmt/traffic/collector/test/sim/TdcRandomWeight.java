package com.galsatix.netmgmt.traffic.collector.test.sim;

import com.galsatix.netmgmt.core.util.SysTime;

import java.awt.Dimension;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Random;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A randomiser that takes weights into consideration.
 */
public class TdcRandomWeight<K,D> implements Runnable, ActionListener {
	
	private HashMap<K, Integer> weight = new HashMap<K, Integer>();
	private ArrayList<D> randomList = new ArrayList<D>();
	private long time;
	private LinkedHashMap<K, D> valueList;
	
	/**
	 * The seed is the current time in milliseconds modulo 100000, so it is one of only 100000
	 * values. The generator is static and shared by every instance.
	 */
	private static Random rand = new Random(SysTime.getNowMillis()%100000);
	
	public TdcRandomWeight(long time, LinkedHashMap<K, D> valueList) {
		this.time = time;
		this.valueList = valueList;
	}
	
	/**
	 * A run loop keeps going only while this holds its own thread id. Zero, or the id of a newer
	 * thread, makes it stop after its current sleep.
	 */
	private volatile long threadID = 0;
	/**
	 * Rebuilds the pick list and then sleeps for the given time in milliseconds. A change made
	 * during the sleep is not picked until the next pass.
	 */
	@Override
	public void run() {
		
		while (threadID == Thread.currentThread().getId()) {

			executeRun();
			
			try {
				Thread.sleep(time);	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
 
	private boolean changed = true;
	/**
	 * The pick list holds each key's value once per unit of weight. For example, weights {a=3,
	 * b=1} give [A,A,A,B], so a is picked three times in four. A key with no entry in valueList
	 * adds null entries.
	 */
	public void executeRun() {

		try {
			synchronized (this) {
				if (changed) {
					randomList.clear();					
					Iterator<K> iter=weight.keySet().iterator();
					while (iter.hasNext())
					{
						K key=iter.next();
						int count = weight.get(key);
						D value = valueList.get(key);
						for (int i = 0; i < count; i++) {
							randomList.add(value);
						}
					}
					changed = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	public void startSwap () {
					
		Thread th = new Thread(this);
		// The id is stored before start so the new thread's first loop check passes.
		threadID = th.getId();
		th.start();
	}
	
	public void endSwap () {
		threadID = 0;
	}
	
	/**
	 * Only marks the list as changed. getRandomValue keeps using the old list until executeRun
	 * runs again.
	 */
	public void increaseWeight(K key) {	
		try {
			synchronized (this) {
				changed = true;
				if (weight.containsKey(key)) {
					weight.put(key, new Integer(weight.get(key) + 1));			//Increase the weight if entry already exists
				} else {
					weight.put(key, new Integer(1));							//If the entry does not already exist then add it with the weight of 1
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A key is removed when its weight reaches zero, so it leaves both the pick list and the
	 * display. An unknown key is ignored, but changed is still set.
	 */
	public void decreaseWeight(K key) {
		try {
			synchronized (this) {
				changed = true;
				if (weight.containsKey(key)) {
					int count = weight.get(key) - 1;
					if (count==0) {
						weight.remove(key);
					} else {
						weight.put(key, new Integer(count));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null when the pick list is empty, either because there are no weights or because it
	 * has not been built yet.
	 */
	public D getRandomValue() {
		try {
			synchronized (this) {
				if (randomList.size() > 0)
					return randomList.get(rand.nextInt(randomList.size()));					
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Draws size values that are all different by equals. Each slot gets 80 duplicate draws before
	 * the whole call returns null. A null draw also returns null, and a size of 0 returns an empty
	 * list.
	 */
	public ArrayList<D> getDiffList(int size) {
		
		ArrayList<D> diffList = new ArrayList<D>();		
		
		for(int i=0; i < size; i++) {			
			int retries = 80;
			
			while(true) {
				boolean oneEqual = false;
				diffList.add(getRandomValue());
				if(diffList.get(i) == null)
					return null;
				for(int j=0; j < i; j++) {
					if(diffList.get(i).equals(diffList.get(j))) {
						oneEqual = true;
						retries--;
						// The duplicate is dropped so that index i is free for the next draw.
						diffList.remove(i);
						break;
					}
				}
				
				if(retries == 0 || !oneEqual) {
					
					if(retries == 0)
						return null;
					
					break;
				}
			}
		}	
		
		return diffList;
	}
	
	public LinkedHashMap<K, D> getValueList() {
		return this.valueList;
	}
	
	protected void setValueList(LinkedHashMap<K, D> valueList){
		this.valueList = valueList;
	}
	
	/**
	 * This is the live map, so changes made through it skip the lock and leave changed unset.
	 */
	public HashMap<K, Integer> getWeight() {
		return weight;
	}
	
	private Panel randomPanel = null;
	private JList listChooser = null;
	private JList listRand2 = null;
	private DefaultListModel listRandom = null;
	private JButton jButton1 = new JButton();
	private JButton jButton2 = new JButton();
	
	/*
	 * GUI functionality for this class
	 */
	public Panel getPanel() {		//create the GUI for adding and removing weights to allow user to view list and for users to remove and add entries
		if (randomPanel == null) {
			randomPanel = new Panel();
			randomPanel.setLayout(null);
			randomPanel.setLocation(0, 0);		//decide the size and positioning of the panel, settings can be changed to display in different positions
			randomPanel.setSize(320, 200);
			
			Iterator<K> iter = valueList.keySet().iterator();
			ArrayList<K> listValues = new ArrayList<K>();
			while (iter.hasNext())
			{
				K index=iter.next();
				// Items are shown as "key,  value". actionPerformed takes back the text before the
				// first comma as the key, so a key containing a comma comes back cut short.
				listValues.add((K) (index.toString() + ",  " + valueList.get(index).toString()));
			}
			listChooser = new JList(listValues.toArray());	//place JLists of values to be displayed, one being of all possible values and the other being the weighting on each value
			listChooser.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);	//Allows user to select a single contiguous range at a time
	        listChooser.setLayoutOrientation(JList.HORIZONTAL_WRAP);
	        // HORIZONTAL_WRAP with a row count of -1 fits as many items per row as the width
	        // allows.
	        listChooser.setVisibleRowCount(-1);
	        JScrollPane listScroller = new JScrollPane(listChooser);
	        listScroller.setPreferredSize(new Dimension(250, 80));
	        listScroller.setLocation(10, 10);	//decide the size and positioning of the list, this can be changed to position it differently
	        listScroller.setSize(350, 120);
	        randomPanel.add(listScroller);
	        
	        listRandom = new DefaultListModel();
	        // The model is filled before the list is built on it. refreshRandomList does nothing
	        // while listRandom is null.
	        refreshRandomList();
			listRand2 = new JList(listRandom);
			listRand2.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			listRand2.setLayoutOrientation(JList.HORIZONTAL_WRAP);
			listRand2.setVisibleRowCount(-1);
	        listScroller = new JScrollPane(listRand2);		//decide the size and positioning of the list, this can be changed to position it differently
	        listScroller.setPreferredSize(new Dimension(50, 250));
	        listScroller.setLocation(380, 10);
	        listScroller.setSize(120, 350);
	        randomPanel.add(listScroller);
	        
	        jButton1.setLocation(10, 150);	//decides position of buttons, can use this to move location of buttons and also change appearance if required
	        jButton1.setSize(100, 20);
	        jButton1.addActionListener(this);	//activates actionlisteners to buttons
	        jButton1.setText("Add");			//creates add button
	        randomPanel.add(jButton1);
	        
	        jButton2.setLocation(130, 150);
	        jButton2.setSize(100, 20);
	        jButton2.addActionListener(this);	//activates actionlisteners to buttons
	        jButton2.setText("Remove");			//creates remove button
	        randomPanel.add(jButton2);
		}
		
		return randomPanel;
	}
	
	private void refreshRandomList()	//used for displaying the current weight values for items
	{
		if(listRandom != null) {
			Iterator<K> iter = weight.keySet().iterator();
			while (listRandom.size() > 0) {
				listRandom.remove(0);
			}
			while (iter.hasNext())
			{
				K index = iter.next();
				listRandom.addElement(index.toString() + ",  " + weight.get(index).toString());
			}
		}
	}
	
	/*
	 * Button Functionality
	 * 
	 * Buttons allows Users to add and remove items to and from the Weighted Random Values
	 */
	@Override
	public void actionPerformed(ActionEvent actionevent) {
		if (actionevent.getSource() instanceof JButton) {
			JButton jB = (JButton) actionevent.getSource();
			if (jB == jButton1) {
				if (listChooser.getSelectedIndex()!=-1) {
					// The key is the display text up to the first comma, passed on as a String.
					K addItem = (K) listChooser.getSelectedValue().toString().split(",")[0].trim();
					increaseWeight(addItem);
					refreshRandomList();
				}
			} else if (jB == jButton2) {
				if (listRand2.getSelectedIndex()!=-1) {
					K remItem = (K) listRand2.getSelectedValue().toString().split(",")[0].trim();
					decreaseWeight(remItem);
					// The index is read before the refresh, which empties the model and loses the
					// selection. Restoring it lets repeated Remove clicks act on the same row.
					int selected = listRand2.getSelectedIndex();
					refreshRandomList();
					listRand2.setSelectedIndex(selected);
				}
			}
		}
	}

}
