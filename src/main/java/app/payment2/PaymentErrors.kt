package app.payment2

import android.content.Intent

/**
 * Errors a payment screen hands back in its result intent.
 */
object PaymentErrors {
    private const val EXTRA_ERROR = "extra_error"

    /**
     * The error the screen put into the intent; a result without one still reports a failure.
     */
    fun fromIntent(intent: Intent?): Throwable =
        intent?.getSerializableExtra(EXTRA_ERROR) as? Throwable
            ?: IllegalStateException("Payment failed without an error")
}
