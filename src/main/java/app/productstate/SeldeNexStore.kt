/*
 * Holds the current SeldeNex card in memory, persists it through preferences, and publishes each
 * change on a subject.
 */
package app.productstate

import app.prefs.AppPreferences
import io.reactivex.subjects.BehaviorSubject
import ru.cynetro.chitaigorod.data.model.SeldeNex

class SeldeNexStore (private val preferences: AppPreferences) {

    private var card: SeldeNex? = null
    private val cardSubject : BehaviorSubject<SeldeNex> = BehaviorSubject.create()

    fun getCard(): SeldeNex? {
        // Falls back to preferences while this instance has no card in memory.
        return card ?: preferences.getSeldeNex()
    }

    /**
     * The subject has no initial value, so subscribers receive nothing until the first setCard.
     */
    fun getCardStream(): BehaviorSubject<SeldeNex> {
        return cardSubject
    }

    fun setCard(value: SeldeNex?) {
        this.card = value
        preferences.saveSeldeNex(value)
        // Subscribers receive NO_CARD instead of null, because Rx subjects reject null items.
        if (value == null) {
            cardSubject.onNext(SeldeNex.NO_CARD)
        } else {
            cardSubject.onNext(value)
        }
    }
}
