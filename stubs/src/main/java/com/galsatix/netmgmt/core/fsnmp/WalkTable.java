// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.fsnmp;

import java.util.ArrayList;

/**
 * Result of a walk: column c holds the rows found under the request's c-th OID, in order.
 */
public class WalkTable {

    private final ArrayList<ArrayList<AsnObj[]>> cols = new ArrayList<ArrayList<AsnObj[]>>();
    private Msg endMsg;

    WalkTable(int numCols) {
        for (int i = 0; i < numCols; i++) {
            cols.add(new ArrayList<AsnObj[]>());
        }
    }

    void add(int col, AsnObj oid, AsnObj val) {
        cols.get(col).add(new AsnObj[] { oid, val });
    }

    void setEndMsg(Msg m) {
        endMsg = m;
    }

    public int getNumRows() {
        int n = 0;
        for (ArrayList<AsnObj[]> c : cols) {
            n = Math.max(n, c.size());
        }
        return n;
    }

    /** Null where the column has fewer rows. */
    public AsnObj getOid(int row, int col) {
        return row < cols.get(col).size() ? cols.get(col).get(row)[0] : null;
    }

    public AsnObj getVal(int row, int col) {
        return row < cols.get(col).size() ? cols.get(col).get(row)[1] : null;
    }

    /** The last response; OK when the walk ended at the end of its subtrees or of the MIB. */
    public Msg getEndMsg() {
        return endMsg;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("WalkTable rows " + getNumRows() + " end "
            + (null == endMsg ? "-" : endMsg.getErrString()));
        for (int c = 0; c < cols.size(); c++) {
            for (AsnObj[] r : cols.get(c)) {
                sb.append('\n').append(c).append(' ').append(r[0].asOidString()).append(" = ")
                    .append(AsnObj.typeName(r[1].type)).append(' ').append(r[1].valueString());
            }
        }
        return sb.toString();
    }
}
