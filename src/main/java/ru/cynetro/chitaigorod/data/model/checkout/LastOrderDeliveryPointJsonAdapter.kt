/*
 * Converts LastOrderDeliveryPoint to and from JSON by hand, using delegate adapters that Moshi
 * resolves once in the constructor. fromJson matches each key by its position in options, stores
 * the value in a nullable local and builds the object only after the closing brace. It throws as
 * soon as a required property arrives as null, and again at the end if one never appeared. toJson
 * writes the sixteen properties in declaration order through the same delegates.
 */
package ru.cynetro.chitaigorod.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.cynetro.chitaigorod.data.model.DateTime

class LastOrderDeliveryPointJsonAdapter(moshi: Moshi) :
    JsonAdapter<LastOrderDeliveryPoint>() {
    /**
     * selectName returns an index into this list, and the branches in fromJson depend on that
     * order. For example, "deliveryDate" is index 4. Inserting or reordering a name means
     * renumbering every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address",
        "cityId",
        "cityName",
        "deliveryCost",
        "deliveryDate",
        "deliveryId",
        "howToGetHere",
        "iconPin",
        "id",
        "latitude",
        "longitude",
        "metro",
        "providerPickpointId",
        "restriction",
        "title",
        "workTime"
    )

    /**
     * One delegate serves all six required strings: address, howToGetHere, metro,
     * providerPickpointId, title and workTime.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "address"
    )
    /**
     * Shared by cityId and id.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "cityId")
    /**
     * Shared by cityName and iconPin. Here a JSON null is kept as a Kotlin null instead of being
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "cityName"
    )
    /**
     * Shared by deliveryCost, latitude and longitude.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "deliveryCost")
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "deliveryDate")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "deliveryId")
    private val nullableDeliveryRestrictionAdapter: JsonAdapter<DeliveryRestriction?> =
        moshi.adapter(DeliveryRestriction::class.java, emptySet(), "restriction")

    /**
     * Produces "GeneratedJsonAdapter(LastOrderDeliveryPoint)". The 44 passed to StringBuilder is
     * only its starting capacity.
     */
    override fun toString(): String {
        return StringBuilder(44).apply { append("GeneratedJsonAdapter("); append("LastOrderDeliveryPoint"); append(')') }.toString()
    }

    override fun fromJson(reader: JsonReader): LastOrderDeliveryPoint {
        // A null local means the key has not been read yet. For required properties, a null left
        // after the loop is what triggers missingProperty.
        var address: String? = null
        var cityId: Int? = null
        var cityName: String? = null
        var deliveryCost: Double? = null
        var deliveryDate: DateTime? = null
        var deliveryId: Long? = null
        var howToGetHere: String? = null
        var iconPin: String? = null
        var id: Int? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var metro: String? = null
        var providerPickpointId: String? = null
        var restriction: DeliveryRestriction? = null
        var title: String? = null
        var workTime: String? = null
        reader.beginObject()
        // Keys may come in any order. If a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required property given as an explicit JSON null fails here at once, before
                // the rest of the object is read.
                0 -> address = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("address", "address", reader)
                1 -> cityId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cityId", "cityId", reader)
                // Nullable properties cannot tell an absent key from an explicit null: both leave
                // the local null.
                2 -> cityName = nullableStringAdapter.fromJson(reader)
                3 -> deliveryCost = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deliveryCost", "deliveryCost", reader)
                4 -> deliveryDate = nullableDateTimeAdapter.fromJson(reader)
                5 -> deliveryId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deliveryId", "deliveryId", reader)
                6 -> howToGetHere = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("howToGetHere", "howToGetHere", reader)
                7 -> iconPin = nullableStringAdapter.fromJson(reader)
                8 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                9 -> latitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                10 -> longitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                11 -> metro = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("metro", "metro", reader)
                12 -> providerPickpointId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("providerPickpointId", "providerPickpointId", reader)
                13 -> restriction = nullableDeliveryRestrictionAdapter.fromJson(reader)
                14 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                15 -> workTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("workTime", "workTime", reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // response do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The reader must finish the object before construction. That way a missing-property error
        // is raised only after the whole object has been consumed.
        reader.endObject()
        // Every required local is checked here. For example, a JSON object with no "metro" key
        // reaches this point with metro still null and throws missingProperty("metro", ...).
        return LastOrderDeliveryPoint(
            address = address ?: throw Util.missingProperty("address", "address", reader),
            cityId = cityId ?: throw Util.missingProperty("cityId", "cityId", reader),
            cityName = cityName,
            deliveryCost = deliveryCost
                ?: throw Util.missingProperty("deliveryCost", "deliveryCost", reader),
            deliveryDate = deliveryDate,
            deliveryId = deliveryId
                ?: throw Util.missingProperty("deliveryId", "deliveryId", reader),
            howToGetHere = howToGetHere
                ?: throw Util.missingProperty("howToGetHere", "howToGetHere", reader),
            iconPin = iconPin,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            metro = metro ?: throw Util.missingProperty("metro", "metro", reader),
            providerPickpointId = providerPickpointId
                ?: throw Util.missingProperty("providerPickpointId", "providerPickpointId", reader),
            restriction = restriction,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            workTime = workTime ?: throw Util.missingProperty("workTime", "workTime", reader)
        )
    }

    /**
     * A null value is rejected instead of being written as JSON null. Callers that need nulls must
     * use the adapter's nullSafe() form.
     */
    override fun toJson(writer: JsonWriter, value_: LastOrderDeliveryPoint?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Each name is written immediately before its value, and this pairing must stay intact for
        // the output to be valid JSON.
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("cityId")
        intAdapter.toJson(writer, value_.cityId)
        writer.name("cityName")
        // Nullable properties go through the nullable delegates, so a null cityName reaches the
        // writer as a null value.
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("deliveryCost")
        doubleAdapter.toJson(writer, value_.deliveryCost)
        writer.name("deliveryDate")
        nullableDateTimeAdapter.toJson(writer, value_.deliveryDate)
        writer.name("deliveryId")
        longAdapter.toJson(writer, value_.deliveryId)
        writer.name("howToGetHere")
        stringAdapter.toJson(writer, value_.howToGetHere)
        writer.name("iconPin")
        nullableStringAdapter.toJson(writer, value_.iconPin)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("metro")
        stringAdapter.toJson(writer, value_.metro)
        writer.name("providerPickpointId")
        stringAdapter.toJson(writer, value_.providerPickpointId)
        writer.name("restriction")
        nullableDeliveryRestrictionAdapter.toJson(writer, value_.restriction)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("workTime")
        stringAdapter.toJson(writer, value_.workTime)
        writer.endObject()
    }
}
