/*
 * Moshi adapter that turns an error detail object with code, message, hash and type into
 * ApiErrorDetail and back. fromJson walks the keys, matching each one against the options table
 * and reading its value with one shared nullable String adapter. Unknown keys are skipped and
 * missing ones stay null. toJson always emits all four names in the same fixed order and refuses a
 * null value.
 */
package ru.cynetro.chitaigorod.data.remote.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiErrorDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ApiErrorDetail>() {
    /**
     * The index of each name here is the branch number in fromJson; reordering one without the
     * other would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code",
            "message", "hash", "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "code")

    override fun fromJson(reader: JsonReader): ApiErrorDetail? {
        var code: String? = null
        var message: String? = null
        var hash: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> hash = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // skipValue consumes a nested object or array under an unknown key as well,
                    // leaving the reader at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiErrorDetail(code, message, hash, type)
    }

    override fun toJson(writer: JsonWriter, value: ApiErrorDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("hash")
        nullableStringAdapter.toJson(writer, value.hash)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity fits "GeneratedJsonAdapter(ApiErrorDetail)" exactly: 21 + 14 + 1 = 36
        // characters.
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("ApiErrorDetail").append(')')
        return sb.toString()
    }
}
