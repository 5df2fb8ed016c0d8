// Stand-in for the Tinkoff Acquiring SDK SBP launcher (ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher;
// the SDK is not served by any registry). The contract asks for the SDK's SBP screen by an action (no
// bank app is on this machine, no money moves) and reads its answer as the SDK's contract does:
// OK with the payment id is Success, a cancel is Canceled, anything else an Error.
package ru.tinkoff.acquiring.sdk.redesign.sbp

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import ru.tinkoff.acquiring.sdk.models.options.screen.PaymentOptions

object SbpPayLauncher {

    const val ACTION = "ru.tinkoff.acquiring.sdk.SBP_PAY"
    const val EXTRA_ORDER_ID = "extra_order_id"
    const val EXTRA_PAYMENT_ID = "extra_payment_id"
    const val EXTRA_ERROR = "extra_error"

    sealed class Result
    class Success(val paymentId: Long?) : Result()
    object Canceled : Result()
    class Error(val error: Throwable) : Result()

    class StartData(val paymentOptions: PaymentOptions)

    object Contract : ActivityResultContract<StartData, Result>() {
        override fun createIntent(context: Context, input: StartData): Intent =
            Intent(ACTION).setPackage(context.packageName)
                .putExtra(EXTRA_ORDER_ID, input.paymentOptions.order.orderId)

        override fun parseResult(resultCode: Int, intent: Intent?): Result = when (resultCode) {
            Activity.RESULT_OK -> Success(intent?.getLongExtra(EXTRA_PAYMENT_ID, -1)?.takeIf { it >= 0 })
            Activity.RESULT_CANCELED -> Canceled
            else -> Error(intent?.getSerializableExtra(EXTRA_ERROR) as? Throwable ?: IllegalStateException("SBP payment failed"))
        }
    }
}
