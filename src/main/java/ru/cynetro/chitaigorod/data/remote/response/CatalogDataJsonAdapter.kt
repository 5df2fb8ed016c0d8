/*
 * Converts CatalogData to and from JSON with Moshi's streaming API. fromJson collects nine keys
 * into locals and passes the first seven to the CatalogData constructor. It then assigns isSearch
 * and searchResultState as properties afterwards, so the values the object already holds survive
 * when those keys are absent. Lists of sections, products and filters go through parameterized
 * List adapters from Moshi. toJson writes all nine keys in a fixed order, including nulls.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import search.SearchResultState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.cynetro.chitaigorod.data.model.CatalogSection
import ru.cynetro.chitaigorod.data.model.Product

class CatalogDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CatalogData>() {
    /**
     * The JSON key total_pages maps to totalPages, and every other key matches its property name.
     * The position of each name is the branch number used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sections", "products", "filters",
        "total", "total_pages", "page", "title", "isSearch", "searchResultState")

    private val nullableListOfCatalogSectionAdapter: JsonAdapter<List<CatalogSection>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CatalogSection::class.java),
        emptySet(), "sections")

    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
        emptySet(), "products")

    private val nullableListOfCatalogDataFilterAdapter: JsonAdapter<List<CatalogDataFilter>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CatalogDataFilter::class.java),
        emptySet(), "filters")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "total")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Unlike the other adapters here, isSearch uses a non-null Boolean adapter, which is why
     * fromJson treats a JSON null for it as an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isSearch")

    private val nullableSearchResultStateAdapter: JsonAdapter<SearchResultState?> =
        moshi.adapter(SearchResultState::class.java, emptySet(), "searchResultState")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CatalogData").append(')') }

    override fun fromJson(reader: JsonReader): CatalogData {
        var sections: List<CatalogSection>? = null
        var products: List<Product>? = null
        var filters: List<CatalogDataFilter>? = null
        var total: Int? = null
        var totalPages: Int? = null
        var page: Int? = null
        var title: String? = null
        var isSearch: Boolean? = null
        var searchResultState: SearchResultState? = null
        // Records whether the key appeared at all. The nullable local alone cannot tell an
        // explicit JSON null from a missing key.
        var searchResultState_Set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> sections = this.nullableListOfCatalogSectionAdapter.fromJson(reader)
                1 -> products = this.nullableListOfProductAdapter.fromJson(reader)
                2 -> filters = this.nullableListOfCatalogDataFilterAdapter.fromJson(reader)
                3 -> total = this.nullableIntAdapter.fromJson(reader)
                4 -> totalPages = this.nullableIntAdapter.fromJson(reader)
                5 -> page = this.nullableIntAdapter.fromJson(reader)
                6 -> title = this.nullableStringAdapter.fromJson(reader)
                // The local is nullable only to mark absence. An explicit "isSearch": null throws
                // unexpectedNull.
                7 -> isSearch = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSearch", "isSearch", reader)
                8 -> {
                    searchResultState = this.nullableSearchResultStateAdapter.fromJson(reader)
                    searchResultState_Set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These seven values are passed by position, so their order must match the CatalogData
        // constructor parameters.
        val catalogData = CatalogData(sections, products, filters, total, totalPages, page, title)
        // With no isSearch key the local is null, and the property keeps the value it had after
        // construction. With "isSearch": true it becomes true.
        catalogData.isSearch = isSearch ?: catalogData.isSearch
        // The property is overwritten only when the key was present, even if its value was null.
        // For example, "searchResultState": null clears it, while a missing key keeps its initial
        // value.
        if (searchResultState_Set) {
            catalogData.searchResultState = searchResultState
        }

        return catalogData
    }

    override fun toJson(writer: JsonWriter, value_: CatalogData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        this.nullableListOfCatalogSectionAdapter.toJson(writer, value_.sections)
        writer.name("products")
        this.nullableListOfProductAdapter.toJson(writer, value_.products)
        writer.name("filters")
        this.nullableListOfCatalogDataFilterAdapter.toJson(writer, value_.filters)
        writer.name("total")
        this.nullableIntAdapter.toJson(writer, value_.total)
        writer.name("total_pages")
        this.nullableIntAdapter.toJson(writer, value_.totalPages)
        writer.name("page")
        this.nullableIntAdapter.toJson(writer, value_.page)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("isSearch")
        // isSearch is always written as a JSON boolean, never as null.
        this.booleanAdapter.toJson(writer, value_.isSearch)
        writer.name("searchResultState")
        this.nullableSearchResultStateAdapter.toJson(writer, value_.searchResultState)
        writer.endObject()
    }
}
