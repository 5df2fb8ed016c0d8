/*
 * Immutable, serializable card record; the five nullable fields default to null, each carries a
 * FieldLabel name, and being a data class gives value equality and copy.
 */
package app.payment.model

import app.payment.types.CardStatus
import app.util.annotations.FieldLabel
import java.io.Serializable

data class BankCard(
    @field:FieldLabel("Pan")
    val pan: String? = null,

    @field:FieldLabel("CardId")
    val cardId: String? = null,

    @field:FieldLabel("ExpDate")
    val expDate: String? = null,

    @field:FieldLabel("Status")
    val status: CardStatus? = null,

    @field:FieldLabel("RebillId")
    val rebillId: String? = null,
) : Serializable
