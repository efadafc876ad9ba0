// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.repomgr;

import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.core.repo.RepoStore;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import javax.sql.DataSource;

/**
 * Keeps one table per bean class in the database and queues every change for each registered
 * repo store, which takes the changes only when asked to resolve them (up to its checkpoint).
 */
public class RepoMgr {
    private static final Map<Class<?>, String> SQL_TYPES = Map.of(
            long.class, "BIGINT", int.class, "INTEGER", float.class, "REAL", String.class, "VARCHAR");

    /**
     * Changes a store has not taken yet; checkpoint is how many of them to take next (-1: all).
     */
    private static class Pending {
        final ArrayList<DbBean> changes = new ArrayList<>();
        int checkpoint = -1;
    }

    /**
     * Table of a bean class: its columns and the statements that write it.
     */
    private static class Table {
        final List<PropertyDescriptor> cols;
        final PreparedStatement insert;
        final PreparedStatement delete;

        Table(Connection conn, String name, List<PropertyDescriptor> cols, String idName) throws SQLException {
            this.cols = cols;
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            for (PropertyDescriptor pd : cols) {
                names.append(names.length() == 0 ? "" : ",").append(pd.getName());
                marks.append(marks.length() == 0 ? "?" : ",?");
            }
            insert = conn.prepareStatement("INSERT INTO " + name + " (" + names + ") VALUES (" + marks + ")");
            delete = conn.prepareStatement("DELETE FROM " + name + " WHERE " + idName + " = ?");
        }

        void setValues(DbBean b) throws SQLException {
            try {
                for (int i = 0; i < cols.size(); i++) {
                    insert.setObject(i + 1, cols.get(i).getReadMethod().invoke(b));
                }
            } catch (ReflectiveOperationException e) {
                throw new SQLException(e);
            }
        }
    }

    private final Connection conn;
    private final HashMap<Class<?>, Table> tables = new HashMap<>();
    private final IdentityHashMap<RepoStore, Pending> stores = new IdentityHashMap<>();

    public RepoMgr(DataSource ds) throws SQLException {
        conn = ds.getConnection();
    }

    /**
     * Bean properties below DbBean, with a setter (and a getter when asked).
     */
    private static List<PropertyDescriptor> properties(Class<?> cls, boolean readable) throws SQLException {
        List<PropertyDescriptor> l = new ArrayList<>();
        try {
            for (PropertyDescriptor pd : Introspector.getBeanInfo(cls, DbBean.class).getPropertyDescriptors()) {
                if (null != pd.getWriteMethod() && (!readable || null != pd.getReadMethod())) {
                    l.add(pd);
                }
            }
        } catch (IntrospectionException e) {
            throw new SQLException(e);
        }
        return l;
    }

    private static String tableName(Class<?> cls) {
        return "\"" + cls.getName() + "\"";
    }

    private void update(String sql) throws SQLException {
        try (Statement st = conn.createStatement()) {
            st.executeUpdate(sql);
        }
    }

    private Table table(Class<?> cls) throws SQLException {
        Table t = tables.get(cls);
        if (null == t) {
            throw new SQLException("No table for " + cls.getName());
        }
        return t;
    }

    /**
     * (Re)create a table per prototype's class: a column per get/set property, the id property as
     * primary key.
     */
    public void createDbTables(DbBean[] protos) throws SQLException {
        for (DbBean proto : protos) {
            String name = tableName(proto.getClass());
            List<PropertyDescriptor> cols = new ArrayList<>();
            StringBuilder ddl = new StringBuilder("CREATE TABLE ").append(name).append(" (");
            for (PropertyDescriptor pd : properties(proto.getClass(), true)) {
                String type = SQL_TYPES.get(pd.getPropertyType());
                if (null != type) {
                    cols.add(pd);
                    ddl.append(pd.getName()).append(" ").append(type).append(", ");
                }
            }
            ddl.append("PRIMARY KEY (").append(proto._getIdFieldName()).append("))");
            update("DROP TABLE " + name + " IF EXISTS");
            update(ddl.toString());
            tables.put(proto.getClass(), new Table(conn, name, cols, proto._getIdFieldName()));
        }
    }

    /**
     * Register a store; it receives the changes made from now on.
     */
    public void add(RepoStore rs) {
        stores.put(rs, new Pending());
    }

    /**
     * Write the change to its table (DELETE deletes the row, other actions replace it) and queue it
     * for every store holding its class.
     */
    public void addChangeToDbAndStores(DbBean b) throws SQLException {
        if (DbBean.ActionTypes.QUERY == b.getActionType()) {
            return;
        }
        Table t = tables.get(b.getClass());
        if (null != t) {
            t.delete.setLong(1, b._getId());
            t.delete.executeUpdate();
            if (DbBean.ActionTypes.DELETE != b.getActionType()) {
                t.setValues(b);
                t.insert.executeUpdate();
            }
        }
        for (Map.Entry<RepoStore, Pending> e : stores.entrySet()) {
            if (null != e.getKey().getTable(b.getClass())) {
                e.getValue().changes.add(b);
            }
        }
    }

    public boolean hasChangesToResolve(RepoStore rs) {
        Pending p = null == rs ? null : stores.get(rs);
        return null != p && !p.changes.isEmpty();
    }

    /**
     * Apply the store's queued changes up to its checkpoint (all of them if it has none) and
     * consume the checkpoint.
     */
    public void resolveChangesToCheckpoint(RepoStore rs) {
        Pending p = stores.get(rs);
        List<DbBean> changes = p.changes.subList(0, p.checkpoint < 0 ? p.changes.size() : p.checkpoint);
        rs.resolveChanges(changes);
        changes.clear();
        p.checkpoint = -1;
    }

    /**
     * Mark the store's queue at its current end; its next resolve stops there.
     */
    public void addCheckpoint(RepoStore rs) {
        Pending p = stores.get(rs);
        p.checkpoint = p.changes.size();
    }

    public void manualDbCleanTable(Class<? extends DbBean> cls) throws SQLException {
        update("DELETE FROM " + tableName(cls));
    }

    /**
     * Insert the beans as rows of their classes' tables, whatever their action type.
     */
    public void manualDbAddBatch(List<? extends DbBean> beans) throws SQLException {
        LinkedHashSet<Table> used = new LinkedHashSet<>();
        for (DbBean b : beans) {
            Table t = table(b.getClass());
            t.setValues(b);
            t.insert.addBatch();
            used.add(t);
        }
        for (Table t : used) {
            t.insert.executeBatch();
        }
    }

    public int getDbTableNumRows(Class<? extends DbBean> cls) throws SQLException {
        return ((Number) getDbManualArrayQuery("SELECT COUNT(*) FROM " + tableName(cls))[0]).intValue();
    }

    /**
     * Run a query and make a bean of each row, setting the properties named by the columns
     * (ignoring case); NULLs and columns with no property are skipped. SQL that starts at FROM
     * gets "SELECT *".
     */
    public <T extends DbBean> List<T> getTypedDbQuery(Class<T> cls, String sql) throws SQLException {
        if (!sql.trim().regionMatches(true, 0, "SELECT", 0, 6)) {
            sql = "SELECT * " + sql;
        }
        HashMap<String, PropertyDescriptor> byName = new HashMap<>();
        for (PropertyDescriptor pd : properties(cls, false)) {
            byName.put(pd.getName().toUpperCase(), pd);
        }
        List<T> list = new ArrayList<>();
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            ResultSetMetaData md = rs.getMetaData();
            PropertyDescriptor[] cols = new PropertyDescriptor[md.getColumnCount() + 1];
            for (int i = 1; i < cols.length; i++) {
                cols[i] = byName.get(md.getColumnLabel(i).toUpperCase());
            }
            while (rs.next()) {
                T b = cls.getDeclaredConstructor().newInstance();
                for (int i = 1; i < cols.length; i++) {
                    Object v = rs.getObject(i);
                    if (null != cols[i] && null != v) {
                        cols[i].getWriteMethod().invoke(b, convert(v, cols[i].getPropertyType()));
                    }
                }
                list.add(b);
            }
        } catch (ReflectiveOperationException e) {
            throw new SQLException(e);
        }
        return list;
    }

    private static Object convert(Object v, Class<?> type) {
        if (long.class == type) {
            return ((Number) v).longValue();
        } else if (int.class == type) {
            return ((Number) v).intValue();
        } else if (float.class == type) {
            return ((Number) v).floatValue();
        } else if (String.class == type) {
            return v.toString();
        }
        return v;
    }

    /**
     * @return the values of the first row as the database types them, empty if there is no row
     */
    public Object[] getDbManualArrayQuery(String sql) throws SQLException {
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            if (!rs.next()) {
                return new Object[0];
            }
            Object[] row = new Object[rs.getMetaData().getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = rs.getObject(i + 1);
            }
            return row;
        }
    }

    public void shutdown() throws SQLException {
        update("SHUTDOWN");
        conn.close();
    }
}
