/*
 * Moshi adapter for CreateGiftOrderResult. fromJson walks the object once, decodes the "data"
 * member through the CreateOrderResult adapter and drops every other member. toJson writes back an
 * object holding only that member.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateGiftOrderResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateGiftOrderResult>() {

    private val options = JsonReader.Options
        .of("data")

    private val createOrderResultAdapter: JsonAdapter<CreateOrderResult> = moshi.adapter(CreateOrderResult::class.java,
        emptySet(), "data"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CreateGiftOrderResult)"

    override fun fromJson(reader: JsonReader): CreateGiftOrderResult {
        reader.beginObject()
        var data: CreateOrderResult? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "data" fails at once, and a repeated "data" key keeps the last
                // value read.
                0 -> data = createOrderResultAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // object do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This point is reached only after the whole object has been read, so an object with no
        // "data" key fails here as a missing property.
        return CreateGiftOrderResult(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateGiftOrderResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        createOrderResultAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
