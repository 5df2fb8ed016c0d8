/*
 * Reads and writes the meta wrapper of a want-to-read collections response, whose only content is
 * a pagination object handed to the MetaPagination adapter. Unlike the attributes adapter, this
 * one treats pagination as required. fromJson fails on an explicit JSON null, and fails again
 * after the object closes if the key never appeared. Unknown keys are skipped.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ru.cynetro.chitaigorod.data.model.MetaPagination

class WantToReadCollectionsData_WantToReadCollectionsMetaJsonAdapter(
    moshi: Moshi) : JsonAdapter<WantToReadCollectionsData.WantToReadCollectionsMeta>() {

    private val options: JsonReader.Options = JsonReader.Options.of("pagination")

    private val metaPaginationAdapter: JsonAdapter<MetaPagination> =
        moshi.adapter(MetaPagination::class.java, emptySet(), "pagination")

    override fun toString(): String =
        "GeneratedJsonAdapter("+"WantToReadCollectionsData.WantToReadCollectionsMeta"+")"

    override fun fromJson(reader: JsonReader): WantToReadCollectionsData.WantToReadCollectionsMeta {
        reader.beginObject()
        // This local is nullable only while the object is being scanned; a null after endObject
        // means the key never appeared.
        var pagination: MetaPagination? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The Elvis operator rejects a JSON null for pagination at once, naming the key in
                // the error, before the missing-property check below ever runs.
                0 -> pagination = metaPaginationAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("pagination", "pagination", reader)
            }
        }
        reader.endObject()
        // The absent-key check has to wait until endObject, because a key can arrive anywhere in
        // the object.
        return WantToReadCollectionsData.WantToReadCollectionsMeta(
            pagination = pagination ?: throw JsonErrors.missingProperty("pagination", "pagination", reader))
    }

    override fun toJson(writer: JsonWriter,
            value_: WantToReadCollectionsData.WantToReadCollectionsMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        metaPaginationAdapter.toJson(writer, value_.pagination)
        writer.endObject()
    }
}
