/*
 * Converts CatalogDataFilterChoicesItem to and from JSON with Moshi's streaming reader and writer.
 * The constructor takes adapters from a Moshi instance once: a nullable String adapter shared by
 * id and label, and a nullable Boolean adapter for checked. fromJson walks the object's keys into
 * locals and then builds the item, while toJson writes all three keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CatalogDataFilterChoicesItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CatalogDataFilterChoicesItem>() {
    /**
     * The position of each name here is the branch number matched in fromJson, so this order must
     * stay in step with the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label",
        "checked")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "checked")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CatalogDataFilterChoicesItem").append(')') }

    override fun fromJson(reader: JsonReader): CatalogDataFilterChoicesItem {
        var id: String? = null
        var label: String? = null
        var checked: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. A repeated key overwrites the earlier value, and a
            // missing key leaves its field null.
            when (reader.selectName(this.options)) {
                0 -> id = this.nullableStringAdapter.fromJson(reader)
                1 -> label = this.nullableStringAdapter.fromJson(reader)
                2 -> checked = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CatalogDataFilterChoicesItem(
            id = id,
            label = label,
            checked = checked
        )
    }

    override fun toJson(writer: JsonWriter, value_: CatalogDataFilterChoicesItem?) {
        // Null field values are written as JSON null, but a null item itself is rejected here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value_.label)
        writer.name("checked")
        this.nullableBooleanAdapter.toJson(writer, value_.checked)
        writer.endObject()
    }
}
