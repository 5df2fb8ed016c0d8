/*
 * Moshi adapter that converts ProductList to and from a JSON object, including the isChitAi flag
 * that the constructor does not take. fromJson collects each known key into a local and skips
 * unknown keys. It then builds the list from items, total_pages and total, and applies isChitAi
 * only if that key was present. toJson always writes all four keys, and it passes null values on
 * to the nullable adapters.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class ProductListJsonAdapter(moshi: Moshi) : JsonAdapter<ProductList>() {

    /**
     * The indexes here match the branches in fromJson: 0 items, 1 total_pages, 2 total, 3
     * isChitAi.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "total_pages", "total", "isChitAi")

    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "items")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalPages")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isChitAi")

    override fun toString(): String = "GeneratedJsonAdapter(${"ProductList"})"

    override fun fromJson(reader: JsonReader): ProductList {
        var items: List<Product>? = null
        var totalPages: Int? = null
        var total: Int? = null
        var isChitAi: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = nullableListOfProductAdapter.fromJson(reader)
                1 -> totalPages = nullableIntAdapter.fromJson(reader)
                2 -> total = nullableIntAdapter.fromJson(reader)
                // An explicit JSON null for isChitAi throws. A missing key leaves the constructed
                // object's default of false.
                3 -> isChitAi = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isChitAi", "isChitAi", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductList(
                items = items, totalPages = totalPages, total = total
        ).apply {
            // A null local means the key never appeared, so the property keeps its default.
            this.isChitAi = isChitAi ?: this.isChitAi
        }
    }

    override fun toJson(writer: JsonWriter, value: ProductList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfProductAdapter.toJson(writer, value.items)
        writer.name("total_pages")
        nullableIntAdapter.toJson(writer, value.totalPages)
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("isChitAi")
        booleanAdapter.toJson(writer, value.isChitAi)
        writer.endObject()
    }
}
