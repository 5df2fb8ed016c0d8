/*
 * Reads and writes the CatalogDataFilterChoices wrapper with Moshi's streaming API. It hands the
 * list itself to a List adapter that Moshi resolves for CatalogDataFilterChoicesItem elements. The
 * only known key is list, and any other key is skipped.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CatalogDataFilterChoicesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CatalogDataFilterChoices>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Types.newParameterizedType keeps the element type at runtime, so Moshi can choose an adapter
     * for CatalogDataFilterChoicesItem instead of reading plain maps.
     */
    private val nullableListOfCatalogDataFilterChoicesItemAdapter:
            JsonAdapter<List<CatalogDataFilterChoicesItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CatalogDataFilterChoicesItem::class.java), emptySet(), "list")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CatalogDataFilterChoices").append(')') }

    override fun fromJson(reader: JsonReader): CatalogDataFilterChoices {
        var list: List<CatalogDataFilterChoicesItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null and an absent key both give a wrapper whose list is null, not an
                // empty list.
                0 -> list =
                    this.nullableListOfCatalogDataFilterChoicesItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CatalogDataFilterChoices(
            list = list
        )
    }

    override fun toJson(writer: JsonWriter, value_: CatalogDataFilterChoices?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        // A null list is still written, as a list key with a null value.
        this.nullableListOfCatalogDataFilterChoicesItemAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
