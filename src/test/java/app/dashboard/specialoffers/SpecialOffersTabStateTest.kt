package app.dashboard.specialoffers

import app.dashboard.specialoffers.SpecialOffersTabState.Companion.ContentStatus
import app.state.LoadResult
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.data.model.SpecialOffer
import ru.cynetro.chitaigorod.data.model.SpecialOfferType
import ru.cynetro.chitaigorod.data.remote.error.NetworkError

/** The promotions tab: expired offers drop out, the type chips filter, the status follows the result. */
class SpecialOffersTabStateTest {
    private val day = 24 * 60 * 60 * 1000L
    private val tomorrow = DateTime(Date(System.currentTimeMillis() + day))
    private val yesterday = DateTime(Date(System.currentTimeMillis() - day))

    private fun offer(id: Int, end: DateTime?, vararg place: SpecialOfferType) =
        SpecialOffer(id, "offer $id", null, null, null, end, place.toList())

    private val offers = listOf(
        offer(1, tomorrow, SpecialOfferType.ONLINE),
        offer(2, tomorrow, SpecialOfferType.RETAIL),
        offer(3, tomorrow, SpecialOfferType.ONLINE, SpecialOfferType.RETAIL),
        offer(4, yesterday, SpecialOfferType.ONLINE),
        offer(5, null, SpecialOfferType.ONLINE),
    )

    @Test
    fun bothTypesShowEveryActiveOfferWithItsPlaces() {
        val items = SpecialOffersTabState(LoadResult.Success(offers)).buildOfferItems()

        assertEquals(listOf(1, 2, 3), items.map { it.specialOffer.id })
        assertEquals(listOf(true, true, true), items.map { it.isNeedToDisplayPlaces })
    }

    @Test
    fun oneTypeKeepsOnlyOffersHeldThereAndHidesPlaces() {
        val state = SpecialOffersTabState(LoadResult.Success(offers), listOf(SpecialOfferType.RETAIL))

        assertEquals(listOf(2, 3), state.buildOfferItems().map { it.specialOffer.id })
        assertEquals(setOf(false), state.buildOfferItems().map { it.isNeedToDisplayPlaces }.toSet())
    }

    @Test
    fun statusFollowsTheResult() {
        assertEquals(ContentStatus.isData, SpecialOffersTabState(LoadResult.Success(offers)).getContentStatus())
        assertEquals(ContentStatus.isEmptyList, SpecialOffersTabState(LoadResult.Success(offers.drop(3))).getContentStatus())
        assertEquals(ContentStatus.isLoading, SpecialOffersTabState(LoadResult.Loading()).getContentStatus())
        assertEquals(ContentStatus.isError, SpecialOffersTabState(LoadResult.Failure(NetworkError("0", "offline"))).getContentStatus())
        assertEquals(ContentStatus.isError, SpecialOffersTabState().getContentStatus())
    }
}
