/*
 * Converts Coord to and from a JSON object with the keys "lat" and "lon", both optional numbers.
 * fromJson collects values in any key order, skips unknown keys and builds the Coord after
 * endObject. toJson writes both keys in that order.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoordJsonAdapter(moshi: Moshi) : JsonAdapter<Coord>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")

    /**
     * One nullable Double adapter serves both keys, so a JSON null or a missing key leaves the
     * property null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "lat"
    )

    /**
     * Capacity 27 equals the length of the finished text: 21 characters of prefix, 5 for the type
     * name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Coord").append(')')
    }

    override fun fromJson(reader: JsonReader): Coord {
        var lat: Double? = null
        var lng: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lat = nullableDoubleAdapter.fromJson(reader)
                }
                1 -> {
                    lng = nullableDoubleAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Coord(
                lat = lat,
                lng = lng
        )
    }

    override fun toJson(writer: JsonWriter, value: Coord?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value.lat)
        writer.name("lon")
        nullableDoubleAdapter.toJson(writer, value.lng)
        writer.endObject()
    }
}
