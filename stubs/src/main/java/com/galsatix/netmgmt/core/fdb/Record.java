// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.fdb;

import java.io.Serializable;
import java.nio.channels.FileChannel;

/**
 * A record of a minute data file. The file keeps the id; the record stores and loads its own
 * contents at the channel's position.
 */
public abstract class Record implements Serializable {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return number of bytes written
     */
    public abstract int store(FileChannel fc) throws Exception;

    /**
     * @return number of bytes read
     */
    public abstract int load(FileChannel fc) throws Exception;

    @Override
    public String toString() {
        return getClass().getSimpleName() + " id [" + id + "]";
    }
}
