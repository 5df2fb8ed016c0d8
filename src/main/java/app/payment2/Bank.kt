/*
 * Maps a card number to an issuing bank by matching its BIN against each entry's BIN collection,
 * and gives localized names for recognised banks. findBank extracts the BIN and then asks each
 * entry's containsBin in declaration order.
 */
package app.payment2

import android.content.Context
import app.card.CardNumber
import app.core.R

enum class Bank(private val bins: Collection<String>) {
    SBERBANK(getSberbankBins()),
    VTB(getVtbBins()),
    ALFABANK(getAlfabankBins()),
    TINKOFF(getTinkoffBins()),
    RAIFFEISEN(getRaiffeisenBins()),
    GAZPROMBANK(getGazprombankBins()),
    UNKNOWN(emptySet()),
    OTHER(emptySet());

    fun getDisplayName(context: Context): String? {
        return when (this) {
            SBERBANK -> context.getString(R.string.sberbank)
            VTB -> context.getString(R.string.vtb)
            ALFABANK -> context.getString(R.string.alfabank)
            TINKOFF -> context.getString(R.string.tinkoff)
            RAIFFEISEN -> context.getString(R.string.raiffeisen)
            GAZPROMBANK -> context.getString(R.string.gazprombank)
            UNKNOWN, OTHER -> null
        }
    }

    /**
     * Matches when any stored BIN occurs anywhere inside the argument, not only at its start; the
     * empty sets of UNKNOWN and OTHER never match.
     */
    fun containsBin(cardNumber: String): Boolean {
        return bins.any { bin ->
            cardNumber.contains(bin)
        }
    }

    companion object BankFinder {
        /**
         * Находит банк по номеру карты, проверяя BIN.
         *
         * @param cardNumber Номер карты.
         * @return Банк, `UNKNOWN`, если BIN короче 6 символов, или `OTHER`, если банк не найден.
         */
        fun findBank(cardNumber: String?): Bank {
            val bin = CardNumber.extractBin(cardNumber)
            return if (bin.length < 6) {
                UNKNOWN
            } else {
                // The first match in declaration order wins, so an earlier entry takes precedence
                // when BINs overlap; with no match the result is OTHER.
                values().firstOrNull { bank ->
                    bank.containsBin(bin)
                } ?: OTHER
            }
        }
    }
}
