/*
 * Reads and writes one entry of the collection list: an object with optional attributes, id and
 * type. The constructor takes three adapters from Moshi: a nullable one for the nested attributes
 * object and nullable Int and String adapters. fromJson accepts the keys in any order and builds
 * the entry at the end, and toJson always writes all three keys.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LibraProductCollectionsResult_LibraProductCollectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LibraProductCollectionsResult.LibraProductCollection>() {
    /**
     * Indices 0, 1 and 2 from selectName map to attributes, id and type in fromJson, so this order
     * must stay in step with those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("attributes", "id", "type")

    private val nullableLibraProductCollectionAttributesAdapter:
            JsonAdapter<LibraProductCollectionsResult.LibraProductCollectionAttributes?> =
        moshi.adapter(
            LibraProductCollectionsResult.LibraProductCollectionAttributes::class.java,
            emptySet(),
            "attributes"
        )

    /**
     * The boxed Integer type keeps a JSON null as null instead of failing as a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    /**
     * The capacity of 74 is 21 + 52 + 1, which matches the built text exactly.
     */
    override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("LibraProductCollectionsResult.LibraProductCollection").append(')')
    }

    override
            fun fromJson(reader: JsonReader): LibraProductCollectionsResult.LibraProductCollection {
        var attributes: LibraProductCollectionsResult.LibraProductCollectionAttributes? = null
        var id: Int? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null leaves attributes null. An attributes object with no known keys
                // still yields an instance whose fields are all null.
                0 -> attributes = nullableLibraProductCollectionAttributesAdapter.fromJson(reader)
                1 -> id = nullableIntAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name stays in the reader, so skipName consumes it before
                    // skipValue discards its value, including nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LibraProductCollectionsResult.LibraProductCollection(
            attributes = attributes,
            id = id,
            type = type
        )
    }

    override
            fun toJson(writer: JsonWriter, value: LibraProductCollectionsResult.LibraProductCollection?) {
        // Non-null input is required here; the exception message points callers to nullSafe() for
        // writing null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        nullableLibraProductCollectionAttributesAdapter.toJson(writer, value.attributes)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
