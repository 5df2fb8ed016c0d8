/*
 * Handles a click on a dashboard card. It first records the click in analytics, then acts on the
 * card's action type: it opens the card URL, calls the fragment's static RATE hook, or shows a
 * banner message.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import cards.CardModels
import messages.Messages
import ru.cynetro.chitaigorod.data.remote.response.DashboardBlock
import ru.cynetro.chitaigorod.ui.main.MainActivity

internal class CardActionHandler(private val fragment: DashboardFragmentV2) : (CardModels.Card, String, Int) -> Unit {
    override fun invoke(card: CardModels.Card, blockTitle: String, index: Int) {
        val cardName = card.title
        // Analytics positions are one-based, so the first card (index 0) is reported as 1.
        fragment.getAnalytics().trackCardClick(
            cardName = cardName,
            blockName = blockTitle,
            position = index.inc(),
            url = card.url,
        )
        when (card.actionsType) {
            DashboardBlock.ActionsType.VIEW -> {
                // A VIEW card with a null URL only produces the analytics event. The cast throws
                // if the host activity is not MainActivity.
                card.url?.let { (fragment.requireActivity() as MainActivity).openUrl(it) }
                Unit
            }
            DashboardBlock.ActionsType.RATE -> DashboardFragmentV2.onSbpPaymentFinished(fragment)
            DashboardBlock.ActionsType.BOTTOM_BANNER -> {
                // Non-empty message text takes precedence. Otherwise the card title selects one of
                // two predefined banners, and any other title shows nothing.
                if ((card.message ?: "").isNotEmpty()) {
                    val message = card.message
                    fragment.showMessage(Messages.create(message ?: ""))
                } else {
                    when (cardName) {
                        "Книга в подарок" -> fragment.showMessage(BannerMessages.gift())
                        "Экспресс доставка" -> fragment.showMessage(BannerMessages.express())
                    }
                }
            }
            else -> Unit
        }
        }
}
