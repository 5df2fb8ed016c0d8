/*
 * Reads and writes the meta object of a product-collections result, which has a single required
 * key, "pagination". fromJson matches each key against a fixed name table and hands the pagination
 * value to the Moshi adapter for MetaPagination. It builds the meta object only after the whole
 * JSON object has been consumed. toJson writes the same single key back.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LibraProductCollectionsResult_LibraProductCollectionResultMetaJsonAdapter(moshi: Moshi) : JsonAdapter<LibraProductCollectionsResult.LibraProductCollectionResultMeta>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("pagination")
    
    private val metaPaginationAdapter: JsonAdapter<MetaPagination> = moshi.adapter(MetaPagination::class.java, emptySet(), "pagination")
    
    override fun fromJson(reader: JsonReader): LibraProductCollectionsResult.LibraProductCollectionResultMeta {
        var pagination: MetaPagination? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here at once with unexpectedNull. A missing key is
                // caught only after the loop. A repeated key overwrites the earlier value.
                0 -> pagination = metaPaginationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pagination", "pagination", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value must both be skipped. For example,
                    // {"pagination":{...},"extra":5} reads pagination and ignores "extra".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LibraProductCollectionsResult.LibraProductCollectionResultMeta(
                pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: LibraProductCollectionsResult.LibraProductCollectionResultMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        metaPaginationAdapter.toJson(writer, value.pagination)
        writer.endObject()
    }
    
    /**
     * Capacity 84 is the exact final length: 21 for the prefix, 62 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(84) {
        append("GeneratedJsonAdapter(").append("LibraProductCollectionsResult.LibraProductCollectionResultMeta").append(')')
    }
}
