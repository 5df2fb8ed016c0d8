/*
 * Converts CertificateAttributes to and from a JSON object with the keys quantity, greetingText,
 * occasion and value. fromJson walks the object key by key, matches each name against options by
 * position and passes the value to the integer or string adapter obtained from moshi. toJson
 * writes the same four keys in a fixed order. Both adapters are fetched once, when the adapter is
 * constructed, and reused on every call.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateCertificateOrderResult_CertificateAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCertificateOrderResult.CertificateAttributes>() {

    /**
     * The order of this list matters: selectName returns the index in it, and the when branches in
     * fromJson expect 0 for quantity, 1 for greetingText, 2 for occasion and 3 for value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("quantity", "greetingText", "occasion", "value")

    /**
     * Uses the boxed Integer type, so a JSON null decodes to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "quantity")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String().javaClass, emptySet<Annotation>(), "greetingText")

    override fun toString(): String = "GeneratedJsonAdapter(${"CreateCertificateOrderResult.CertificateAttributes"})" // ktlint-disable max-line-length

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CreateCertificateOrderResult.CertificateAttributes {
        reader.beginObject()
        // A key that is missing from the input leaves its variable null, so a missing key and an
        // explicit null give the same result. A repeated key keeps its last value.
        var quantity: Int? = null
        var greetingText: String? = null
        var occasion: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> quantity = nullableIntAdapter.fromJson(reader)
                1 -> greetingText = nullableStringAdapter.fromJson(reader)
                2 -> occasion = nullableStringAdapter.fromJson(reader)
                3 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unmatched key, and skipValue
                    // consumes its whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateCertificateOrderResult.CertificateAttributes(
            quantity = quantity,
            greetingText = greetingText,
            occasion = occasion,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateCertificateOrderResult.CertificateAttributes?) {
        if (value_ == null) {
            // Only a null object is refused. A null property is still written, either as JSON null
            // or dropped, depending on the writer's serializeNulls setting.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("greetingText")
        nullableStringAdapter.toJson(writer, value_.greetingText)
        writer.name("occasion")
        nullableStringAdapter.toJson(writer, value_.occasion)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
