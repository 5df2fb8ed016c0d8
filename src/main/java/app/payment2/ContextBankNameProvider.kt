package app.payment2

import android.content.Context

/**
 * Использует `Context` для доступа к строковым ресурсам и определяет банк по номеру карты.
 */
class ContextBankNameProvider(private val context: Context) : BankNameProvider {
    override fun getBankName(pan: String): String? {
        // Null for UNKNOWN and OTHER, that is a BIN under six characters or no matching set.
        return Bank.findBank(pan).getDisplayName(context)
    }
}
