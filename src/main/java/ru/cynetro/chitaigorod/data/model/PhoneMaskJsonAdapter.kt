/*
 * Converts PhoneMask objects to and from JSON objects with snake_case keys using Moshi. fromJson
 * accepts keys in any order, stores each value in a local variable and checks for required fields
 * only after the whole object has been read. toJson always writes all seven keys in a fixed order.
 * Both directions use two String adapters obtained from the Moshi instance passed to the
 * constructor: one for required fields and one for country_name, which may be null.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneMaskJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneMask>() {

    /**
     * The position of each name here is the index that selectName returns in fromJson. If you
     * reorder or insert a name, you must renumber the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "code",
            "short_pattern",
            "full_pattern",
            "country_code",
            "country_name",
            "hint",
            "mask_icon"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Used only for country_name. It is the one field that may be absent from the JSON or set to
     * JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "countryName")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PhoneMask").append(')')
    }

    /**
     * Any required key set to JSON null throws unexpectedNull straight away. A required key that
     * is missing throws missingProperty once the object has ended. If a key appears twice, the
     * later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): PhoneMask {
        reader.beginObject()
        var code: String? = null
        var shortPattern: String? = null
        var fullPattern: String? = null
        var countryCode: String? = null
        var countryName: String? = null
        var hint: String? = null
        var maskIcon: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
                    reader
                )
                1 -> shortPattern = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "shortPattern",
                    "short_pattern",
                    reader
                )
                2 -> fullPattern = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fullPattern",
                    "full_pattern",
                    reader
                )
                3 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "countryCode",
                    "country_code",
                    reader
                )
                // There is no null check here, so JSON null and an absent key both leave
                // countryName as null.
                4 -> countryName = nullableStringAdapter.fromJson(reader)
                5 -> hint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hint",
                    "hint",
                    reader
                )
                6 -> maskIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "maskIcon",
                    "mask_icon",
                    reader
                )
                -1 -> {
                    // selectName returns -1 for unknown keys without consuming the name. The name
                    // and its value must both be skipped, so a pair like "extra": 1 is ignored and
                    // reading continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before the required fields are validated. Each missing field
        // is then reported with both its Kotlin name and its JSON key.
        reader.endObject()
        return PhoneMask(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            shortPattern = shortPattern ?: throw Util.missingProperty("shortPattern", "short_pattern", reader),
            fullPattern = fullPattern ?: throw Util.missingProperty("fullPattern", "full_pattern", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "country_code", reader),
            countryName = countryName,
            hint = hint ?: throw Util.missingProperty("hint", "hint", reader),
            maskIcon = maskIcon ?: throw Util.missingProperty("maskIcon", "mask_icon", reader)
        )
    }

    /**
     * A null PhoneMask is rejected. To write nullable values, callers must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PhoneMask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("short_pattern")
        stringAdapter.toJson(writer, value_.shortPattern)
        writer.name("full_pattern")
        stringAdapter.toJson(writer, value_.fullPattern)
        writer.name("country_code")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("country_name")
        // countryName may be null, so it goes through the nullable adapter instead of
        // stringAdapter.
        nullableStringAdapter.toJson(writer, value_.countryName)
        writer.name("hint")
        stringAdapter.toJson(writer, value_.hint)
        writer.name("mask_icon")
        stringAdapter.toJson(writer, value_.maskIcon)
        writer.endObject()
    }
}
