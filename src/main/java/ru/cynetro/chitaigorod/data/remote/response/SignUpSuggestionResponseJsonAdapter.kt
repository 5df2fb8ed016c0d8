/*
 * Reads and writes SignUpSuggestionResponse JSON. The nested "attributes" object goes through the
 * adapter Moshi supplies for SignUpSuggestionAttributes, while type and id share one string
 * adapter. Parsing fills locals in any key order, skips unknown keys and leaves absent ones null.
 * Writing always emits attributes, type and id in that sequence.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignUpSuggestionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpSuggestionResponse>() {

    /**
     * Here index 1 is type and 2 is id, the reverse of SignUpResponseJsonAdapter's table, so the
     * when branches must follow this list and not the other adapter's.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("attributes", "type", "id")

    private val nullableSignUpSuggestionAttributesAdapter:
            JsonAdapter<SignUpSuggestionAttributes?> =
        moshi.adapter(SignUpSuggestionAttributes::class.java, emptySet(), "attributes")

    /**
     * The "type" label only tags the lookup; the same instance also reads and writes id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("SignUpSuggestionResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): SignUpSuggestionResponse? {
        var attributes: SignUpSuggestionAttributes? = null
        var type: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attributes =
                    nullableSignUpSuggestionAttributesAdapter.fromJson(reader)
                1 -> type =
                    nullableStringAdapter.fromJson(reader)
                2 -> id =
                    nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is left just past this object for the caller.
        reader.endObject()
        return SignUpSuggestionResponse(
            attributes = attributes,
            type = type,
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignUpSuggestionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        nullableSignUpSuggestionAttributesAdapter.toJson(writer, value_.attributes)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
