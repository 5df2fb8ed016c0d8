/*
 * Sends a cards block's non-null card titles, together with the block title, to analytics.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

internal class CardTitlesCollector(private val fragment: DashboardFragmentV2) : (DashboardItem.CardsBlock) -> Unit {
    override fun invoke(block: DashboardItem.CardsBlock) {
        fragment.getAnalytics().onCardTitles(block.cards.mapNotNull { it.title }, block.title)
    }
}
