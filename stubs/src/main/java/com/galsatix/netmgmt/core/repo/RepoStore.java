// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.repo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One RepoTable per registered bean class.
 */
public class RepoStore {
    private final LinkedHashMap<Class<? extends DbBean>, RepoTable> tables = new LinkedHashMap<>();

    public RepoStore(Class<? extends DbBean>[] classes) {
        for (Class<? extends DbBean> cls : classes) {
            tables.put(cls, createRepoTable(cls));
        }
    }

    /**
     * Table factory, called from the constructor for each class.
     */
    public RepoTable createRepoTable(Class<? extends DbBean> cls) {
        return new RepoTable();
    }

    /**
     * @return the table of the class, null if the class is not registered
     */
    public RepoTable getTable(Class<? extends DbBean> cls) {
        return tables.get(cls);
    }

    public DbBean getBean(Class<? extends DbBean> cls, long id) {
        RepoTable t = tables.get(cls);
        return null == t ? null : t.getMainBean(id);
    }

    /**
     * Apply changes in order to the tables of their classes (others are ignored); afterwards each
     * table's added/modified/deleted sets hold the net result.
     */
    public void resolveChanges(List<DbBean> changes) {
        for (RepoTable t : tables.values()) {
            t.clearChanges();
        }
        for (DbBean b : changes) {
            RepoTable t = tables.get(b.getClass());
            if (null != t) {
                t.applyChange(b);
            }
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        for (Map.Entry<Class<? extends DbBean>, RepoTable> e : tables.entrySet()) {
            RepoTable t = e.getValue();
            sb.append(" ").append(e.getKey().getSimpleName()).append(" [").append(t.size());
            sb.append(" +").append(t.getAddedValues().size()).append(" ~").append(t.getModifiedValues().size());
            sb.append(" -").append(t.getDeletedValues().size()).append("]");
        }
        return sb.toString();
    }
}
