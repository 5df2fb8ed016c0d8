/*
 * Completion event pairing an SDK transaction id with a transaction status kept as its short code.
 */
package ru.lorvimex.tds.sdk.challenge;

import ru.lorvimex.tds.sdk.model.TransactionStatus;

public class TransactionStatusResult implements A4.CompletionEvent {
    public final String sdkTransactionId;
    public final String transactionStatus;

    public TransactionStatusResult(String sdkTransactionId, TransactionStatus transactionStatus) {
        this.sdkTransactionId = sdkTransactionId;
        // Stores the enum's code, so AUTH_SUCCESS becomes "Y"; a null status throws
        // NullPointerException here.
        this.transactionStatus = transactionStatus.toString();
    }

    public String getSDKTransactionID() {
        return sdkTransactionId;
    }

    @Override
    public String getTransactionStatus() {
        return transactionStatus;
    }
}
