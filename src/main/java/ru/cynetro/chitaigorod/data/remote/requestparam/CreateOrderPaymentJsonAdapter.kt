/*
 * Maps CreateOrderPayment to and from a JSON object holding the single string key "type". Reading
 * tolerates extra keys and any key order but insists that "type" is present and not null. Writing
 * always emits exactly that one key.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateOrderPaymentJsonAdapter(moshi: Moshi) : JsonAdapter<CreateOrderPayment>() {
    /**
     * selectName returns 0 for "type" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        kotlin.collections.emptySet(), "type"
    )

    override fun fromJson(reader: JsonReader): CreateOrderPayment {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here at once, whereas a missing key fails only after
                // endObject, through missingProperty.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateOrderPayment(
            type
                ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateOrderPayment?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Capacity 40 is 21 for the prefix, 18 for "CreateOrderPayment" and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("CreateOrderPayment")
        append(')')
    }
}
