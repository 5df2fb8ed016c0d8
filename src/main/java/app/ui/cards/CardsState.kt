/*
 * Sealed load state of saved cards: initial, loading, failure with its cause, empty, or loaded
 * list.
 */
package app.ui.cards

import app.payment.model.SavedCard

sealed class CardsState {

    object Initial : CardsState()
    object Loading : CardsState()
    class Failure(val throwable: Throwable) : CardsState()
    object Empty : CardsState()
    class Loaded(val cards: List<SavedCard>) : CardsState()
}
