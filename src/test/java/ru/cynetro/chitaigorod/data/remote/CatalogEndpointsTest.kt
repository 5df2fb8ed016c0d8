package ru.cynetro.chitaigorod.data.remote

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.model.LibraProductsResult
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import testing.StubBackend

/**
 * The catalog's calls (category tree, sorts, a category's products and facets, in the URL form
 * LibraProductRepository builds) through the app's API service and converter, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogEndpointsTest {

    @get:Rule
    val backend = StubBackend()
    private val api get() = backend.api

    private fun products(query: String): LibraProductsResult =
        api.getLibraProducts("v2/products?include=publisher,publisherSeries,rating&$query&").blockingGet()

    @Test
    fun categoryTreeHasRootTabsAndChildren() {
        val categories = api.getCatalogCategories().blockingGet().data!!
        val roots = categories.filter { it.attributes?.level == 0 }

        assertEquals(listOf(1, 2, 3, 4), roots.map { it.attributes?.position })
        val fiction = roots.first()
        assertTrue(categories.filter { it.attributes?.ancestorID == fiction.id }.all { it.attributes?.level == 1 })
    }

    @Test
    fun aCategoryPageHoldsItsSubtreeNarrowedByPriceAndSorted() {
        val fiction = api.getCatalogCategories().blockingGet().data!!.first { it.attributes?.level == 0 }
        val all = products("products[page]=1&products[per-page]=5&forceFilters[categories]=${fiction.id}")
        assertEquals(11, all.meta.pagination.total)
        assertEquals(3, all.meta.pagination.totalPages)
        assertEquals(5, all.data.size)

        val sort = api.getLibraSorts().blockingGet().data.first { it.sort == "price-asc" }.sort
        val cheap = products(
            "products[page]=1&products[per-page]=20&sortPreset=$sort&forceFilters[categories]=${fiction.id}" +
                "&filters[priceRetailMin]=300&filters[priceRetailMax]=500"
        )
        val prices = cheap.data.map { it.attributes!!.price!! }
        assertEquals(prices.sorted(), prices)
        assertTrue(prices.isNotEmpty() && prices.all { it in 300..500 })
    }

    @Test
    fun facetsCountTheSelectionAndMarkTheChosenValues() {
        val facets: GetFacetResult = api.getFacetFilters("v2/products/facet?filterPreset=onSale&filters[publisher]=2&").blockingGet()
        val sale = products("products[page]=1&products[per-page]=20&filterPreset=onSale")

        // Every book on sale is sold below its full price.
        assertTrue(sale.data.all { it.attributes!!.oldPrice!! > it.attributes!!.price!! })
        val publishers = facets.data.first { it.id == "publisher" }.attributes!!.values as List<*>
        assertEquals(sale.meta.pagination.total, publishers.sumOf { count(it) })
        assertTrue(facets.countProductsAppliedFilters!! < sale.meta.pagination.total)
    }

    @Test
    fun aListFacetsValuesAreFoundByPartOfTheirTitle() {
        val found = api.facetSuggestSearch("v2/products/facet/suggest?suggest[entity]=publisher&suggest[query]=ЛИТ&").blockingGet()

        assertEquals(listOf("Литера"), found.data.map { it.attributes.title })
        // The id found is the value the publisher facet filters by.
        val litera = products("products[page]=1&products[per-page]=20&filters[publisher]=${found.data.single().id}")
        assertTrue(litera.data.isNotEmpty() && litera.data.all { it.attributes!!.publisher?.title == "Литера" })
    }

    /** A facet value as the converter leaves it: the model, or a plain JSON object. */
    private fun count(value: Any?): Int = when (value) {
        is GetFacetResult.GetFacetDataItem.FacetListValue -> value.count
        is Map<*, *> -> (value["count"] as Number).toInt()
        else -> error("Unexpected facet value $value")
    }
}
