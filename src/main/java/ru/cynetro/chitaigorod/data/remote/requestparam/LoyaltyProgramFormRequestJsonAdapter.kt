/*
 * Converts a loyalty program form between JSON and LoyaltyProgramFormRequest using Moshi, mapping
 * the key birthday to birth and second_name to surname. fromJson walks the object once, sorting
 * values into local variables by key, and builds the request only after the whole object has been
 * read. toJson writes all seven keys in a fixed order. Both directions share one String adapter
 * and one Boolean adapter, taken from the Moshi instance when the adapter is constructed.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoyaltyProgramFormRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoyaltyProgramFormRequest>() {

    /**
     * Each name's position here is the number selectName returns for it. The order must stay in
     * step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "birthday", "email", "name", "second_name", "subscribe", "rules", "phone"
    )

    /**
     * Serves all five string properties. It can still return null for a JSON null, which fromJson
     * rejects field by field.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "birth"
        )

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, emptySet(),
            "subscribe"
        )

    override fun fromJson(reader: JsonReader): LoyaltyProgramFormRequest {
        var birth: String? = null
        var email: String? = null
        var name: String? = null
        var surname: String? = null
        var subscribe: Boolean? = null
        var rules: Boolean? = null
        var phone: String? = null
        reader.beginObject()
        // Keys may come in any order, and a repeated key overwrites the earlier value. An explicit
        // JSON null for any known key throws at once through Util.unexpectedNull, which names both
        // the Kotlin property and the JSON key.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    birth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "birth",
                        "birthday", reader)
                }
                1 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email",
                        "email", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name", reader)
                }
                3 -> {
                    surname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "surname",
                        "second_name", reader)
                }
                4 -> {
                    subscribe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subscribe",
                        "subscribe", reader)
                }
                5 -> {
                    rules = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rules",
                        "rules", reader)
                }
                6 -> {
                    phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "phone",
                        "phone", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All seven properties are required. Any key absent from the object throws through
        // Util.missingProperty, so a form without phone is rejected even when every other key is
        // present.
        return LoyaltyProgramFormRequest(
            birth = birth ?: throw Util.missingProperty("birth", "birthday", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            surname = surname ?: throw Util.missingProperty("surname", "second_name", reader),
            subscribe = subscribe ?: throw Util.missingProperty("subscribe", "subscribe", reader),
            rules = rules ?: throw Util.missingProperty("rules", "rules", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoyaltyProgramFormRequest?) {
        // A null request is refused here. Callers must wrap this adapter with nullSafe() to emit a
        // JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthday")
        stringAdapter.toJson(writer, value_.birth)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("second_name")
        stringAdapter.toJson(writer, value_.surname)
        writer.name("subscribe")
        booleanAdapter.toJson(writer, value_.subscribe)
        writer.name("rules")
        booleanAdapter.toJson(writer, value_.rules)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is the exact length of the result: 21 characters for the prefix, 25 for the class
        // name and one for the closing parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("LoyaltyProgramFormRequest").append(')')
        }
    }
}
