// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.fsnmp;

/**
 * BER tags, PDU types and error-status values of SNMP v1/v2c.
 */
public interface Const {

    byte ASN_INTEGER = 0x02;
    byte ASN_OCTET_STRING = 0x04;
    byte ASN_NULL = 0x05;
    byte ASN_OID = 0x06;
    byte ASN_SEQUENCE = 0x30;
    byte ASN_IPADDRESS = 0x40;
    byte ASN_COUNTER32 = 0x41;
    byte ASN_GAUGE32 = 0x42;
    byte ASN_TIMETICKS = 0x43;
    byte ASN_OPAQUE = 0x44;
    byte ASN_COUNTER64 = 0x46;
    byte ASN_NO_SUCH_OBJECT = (byte) 0x80;
    byte ASN_NO_SUCH_INSTANCE = (byte) 0x81;
    byte ASN_END_OF_MIB_VIEW = (byte) 0x82;

    byte PDU_GET = (byte) 0xA0;
    byte PDU_GETNEXT = (byte) 0xA1;
    byte PDU_RESPONSE = (byte) 0xA2;
    byte PDU_SET = (byte) 0xA3;
    byte PDU_GETBULK = (byte) 0xA5;

    int SNMP_PORT = 161;

    int ERR_TOO_BIG = 1;
    int ERR_NO_SUCH_NAME = 2;

    String[] ERR_NAMES = { "noError", "tooBig", "noSuchName", "badValue", "readOnly", "genErr",
        "noAccess", "wrongType", "wrongLength", "wrongEncoding", "wrongValue", "noCreation",
        "inconsistentValue", "resourceUnavailable", "commitFailed", "undoFailed",
        "authorizationError", "notWritable", "inconsistentName" };
}
