package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateCertificateOrderRequest_CertificateJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateCertificateOrderRequest.Certificate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("greetingText", "occasion", "quantity", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    override fun toString(): String = "GeneratedJsonAdapter(CreateCertificateOrderRequest.Certificate)"

    override fun fromJson(reader: JsonReader): CreateCertificateOrderRequest.Certificate {
        var message: String? = null
        var reason: String? = null
        var count: Int? = null
        var value: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "greetingText", reader)
                1 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "occasion", reader)
                2 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "quantity", reader)
                3 -> value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateCertificateOrderRequest.Certificate(
            message = message ?: throw Util.missingProperty("message", "greetingText", reader),
            reason = reason ?: throw Util.missingProperty("reason", "occasion", reader),
            count = count ?: throw Util.missingProperty("count", "quantity", reader),
            value = value ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateCertificateOrderRequest.Certificate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("greetingText")
        stringAdapter.toJson(writer, value_.message)
        writer.name("occasion")
        stringAdapter.toJson(writer, value_.reason)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.count)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
