/*
 * Reads and writes UserPersonal as a JSON object whose six snake_case keys each hold a ValueInfo,
 * and one ValueInfo adapter from the Moshi instance handles every value. fromJson gathers values
 * into locals while it scans the keys, then builds UserPersonal once the object ends. toJson
 * writes the keys back in a fixed order. Every property is nullable and has no default, so no
 * constructor mask is needed.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserPersonalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserPersonal>() {

    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "birth_date", "email", "first_name", "phone", "second_name", "surname"
    )


    private val nullableValueInfoAdapter: JsonAdapter<ValueInfo?> = moshi.adapter(
        ValueInfo::class.java, emptySet(), "birthDate"
    )

    override fun toString(): String = "GeneratedJsonAdapter(UserPersonal)"

    override fun fromJson(reader: JsonReader): UserPersonal {
        reader.beginObject()

        var birthDate: ValueInfo? = null

        var email: ValueInfo? = null

        var firstName: ValueInfo? = null

        var phone: ValueInfo? = null

        var secondName: ValueInfo? = null

        var surname: ValueInfo? = null

        // A key missing from the JSON leaves its local null, and a repeated key overwrites the
        // earlier value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys (selectName -1) are skipped with their values so the reader
                    // stays on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> birthDate = nullableValueInfoAdapter.fromJson(reader)

                1 -> email = nullableValueInfoAdapter.fromJson(reader)

                2 -> firstName = nullableValueInfoAdapter.fromJson(reader)

                3 -> phone = nullableValueInfoAdapter.fromJson(reader)

                4 -> secondName = nullableValueInfoAdapter.fromJson(reader)

                5 -> surname = nullableValueInfoAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return UserPersonal(
            birthDate = birthDate,
            email = email,
            firstName = firstName,
            phone = phone,
            secondName = secondName,
            surname = surname,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserPersonal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // With the writer's serializeNulls off, a property whose ValueInfo is null is left out of
        // the output.
        writer.beginObject()
        writer.name("birth_date")
        nullableValueInfoAdapter.toJson(writer, value_.birthDate)
        writer.name("email")
        nullableValueInfoAdapter.toJson(writer, value_.email)
        writer.name("first_name")
        nullableValueInfoAdapter.toJson(writer, value_.firstName)
        writer.name("phone")
        nullableValueInfoAdapter.toJson(writer, value_.phone)
        writer.name("second_name")
        nullableValueInfoAdapter.toJson(writer, value_.secondName)
        writer.name("surname")
        nullableValueInfoAdapter.toJson(writer, value_.surname)
        writer.endObject()
    }
}
