/*
 * Bridges the card payment activity to the Activity Result API: createIntent packs the start data
 * under one extra, and parseResult turns the reply into a PaymentResult. buildResultIntent writes
 * the same three extra keys that parseResult reads, so they must stay in step.
 */
package app.payment4

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.payment2.PaymentErrors
import app.processing.ProcessedPayment
import ru.tinkoff.acquiring.sdk.redesign.payment.PaymentByCardLauncher
import ru.tinkoff.acquiring.sdk.redesign.payment.ui.PaymentByCardActivity

/**
 * Starts the card payment screen and maps its result code and extras to a [PaymentResult].
 */
object PaymentByCardContract : ActivityResultContract<PaymentByCardLauncher.StartData, PaymentResult>() {

    override fun createIntent(context: Context, input: PaymentByCardLauncher.StartData): Intent =
        Intent(context, PaymentByCardActivity::class.java).apply {
            putExtra("extra_saved_cards", input)
        }

    /**
     * Any code other than RESULT_OK or 500, including RESULT_CANCELED, becomes Cancelled.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): PaymentResult = when (resultCode) {
        Activity.RESULT_OK -> {
            // An OK result without an intent throws IllegalStateException here.
            checkNotNull(intent)

            // A missing payment id becomes -1 rather than null, so Completed.paymentId is never
            // null on this path.
            val resultPaymentId = intent.getLongExtra("extra_payment_id", -1)
            val resultCardId = intent.getStringExtra("extra_card_id")
            val resultRebillId = intent.getStringExtra("extra_rebill_id")

            Completed(resultPaymentId, resultCardId, resultRebillId)
        }
        // Only code 500 counts as failure; the cause comes from the intent and errorCode stays
        // null.
        500 -> Failed(PaymentErrors.fromIntent(intent), null)
        else -> Cancelled
    }

    fun buildResultIntent(paymentResult: ProcessedPayment): Intent = Intent().apply {
        putExtra("extra_payment_id", paymentResult.paymentId)
        putExtra("extra_card_id", paymentResult.cardId)
        putExtra("extra_rebill_id", paymentResult.rebillId)
    }
}
