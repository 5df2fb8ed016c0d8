/*
 * Reads and writes SignUpResponse JSON. The nested "attributes" object goes to whatever adapter
 * the Moshi instance returns for SignUpAttributes, and both plain strings share one string
 * adapter. fromJson walks the object key by key, so field order in the input does not matter. It
 * skips unknown keys, and absent keys leave their property null. toJson always writes attributes,
 * id and type in that order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignUpResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpResponse>() {

    /**
     * Each name's position is the index selectName returns: 0 attributes, 1 id, 2 type.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("attributes", "id", "type")

    private val nullableSignUpAttributesAdapter: JsonAdapter<SignUpAttributes?> =
        moshi.adapter(SignUpAttributes::class.java, emptySet(), "attributes")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * 36 is 21 + 14 + 1, the exact length of the built text.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("SignUpResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): SignUpResponse? {
        var attributes: SignUpAttributes? = null
        var id: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attributes =
                    nullableSignUpAttributesAdapter.fromJson(reader)
                1 -> id =
                    nullableStringAdapter.fromJson(reader)
                2 -> type =
                    nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be consumed, or the next hasNext call would
                    // land on the unread value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignUpResponse(
            attributes = attributes,
            id = id,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignUpResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        nullableSignUpAttributesAdapter.toJson(writer, value_.attributes)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
