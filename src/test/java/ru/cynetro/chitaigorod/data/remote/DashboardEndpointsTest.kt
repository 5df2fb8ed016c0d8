package ru.cynetro.chitaigorod.data.remote

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.model.SpecialOfferType
import ru.cynetro.chitaigorod.data.remote.requestparam.WantToReadDetailCollectionRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.DashboardBlock
import testing.StubBackend

/**
 * The home tab's calls (the block list, promo banners, special offers, articles, book series)
 * through the app's API service and converter, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardEndpointsTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    @Test
    fun dashboardListsItsBlocksWithAShelfPerRootCategory() {
        val blocks = api.getDashboard().blockingGet().data!!.blocks!!
        val categories = api.getCatalogCategories().blockingGet().data!!.filter { it.attributes?.level == 0 }

        assertEquals("nav_card", blocks.first().block)
        assertEquals(DashboardBlock.ActionsType.CARD, blocks.first().actions!!.first().type)
        val shelves = blocks.filter { it.block == "shelf" && it.actions!!.first().filters != null }
        assertEquals(categories.map { it.id }, shelves.map { it.actions!!.first().id })
        assertEquals("filters[categories]=${categories.first().id}", shelves.first().actions!!.first().filters)
    }

    @Test
    fun offersAndTheirBannersComeFromDiscountedBooks() {
        val offers = api.getSpecialOffers().blockingGet()
        val banners = api.getDashboardPromoBanners().blockingGet()

        assertTrue(offers.isNotEmpty())
        assertTrue(offers.all { it.place!!.contains(SpecialOfferType.ONLINE) && it.endDate!!.after(it.startDate) })
        assertEquals(offers.map { it.id }, banners.map { it.id })
        assertEquals(banners.first().link, api.getEndToEndBanner().blockingGet().deeplink)
    }

    @Test
    fun articlesPerRootCategoryAndASeriesPerPublisher() {
        val articles = api.getArticles(1).blockingGet()
        val series = api.getBookSeries(1).blockingGet()

        assertEquals(4, articles.items!!.size)
        assertEquals(1, articles.totalPages)
        assertEquals(listOf("Северная книга", "Литера", "Парус"), series.items!!.take(3).map { it.title })
        assertEquals(1, series.totalPages)
        assertTrue(api.getBookSeries(2).blockingGet().items!!.isEmpty())
    }

    @Test
    fun aShelfShowsItsCategoryAndACollectionOpensItsBooks() {
        val categories = api.getCatalogCategories().blockingGet().data!!
        val root = categories.first { it.attributes?.level == 0 }
        val inRoot = categories.filter { it.id == root.id || it.attributes?.ancestorID == root.id }.map { it.id }
        val shelf = api.getLibraProductsTop("v2/products-top?resultCount=2&topCount=2&filters[categories]=${root.id}&")
            .blockingGet().data!!
        val collection = api.getWantToReadCollection(page = 1).blockingGet().data.first()
        val inCollection = api.getWantToReadCollectionDetail(
            ApiParamsRequest(WantToReadDetailCollectionRequest(collection.id!!, 1))
        ).blockingGet()!!.books!!.map { it.id }
        val listing = api.getLibraProducts("v2/products?filters[tags]=${collection.id}&filters[onlyNotOnSale]=1&")
            .blockingGet().data

        assertEquals(2, shelf.size)
        assertTrue(shelf.all { it.attributes!!.category!!.id in inRoot })
        assertEquals(listOf(collection.id), api.getLibraProductCollectionsById(collection.id!!).blockingGet().data.map { it.id })
        assertTrue(listing.isNotEmpty())
        assertTrue(listing.all { it.attributes!!.id in inCollection && it.attributes!!.oldPrice == it.attributes!!.price })
    }
}
