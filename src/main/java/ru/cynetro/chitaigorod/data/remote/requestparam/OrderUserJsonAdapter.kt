/*
 * Converts OrderUser to and from a JSON object with five keys, keeping the constructor defaults
 * for the two notification flags when their keys are missing. fromJson scans keys in any order and
 * records in a bit mask which of the defaulted flags it has seen. If both were seen, it calls the
 * normal constructor. Otherwise it uses reflection to call the Kotlin constructor that takes the
 * mask and fills in defaults for the bits still set. That constructor is looked up once and cached
 * in constructorRef; toJson writes all five keys.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class OrderUserJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OrderUser>() {
    /**
     * This field is volatile so a constructor cached by one thread is visible to others; two
     * threads racing here both look it up, and one result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<OrderUser>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("email", "name",
            "phone", "email_notification", "sms_notification")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "email")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "emailNotification")

    /**
     * The capacity of 31 is 21 + 9 + 1, the exact label length.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("OrderUser").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderUser {
        var mutable_email: String? = null
        var mutable_name: String? = null
        var mutable_phone: String? = null
        // False is only a placeholder: if the key never appears, the mask bit stays set and the
        // constructor default replaces it.
        var mutable_emailNotification: Boolean = false
        var mutable_smsNotification: Boolean = false
        // Bits still set mark properties absent from the JSON, which take the constructor defaults
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any string key throws, and a repeated key keeps the last value.
                0 -> mutable_email = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("email", "email", reader)
                1 -> mutable_name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                2 -> mutable_phone = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("phone", "phone", reader)
                3 -> {
                    mutable_emailNotification = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("emailNotification", "email_notification",
                        reader)
                    // Bit 3 matches the fourth constructor parameter, emailNotification; clearing
                    // it marks that value as supplied.
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    mutable_smsNotification = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("smsNotification", "sms_notification", reader)
                    // Bit 4 matches the fifth constructor parameter, smsNotification.
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -25 is -1 with bits 3 and 4 cleared (-1 - 8 - 16), which means both flags were present.
        // For example, JSON without sms_notification leaves the mask at -9 and takes the
        // reflective path, so smsNotification becomes true.
        if (mask == -25) {
            var result = mutable_email
            if (result == null) {
                throw Util.missingProperty("email", "email", reader)
            } else if (mutable_name == null) {
                throw Util.missingProperty("name", "name", reader)
            } else if (mutable_phone == null) {
                throw Util.missingProperty("phone", "phone", reader)
            } else {
                return OrderUser(result, mutable_name,
                    mutable_phone, mutable_emailNotification, mutable_smsNotification)
            }
        }
        // Some properties were absent: use the synthetic constructor that fills in the defaults
        val localConstructor: Constructor<OrderUser> = this.constructorRef
            ?: OrderUser::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The required strings have no defaults, so they are checked the same way on both paths;
        // the mask never covers email, name or phone.
        var result = mutable_email
        if (result == null) {
            throw Util.missingProperty("email", "email", reader)
        } else if (mutable_name == null) {
            throw Util.missingProperty("name", "name", reader)
        } else if (mutable_phone == null) {
            throw Util.missingProperty("phone", "phone", reader)
        } else {
            // Arguments follow the looked-up signature: the five properties, then the mask telling
            // which ones to replace with defaults, then null for the marker parameter.
            return localConstructor.newInstance(result, mutable_name, mutable_phone,
                mutable_emailNotification, mutable_smsNotification, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("email")
            stringAdapter.toJson(writer, value_.email)
            writer.name("name")
            stringAdapter.toJson(writer, value_.name)
            writer.name("phone")
            stringAdapter.toJson(writer, value_.phone)
            writer.name("email_notification")
            booleanAdapter.toJson(writer, value_.emailNotification)
            writer.name("sms_notification")
            booleanAdapter.toJson(writer, value_.smsNotification)
            writer.endObject()
            return
        }
    }
}
