/*
 * Sealed set of card-screen actions: some carry a card, a Throwable or a text, while Close,
 * AddCard and Retry are plain objects.
 */
package app.ui.cards

import app.payment.model.BankCard
import app.payment.model.SavedCard

sealed class CardAction {

    class DeleteCard(val deletedCard: SavedCard) : CardAction()
    /**
     * deletedCard here and error below are private, so receivers can match these cases but not
     * read their values.
     */
    class CardDeleted(private val deletedCard: SavedCard) : CardAction()
    object Close : CardAction()
    object AddCard : CardAction()
    object Retry : CardAction()
    class Error(private val error: Throwable) : CardAction()
    class Message(val message: String) : CardAction()
    class SelectCard(val selectedCard: BankCard) : CardAction()
}
