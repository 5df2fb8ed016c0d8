/*
 * Two-value flag whose toString returns "Y" for YES and "N" for NO, not the constant name.
 */
package ru.lorvimex.tds.sdk.model;

import G4.H_2;

public enum YesNoFlag {
    YES("Y"), NO("N");

    public final String jsonValue;

    YesNoFlag(String value) {
        this.jsonValue = value;
    }

    @Override
    @H_2
    public String toString() {
        return jsonValue;
    }
}
