/*
 * Moshi adapter that reads and writes ProductItemOverriddenProperties as a JSON object with four
 * optional string fields: name, authors, description and image. fromJson matches each key against
 * the options table, reads the value with one shared nullable String adapter, and builds the
 * object only after endObject. A key that is missing leaves its field null, and for a repeated key
 * the last value wins. toJson writes all four names in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductItemOverriddenPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductItemOverriddenProperties>() {
    /**
     * The positions in this list are the branch numbers used in fromJson, so reordering one
     * without the other would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "authors", "description", "image")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ProductItemOverriddenProperties {
        var name: String? = null
        var authors: String? = null
        var description: String? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> name = this.nullableStringAdapter.fromJson(reader)
                1 -> authors = this.nullableStringAdapter.fromJson(reader)
                2 -> description = this.nullableStringAdapter.fromJson(reader)
                3 -> image = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key and its whole value, nested or not, are discarded, so extra
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductItemOverriddenProperties(name, authors, description, image)
    }


    /**
     * A null value throws instead of writing JSON null; callers that need nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ProductItemOverriddenProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("authors")
        this.nullableStringAdapter.toJson(writer, value_.authors)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("image")
        this.nullableStringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ProductItemOverriddenProperties" + ")"
    }
}
