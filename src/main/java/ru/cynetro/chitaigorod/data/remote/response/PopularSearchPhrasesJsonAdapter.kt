/*
 * Reads and writes a PopularSearchPhrases JSON object through Moshi, and every field is optional.
 * id, relationships and type each go through adapters that accept JSON null, so an absent key and
 * an explicit null both leave the field null without an error. Unknown keys are skipped. toJson
 * hands every field, null or not, to the nullable adapters, so whether a null shows up in the
 * output depends on the writer's serializeNulls setting.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PopularSearchPhrasesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopularSearchPhrases>() {
    /**
     * Indices 0, 1 and 2 map to id, relationships and type in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "relationships",
            "type")

    /**
     * Used for both id and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullablePopularSearchPhrasesDataRelationshipsAdapter:
            JsonAdapter<PopularSearchPhrasesDataRelationships?> =
             moshi.adapter(PopularSearchPhrasesDataRelationships::class.java, emptySet(),
            "relationships")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PopularSearchPhrases").append(')')
    }

    override
    fun fromJson(reader: JsonReader): PopularSearchPhrases {
        reader.beginObject()
        var id: String? = null
        var relationships: PopularSearchPhrasesDataRelationships? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"id": null} simply leaves id null, unlike the required fields of
                // PopularSearchPhrasesIncludedJsonAdapter.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> {
                 relationships = nullablePopularSearchPhrasesDataRelationshipsAdapter.fromJson(reader)
                }
                2 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                 // Unknown names are not consumed by selectName, so both the name and its value
                 // are skipped.
                 reader.skipName()
                 reader.skipValue()
                }
            }
        }

        reader.endObject()
        // There is no missing-property check, so an empty object {} yields all three fields as
        // null.
        return PopularSearchPhrases(
            id = id,
            relationships = relationships,
            type = type)
    }

    override
    /**
     * Only the whole value must be non-null; null fields are passed on to the nullable adapters.
     */
    fun toJson(writer: JsonWriter, value_: PopularSearchPhrases?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("relationships")
        nullablePopularSearchPhrasesDataRelationshipsAdapter.toJson(writer, value_.relationships)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
