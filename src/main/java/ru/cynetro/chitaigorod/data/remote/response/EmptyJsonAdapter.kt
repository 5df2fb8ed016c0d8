package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Whatever the body holds is read past; an empty object is written.
 */
@Suppress("UNUSED_PARAMETER")
class EmptyJsonAdapter(moshi: Moshi) : JsonAdapter<Empty>() {
    override fun toString(): String = "GeneratedJsonAdapter(Empty)"

    override fun fromJson(reader: JsonReader): Empty {
        reader.skipValue()
        return Empty()
    }

    override fun toJson(writer: JsonWriter, value_: Empty?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
