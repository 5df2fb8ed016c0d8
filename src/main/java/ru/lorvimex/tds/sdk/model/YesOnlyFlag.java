/*
 * Flag with a single constant, YES, which toString renders as "Y"; there is no negative value.
 */
package ru.lorvimex.tds.sdk.model;

import G4.H_2;

public enum YesOnlyFlag {
    YES("Y");

    public final String jsonValue;

    YesOnlyFlag(String value) {
        this.jsonValue = value;
    }

    @Override
    @H_2
    public String toString() {
        return jsonValue;
    }
}
