// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

/**
 * One logger's settings for Log.configure: name ("" is the root logger), level (a
 * java.util.logging level name, "" leaves it), file (pattern under the working dir, "" for none;
 * %g is the rotation number) with limit, count and append, console, and useParentHandlers.
 */
public class LogPropsBean extends PropsBean {

    private String name = "";
    private String level = "";
    private String file = "";
    private int limit = 10000000;
    private int count = 5;
    private boolean append = true;
    private boolean console = false;
    private boolean useParentHandlers = true;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLevel() {
        return level;
    }
    public void setLevel(String level) {
        this.level = level;
    }
    public String getFile() {
        return file;
    }
    public void setFile(String file) {
        this.file = file;
    }
    public int getLimit() {
        return limit;
    }
    public void setLimit(int limit) {
        this.limit = limit;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public boolean isAppend() {
        return append;
    }
    public void setAppend(boolean append) {
        this.append = append;
    }
    public boolean isConsole() {
        return console;
    }
    public void setConsole(boolean console) {
        this.console = console;
    }
    public boolean isUseParentHandlers() {
        return useParentHandlers;
    }
    public void setUseParentHandlers(boolean useParentHandlers) {
        this.useParentHandlers = useParentHandlers;
    }
}
