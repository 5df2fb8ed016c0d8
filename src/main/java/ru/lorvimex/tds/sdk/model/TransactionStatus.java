/*
 * Transaction outcomes, each mapped to a one-letter code that toString returns, so
 * CHALLENGE_REQUIRED prints as "C" and AUTH_REJECTED as "R".
 */
package ru.lorvimex.tds.sdk.model;

import G4.H_2;

public enum TransactionStatus {
    AUTH_SUCCESS("Y"),
    AUTH_DENIED("N"),
    AUTH_COULD_NOT_BE_PERFORMED("U"),
    ATTEMPTS_PERFORMED("A"),
    CHALLENGE_REQUIRED("C"),
    DECOUPLED_CHALLENGE_REQUIRED("D"),
    AUTH_REJECTED("R"),
    INFORMATIONAL("I");

    public final String jsonValue;

    TransactionStatus(String value) {
        jsonValue = value;
    }

    @Override
    @H_2
    public String toString() {
        return jsonValue;
    }
}
