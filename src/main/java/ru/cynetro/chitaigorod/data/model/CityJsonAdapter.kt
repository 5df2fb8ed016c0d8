/*
 * Reads and writes City objects as JSON through Moshi, mapping the keys "id", "name" and "coords"
 * to the matching properties. fromJson walks the object once, delegating each value to a per-type
 * adapter, then builds the City after the object closes. toJson emits the three keys in a fixed
 * order. id must be present and non-null, while name and coords may be missing or null.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CityJsonAdapter(moshi: Moshi) : JsonAdapter<City>() {
    /**
     * The key order here fixes the indexes 0, 1 and 2 that selectName returns in fromJson, so the
     * two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "coords")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private val nullableCoordAdapter: JsonAdapter<Coord?> = moshi.adapter(
        Coord::class.java,
        emptySet(), "coords"
    )

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("City").append(')')
    }

    override fun fromJson(reader: JsonReader): City {
        var id: String? = null
        var name: String? = null
        var coords: Coord? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id fails at once, while a missing id is caught
                    // only after the whole object has been read.
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    coords = nullableCoordAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return City(id = id
                ?: throw Util.missingProperty("id", "id", reader), name = name, coords = coords)
    }

    override fun toJson(writer: JsonWriter, value: City?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("coords")
        nullableCoordAdapter.toJson(writer, value.coords)
        writer.endObject()
    }
}
