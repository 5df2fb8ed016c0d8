/*
 * Reads and writes CatalogCategoriesData as a JSON object with a single "data" key. The list
 * itself is handed to a Moshi adapter for List<CatalogCategoryData>. fromJson matches each name
 * against a prebuilt options table and skips every other key, while toJson always names the key
 * before delegating the value.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CatalogCategoriesDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CatalogCategoriesData>() {
    /**
     * selectName returns index 0 for "data" and -1 for any other name; the branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Looked up once when the adapter is built and reused for every read and write of the list.
     */
    private val nullableListOfCatalogCategoryDataAdapter:
            JsonAdapter<List<CatalogCategoryData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CatalogCategoryData::class.java),
            emptySet(), "data")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CatalogCategoriesData").append(')') }

    override fun fromJson(reader: JsonReader): CatalogCategoriesData {
        // A missing "data" key leaves this null; if the key appears twice, the later value wins.
        var data: List<CatalogCategoryData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableListOfCatalogCategoryDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CatalogCategoriesData(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: CatalogCategoriesData?) {
        // Only a null top-level object is rejected here, while a null list inside it is passed on
        // to the list adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfCatalogCategoryDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
