// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.fdb;

import com.galsatix.netmgmt.core.util.SysTime;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The minute data files of one record class in a directory (which may hold other files too),
 * with named monitors: windows over the files of the last N minutes, for series requests.
 */
public class Store<T extends Record> {

    private final File dir;
    private final Class<T> cls;
    private final Map<String, Monitor> monitors = new HashMap<String, Monitor>();

    private class Monitor {
        final long spanMillis;
        TreeMap<Long, MinuteData<T>> window = new TreeMap<Long, MinuteData<T>>();

        Monitor(int minutes) {
            spanMillis = minutes * 60000L;
        }
    }

    public Store(String dirPath, Class<T> cls) throws IOException {
        this.dir = new File(dirPath);
        this.cls = cls;
        dir.mkdirs();
        if (!dir.isDirectory()) {
            throw new IOException("Cannot create minute data directory [" + dir + "]");
        }
    }

    /**
     * @return time stamps of this store's files, oldest first
     */
    private TreeSet<Long> listFileTs() {
        TreeSet<Long> ts = new TreeSet<Long>();
        String[] names = dir.list();
        if (null != names) {
            for (String name : names) {
                Long t = MinuteData.tsOfFileName(cls, name);
                if (null != t) ts.add(t);
            }
        }
        return ts;
    }

    public synchronized void addMonitor(String name, int minutes) {
        monitors.put(name, new Monitor(minutes));
    }

    /**
     * Sets the monitor's window to the files of its last N minutes up to now, keeping the handles
     * of files it already held.
     */
    public synchronized void slideMonitorToNow(String name) {
        Monitor m = monitors.get(name);
        if (null == m) return;
        long now = SysTime.getNowMillis();
        TreeMap<Long, MinuteData<T>> window = new TreeMap<Long, MinuteData<T>>();
        for (Long ts : listFileTs().subSet(now - m.spanMillis, false, now, true)) {
            MinuteData<T> md = m.window.get(ts);
            window.put(ts, null != md ? md : new MinuteData<T>(cls, dir.getPath(), ts));
        }
        m.window = window;
    }

    /**
     * @return a copy of the monitor's window (possibly empty), or null for an unknown monitor
     */
    public synchronized MinuteDataRange<T> cloneMonitoredSeriesRange(String name) {
        Monitor m = monitors.get(name);
        return null == m ? null : new MinuteDataRange<T>(m.window.values());
    }

    /**
     * The records of the id in the range's minutes newer than fromTsMillis, newest first; null
     * where a minute has no record for the id.
     */
    public static <T extends Record> Series<T> getSeriesNewer(MinuteDataRange<T> range, long id, long fromTsMillis) {
        Series<T> series = new Series<T>();
        List<MinuteData<T>> minutes = range.minutes;
        for (int i = minutes.size() - 1; i >= 0 && minutes.get(i).getTsMillis() > fromTsMillis; i--) {
            series.add(minutes.get(i).getRecord(id));
        }
        return series;
    }

    public MinuteData<T> createMinuteData(long tsMillis) {
        return new MinuteData<T>(cls, dir.getPath(), tsMillis, false);
    }

    /**
     * Deletes this store's files older than the given minutes.
     *
     * @return the number of files deleted
     */
    public int deleteMinuteData(int olderThanMinutes) {
        long cutoff = SysTime.getNowMillis() - olderThanMinutes * 60000L;
        int n = 0;
        for (Long ts : listFileTs().headSet(cutoff)) {
            if (new File(dir, MinuteData.fileName(cls, ts)).delete()) n++;
        }
        return n;
    }
}
