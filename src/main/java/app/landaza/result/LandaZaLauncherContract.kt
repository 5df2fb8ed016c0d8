/*
 * Starts the SDK's payment flow activity with the start data and maps its result to one of three
 * kinds: success with payment, card and rebill ids, failure with a mapped code, or cancellation.
 */
package app.landaza.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import ru.tinkoff.acquiring.sdk.redesign.mirpay.MirPayLauncher.StartData
import ru.tinkoff.acquiring.sdk.redesign.mirpay.ui.MirPayFlowActivity
import app.payment2.PaymentErrors
import app.apierrors.ErrorMapper
import kotlin.text.toIntOrNull

/** Контракт результат МирПэй передается из сдк **/
object LandaZaLauncherContract : ActivityResultContract<StartData, LandaZaResult>() {

    override fun createIntent(context: Context, startData: StartData): Intent {
        return Intent(context, MirPayFlowActivity::class.java)
            .apply { putExtra("EXTRA_START_DATA", startData) }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): LandaZaResult {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                // A success result with no intent throws here, and a missing payment id extra
                // gives -1, not null.
                checkNotNull(intent)
                val paymentId = intent.getLongExtra("extra_payment_id", -1)
                val cardId = intent.getStringExtra("extra_card_id")
                val rebillId = intent.getStringExtra("extra_rebill_id")
                LandaZaSuccess(paymentId, cardId, rebillId)
            }
            500 -> {
                val throwable = PaymentErrors.fromIntent(intent)
                val error = ErrorMapper.find(throwable)
                // The code stays null if no mapped error is found or its code is not an integer.
                val code = error?.let { ErrorMapper.code(it) }?.toIntOrNull()
                LandaZaFailure(throwable, code)
            }
            else -> {
                // Any other result code counts as cancelled.
                LandaZaCancelled
            }
        }
    }
}
