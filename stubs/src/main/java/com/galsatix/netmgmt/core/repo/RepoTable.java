// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.repo;

import com.galsatix.netmgmt.core.util.Log;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Beans of one class by id. Beans enter and leave only through putMainBean and removeMainBean,
 * which subclasses override. Keeps the net added, modified and deleted beans of the last resolve.
 */
public class RepoTable {
    private static final Log log = new Log(RepoTable.class.getName());

    private final HashMap<Long, DbBean> main = new HashMap<>();
    // Bean of each id touched in the current resolve as it was before (null: absent)
    private final HashMap<Long, DbBean> before = new HashMap<>();
    private final LinkedHashMap<Long, DbBean> added = new LinkedHashMap<>();
    private final LinkedHashMap<Long, DbBean> modified = new LinkedHashMap<>();
    private final LinkedHashMap<Long, DbBean> deleted = new LinkedHashMap<>();

    public void putMainBean(Long id, DbBean b) {
        main.put(id, b);
    }

    public DbBean removeMainBean(Long id) {
        return main.remove(id);
    }

    DbBean getMainBean(long id) {
        return main.get(id);
    }

    int size() {
        return main.size();
    }

    public Collection<DbBean> getAddedValues() {
        return added.values();
    }

    public Collection<DbBean> getModifiedValues() {
        return modified.values();
    }

    public Collection<DbBean> getDeletedValues() {
        return deleted.values();
    }

    /**
     * Start a resolve: forget the change sets of the previous one.
     */
    void clearChanges() {
        before.clear();
        added.clear();
        modified.clear();
        deleted.clear();
    }

    /**
     * Apply one change (DELETE removes, any other action puts) and update the net change sets.
     */
    void applyChange(DbBean b) {
        Long id = b._getId();
        if (!before.containsKey(id)) {
            before.put(id, main.get(id));
        }
        try {
            if (DbBean.ActionTypes.DELETE == b.getActionType()) {
                if (main.containsKey(id)) {
                    removeMainBean(id);
                }
            } else {
                putMainBean(id, b);
            }
        } catch (RuntimeException e) {
            log.err("Change [%s] failed", b);
            log.thrown(e);
        }
        DbBean was = before.get(id);
        DbBean now = main.get(id);
        added.remove(id);
        modified.remove(id);
        deleted.remove(id);
        if (null != now) {
            (null == was ? added : modified).put(id, now);
        } else if (null != was) {
            deleted.put(id, was);
        }
    }
}
