/*
 * Converts WantToReadCollectionsData to and from JSON, and treats both the data and meta keys as
 * required. Reading first collects each key into a nullable local while skipping unknown keys.
 * After the object closes, it checks that both locals were filled. Element and metadata conversion
 * is delegated to adapters obtained from Moshi, so entry parsing happens in the nested entry
 * adapter.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class WantToReadCollectionsDataJsonAdapter(moshi: Moshi) : JsonAdapter<WantToReadCollectionsData>() {

    /**
     * Index 0 is data and index 1 is meta, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    /**
     * newParameterizedType builds the List<WantToReadCollectionsLibraData> type, so Moshi returns
     * a list adapter that runs the entry adapter on each element.
     */
    private val listOfWantToReadCollectionsLibraDataAdapter: JsonAdapter<List<WantToReadCollectionsData.WantToReadCollectionsLibraData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WantToReadCollectionsData.WantToReadCollectionsLibraData::class.java
            ),
            emptySet(), "data"
        )

    private val wantToReadCollectionsMetaAdapter: JsonAdapter<WantToReadCollectionsData.WantToReadCollectionsMeta> =
        moshi.adapter(
            WantToReadCollectionsData.WantToReadCollectionsMeta::class.java,
            emptySet(), "meta"
        )

    /**
     * 47 is the exact length: 21 for the prefix, 25 for WantToReadCollectionsData and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("WantToReadCollectionsData").append(')')
    }

    override fun fromJson(reader: JsonReader): WantToReadCollectionsData {
        var _reader = reader
        _reader.beginObject()

        var data_: List<WantToReadCollectionsData.WantToReadCollectionsLibraData>? = null
        var meta: WantToReadCollectionsData.WantToReadCollectionsMeta? = null

        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }

                // An explicit "data": null fails at once with unexpectedNull, which names both the
                // Kotlin property data_ and the JSON key.
                0 -> data_ = listOfWantToReadCollectionsLibraDataAdapter.fromJson(_reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "data_",
                        "data",
                        _reader
                    )

                // The same rule applies to meta: a present but null value throws immediately
                // instead of being treated as absent.
                1 -> meta = wantToReadCollectionsMetaAdapter.fromJson(_reader) ?: throw JsonErrors.unexpectedNull(
                    "meta",
                    "meta", _reader
                )
            }
        }
        _reader.endObject()
        // Absent keys are caught only here. For example, {"meta":{...}} without data leaves data_
        // null and throws missingProperty for data.
        return WantToReadCollectionsData(
            data = data_
                ?: throw JsonErrors.missingProperty(
                    "data_",
                    "data", _reader
                ),
            meta = meta
                ?: throw JsonErrors.missingProperty(
                    "meta",
                    "meta", _reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: WantToReadCollectionsData?) {
        // Writing requires a non-null value, and both keys are always named: data first, then
        // meta.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfWantToReadCollectionsLibraDataAdapter.toJson(writer, value.data)
        writer.name("meta")
        wantToReadCollectionsMetaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}
