/*
 * Converts TrendingSubsection to and from a JSON object with the keys "title" and "items", where
 * "title" fills the name property. Reading matches each key against the options table and passes
 * each value to a nullable String adapter or a nullable List<Product> adapter, both built once
 * from the given Moshi. Writing emits both keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TrendingSubsectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingSubsection>() {
    /**
     * Index order matters: "title" selects 0 and "items" selects 1 in the when branches of
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "name"
    )

    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> = moshi.adapter<List<Product>?>(
        Types.newParameterizedType(List::class.java, Product::class.java),
        emptySet(), "items"
    )

    /**
     * A capacity of 40 fits exactly: 21 prefix characters, 18 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TrendingSubsection").append(')')
    }

    override fun fromJson(reader: JsonReader): TrendingSubsection? {
        var name: String? = null
        var items: List<Product>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key leaves its local null, and a key repeated in the input keeps its
                // last value.
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> items = nullableListOfProductAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys yield -1, and skipping the name and then the value moves the
                    // reader to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrendingSubsection(name, items)
    }

    override fun toJson(writer: JsonWriter, subsection: TrendingSubsection?) {
        if (subsection == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, subsection.name)

        writer.name("items")
        nullableListOfProductAdapter.toJson(writer, subsection.items)

        writer.endObject()
    }
}
