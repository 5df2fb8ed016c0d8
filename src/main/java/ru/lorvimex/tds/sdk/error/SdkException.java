/*
 * Checked exception carrying an ErrorCode and detail; its message is "message: detail", such as
 * "Timeout: ACS".
 */
package ru.lorvimex.tds.sdk.error;

public class SdkException extends Exception {

    public final ErrorCode errorCode;

    public final String errorDetail;

    public SdkException(ErrorCode errorCode, String message, String errorDetail) {
        super(message + ": " + errorDetail);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }
}
