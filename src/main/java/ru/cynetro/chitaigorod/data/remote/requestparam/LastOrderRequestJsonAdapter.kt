/*
 * Converts LastOrderRequest to and from JSON by matching keys against a fixed options table and
 * passing each value through a shared Int adapter or a nullable Long adapter. fromJson reads keys
 * in any order, skips unknown ones, and records in a bitmask which optional fields appeared. If
 * both optional fields appeared, it calls the ordinary constructor. Otherwise it calls a
 * constructor found by reflection, which fills the omitted fields with their Kotlin defaults.
 * toJson always names all three keys in the order of the options table.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util as JsonUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LastOrderRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LastOrderRequest>() {
    /**
     * The when branches in fromJson rely on this index order: 0 is city_id, 1 is delivery_type and
     * 2 is user_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city_id",
            "delivery_type", "user_type")
    /**
     * Serves both city_id and user_type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "cityId")
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "deliveryType")

    /**
     * Cached after the first reflective lookup; two threads racing here only repeat the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LastOrderRequest>? = null
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("LastOrderRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): LastOrderRequest {
        var cityId: Int? = null
        var deliveryType: Long? = null
        // The 0 is only a placeholder: if user_type is absent its mask bit stays set, and the
        // constructor substitutes the default 10.
        var userType: Int? = 0
        // Bits still set in mask0 mark parameters that take their constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cityId = intAdapter.fromJson(reader)
                        ?: throw JsonUtils.unexpectedNull("cityId", "city_id", reader)
                1 -> {
                    deliveryType = nullableLongAdapter.fromJson(reader)
                    // Clearing bit 1 (value 2) records that delivery_type was present, even when
                    // its value was JSON null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userType = intAdapter.fromJson(reader)
                            ?: throw JsonUtils.unexpectedNull("userType", "user_type", reader)
                    // Clears bit 2 (value 4); a JSON null here throws instead of falling back to
                    // the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in the payload do no
                    // harm.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both optional fields were read, so
        // no defaults apply and userType is non-null.
        return if (mask0 == 0xfffffff9.toInt()) {
            LastOrderRequest(
                    cityId = cityId ?: throw JsonUtils.missingProperty("cityId", "city_id", reader),
                    deliveryType = deliveryType,
                    userType = userType!!
            )
        } else {
            // The looked-up signature is the three property types plus an Int mask and a marker,
            // through which Kotlin applies default arguments.
            val localConstructor: Constructor<LastOrderRequest> = this.constructorRef ?:
                    LastOrderRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Long::class.javaObjectType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER).also{
                        this.constructorRef = it }
            // Example: input with only city_id leaves mask0 at -1, so this receives (cityId, null,
            // 0, -1, null), giving deliveryType null and userType 10.
            localConstructor.newInstance(
                    cityId ?: throw JsonUtils.missingProperty("cityId", "city_id", reader),
                    deliveryType,
                    userType,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LastOrderRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city_id")
        intAdapter.toJson(writer, value.cityId)
        writer.name("delivery_type")
        nullableLongAdapter.toJson(writer, value.deliveryType)
        writer.name("user_type")
        intAdapter.toJson(writer, value.userType)
        writer.endObject()
    }
}
