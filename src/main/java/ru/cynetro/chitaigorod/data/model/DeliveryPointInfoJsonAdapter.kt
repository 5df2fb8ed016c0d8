/*
 * Converts DeliveryPointInfo to and from a JSON object through Moshi, mapping snake_case keys such
 * as "payment_description" onto its properties. The constructor asks the given Moshi for one
 * adapter per value type. fromJson and toJson pass each field's value to those adapters, so types
 * such as DateTime or PickPoint follow whatever adapters Moshi holds for them. fromJson collects
 * keys into locals and builds the object only after the closing brace, and it requires "id".
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeliveryPointInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryPointInfo>() {
    /**
     * Each key's position is the index that selectName returns. The when branches in fromJson are
     * numbered 0 to 9 to match, so keys can only be reordered or inserted together with those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delivery_date",
        "delivery_price", "id", "logo", "name", "payment_description", "pickpoints",
        "featured", "sending_date", "localFeatured")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
            moshi.adapter<DateTime?>(DateTime::class.java, emptySet(), "deliveryDate")

    /**
     * Double's object type selects Moshi's boxed adapter, which reads and writes JSON null; the
     * primitive adapter would not.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "deliveryPrice")

    /**
     * This is the primitive long type, so fromJson fails when "id" is null or absent.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "deliveryId")

    /**
     * Shared by logo, name, payment_description and sending_date.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "logo")

    private val nullableListOfPickPointAdapter: JsonAdapter<List<PickPoint>?> =
            moshi.adapter<List<PickPoint>?>(Types.newParameterizedType(List::class.java,
                    PickPoint::class.java), emptySet(), "pickpoints")

    /**
     * Shared by the "featured" and "localFeatured" keys.
     */
    private val nullableDeliveryFeaturedAdapter: JsonAdapter<Delivery.DeliveryFeatured?> =
            moshi.adapter<Delivery.DeliveryFeatured?>(Delivery.DeliveryFeatured::class.java, emptySet(),
                    "_featured")

    /**
     * Capacity 39 is the exact length of the resulting text: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DeliveryPointInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DeliveryPointInfo {
        var deliveryDate: DateTime? = null
        var deliveryPrice: Double? = null
        var deliveryId: Long? = null
        var logo: String? = null
        var name: String? = null
        var paymentDescription: String? = null
        var pickpoints: List<PickPoint>? = null
        var _featured: Delivery.DeliveryFeatured? = null
        var sendingDate: String? = null
        // Records whether "localFeatured" was present, because its value alone cannot tell an
        // explicit JSON null from a missing key.
        var nullableLocalFeaturedSet = false
        var localFeatured: Delivery.DeliveryFeatured? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deliveryDate = nullableDateTimeAdapter.fromJson(reader)
                1 -> deliveryPrice = nullableDoubleAdapter.fromJson(reader)
                // A null "id" fails here, and the message names the JSON key.
                2 -> deliveryId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deliveryId", "id", reader)
                3 -> logo = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> paymentDescription = nullableStringAdapter.fromJson(reader)
                6 -> pickpoints = nullableListOfPickPointAdapter.fromJson(reader)
                7 -> _featured = nullableDeliveryFeaturedAdapter.fromJson(reader)
                8 -> sendingDate = nullableStringAdapter.fromJson(reader)
                9 -> {
                    localFeatured = nullableDeliveryFeaturedAdapter.fromJson(reader)
                    nullableLocalFeaturedSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes a nested object or array, which leaves the reader at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Unlike the other keys, localFeatured is not a constructor argument, so it is assigned
        // after construction.
        return DeliveryPointInfo(
                deliveryDate = deliveryDate,
                deliveryPrice = deliveryPrice,
                deliveryId = deliveryId ?: throw Util.missingProperty("deliveryId", "id",
                        reader),
                logo = logo,
                name = name,
                paymentDescription = paymentDescription,
                pickpoints = pickpoints,
                _featured = _featured,
                sendingDate = sendingDate
        ).apply {
            // With {"id":5,"localFeatured":null} the property is set to null. With {"id":5} it
            // keeps whatever value DeliveryPointInfo initialises it to.
            if (nullableLocalFeaturedSet) {
                this.localFeatured = localFeatured
            }
        }
    }

    /**
     * Writes every property under the key that fromJson reads it from, with _featured under
     * "featured". A null value_ throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: DeliveryPointInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery_date")
        nullableDateTimeAdapter.toJson(writer, value_.deliveryDate)
        writer.name("delivery_price")
        nullableDoubleAdapter.toJson(writer, value_.deliveryPrice)
        writer.name("id")
        longAdapter.toJson(writer, value_.deliveryId)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("payment_description")
        nullableStringAdapter.toJson(writer, value_.paymentDescription)
        writer.name("pickpoints")
        nullableListOfPickPointAdapter.toJson(writer, value_.pickpoints)
        writer.name("featured")
        nullableDeliveryFeaturedAdapter.toJson(writer, value_._featured)
        writer.name("sending_date")
        nullableStringAdapter.toJson(writer, value_.sendingDate)
        writer.name("localFeatured")
        nullableDeliveryFeaturedAdapter.toJson(writer, value_.localFeatured)
        writer.endObject()
    }
}
