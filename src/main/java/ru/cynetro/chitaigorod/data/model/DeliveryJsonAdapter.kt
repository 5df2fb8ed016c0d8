/*
 * Converts the Delivery model to and from a JSON object with Moshi. It keeps one delegate adapter
 * per property type and reuses each one for every field of that type. fromJson walks the object
 * key by key through a fixed name table and records in a bit mask which defaulted constructor
 * arguments appeared. It then builds the object through the plain constructor or, when some of
 * those arguments are absent, through a default-argument constructor that it looks up by
 * reflection and caches. Four mutable properties are set after construction, and toJson writes all
 * eleven keys back in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import ru.cynetro.chitaigorod.data.model.checkout.delivery.OrderDelivery
import ru.cynetro.chitaigorod.data.remote.response.DeliveryPointData

class DeliveryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Delivery>() {

    /**
     * The position of each name here is the branch number that selectName returns in fromJson, so
     * reordering or inserting names means renumbering those branches; selectName returns -1 for
     * names not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "available", "description", "featured", "id", "price_title", "service_title", "type",
        "deliveryPointData", "_orderDelivery", "selected", "postIndex"
    )

    /**
     * Shared by available and selected.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "available")

    /**
     * Shared by description, priceTitle and serviceTitle, all of which are non-null properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableListOfDeliveryFeaturedAdapter: JsonAdapter<List<Delivery.DeliveryFeatured>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Delivery.DeliveryFeatured::class.java), emptySet(), "featured")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val deliveryTypeAdapter: JsonAdapter<Delivery.DeliveryType> =
        moshi.adapter(Delivery.DeliveryType::class.java, emptySet(), "type")

    private val nullableDeliveryPointDataAdapter: JsonAdapter<DeliveryPointData?> =
        moshi.adapter(DeliveryPointData::class.java, emptySet(), "deliveryPointData")

    private val nullableOrderDeliveryAdapter: JsonAdapter<OrderDelivery?> =
        moshi.adapter(OrderDelivery::class.java, emptySet(), "_orderDelivery")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "postIndex")

    @Volatile
    private var constructorRef: Constructor<Delivery>? = null

    override fun fromJson(reader: JsonReader): Delivery? {
        // The false start value only reaches the constructor when bit 0 of mask0 is still set, and
        // in that case the constructor uses its own default for available instead.
        var available: Boolean? = false
        var description: String? = null
        var featured: List<Delivery.DeliveryFeatured>? = null
        var id: Long? = null
        var priceTitle: String? = null
        var serviceTitle: String? = null
        var type: Delivery.DeliveryType? = null
        var deliveryPointData: DeliveryPointData? = null
        // The *Set flags tell a key that was present with a null value apart from a key that was
        // absent, so only keys that were present overwrite the properties assigned after
        // construction.
        var deliveryPointDataSet = false
        var orderDelivery: OrderDelivery? = null
        var orderDeliverySet = false
        var selected: Boolean? = null
        var postIndex: String? = null
        var postIndexSet = false
        // Every bit starts set. Reading available, description, priceTitle or serviceTitle clears
        // bit 0, 1, 4 or 5, which are those parameters' positions in the constructor. A bit still
        // set later tells the default-argument constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property fails with a message that
                    // names both the Kotlin property and the JSON key.
                    available = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "available", "available", reader
                    )
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader
                    )
                    mask0 = mask0 and (2.inv())
                }
                2 -> featured = nullableListOfDeliveryFeaturedAdapter.fromJson(reader)
                3 -> {
                    // id and type clear no bit, because if they are absent missingProperty reports
                    // it later instead of a default filling them in.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader
                    )
                }
                4 -> {
                    priceTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "priceTitle", "price_title", reader
                    )
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    serviceTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "serviceTitle", "service_title", reader
                    )
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    type = deliveryTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                }
                7 -> {
                    deliveryPointData = nullableDeliveryPointDataAdapter.fromJson(reader)
                    deliveryPointDataSet = true
                }
                8 -> {
                    orderDelivery = nullableOrderDeliveryAdapter.fromJson(reader)
                    orderDeliverySet = true
                }
                9 -> {
                    // selected stays null when the key is absent, and that later leaves the
                    // constructed object's own value in place.
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "selected",
                        "selected", reader
                    )
                }
                10 -> {
                    postIndex = nullableStringAdapter.fromJson(reader)
                    postIndexSet = true
                }
            }
        }
        reader.endObject()
        // All parameters with default values were read, so the primary constructor can be used directly
        val result = if (mask0 == -52) {
            // Example: with all four defaulted keys present, -1 with 1, 2, 16 and 32 cleared is
            // -52, and the casts cannot fail because each of those values was read non-null.
            Delivery(
                available = available as Boolean,
                description = description as String,
                featured = featured,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                priceTitle = priceTitle as String,
                serviceTitle = serviceTitle as String,
                type = type ?: throw Util.missingProperty("type", "type", reader)
            )
        } else {
            // Example: JSON without description but with the other three defaulted keys leaves
            // mask0 at -50 (bit 1 still set), so the constructor receives a null description and
            // substitutes its default.
            val localConstructor = constructorRef ?: run {
                // The parameter list matches the Kotlin default-argument constructor: the seven
                // constructor properties, then the Int mask, then a marker type that keeps it from
                // clashing with other constructors.
                val newConstructor = Delivery::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Delivery.DeliveryType::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = newConstructor
                newConstructor
            }
            // The trailing marker argument is passed as null, which is what such constructors
            // expect.
            localConstructor.newInstance(
                available,
                description,
                featured,
                id ?: throw Util.missingProperty("id", "id", reader),
                priceTitle,
                serviceTitle,
                type
                    ?: throw Util.missingProperty("type", "type", reader),
                mask0,
                null
            )
        }

        // These properties are not constructor arguments, so they are assigned afterwards and only
        // when their key was present; an absent key keeps whatever value Delivery itself gives
        // them.
        if (deliveryPointDataSet) {
            result.deliveryPointData = deliveryPointData
        }
        if (orderDeliverySet) {
            result._orderDelivery = orderDelivery
        }
        // A JSON null for selected already threw above, so null here means the key was absent and
        // the current value is kept.
        result.selected = selected?: result.selected
        if (postIndexSet) {
            result.postIndex = postIndex
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value_: Delivery?) {
        // A null top-level value is rejected; callers that need null output wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written every time, including the properties set after construction,
        // and the nullable ones go through nullable adapters; whether a null is actually emitted
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("available")
        booleanAdapter.toJson(writer, value_.available)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("featured")
        nullableListOfDeliveryFeaturedAdapter.toJson(writer, value_.featured)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("price_title")
        stringAdapter.toJson(writer, value_.priceTitle)
        writer.name("service_title")
        stringAdapter.toJson(writer, value_.serviceTitle)
        writer.name("type")
        deliveryTypeAdapter.toJson(writer, value_.type)
        writer.name("deliveryPointData")
        nullableDeliveryPointDataAdapter.toJson(writer, value_.deliveryPointData)
        writer.name("_orderDelivery")
        nullableOrderDeliveryAdapter.toJson(writer, value_._orderDelivery)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("postIndex")
        nullableStringAdapter.toJson(writer, value_.postIndex)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Delivery").append(')')
    }
}
