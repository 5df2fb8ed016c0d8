/*
 * Reads and writes PaymentTypesRequest, whose pointId parameter has a default. fromJson gathers
 * the five fields into nullable locals and uses mask0 to record whether point_id was read. That
 * mask decides between the primary constructor and Kotlin's synthetic defaults constructor. The
 * synthetic constructor is found by reflection once and cached in constructorRef. toJson always
 * writes all five keys.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PaymentTypesRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentTypesRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("city_id", "book_ids",
        "delivery_id", "point_id", "delivery_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "cityId")

    /**
     * The element type is the boxed Integer, because a Java List cannot hold primitive ints.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "bookIds")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "deliveryId")

    /**
     * Holds the cached defaults constructor; volatile makes a stored reference visible to other
     * threads, and a concurrent first lookup just stores it again.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentTypesRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PaymentTypesRequest)"

    override fun fromJson(reader: JsonReader): PaymentTypesRequest {
        var cityId: String? = null
        var bookIds: List<Int>? = null
        var deliveryId: Long? = null
        var pointId: String? = null
        var deliveryType: String? = null
        // A set bit i means parameter i takes its default value; -1 starts with every bit set.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cityId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cityId", "city_id", reader)
                }
                1 -> {
                    // There is no null check, so a JSON null and a missing key both leave bookIds
                    // null.
                    bookIds = nullableListOfIntAdapter.fromJson(reader)
                }
                2 -> {
                    deliveryId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("deliveryId", "delivery_id", reader)
                }
                3 -> {
                    pointId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("pointId", "point_id", reader)
                    // -9 is -1 with bit 3 (value 8) cleared, which marks pointId, the fourth
                    // parameter, as supplied.
                    mask0 = mask0 and -9
                }
                4 -> {
                    deliveryType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("deliveryType", "delivery_type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals -9 only if point_id was read, so every defaulted parameter is present and
        // the plain constructor is enough.
        return if (mask0 == -9) {
            PaymentTypesRequest(
                cityId = cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
                bookIds = bookIds,
                deliveryId = deliveryId ?: throw Util.missingProperty("deliveryId", "delivery_id",
                    reader),
                pointId = pointId as String,
                deliveryType = deliveryType ?: throw Util.missingProperty("deliveryType",
                    "delivery_type", reader)
            )
        } else {
            val localConstructorRef = this.constructorRef
            // The signature is the five fields, then the Int mask, then the marker type, matching
            // the synthetic constructor Kotlin emits for default arguments.
            val constructorRef = localConstructorRef ?: PaymentTypesRequest::class.java.getDeclaredConstructor(String::class.java, List::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // When point_id is absent, mask0 stays -1 and pointId is null, so the constructor
            // substitutes the declared default; the trailing null fills the marker slot.
            constructorRef.newInstance(
                cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
                bookIds,
                deliveryId ?: throw Util.missingProperty("deliveryId", "delivery_id", reader),
                pointId,
                deliveryType ?: throw Util.missingProperty("deliveryType", "delivery_type", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentTypesRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city_id")
        stringAdapter.toJson(writer, value_.cityId)
        writer.name("book_ids")
        // The key is written even when bookIds is null; whether the null is emitted depends on the
        // writer's serializeNulls setting.
        nullableListOfIntAdapter.toJson(writer, value_.bookIds)
        writer.name("delivery_id")
        longAdapter.toJson(writer, value_.deliveryId)
        writer.name("point_id")
        stringAdapter.toJson(writer, value_.pointId)
        writer.name("delivery_type")
        stringAdapter.toJson(writer, value_.deliveryType)
        writer.endObject()
    }

}
