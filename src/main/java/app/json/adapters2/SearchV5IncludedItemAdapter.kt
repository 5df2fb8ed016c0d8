/*
 * Decodes one entry of a search response's included list into SearchV5IncludedItem. fromJson reads
 * the entry whole into a map, takes its "type", "id" and "attributes", and lets the type string
 * pick which class the attributes decode into. Products use Product; authors, publishers,
 * publisher series and book cycles use SearchAggregationItem; the five tab types use
 * TabIncludeItemTab. The decoded object is wrapped with the matching enum constant and the id.
 * Unrecognised types and attributes that decode to null both return null, so callers receive nulls
 * for skipped entries.
 */
package app.json.adapters2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStatus
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchAggregationItem
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.SearchV5IncludedItem
import ru.cynetro.chitaigorod.data.remote.response.SearchResult.TabIncludeItemTab

class SearchV5IncludedItemAdapter : JsonAdapter<SearchV5IncludedItem>() {
    /**
     * Registers an enum adapter so an unrecognised ProductStatus string inside product attributes
     * decodes to UNKNOWN instead of failing the whole Product.
     */
    private val moshi = Moshi.Builder()
            .add(ProductStatus::class.java, EnumJsonAdapter.create(ProductStatus::class.java).withUnknownFallback(ProductStatus.UNKNOWN))
            .build()

    override fun fromJson(reader: JsonReader): SearchV5IncludedItem? {
        // Reads the whole entry at once; anything other than a JSON object fails the cast with an
        // exception.
        val root = reader.readJsonValue() as Map<*, *>
        // Stray quote characters are stripped, and a missing type becomes "null", which matches no
        // branch.
        val typeItem = root["type"].toString().replace("\"", "")
        // The cast is non-null, so an entry without attributes throws here, before its type is
        // checked, even when the type is unlisted.
        val attributesMap = root["attributes"] as Map<*, *>
        // Numbers come back from readJsonValue as Double, so a numeric id of 7 becomes "7.0", and
        // a missing id becomes "null".
        val idItem = root["id"].toString().replace("\"", "")
        if (typeItem == SearchV5IncludedItem.SearchV5IncludedItemType.PRODUCT.type) {
            // Product is decoded with the status fallback registered above.
            val item =
                    moshi.adapter(Product::class.java).fromJsonValue(attributesMap) as Product?
            return if (item != null) {
                // The id comes from the entry itself, not from its attributes.
                SearchV5IncludedItem(
                    type = SearchV5IncludedItem.SearchV5IncludedItemType.PRODUCT,
                    data = item,
                    id = idItem
                )
            } else {
                null
            }
        } else if (typeItem == SearchV5IncludedItem.SearchV5IncludedItemType.AUTHOR.type) {
            // Authors, publishers, publisher series and book cycles share the
            // SearchAggregationItem shape; only the enum constant stored with the item tells them
            // apart.
            val item =
                    moshi.adapter(SearchAggregationItem::class.java).fromJsonValue(attributesMap) as SearchAggregationItem?
            return if (item != null) {
                SearchV5IncludedItem(
                    type = SearchV5IncludedItem.SearchV5IncludedItemType.AUTHOR,
                    data = item,
                    id = idItem
                )
            } else {
                null
            }
        } else if (typeItem == SearchV5IncludedItem.SearchV5IncludedItemType.PUBLISHER.type) {
            val item =
                    moshi.adapter(SearchAggregationItem::class.java).fromJsonValue(attributesMap) as SearchAggregationItem?
            return if (item != null) {
                SearchV5IncludedItem(
                    type = SearchV5IncludedItem.SearchV5IncludedItemType.PUBLISHER,
                    data = item,
                    id = idItem
                )
            } else {
                null
            }
        } else if (typeItem == SearchV5IncludedItem.SearchV5IncludedItemType.PUBLISHER_SERIES.type) {
            val item =
                    moshi.adapter(SearchAggregationItem::class.java).fromJsonValue(attributesMap) as SearchAggregationItem?
            return if (item != null) {
                SearchV5IncludedItem(
                    type = SearchV5IncludedItem.SearchV5IncludedItemType.PUBLISHER_SERIES,
                    data = item,
                    id = idItem
                )
            } else {
                null
            }
        } else if (typeItem == SearchV5IncludedItem.SearchV5IncludedItemType.BOOK_CYCLE.type) {
            val item =
                    moshi.adapter(SearchAggregationItem::class.java).fromJsonValue(attributesMap) as SearchAggregationItem?
            return if (item != null) {
                SearchV5IncludedItem(
                    type = SearchV5IncludedItem.SearchV5IncludedItemType.BOOK_CYCLE,
                    data = item,
                    id = idItem
                )
            } else {
                null
            }
        } else if (typeItem == SearchV5IncludedItem.SearchV5IncludedItemType.AUTHOR_TAB.type) {
            // The five tab types all decode their attributes as TabIncludeItemTab and differ only
            // in the constant attached.
            val item = moshi.adapter(TabIncludeItemTab::class.java).fromJsonValue(attributesMap) as TabIncludeItemTab?
            return if (item != null) {
                SearchV5IncludedItem(
                    type = SearchV5IncludedItem.SearchV5IncludedItemType.AUTHOR_TAB,
                    data = item,
                    id = idItem
                )
            } else {
                null
            }
        } else if (typeItem == SearchV5IncludedItem.SearchV5IncludedItemType.BOOK_CYCLE_TAB.type) {
            val item = moshi.adapter(TabIncludeItemTab::class.java).fromJsonValue(attributesMap) as TabIncludeItemTab?
            return if (item != null) {
                SearchV5IncludedItem(
                    type = SearchV5IncludedItem.SearchV5IncludedItemType.BOOK_CYCLE_TAB,
                    data = item,
                    id = idItem
                )
            } else {
                null
            }
        } else if (typeItem == SearchV5IncludedItem.SearchV5IncludedItemType.PRODUCT_TAB.type) {
            val item = moshi.adapter(TabIncludeItemTab::class.java).fromJsonValue(attributesMap) as TabIncludeItemTab?
            return if (item != null) {
                SearchV5IncludedItem(
                    type = SearchV5IncludedItem.SearchV5IncludedItemType.PRODUCT_TAB,
                    data = item,
                    id = idItem
                )
            } else {
                null
            }
        } else if (typeItem == SearchV5IncludedItem.SearchV5IncludedItemType.PUBLISHER_TAB.type) {
            val item = moshi.adapter(TabIncludeItemTab::class.java).fromJsonValue(attributesMap) as TabIncludeItemTab?
            return if (item != null) {
                SearchV5IncludedItem(
                    type = SearchV5IncludedItem.SearchV5IncludedItemType.PUBLISHER_TAB,
                    data = item,
                    id = idItem
                )
            } else {
                null
            }
        } else if (typeItem == SearchV5IncludedItem.SearchV5IncludedItemType.PUBLISHER_SERIES_TAB.type) {
            val item = moshi.adapter(TabIncludeItemTab::class.java).fromJsonValue(attributesMap) as TabIncludeItemTab?
            return if (item != null) {
                SearchV5IncludedItem(
                    type = SearchV5IncludedItem.SearchV5IncludedItemType.PUBLISHER_SERIES_TAB,
                    data = item,
                    id = idItem
                )
            } else {
                null
            }
        } else {
            // An unlisted type is skipped as null, like an entry whose attributes decode to null.
            return null
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchV5IncludedItem?) {
        throw UnsupportedOperationException("Not implemented")
    }
}
