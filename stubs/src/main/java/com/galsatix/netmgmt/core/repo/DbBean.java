// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.repo;

import java.io.Serializable;

/**
 * Base of the repository beans. The table columns are the get/set property pairs that subclasses
 * declare; members starting with '_' are not columns.
 */
public abstract class DbBean implements Serializable {
    public enum ActionTypes { ADD, DELETE, QUERY }

    private ActionTypes actionType;

    public ActionTypes getActionType() {
        return actionType;
    }

    public void setActionType(ActionTypes actionType) {
        this.actionType = actionType;
    }

    public abstract long _getId();

    public abstract void _setId(long id);

    /**
     * @return name of the id property, which is the primary key column
     */
    public abstract String _getIdFieldName();

    public String toString() {
        return getClass().getSimpleName() + " [" + actionType + "] id [" + _getId() + "]";
    }
}
