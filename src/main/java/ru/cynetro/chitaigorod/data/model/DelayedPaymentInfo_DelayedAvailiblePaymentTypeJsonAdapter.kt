/*
 * Converts the nested DelayedAvailiblePaymentType to and from a JSON object with keys id and type,
 * passing each value to a nullable adapter taken from Moshi. Neither constructor parameter has a
 * default, so fromJson needs no bitmask or reflection: a missing key simply leaves its variable
 * null.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DelayedPaymentInfo_DelayedAvailiblePaymentTypeJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DelayedPaymentInfo.DelayedAvailiblePaymentType>() {

    /**
     * Index 0 is id and index 1 is type, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * The 68 only presizes the builder; the resulting text is fixed.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("DelayedPaymentInfo.DelayedAvailiblePaymentType").
                append(')')
    }

    override fun fromJson(reader: JsonReader): DelayedPaymentInfo.DelayedAvailiblePaymentType {
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }
                 1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unmatched key is skipped together with its value, so extra fields in the
                    // object are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DelayedPaymentInfo.DelayedAvailiblePaymentType(
                id = id,
                type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: DelayedPaymentInfo.DelayedAvailiblePaymentType?) {
        // Passing null throws here; wrap with nullSafe() wherever a null object must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
