/*
 * Converts DeliveryTabInfo to and from a JSON object with four keys and passes each value to a
 * Moshi adapter obtained once in the constructor. fromJson matches keys by their index in options,
 * skips unknown keys and clears one bit in mask0 for each known key it sees. When all four keys
 * arrive it calls the primary constructor; otherwise it calls Kotlin's synthetic default-argument
 * constructor through reflection, so that the missing properties get their declared defaults.
 * toJson always writes all four keys.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor
import ru.cynetro.chitaigorod.data.model.Delivery

class DeliveryTabInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryTabInfo>() {
    /**
     * The index of each name here is the branch number used in fromJson, so the order must match
     * the when branches 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("available", "delivery_tab", "featured", "shipment_types")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "available")

    private val nullableDeliveryTabTypeAdapter: JsonAdapter<DeliveryTabType?> = moshi.adapter(DeliveryTabType::class.java, emptySet(), "type")

    private val nullableListOfDeliveryFeaturedAdapter: JsonAdapter<List<Delivery.DeliveryFeatured>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Delivery.DeliveryFeatured::class.java), emptySet(), "featured")

    private val nullableListOfDeliveryAdapter: JsonAdapter<List<Delivery>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Delivery::class.java), emptySet(), "shipmentTypes")

    /**
     * The reflective constructor is looked up once and cached; if two threads race, both only
     * repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DeliveryTabInfo>? = null

    /**
     * The capacity matches the output length: 21 characters for the prefix, 15 for the class name
     * and 1 for the parenthesis give 37.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DeliveryTabInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DeliveryTabInfo {
        // -1 has every bit set, which means every parameter still uses its default.
        var mask0 = -1
        var available: Boolean? = null
        var type: DeliveryTabType? = null
        var featured: List<Delivery.DeliveryFeatured>? = null
        var shipmentTypes: List<Delivery>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    available = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = nullableDeliveryTabTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    featured = nullableListOfDeliveryFeaturedAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    shipmentTypes = nullableListOfDeliveryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // All four fields present: no defaults needed
        if (mask0 == -16) {
            return DeliveryTabInfo(
                available,
                type,
                featured,
                shipmentTypes,
            )
        }
        // If only available and featured arrive, mask0 = -1 & ~1 & ~4 = -6, so bits 1 and 3 stay
        // set and type and shipmentTypes take their defaults.
        var localConstructor: Constructor<DeliveryTabInfo>? = constructorRef
        if (localConstructor == null) {
            // Kotlin generates this signature for constructors with default values: the four
            // properties, then an int bitmask and a DefaultConstructorMarker.
            localConstructor =
                DeliveryTabInfo::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    DeliveryTabType::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                )
            constructorRef = localConstructor
        }
        // null is passed for the DefaultConstructorMarker argument, which only tells this
        // synthetic constructor apart from the primary one.
        return localConstructor.newInstance(
            available,
            type,
            featured,
            shipmentTypes,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DeliveryTabInfo?,
    ) {
        if (value_ == null) {
            // A null value cannot be written as an object here; wrapping the adapter with nullSafe
            // writes a JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        nullableBooleanAdapter.toJson(writer, value_.available)
        writer.name("delivery_tab")
        nullableDeliveryTabTypeAdapter.toJson(writer, value_.type)
        writer.name("featured")
        nullableListOfDeliveryFeaturedAdapter.toJson(writer, value_.featured)
        writer.name("shipment_types")
        nullableListOfDeliveryAdapter.toJson(writer, value_.shipmentTypes)
        writer.endObject()
    }
}
