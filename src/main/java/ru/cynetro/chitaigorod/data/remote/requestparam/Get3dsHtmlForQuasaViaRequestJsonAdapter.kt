/*
 * Converts Get3dsHtmlForQuasaViaRequest to and from a JSON object with the keys acsUrl, md,
 * orderId and paReq. fromJson fills one local per key in whatever order the keys arrive and
 * ignores unknown keys. It constructs the object only after endObject. toJson writes the four keys
 * in a fixed order. A String adapter and a primitive Long adapter from the supplied Moshi are
 * reused in both directions.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class Get3dsHtmlForQuasaViaRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Get3dsHtmlForQuasaViaRequest>() {
    /**
     * The indices 0 to 3 that selectName returns follow this order and drive the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("acsUrl", "md", "orderId", "paReq")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "acsUrl")

    /**
     * orderId goes through a primitive long adapter, so it must be a JSON number that fits in a
     * Long; null is rejected in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "orderId")

    override fun toString(): String = "GeneratedJsonAdapter(Get3dsHtmlForQuasaViaRequest)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Get3dsHtmlForQuasaViaRequest {
        var acsUrl: String? = null
        var md: String? = null
        var orderId: Long? = null
        var paReq: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> acsUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acsUrl", "acsUrl", reader)
                1 -> md = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("md", "md", reader)
                // An explicit null fails at once with unexpectedNull instead of being reported
                // later as a missing key.
                2 -> orderId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                3 -> paReq = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paReq", "paReq", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the four keys is absent, its local stays null and missingProperty is thrown
        // here, after the whole object has been read.
        return Get3dsHtmlForQuasaViaRequest(
                acsUrl = acsUrl ?: throw Util.missingProperty("acsUrl", "acsUrl", reader),
                md = md ?: throw Util.missingProperty("md", "md", reader),
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                paReq = paReq ?: throw Util.missingProperty("paReq", "paReq", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Get3dsHtmlForQuasaViaRequest?) {
        if (value == null) {
            // A null top-level value is refused; wrapping the adapter with nullSafe() is needed to
            // write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("acsUrl")
        stringAdapter.toJson(writer, value.acsUrl)
        writer.name("md")
        stringAdapter.toJson(writer, value.md)
        writer.name("orderId")
        longAdapter.toJson(writer, value.orderId)
        writer.name("paReq")
        stringAdapter.toJson(writer, value.paReq)
        writer.endObject()
    }
}
