/*
 * Converts LibraProductCollectionsResult to and from JSON. The constructor resolves two child
 * adapters from the given Moshi: one for the collection list and one for the meta block. Both
 * fromJson and toJson pass each value to them. Reading keeps both values in locals and builds the
 * result only after the object closes.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LibraProductCollectionsResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LibraProductCollectionsResult>() {
    /**
     * The index order here must match the branches in fromJson: selectName returns 0 for "data"
     * and 1 for "meta".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    private val listOfLibraProductCollectionAdapter:
            JsonAdapter<List<LibraProductCollectionsResult.LibraProductCollection>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LibraProductCollectionsResult.LibraProductCollection::class.java
            ),
            emptySet(),
            "data"
        )

    private val libraProductCollectionResultMetaAdapter:
            JsonAdapter<LibraProductCollectionsResult.LibraProductCollectionResultMeta> =
        moshi.adapter(
            LibraProductCollectionsResult.LibraProductCollectionResultMeta::class.java,
            emptySet(),
            "meta"
        )

    /**
     * The capacity of 51 is the exact length of the built text: 21 + 29 + 1 characters.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("LibraProductCollectionsResult").append(')')
    }

    override fun fromJson(reader: JsonReader): LibraProductCollectionsResult {
        var data_: List<LibraProductCollectionsResult.LibraProductCollection>? = null
        var meta_: LibraProductCollectionsResult.LibraProductCollectionResultMeta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws a JsonDataException naming the property, the key and the
                // reader path. A repeated key simply overwrites the earlier value.
                0 -> data_ =
                    listOfLibraProductCollectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                1 -> meta_ =
                    libraProductCollectionResultMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "meta",
                        "meta",
                        reader
                    )
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws a missing-property error.
        // For example, {"data": []} on its own fails on meta.
        return LibraProductCollectionsResult(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            meta = meta_ ?: throw Util.missingProperty("meta", "meta", reader)
        )
    }

    /**
     * Keys are always written in the order data, then meta. A null value is rejected, so callers
     * that need null output must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: LibraProductCollectionsResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfLibraProductCollectionAdapter.toJson(writer, value.data)
        writer.name("meta")
        libraProductCollectionResultMetaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}
