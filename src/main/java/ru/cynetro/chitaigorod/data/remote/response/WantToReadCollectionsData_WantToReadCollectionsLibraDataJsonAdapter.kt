/*
 * Converts a single want-to-read collection entry to and from a JSON object with the keys
 * attributes and id. Unlike the outer response adapter, it has no required-key checks, so a
 * missing key, a null value or an empty object yields an entry whose fields are null. The nested
 * attributes object is handed to whatever adapter Moshi supplies for
 * GetProductCollectionDataItemAttributes.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WantToReadCollectionsData_WantToReadCollectionsLibraDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<WantToReadCollectionsData.WantToReadCollectionsLibraData>() {

    /**
     * selectName gives 0 for attributes, 1 for id and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id")

    /**
     * The attributes object is parsed by the adapter Moshi finds for the nested attributes type,
     * not by this class.
     */
    private val nullableGetProductCollectionDataItemAttributesAdapter:
        JsonAdapter<WantToReadCollectionsData.WantToReadCollectionsLibraData.GetProductCollectionDataItemAttributes?> =
        moshi.adapter(
            WantToReadCollectionsData.WantToReadCollectionsLibraData.GetProductCollectionDataItemAttributes::class.java,
            emptySet(), "attributes"
        )

    /**
     * The boxed Integer type lets a JSON null id be read as a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "id"
    )

    /**
     * 78 is the exact length: 21 for the prefix, 56 for the dotted nested type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(").append("WantToReadCollectionsData.WantToReadCollectionsLibraData")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): WantToReadCollectionsData.WantToReadCollectionsLibraData {
        var _reader = reader
        _reader.beginObject()

        var attributes:
            WantToReadCollectionsData.WantToReadCollectionsLibraData.GetProductCollectionDataItemAttributes? =
            null

        var id: Int? = null

        while (_reader.hasNext()) {
            // Unknown keys, including any extra fields the server adds to an entry, are skipped
            // name and value together.
            when (_reader.selectName(options)) {
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }

                // A null or missing attributes key leaves attributes null. For example, {"id":5}
                // produces attributes=null, id=5.
                0 -> attributes = nullableGetProductCollectionDataItemAttributesAdapter.fromJson(_reader)

                1 -> id = nullableIntAdapter.fromJson(_reader)
            }
        }
        _reader.endObject()
        return WantToReadCollectionsData.WantToReadCollectionsLibraData(
            attributes = attributes,
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value: WantToReadCollectionsData.WantToReadCollectionsLibraData?) {
        // A null entry throws here. Nullable fields are still passed on to their adapters, which
        // handle the nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("attributes")
        nullableGetProductCollectionDataItemAttributesAdapter.toJson(writer, value.attributes)

        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
