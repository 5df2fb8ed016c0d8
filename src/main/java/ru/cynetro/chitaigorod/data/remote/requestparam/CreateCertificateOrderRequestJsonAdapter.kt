package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateCertificateOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCertificateOrderRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("certificateAttributes", "payment", "recipient")

    private val certificateAdapter: JsonAdapter<CreateCertificateOrderRequest.Certificate> =
        moshi.adapter(CreateCertificateOrderRequest.Certificate::class.java, emptySet(), "certificate")

    private val paymentAdapter: JsonAdapter<CreateCertificateOrderRequest.Payment> =
        moshi.adapter(CreateCertificateOrderRequest.Payment::class.java, emptySet(), "payment")

    private val recipientAdapter: JsonAdapter<CreateCertificateOrderRequest.Recipient> =
        moshi.adapter(CreateCertificateOrderRequest.Recipient::class.java, emptySet(), "recipient")

    override fun toString(): String = "GeneratedJsonAdapter(CreateCertificateOrderRequest)"

    override fun fromJson(reader: JsonReader): CreateCertificateOrderRequest {
        var certificate: CreateCertificateOrderRequest.Certificate? = null
        var payment: CreateCertificateOrderRequest.Payment? = null
        var recipient: CreateCertificateOrderRequest.Recipient? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> certificate = certificateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("certificate", "certificateAttributes", reader)
                1 -> payment = paymentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payment", "payment", reader)
                2 -> recipient = recipientAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recipient", "recipient", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateCertificateOrderRequest(
            certificate = certificate ?: throw Util.missingProperty("certificate", "certificateAttributes", reader),
            payment = payment ?: throw Util.missingProperty("payment", "payment", reader),
            recipient = recipient ?: throw Util.missingProperty("recipient", "recipient", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateCertificateOrderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("certificateAttributes")
        certificateAdapter.toJson(writer, value_.certificate)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.name("recipient")
        recipientAdapter.toJson(writer, value_.recipient)
        writer.endObject()
    }
}
