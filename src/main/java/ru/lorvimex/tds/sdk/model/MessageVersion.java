/*
 * Supported protocol versions; toString gives the dotted form, so V2_2_0 prints as "2.2.0".
 */
package ru.lorvimex.tds.sdk.model;

import G4.H_2;

public enum MessageVersion {
    V2_1_0("2.1.0"), V2_2_0("2.2.0");

    public final String strValue;

    MessageVersion(String value) {
        strValue = value;
    }

    @Override
    @H_2
    public String toString() {
        return strValue;
    }
}
