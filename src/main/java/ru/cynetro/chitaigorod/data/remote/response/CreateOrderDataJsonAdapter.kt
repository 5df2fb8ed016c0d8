/*
 * Reads and writes CreateOrderData, whose single result property is required. fromJson scans the
 * object for the "result" key and passes its value to the CreateOrderResult adapter. It throws
 * rather than return a half-built object. toJson writes the same key back.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.model.CreateOrderResult

class CreateOrderDataJsonAdapter(moshi: Moshi) : JsonAdapter<CreateOrderData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val createOrderResultAdapter: JsonAdapter<CreateOrderResult> =
            moshi.adapter(CreateOrderResult::class.java, emptySet(), "result")

    /**
     * 37 is the exact length of the built string.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("CreateOrderData")
            append(')') }

    override fun fromJson(reader: JsonReader): CreateOrderData {
        var result: CreateOrderResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null fails here at once through unexpectedNull, a JsonDataException
                // naming the property, because result cannot hold null.
                0 -> result = this.createOrderResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // result is still null here only when the key never appeared, which missingProperty
        // reports separately from an explicit null.
        return CreateOrderData(
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateOrderData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        this.createOrderResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
