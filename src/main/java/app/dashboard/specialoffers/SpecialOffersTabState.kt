/*
 * Holds the special offers load result and the selected place types, and derives the visible
 * offers and a display status from them. getActiveOffers drops expired offers, buildOfferItems
 * filters the active offers by tag, and getContentStatus relies on hasNoItems.
 */
package app.dashboard.specialoffers

import app.state.LoadResult
import ru.cynetro.chitaigorod.data.model.SpecialOffer
import ru.cynetro.chitaigorod.data.model.SpecialOfferItem
import ru.cynetro.chitaigorod.data.model.SpecialOfferType
import java.util.Date

/**
 * By default no result is loaded yet and both place types are selected.
 */
data class SpecialOffersTabState(
    val specialOffersResult: LoadResult<List<SpecialOffer>>? = null,
    val selectedTag: List<SpecialOfferType> = listOf(SpecialOfferType.ONLINE, SpecialOfferType.RETAIL)
) {
    companion object {
        enum class ContentStatus {
            isLoading,
            isError,
            isData,
            isEmptyList
        }
    }

    private fun placeContainsAll(specialOfferItem: SpecialOfferItem, specialOfferType: List<SpecialOfferType>): Boolean {
        return specialOfferItem.specialOffer.place?.containsAll(specialOfferType) == true
    }

    /**
     * A missing end date counts as expired. The comparison uses the current time at each call.
     */
    private fun isExpired(endDate: Date?) = endDate == null || Date().after(endDate)

    private fun hasRetailAndOnline(specialOfferType: List<SpecialOfferType>) =
        specialOfferType.containsAll(listOf(SpecialOfferType.RETAIL, SpecialOfferType.ONLINE))

    /**
     * If both RETAIL and ONLINE are selected, every active offer passes and the flag is true. With
     * [ONLINE] selected, only offers whose place includes ONLINE are kept, and the flag is false.
     * An empty selection keeps every offer with a non-null place.
     */
    fun buildOfferItems() =
        getActiveOffers()
            .map { SpecialOfferItem(it) }
            .filter { offerItem ->
                placeContainsAll(offerItem, selectedTag) || hasRetailAndOnline(selectedTag)
            }
            .map { SpecialOfferItem(it.specialOffer, hasRetailAndOnline(selectedTag)) }

    /**
     * Loading, failure and null results all yield an empty list.
     */
    fun getActiveOffers(): List<SpecialOffer> = (specialOffersResult as? LoadResult.Success)?.data.orEmpty().filterNot {
        isExpired(it.endDate)
    }

    /**
     * The success branches are checked first. A null result falls through to isError.
     */
    fun getContentStatus(): ContentStatus = when {
        specialOffersResult?.isSuccess() == true && hasNoItems() -> ContentStatus.isEmptyList
        specialOffersResult?.isSuccess() == true && !hasNoItems() -> ContentStatus.isData
        specialOffersResult?.isLoading() == true -> ContentStatus.isLoading
        specialOffersResult?.isFailure() == true -> ContentStatus.isError
        else -> ContentStatus.isError
    }

    /**
     * Rebuilds the whole filtered list on every call, so getContentStatus may build it twice.
     */
    fun hasNoItems() = buildOfferItems().isEmpty()
}
