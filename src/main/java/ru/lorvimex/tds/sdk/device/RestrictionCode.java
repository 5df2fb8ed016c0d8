/*
 * Restriction reasons with fixed code strings; toString returns the code, such as "RE02", not the
 * constant name.
 */
package ru.lorvimex.tds.sdk.device;

import annotation.ReturnMarker;

public enum RestrictionCode {

    MARKET_OR_REGIONAL_RESTRICTION("RE01"),
    PARAM_NOT_SUPPORTED("RE02"),
    PERMISSION_REQUIRED("RE03"),
    VALUE_IS_BLANK("RE04");

    public final String code;

    RestrictionCode(String code) {
        this.code = code;
    }

    @ReturnMarker
    @Override
    public String toString() {
        return code;
    }
}
