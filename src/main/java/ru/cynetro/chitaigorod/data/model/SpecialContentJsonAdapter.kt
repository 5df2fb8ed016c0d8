/*
 * Converts SpecialContent to and from a JSON object holding a product list and four integer paging
 * fields. Reading collects each known key into a local and skips the others. The value is built
 * only once the object ends, so absent keys become null, and hasAtLeastTwoItems then treats a null
 * list as empty. Each product is parsed by the Product adapter that the Moshi instance supplies,
 * and writing emits all five keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SpecialContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpecialContent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items", "page", "products_group_id",
        "total", "total_pages")

    /**
     * Reads the list element by element through Moshi's adapter for Product; a JSON null for the
     * whole list gives null, not an empty list.
     */
    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Product::class.java), emptySet(), "items")

    /**
     * One adapter serves page, products_group_id, total and total_pages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "page")

    override fun toString(): String = "GeneratedJsonAdapter(${"SpecialContent"})"

    override fun fromJson(reader: JsonReader): SpecialContent {
        var items: List<Product>? = null
        var page: Int? = null
        var productsGroupId: Int? = null
        var total: Int? = null
        var totalPages: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers match the positions of the names in options, so their order must stay
            // in step.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value; keys that never appear leave their
                // local null.
                0 -> items = nullableListOfProductAdapter.fromJson(reader)
                1 -> page = nullableIntAdapter.fromJson(reader)
                2 -> {
                    productsGroupId = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    total = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    totalPages = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return SpecialContent(items, page, productsGroupId, total, totalPages)
    }

    override fun toJson(writer: JsonWriter, value: SpecialContent?) {
        // Writing a null SpecialContent is refused; callers that may hold null need the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfProductAdapter.toJson(writer, value.items)
        writer.name("page")
        nullableIntAdapter.toJson(writer, value.page)
        writer.name("products_group_id")
        nullableIntAdapter.toJson(writer, value.productsGroupId)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("total_pages")
        nullableIntAdapter.toJson(writer, value.totalPages)
        writer.endObject()
    }
}
