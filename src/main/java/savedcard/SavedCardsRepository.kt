/*
 * Loads a customer's saved bank cards from the payment SDK and keeps them in memory. getCards
 * holds a mutex throughout, so concurrent calls run one at a time. internalGetCards writes each
 * loaded list to both cardsState and cachedCards.
 */
package savedcard

import acquiring.PaymentSdk
import app.payment.model.BankCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import responses.GetCardListResponse

interface SavedCardsRepository {

  suspend fun getCards(customerKey: String, force: Boolean): List<BankCard>

  class SavedCardsRepositoryImpl(private val sdk: PaymentSdk) : SavedCardsRepository {

    private val mutex = Mutex()

    private val cardsState = MutableStateFlow<List<BankCard>?>(null)

    // Not keyed by customerKey: a non-forced call returns whatever list was loaded last.
    private var cachedCards: List<BankCard>? = null

    override suspend fun getCards(customerKey: String, force: Boolean): List<BankCard> {
      // A forced call reloads first; otherwise the cache is used and only filled when empty
      mutex.withLock {
        // After a forced load cachedCards is non-null, so the next line returns the fresh list.
        if (force) internalGetCards(customerKey)
        return cachedCards
          ?: internalGetCards(customerKey)
      }
    }

    private suspend fun internalGetCards(customerKey: String): List<BankCard> {
      val result = sdk.getCardList {
        this.customerKey = customerKey
      }.execute(GetCardListResponse::class.java).getOrThrow()
      val cards = result.cards.toList()
      cardsState.value = cards
      this.cachedCards = cards
      return cards
    }
  }
}
