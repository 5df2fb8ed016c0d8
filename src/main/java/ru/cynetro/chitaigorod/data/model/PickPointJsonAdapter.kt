/*
 * Converts PickPoint to and from a JSON object with eight keys, passing each value to a nullable
 * adapter from Moshi, including a nested PickPointData object under data. While reading, fromJson
 * records in mask0 whether the keys name and deliveryPrice appeared. If both did, PickPoint is
 * built with a plain call. Otherwise a constructor that takes the mask is looked up by reflection,
 * cached in constructorRef and called, so PickPoint supplies its own defaults for whichever of
 * those two were missing. toJson writes all eight keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.internal.Util as JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class PickPointJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PickPoint>() {
    /**
     * This order must match the when indices in fromJson: index 6 is name and index 7 is
     * deliveryPrice, the two positions tracked in mask0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "delivery_date",
            "city_id",
            "data",
            "delivery_id",
            "pickpoint_id",
            "sending_date",
            "name",
            "deliveryPrice",
        )

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(
            DateTime::class.java,
            emptySet(),
            "deliveryDate",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "cityId",
        )

    private val nullablePickPointDataAdapter: JsonAdapter<PickPointData?> =
        moshi.adapter(
            PickPointData::class.java,
            emptySet(),
            "data",
        )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "deliveryId",
        )

    /**
     * Shared by pickpointId, sendingDate and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "pickpointId",
        )

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "deliveryPrice",
        )

    @Volatile
    private var constructorRef: Constructor<PickPoint>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PickPoint").append(')') }

    @Suppress("ReturnCount")
    override fun fromJson(reader: JsonReader): PickPoint  {
        reader.beginObject()
        var deliveryDate: DateTime? = null
        var cityId: Int? = null
        var data: PickPointData? = null
        var deliveryId: Long? = null
        var pickpointId: String? = null
        var sendingDate: String? = null
        var name: String? = null
        var deliveryPrice: Double? = null
        // All 32 bits start set, and a set bit means that parameter was not read. Only bit 6
        // (0x40, name) and bit 7 (0x80, deliveryPrice) are ever cleared, matching those
        // parameters' positions in PickPoint.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {reader.skipName()
                    reader.skipValue()}
                0 -> deliveryDate = nullableDateTimeAdapter.fromJson(reader)
                1 -> cityId = nullableIntAdapter.fromJson(reader)
                2 -> data = nullablePickPointDataAdapter.fromJson(reader)
                3 -> deliveryId = nullableLongAdapter.fromJson(reader)
                4 -> pickpointId = nullableStringAdapter.fromJson(reader)
                5 -> sendingDate = nullableStringAdapter.fromJson(reader)
                6 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // reaches PickPoint as null instead of its default.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    deliveryPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF3F is -1 with bits 6 and 7 cleared, so it matches only when both name and
        // deliveryPrice were present. Example: with only name present, mask0 is 0xFFFFFFBF, which
        // fails this check and takes the reflective path with bit 7 still set.
        if (mask0 == 0xFFFFFF3F.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PickPoint(
                deliveryDate = deliveryDate,
                cityId = cityId,
                data = data,
                deliveryId = deliveryId,
                pickpointId = pickpointId,
                sendingDate = sendingDate,
                name = name,
                deliveryPrice = deliveryPrice,
            )
        } else {
            // The parameter types must list PickPoint's eight properties in order, followed by the
            // Int mask and the marker type. Any change to PickPoint's constructor has to be
            // mirrored here, or the lookup fails.
            val localConstructor: Constructor<PickPoint> = this.constructorRef ?: PickPoint::class.java.getDeclaredConstructor(DateTime::class.java, Int::class.javaObjectType, PickPointData::class.java, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each parameter whose bit is still set in mask0 receives PickPoint's default value,
            // whatever is passed for it; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                deliveryDate,
                cityId,
                data,
                deliveryId,
                pickpointId,
                sendingDate,
                name,
                deliveryPrice,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PickPoint?)  {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery_date")
        // The string form of the date is decided by whatever adapter Moshi has registered for
        // DateTime.
        nullableDateTimeAdapter.toJson(writer, value_.deliveryDate)
        writer.name("city_id")
        nullableIntAdapter.toJson(writer, value_.cityId)
        writer.name("data")
        nullablePickPointDataAdapter.toJson(writer, value_.data)
        writer.name("delivery_id")
        nullableLongAdapter.toJson(writer, value_.deliveryId)
        writer.name("pickpoint_id")
        nullableStringAdapter.toJson(writer, value_.pickpointId)
        writer.name("sending_date")
        nullableStringAdapter.toJson(writer, value_.sendingDate)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("deliveryPrice")
        nullableDoubleAdapter.toJson(writer, value_.deliveryPrice)
        writer.endObject()
    }
}
