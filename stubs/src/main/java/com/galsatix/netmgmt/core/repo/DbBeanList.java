// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.repo;

import java.util.ArrayList;

/**
 * A list of bean changes, carried in messages.
 */
public class DbBeanList extends ArrayList<DbBean> {
}
