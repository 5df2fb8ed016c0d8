/*
 * Reasons a challenge can be cancelled, each tied to a two-digit code; toString returns that code,
 * so BY_CARDHOLDER prints as "01".
 */
package ru.lorvimex.tds.sdk.model;

import G4.H_2;

public enum CancelIndicator {
    BY_CARDHOLDER("01"),
    DECOUPLED_AUTH_TRANSACTION_TIMEOUT("03"),
    TRANSACTION_ERROR("06"),
    UNKNOWN("07"),
    SDK_TRANSACTION_TIMEOUT("08");

    public final String jsonValue;

    CancelIndicator(String value) {
        this.jsonValue = value;
    }

    @Override
    @H_2
    public String toString() {
        return jsonValue;
    }
}
