/*
 * Converts PopularSearchPhrasesDataRelationshipsPhrasesData to and from JSON with Moshi's
 * streaming reader and writer. One nullable String adapter, fetched from Moshi when this adapter
 * is built, serves both the "id" and "type" keys. fromJson scans the object's keys, keeps the last
 * value seen for each known key and skips anything else. toJson writes both keys in id-then-type
 * order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PopularSearchPhrasesDataRelationshipsPhrasesDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PopularSearchPhrasesDataRelationshipsPhrasesData>() {

    /**
     * The order "id", "type" sets the indexes 0 and 1 that the when branches in fromJson test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    /**
     * Used for both id and type, even though it is requested under the field name "id".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    override fun toString(): String =
                "GeneratedJsonAdapter(${"PopularSearchPhrasesDataRelationshipsPhrasesData"})"

    override fun fromJson(reader: JsonReader): PopularSearchPhrasesDataRelationshipsPhrasesData {
        var id: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys stay null, so {"id":"7"} becomes id = "7", type = null.
        return PopularSearchPhrasesDataRelationshipsPhrasesData(
        id = id,
        type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopularSearchPhrasesDataRelationshipsPhrasesData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }
}
