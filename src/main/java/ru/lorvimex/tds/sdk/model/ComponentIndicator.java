/*
 * Single-value enum whose only constant, SDK, prints as "C" through toString.
 */
package ru.lorvimex.tds.sdk.model;

import G4.H_2;

public enum ComponentIndicator {
    SDK("C");

    public final String value;

    ComponentIndicator(String value) {
        this.value = value;
    }

    @Override
    @H_2
    public String toString() {
        return value;
    }
}
