/*
 * Parcelable choice of card to pay with: either a new card's cryptogram plus a save flag, or a
 * saved card's id.
 */
package ru.cynetro.chitaigorod.ui.cloudPayment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CardToPayParams : Parcelable {
    @Parcelize
    data class NewCardParams(val cryptogram: String, val saveCard: Boolean) : CardToPayParams()

    @Parcelize
    data class SavedCardParams(val cardId: String) : CardToPayParams()
}
