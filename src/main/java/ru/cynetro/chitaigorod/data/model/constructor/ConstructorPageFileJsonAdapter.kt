/*
 * Converts ConstructorPageFile to and from a JSON object with the keys createdAt and path.
 * fromJson starts both fields at null, matches each incoming name against options by index, and
 * hands the value to one shared nullable String adapter. toJson always writes both keys in the
 * same order.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ConstructorPageFileJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConstructorPageFile>() {
    /**
     * The index of each name here is the case label it gets in fromJson, so 0 is createdAt and 1
     * is path.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "path")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "createdAt")

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("ConstructorPageFile").append(')') }

    public override fun fromJson(reader: JsonReader): ConstructorPageFile {
        var createdAt: String? = null
        var path: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a missing key leaves the field
                // null.
                0 -> createdAt = nullableStringAdapter.fromJson(reader)
                1 -> path = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConstructorPageFile(
            createdAt = createdAt,
            path = path
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: ConstructorPageFile?): Unit {
        // Only this adapter rejects null; wrapping it with nullSafe() writes a JSON null instead.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, `value`.createdAt)
        writer.name("path")
        nullableStringAdapter.toJson(writer, `value`.path)
        writer.endObject()
    }
}
