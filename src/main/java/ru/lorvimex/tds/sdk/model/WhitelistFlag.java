/*
 * Yes or no whitelisting flag; toString returns "Y" for YES and "N" for NO.
 */
package ru.lorvimex.tds.sdk.model;

import G4.H_2;

public enum WhitelistFlag {
    YES("Y"), NO("N");

    public final String jsonValue;

    WhitelistFlag(String value) {
        this.jsonValue = value;
    }

    @Override
    @H_2
    public String toString() {
        return jsonValue;
    }
}
