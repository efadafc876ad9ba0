// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.fdb;

import com.galsatix.netmgmt.core.util.Log;

import java.io.EOFException;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Map;
import java.util.TreeMap;

/**
 * The records of one minute, by id. A new one holds its records in memory until store() writes
 * them to its file; one opened from disk reads single records from the file on demand.
 * <p>
 * File "&lt;record class&gt;.&lt;tsMillis&gt;.min": header (long ts, int count), index sorted by
 * id (long id, long offset per record), then the records as each stored itself.
 */
public class MinuteData<T extends Record> {
    private static final Log log = new Log(MinuteData.class.getName());

    static final String SUFFIX = ".min";
    private static final int HEADER_BYTES = 12;
    private static final int INDEX_ENTRY_BYTES = 16;

    private final Class<T> cls;
    private final File file;
    private final long tsMillis;
    private final boolean fromDisk;
    private final TreeMap<Long, T> records = new TreeMap<Long, T>();

    public MinuteData(Class<T> cls, String dirPath, long tsMillis, boolean fromDisk) {
        this.cls = cls;
        this.file = new File(dirPath, fileName(cls, tsMillis));
        this.tsMillis = tsMillis;
        this.fromDisk = fromDisk;
    }

    /**
     * Opens the minute data stored for this directory and time stamp.
     */
    public MinuteData(Class<T> cls, String dirPath, long tsMillis) {
        this(cls, dirPath, tsMillis, true);
    }

    static String fileName(Class<?> cls, long tsMillis) {
        return cls.getSimpleName() + "." + tsMillis + SUFFIX;
    }

    /**
     * @return the time stamp of a file name of this record class, or null for any other name
     */
    static Long tsOfFileName(Class<?> cls, String name) {
        String prefix = cls.getSimpleName() + ".";
        if (!name.startsWith(prefix) || !name.endsWith(SUFFIX)) return null;
        try {
            return Long.parseLong(name.substring(prefix.length(), name.length() - SUFFIX.length()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    long getTsMillis() {
        return tsMillis;
    }

    /**
     * Adds (or replaces) the record under the id, which is set on the record.
     */
    public synchronized void add(long id, T rec) {
        rec.setId(id);
        records.put(id, rec);
    }

    /**
     * @return the record, or null if there is none for the id (or the file cannot be read)
     */
    public T getRecord(long id) {
        synchronized (this) {
            T rec = records.get(id);
            if (null != rec || !fromDisk) return rec;
        }
        try (FileChannel fc = FileChannel.open(file.toPath(), StandardOpenOption.READ)) {
            ByteBuffer b = ByteBuffer.allocate(INDEX_ENTRY_BYTES);
            int lo = 0;
            int hi = readCount(fc) - 1;
            while (lo <= hi) {
                int mid = (lo + hi) >>> 1;
                readFully(fc, b, HEADER_BYTES + (long) mid * INDEX_ENTRY_BYTES);
                long midId = b.getLong(0);
                if (midId < id) {
                    lo = mid + 1;
                } else if (midId > id) {
                    hi = mid - 1;
                } else {
                    fc.position(b.getLong(8));
                    T rec = cls.getDeclaredConstructor().newInstance();
                    rec.load(fc);
                    rec.setId(id);
                    return rec;
                }
            }
        } catch (NoSuchFileException e) {
            log.fine("No minute data file [%s]", file);
        } catch (Exception e) {
            log.thrown(e);
        }
        return null;
    }

    public int getNumRecords() {
        if (fromDisk) {
            try (FileChannel fc = FileChannel.open(file.toPath(), StandardOpenOption.READ)) {
                return readCount(fc);
            } catch (Exception e) {
                log.thrown(e);
                return 0;
            }
        }
        synchronized (this) {
            return records.size();
        }
    }

    private static int readCount(FileChannel fc) throws Exception {
        ByteBuffer b = ByteBuffer.allocate(HEADER_BYTES);
        readFully(fc, b, 0);
        return b.getInt(8);
    }

    private static void readFully(FileChannel fc, ByteBuffer b, long pos) throws Exception {
        b.clear();
        while (b.hasRemaining()) {
            int n = fc.read(b, pos + b.position());
            if (n < 0) throw new EOFException();
        }
    }

    /**
     * Writes the records held in memory to the file (through a temporary file, so readers never
     * see a partial one).
     *
     * @return true if written; false if there is nothing to write or writing failed
     */
    public synchronized boolean store() {
        if (records.isEmpty()) return false;
        File tmp = new File(file.getPath() + ".tmp");
        try {
            try (FileChannel fc = FileChannel.open(tmp.toPath(), StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE)) {
                int n = records.size();
                ByteBuffer index = ByteBuffer.allocate(HEADER_BYTES + n * INDEX_ENTRY_BYTES);
                index.putLong(tsMillis).putInt(n);
                fc.position(index.capacity());
                for (Map.Entry<Long, T> e : records.entrySet()) {
                    index.putLong(e.getKey()).putLong(fc.position());
                    e.getValue().store(fc);
                }
                index.flip();
                while (index.hasRemaining()) {
                    fc.write(index, index.position());
                }
            }
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            log.fine("Stored [%s] records to [%s]", records.size(), file);
            return true;
        } catch (Exception e) {
            log.thrown(e);
            tmp.delete();
            return false;
        }
    }

    @Override
    public String toString() {
        return file.getPath();
    }
}
