/*
 * Converts RemoveProductRequest to and from a JSON object with the keys product_id and all,
 * passing each value to a nullable Int or Boolean adapter fetched from the Moshi instance at
 * construction. fromJson reads the object in one pass and builds the request only after endObject.
 * toJson always writes both keys in the same order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoveProductRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoveProductRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "all")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "productId")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "all")

    override fun toString(): String = "GeneratedJsonAdapter(RemoveProductRequest)"

    override fun fromJson(reader: JsonReader): RemoveProductRequest {
        var productId: Int? = null
        // Starts as false to match the data class default, so a missing all key gives false while
        // an explicit JSON null gives null.
        var all: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the name in options: 0 for product_id, 1 for all,
            // and -1 for any other key.
            when (reader.selectName(options)) {
                0 -> productId = nullableIntAdapter.fromJson(reader)
                1 -> all = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed with their values so that the loop stays aligned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoveProductRequest(
                productId = productId,
                all = all)
    }

    override fun toJson(writer: JsonWriter, value: RemoveProductRequest?) {
        if (value == null) {
            // Null is rejected here, so a caller that needs to write a null request must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        nullableIntAdapter.toJson(writer, value.productId)
        writer.name("all")
        nullableBooleanAdapter.toJson(writer, value.all)
        writer.endObject()
    }
}
