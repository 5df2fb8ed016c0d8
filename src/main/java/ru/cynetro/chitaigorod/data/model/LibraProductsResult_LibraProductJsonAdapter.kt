/*
 * Converts a product JSON object to LibraProduct and back, reading only its attributes member. The
 * attributes value is handed to whatever adapter Moshi supplies for LibraProductAttributes. All
 * other names in the object are skipped.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.model.LibraProductsResult.LibraProduct
import ru.cynetro.chitaigorod.data.model.LibraProductsResult.LibraProductAttributes

class LibraProductsResult_LibraProductJsonAdapter(moshi: Moshi) : JsonAdapter<LibraProduct>() {
    /**
     * attributes is the only name recognised; it has index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes")

    /**
     * Moshi looks up the attributes adapter when this adapter is built, so nested parsing is
     * delegated to it.
     */
    private val nullableLibraProductAttributesAdapter: JsonAdapter<LibraProductAttributes?> = moshi.adapter(LibraProductAttributes::class.java, emptySet(), "attributes")

    override fun toString(): String = StringBuilder(54)
            .append("GeneratedJsonAdapter(").append("LibraProductsResult.LibraProduct").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): LibraProduct {
        var attributes: LibraProductAttributes? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here, or no attributes key at all, leaves attributes null.
                0 -> attributes = nullableLibraProductAttributesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id":1,"attributes":null} the result is a LibraProduct with null attributes; id is
        // skipped.
        return LibraProduct(
                attributes = attributes
        )
    }

    override fun toJson(writer: JsonWriter, value_: LibraProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        nullableLibraProductAttributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }
}
