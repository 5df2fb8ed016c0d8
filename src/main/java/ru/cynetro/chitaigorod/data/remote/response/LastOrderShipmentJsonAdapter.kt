/*
 * Converts a LastOrderShipment to and from a JSON object with the keys id, pointId, type and
 * lastOrderPickpoint. fromJson reads keys in any order and skips unknown ones. It builds the
 * object from id, pointId and type, where type must be present and non-null. Afterwards it assigns
 * lastOrderPickpoint as a property, but only if that key appeared, so an absent key keeps whatever
 * value the class sets itself. toJson always writes all four keys, null values included.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ru.cynetro.chitaigorod.data.model.checkout.LastOrderDeliveryPoint

class LastOrderShipmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LastOrderShipment>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "pointId",
        "type",
        "lastOrderPickpoint"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "type")

    private val nullableLastOrderDeliveryPointAdapter: JsonAdapter<LastOrderDeliveryPoint?>
            = moshi.adapter<LastOrderDeliveryPoint?>(LastOrderDeliveryPoint::class.java,
        emptySet(), "lastOrderPickpoint")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LastOrderShipment").append(')')
    }

    override fun fromJson(reader: JsonReader): LastOrderShipment {
        var id: String? = null
        var type: String? = null
        var lastOrderPickpoint: LastOrderDeliveryPoint? = null
        // Becomes 1 once lastOrderPickpoint is read, which tells an absent key apart from an
        // explicit null.
        var mask0 = 0
        var pointId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id and pointId share one nullable adapter, so a null value and a missing key
                // both leave null.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> pointId = nullableStringAdapter.fromJson(reader)
                // An explicit null is rejected here; a missing type is rejected when the result is
                // built.
                2 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> {
                    lastOrderPickpoint = nullableLastOrderDeliveryPointAdapter.fromJson(reader)
                    mask0 = 1
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // lastOrderPickpoint is not passed to the constructor, so it can only be set after
        // construction.
        val result = LastOrderShipment(
            id = id,
            pointId = pointId,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
        // For {"type":"x","lastOrderPickpoint":null} mask0 is 1 and the property is set to null;
        // without that key the property is left untouched.
        if (mask0 != 0) {
            result.lastOrderPickpoint = lastOrderPickpoint
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastOrderShipment?) {
        // A null value is rejected; callers must wrap the adapter with nullSafe to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("pointId")
        nullableStringAdapter.toJson(writer, value.pointId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("lastOrderPickpoint")
        nullableLastOrderDeliveryPointAdapter.toJson(writer, value.lastOrderPickpoint)
        writer.endObject()
    }
}
