/*
 * Converts CreateReserveRequest to and from JSON objects with Moshi. The constructor gets one
 * adapter per value type, and both directions share those adapters. fromJson gathers each known
 * key into a nullable local, skips unknown keys, and builds the object only after the whole object
 * is read. As a result, a null or missing required value raises an error. toJson writes all ten
 * keys in a fixed order and refuses a null request.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateReserveRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateReserveRequest>() {

    /**
     * A key's position here is the number matched in fromJson's when branches, so reordering or
     * inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "name",
            "notify_email", "notify_sms", "phone", "pickpoint_id", "product_id", "quantity",
            "second_name", "surname")

    /**
     * Used only for email, so a JSON null there is kept as null instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "email")

    /**
     * Shared by name, phone, second_name and surname; the last argument names only the first of
     * these properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "notifyEmail")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "pickpointId")

    /**
     * A capacity of 42 equals the built text's length: 21 characters of prefix, 20 of class name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CreateReserveRequest").append(')')
    }

    @Suppress("DEPRECATION", "ACCIDENTAL_OVERRIDE")
    override fun fromJson(reader: JsonReader): CreateReserveRequest {
        // Each local starts as null, so after the loop a null means the key never appeared; if a
        // key appears twice, the later value wins.
        var email: String? = null
        var name: String? = null
        var notifyEmail: Boolean? = null
        var notifySms: Boolean? = null
        var phone: String? = null
        var pickpointId: Int? = null
        var productId: Int? = null
        var quantity: Int? = null
        var secondName: String? = null
        var surname: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                // A JSON null for a required key is rejected at once, with an error naming both
                // the property and its JSON key.
                1 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                2 -> notifyEmail = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("notifyEmail", "notify_email", reader)
                3 -> notifySms = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("notifySms", "notify_sms", reader)
                4 -> phone = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("phone", "phone", reader)
                5 -> pickpointId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("pickpointId", "pickpoint_id", reader)
                6 -> productId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productId", "product_id", reader)
                7 -> quantity = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("quantity", "quantity", reader)
                8 -> secondName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("secondName", "second_name", reader)
                9 -> surname = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("surname", "surname", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader ends up just past this object.
        reader.endObject()
        // Any required local still null here was absent from the input and raises a
        // missing-property error, while email may stay null. For example, {"name":"A"} fails at
        // notifyEmail, the first absent required property in this argument order.
        return CreateReserveRequest(
                email = email,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                notifyEmail = notifyEmail ?: throw Util.missingProperty("notifyEmail", "notify_email",
                        reader),
                notifySms = notifySms ?: throw Util.missingProperty("notifySms", "notify_sms", reader),
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                pickpointId = pickpointId ?: throw Util.missingProperty("pickpointId", "pickpoint_id",
                        reader),
                productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                secondName = secondName ?: throw Util.missingProperty("secondName", "second_name",
                        reader),
                surname = surname ?: throw Util.missingProperty("surname", "surname", reader)
        )
    }

    @Suppress("DEPRECATION", "ACCIDENTAL_OVERRIDE")
    override fun toJson(writer: JsonWriter, value_: CreateReserveRequest?) {
        // A null request is refused rather than written as JSON null; callers that need null must
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are emitted in the same order as options, and email's value passes through the
        // nullable adapter, so a null email goes on to the writer.
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("notify_email")
        booleanAdapter.toJson(writer, value_.notifyEmail)
        writer.name("notify_sms")
        booleanAdapter.toJson(writer, value_.notifySms)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("pickpoint_id")
        intAdapter.toJson(writer, value_.pickpointId)
        writer.name("product_id")
        intAdapter.toJson(writer, value_.productId)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("second_name")
        stringAdapter.toJson(writer, value_.secondName)
        writer.name("surname")
        stringAdapter.toJson(writer, value_.surname)
        writer.endObject()
    }
}
