/*
 * Declares an empty class that has no fields or methods.
 */
package com.galsatix.netmgmt.traffic.collector.test;

public class TdcTodo
{
}
