/*
 * Reads and writes SignUpSuggestionAttributes JSON. fromJson matches each key against a four-name
 * option table. It routes email and both names through one shared string adapter and the flag
 * through a boolean adapter, then builds the object after the closing brace. Unknown keys are
 * skipped and missing ones stay null. toJson writes all four keys in declaration order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignUpSuggestionAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpSuggestionAttributes>() {

    /**
     * Indices follow this order: 0 email, 1 firstName, 2 lastName, 3 isAvailableStatus. Reordering
     * the names means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "firstName", "lastName",
        "isAvailableStatus"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * javaObjectType gives java.lang.Boolean, so the adapter's type matches the nullable Boolean
     * property rather than primitive boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAvailableStatus")

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("SignUpSuggestionAttributes").append(')')
        }

    override fun fromJson(reader: JsonReader): SignUpSuggestionAttributes? {
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var isAvailableStatus: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email =
                    nullableStringAdapter.fromJson(reader)
                1 -> firstName =
                    nullableStringAdapter.fromJson(reader)
                2 -> lastName =
                    nullableStringAdapter.fromJson(reader)
                // If this key appears twice, the later value wins.
                3 -> isAvailableStatus =
                    nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignUpSuggestionAttributes(
            email = email,
            firstName = firstName,
            lastName = lastName,
            isAvailableStatus = isAvailableStatus
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignUpSuggestionAttributes?) {
        // Callers that need to write a null object must wrap this adapter with nullSafe, as the
        // message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("isAvailableStatus")
        nullableBooleanAdapter.toJson(writer, value_.isAvailableStatus)
        writer.endObject()
    }
}
