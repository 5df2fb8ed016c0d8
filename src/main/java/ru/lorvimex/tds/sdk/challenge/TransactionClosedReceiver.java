/*
 * Broadcast receiver that calls a listener when a broadcast names this receiver's SDK transaction
 * id. The constructor checks both arguments before storing them, so a built receiver always holds
 * a non-blank id and a non-null listener.
 */
package ru.lorvimex.tds.sdk.challenge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.lorvimex.tds.sdk.log.LogLevel;
import ru.lorvimex.tds.sdk.log.Logger;

public class TransactionClosedReceiver extends BroadcastReceiver {
    public final String sdkTransactionId;
    public final TransactionClosedListener closedListener;

    public TransactionClosedReceiver(String sdkTransactionId, TransactionClosedListener closedListener) {
        validateTransactionId(sdkTransactionId);
        validateClosedListener(closedListener);
        this.sdkTransactionId = sdkTransactionId;
        this.closedListener = closedListener;
    }

    /**
     * Rejects null, empty and whitespace-only ids: "  " trims to "" and throws. The error is
     * logged before the exception is raised.
     */
    public final void validateTransactionId(String sdkTransactionId) {
        if (sdkTransactionId == null || sdkTransactionId.trim().isEmpty()) {
            Logger.log(LogLevel.ERROR, "SDK transaction id is null or empty");
            throw new A4.InvalidInputException("SDK transaction id is null or empty");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String receivedTransactionId = intent.getStringExtra("sdkTransactionId");

        // Called on the stored id, which the constructor made non-null, so an intent without the
        // extra yields null, compares unequal and the listener is not called.
        if (sdkTransactionId.equals(receivedTransactionId)) {
            closedListener.onTransactionClosed();
        }
    }

    public final void validateClosedListener(TransactionClosedListener closedListener) {
        if (closedListener == null) {
            Logger.log(LogLevel.ERROR, "Transaction closed listener cannot be null");
            throw new A4.InvalidInputException("Transaction closed listener cannot be null");
        }
    }
}
