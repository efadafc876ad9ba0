// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.repomgr;

import javax.sql.DataSource;
import org.hsqldb.jdbc.jdbcDataSource;

/**
 * An embedded in-memory HSQLDB database of the given name.
 */
public class DatabaseManager {
    private final jdbcDataSource ds = new jdbcDataSource();

    public DatabaseManager(String name) {
        ds.setDatabase("jdbc:hsqldb:mem:" + name);
        ds.setUser("sa");
        ds.setPassword("");
    }

    public DataSource getDataSource() {
        return ds;
    }
}
