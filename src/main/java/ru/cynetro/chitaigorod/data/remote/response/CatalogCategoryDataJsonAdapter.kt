/*
 * Maps CatalogCategoryData to and from a JSON object with "attributes", "id" and "type" keys. The
 * nested attributes value goes to Moshi's CatalogCategoryAttributes adapter, so this adapter walks
 * only the outer object. id and type use nullable Int and String adapters. Reading accepts any key
 * order and skips unknown keys, and writing emits the three keys in that order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CatalogCategoryDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CatalogCategoryData>() {
    /**
     * selectName returns 0, 1 or 2 for these names and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id", "type")

    private val nullableCatalogCategoryAttributesAdapter: JsonAdapter<CatalogCategoryAttributes?>
            = moshi.adapter(CatalogCategoryAttributes::class.java, emptySet(), "attributes")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CatalogCategoryData").append(')') }

    override fun fromJson(reader: JsonReader): CatalogCategoryData {
        // Keys absent from the input leave the matching property null. For example, {"id":5} gives
        // attributes null, id 5 and type null.
        var attributes: CatalogCategoryAttributes? = null
        var id: Int? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The delegate reads the whole nested value, so the loop resumes at the next outer
                // key.
                0 -> attributes = nullableCatalogCategoryAttributesAdapter.fromJson(reader)
                1 -> id = nullableIntAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CatalogCategoryData(
            attributes = attributes,
            id = id,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: CatalogCategoryData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        nullableCatalogCategoryAttributesAdapter.toJson(writer, value_.attributes)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
