/*
 * Converts ReserveUserInfo to and from a JSON object with Moshi. fromJson streams the object's
 * keys, matches each against a fixed name table, passes string values to adapters taken from the
 * Moshi instance, and then builds the model. toJson writes the four keys in a fixed order. fio and
 * phone must be present and non-null, while email and user_notice may be null or absent.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reserve user info json adapter
 */
@Suppress("DEPRECATION")
class ReserveUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ReserveUserInfo>() {

    /** Json names read by the adapter */
    private val options = JsonReader.Options.of(
            "email",
            "fio",
            "phone",
            "user_notice")

    /** String json adapter */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "email")

    /** String json adapter */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "fio")

    /** ru.cynetro.chitaigorod.data.model.ReserveUserInfo to string */
    override fun toString(): String {
        // The capacity of 37 equals the length of the text built here, 21 characters for the
        // prefix, 15 for the class name and 1 for the bracket.
        return StringBuilder(37)
                .append("GeneratedJsonAdapter(")
                .append("ReserveUserInfo")
                .append(')')
                .toString()
    }

    override fun fromJson(reader: JsonReader): ru.cynetro.chitaigorod.data.model.ReserveUserInfo {
        reader.beginObject()

        var email: String? = null
        var fio: String? = null
        var phone: String? = null
        var userNotice: String? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 to 3 follow the order of the
            // names there. -1 means an unknown key, whose name and value are skipped so the
            // remaining fields still parse.
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                // A JSON null for fio or phone fails at once. An absent key is only caught after
                // the object ends, when the model is built.
                1 -> fio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fio", "fio", reader)
                2 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
                3 -> userNotice = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ru.cynetro.chitaigorod.data.model.ReserveUserInfo(
                email,
                fio ?: throw Util.missingProperty("fio", "fio", reader),
                phone ?: throw Util.missingProperty("phone", "phone", reader),
                userNotice)
    }

    override fun toJson(writer: JsonWriter, value_: ru.cynetro.chitaigorod.data.model.ReserveUserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("fio")
        stringAdapter.toJson(writer, value_.fio)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("user_notice")
        nullableStringAdapter.toJson(writer, value_.userNotice)
        writer.endObject()
    }
}
