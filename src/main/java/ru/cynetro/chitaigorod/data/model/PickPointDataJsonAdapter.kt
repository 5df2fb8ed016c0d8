/*
 * Converts PickPointData to and from a JSON object with nine keys, each holding a string or null,
 * all read and written through one shared nullable String adapter. fromJson walks the object once
 * and matches each key against options by index. It keeps the last value seen for each key and
 * then builds PickPointData with every property, so an absent key becomes null. toJson writes the
 * same nine keys in the same fixed order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PickPointDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PickPointData>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson; a key not in the list yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "free_rule",
            "full_address",
            "howtoget",
            "logo_pin",
            "lat",
            "lon",
            "postindex",
            "schedule",
            "subway",
        )

    /**
     * One adapter serves all nine properties, since each of them is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "freeRule",
        )

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PickPointData").append(')') }

    @Suppress("ReturnCount")
    override fun fromJson(reader: JsonReader): PickPointData  {
        reader.beginObject()
        var freeRule: String? = null
        var fullAddress: String? = null
        var hotToGet: String? = null
        var logoPin: String? = null
        var lat: String? = null
        var lon: String? = null
        var postindex: String? = null
        var schedule: String? = null
        var subway: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {reader.skipName()
                    reader.skipValue()}
                // A repeated key overwrites the earlier value; for example, two free_rule entries
                // leave only the second.
                0 -> freeRule = nullableStringAdapter.fromJson(reader)
                1 -> fullAddress = nullableStringAdapter.fromJson(reader)
                2 -> hotToGet = nullableStringAdapter.fromJson(reader)
                3 -> logoPin = nullableStringAdapter.fromJson(reader)
                4 -> lat = nullableStringAdapter.fromJson(reader)
                5 -> lon = nullableStringAdapter.fromJson(reader)
                6 -> postindex = nullableStringAdapter.fromJson(reader)
                7 -> schedule = nullableStringAdapter.fromJson(reader)
                8 -> subway = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No defaults are involved here: every property is passed, and any key never seen stays
        // null.
        return PickPointData(
            freeRule = freeRule,
            fullAddress = fullAddress,
            hotToGet = hotToGet,
            logo_pin = logoPin,
            lat = lat,
            lon = lon,
            postindex = postindex,
            schedule = schedule,
            subway = subway,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PickPointData?)  {
        // A null object is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties still go through the adapter; whether their key and a null appear in the
        // output is left to the writer's null setting.
        writer.name("free_rule")
        nullableStringAdapter.toJson(writer, value_.freeRule)
        writer.name("full_address")
        nullableStringAdapter.toJson(writer, value_.fullAddress)
        writer.name("howtoget")
        nullableStringAdapter.toJson(writer, value_.hotToGet)
        writer.name("logo_pin")
        nullableStringAdapter.toJson(writer, value_.logo_pin)
        writer.name("lat")
        nullableStringAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        nullableStringAdapter.toJson(writer, value_.lon)
        writer.name("postindex")
        nullableStringAdapter.toJson(writer, value_.postindex)
        writer.name("schedule")
        nullableStringAdapter.toJson(writer, value_.schedule)
        writer.name("subway")
        nullableStringAdapter.toJson(writer, value_.subway)
        writer.endObject()
    }
}
