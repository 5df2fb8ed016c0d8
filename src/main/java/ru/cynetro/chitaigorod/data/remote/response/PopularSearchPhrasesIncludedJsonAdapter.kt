/*
 * Reads and writes a PopularSearchPhrasesIncluded JSON object through Moshi, and all three keys
 * (attributes, id, type) are required. fromJson matches each key against options by index and
 * hands its value to the sub-adapter for that type. It skips unknown keys and builds the object
 * only after endObject, when it can tell which keys never appeared. toJson writes the three keys
 * in the same order as options and refuses a null value.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PopularSearchPhrasesIncludedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopularSearchPhrasesIncluded>() {
    /**
     * The key order fixes the indices that selectName returns in fromJson: 0 is attributes, 1 is
     * id and 2 is type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes",
            "id", "type")

    private val popularSearchPhrasesIncludeAttributesAdapter:
            JsonAdapter<PopularSearchPhrasesIncludeAttributes> =
            moshi.adapter(PopularSearchPhrasesIncludeAttributes::class.java, emptySet(),
            "attributes")

    /**
     * One String adapter is shared by both id and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("PopularSearchPhrasesIncluded")
            append(')')
        }

    override
    fun fromJson(reader: JsonReader): PopularSearchPhrasesIncluded {
        reader.beginObject()
        var attributes: PopularSearchPhrasesIncludeAttributes? = null
        var id: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                 // An explicit JSON null fails at once with the reader's path, instead of being
                 // treated like an absent key.
                 attributes = popularSearchPhrasesIncludeAttributesAdapter.fromJson(reader) ?:
                         throw Util.unexpectedNull("attributes", "attributes", reader)
                }
                1 -> {
                 id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                 type = stringAdapter.fromJson(reader) ?:
                         throw Util.unexpectedNull("type", "type", reader)
                }
                -1 -> {
                 // For an unknown key selectName leaves the name unread, so both the name and its
                 // value must be skipped to keep the reader in step.
                 reader.skipName()
                 reader.skipValue()
                }
            }
        }
     reader.endObject()
     // Keys may come in any order, and a repeated key keeps its last value. Absence is checked
     // only here, so a body like {"id":"1","type":"x"} reaches this point and then throws
     // missingProperty for attributes.
     return PopularSearchPhrasesIncluded(
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes",
                    reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
     )
    }

    override
    /**
     * The output uses the same key order every time, so a value round-trips through fromJson.
     */
    fun toJson(writer: JsonWriter, value_: PopularSearchPhrasesIncluded?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        popularSearchPhrasesIncludeAttributesAdapter.toJson(writer, value_.attributes)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
