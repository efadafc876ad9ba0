/*
 * Declares an empty public class with no fields or methods.
 */
package com.galsatix.netmgmt.traffic.agent.test;

public class TestAgentRepoMgr {}
