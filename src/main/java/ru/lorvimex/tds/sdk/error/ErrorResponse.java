/*
 * Immutable ErrorResponseInfo holder pairing an SDK transaction id with an error message. Both are
 * stored as given, nulls included, and returned unchanged by the getters.
 */
package ru.lorvimex.tds.sdk.error;

import api.ErrorMessageInfo;
import api.ErrorResponseInfo;

public class ErrorResponse implements ErrorResponseInfo {

    public final String transactionId;
    public final ErrorMessageInfo errorMessage;

    public ErrorResponse(String transactionId, ErrorMessageInfo errorMessage) {
        this.transactionId = transactionId;
        this.errorMessage = errorMessage;
    }

    @Override
    public ErrorMessageInfo getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String getSDKTransactionID() {
        return transactionId;
    }
}
