/*
 * Immutable code and message pair exposed through ErrorDetailInfo. The constructor stores
 * ErrorCode.toString(), the numeric code, so a null errorCode throws NullPointerException.
 */
package ru.lorvimex.tds.sdk.error;

import api.ErrorDetailInfo;

public class ErrorDetail implements ErrorDetailInfo {

    public final String errorCode;
    public final String errorMessage;

    public ErrorDetail(ErrorCode errorCode, String errorMessage) {
        this.errorCode = errorCode.toString();
        this.errorMessage = errorMessage;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
