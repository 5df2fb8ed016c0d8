/*
 * Converts FocusCollectionData to and from a JSON object with the keys "name", "items" and
 * "total_pages", the last one mapped to totalPages. fromJson collects each matched value into a
 * nullable local and ignores unknown keys before it calls the constructor. toJson writes all three
 * keys in that order through adapters obtained once from the given Moshi.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.cynetro.chitaigorod.data.model.Product

class FocusCollectionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FocusCollectionData>() {
    /**
     * The positions here, 0 to 2, must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "items", "total_pages")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, kotlin.collections.emptySet(), "name")

    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
        moshi.adapter<List<Product>?>(Types.newParameterizedType(List::class.java,
            ru.cynetro.chitaigorod.data.model.Product::class.java), kotlin.collections.emptySet(), "items")

    /**
     * javaObjectType requests the adapter for boxed Integer, so "total_pages" is read as a
     * nullable value instead of a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, kotlin.collections.emptySet(), "totalPages")

    /**
     * A capacity of 41 fits exactly: 21 prefix characters, 19 for the class name and one
     * parenthesis.
     */
    public override fun toString(): String = buildString(41) {
                append("GeneratedJsonAdapter(").append("FocusCollectionData").append(')') }

    public override fun fromJson(reader: JsonReader): FocusCollectionData? {
        var name: String? = null
        var items: List<Product>? = null
        var totalPages: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> items = nullableListOfProductAdapter.fromJson(reader)
                // For example, "total_pages": 3 gives a totalPages of 3, while an absent key
                // leaves it null.
                2 -> totalPages = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys give -1, and both the name and the value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FocusCollectionData(name, items, totalPages)
    }

    public override fun toJson(writer: JsonWriter, data: FocusCollectionData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, data.name)
        writer.name("items")
        nullableListOfProductAdapter.toJson(writer, data.items)
        writer.name("total_pages")
        nullableIntAdapter.toJson(writer, data.totalPages)
        writer.endObject()
    }
}
