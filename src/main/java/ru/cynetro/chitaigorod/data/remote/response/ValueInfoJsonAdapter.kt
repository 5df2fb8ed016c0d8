/*
 * Converts a ValueInfo to and from a JSON object with two optional keys, isActive and value, each
 * handled by a Moshi adapter that is looked up once when the adapter is built. fromJson matches
 * keys by index against a fixed Options list, skips any other key, and keeps null for keys that
 * never appear. toJson names both keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValueInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ValueInfo>() {

    /**
     * selectName returns 0 for isActive, 1 for value and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isActive", "value")

    /**
     * javaObjectType asks for the boxed Boolean type, so a JSON null can be read as a Kotlin null
     * instead of failing as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isActive"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "value"
    )

    /**
     * Capacity 31 is the exact length: 21 characters for the prefix, 9 for ValueInfo and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ValueInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ValueInfo {
        var _reader = reader
        _reader.beginObject()

        var isActive: Boolean? = null

        var value: String? = null

        while (_reader.hasNext()) {
            // Unknown keys are skipped along with their values, so extra server fields do not stop
            // parsing.
            when (_reader.selectName(options)) {
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }

                // If a key repeats, the later value overwrites the earlier one.
                0 -> isActive = nullableBooleanAdapter.fromJson(_reader)

                1 -> value = nullableStringAdapter.fromJson(_reader)
            }
        }
        _reader.endObject()
        return ValueInfo(
            isActive = isActive,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value: ValueInfo?) {
        // A null ValueInfo throws here rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("isActive")
        nullableBooleanAdapter.toJson(writer, value.isActive)

        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
