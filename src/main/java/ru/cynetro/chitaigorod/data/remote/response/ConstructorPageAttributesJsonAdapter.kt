/*
 * Converts ConstructorPageAttributes to and from JSON, reading seven keys into locals and
 * constructing the object once the closing brace is consumed. Six fields share one string adapter,
 * and status goes through the adapter Moshi supplies for ConstructorPageStatus. Writing emits all
 * seven keys in the same order. It takes the publication bounds from the raw _publishedFrom and
 * _publishedTo strings, so a read followed by a write keeps the original text rather than the
 * parsed times.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<ConstructorPageAttributes>() {
    /**
     * Positions here are the when indices in fromJson, so inserting a key shifts every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "path", "status", "publishedFrom",
        "publishedTo", "createdAt", "updatedAt")
    /**
     * One instance serves all six String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableConstructorPageStatusAdapter: JsonAdapter<ConstructorPageStatus?> =
        moshi.adapter(ConstructorPageStatus::class.java, emptySet(), "status")

    /**
     * 47 = the 21 characters of "GeneratedJsonAdapter(" plus 25 for the class name plus the
     * closing parenthesis.
     */
    override fun toString(): String = StringBuilder(47).append("GeneratedJsonAdapter(").append("ConstructorPageAttributes")
        .append(')').toString()

    override fun fromJson(reader: JsonReader): ConstructorPageAttributes? {
        reader.beginObject()
        var title: String? = null
        var path: String? = null
        var status: ConstructorPageStatus? = null
        var publishedFrom: String? = null
        var publishedTo: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)

                1 -> path = nullableStringAdapter.fromJson(reader)

                2 -> status = nullableConstructorPageStatusAdapter.fromJson(reader)

                3 -> publishedFrom = nullableStringAdapter.fromJson(reader)

                4 -> publishedTo = nullableStringAdapter.fromJson(reader)

                5 -> createdAt = nullableStringAdapter.fromJson(reader)

                6 -> updatedAt = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are skipped, name and value together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent or null keys leave nulls, which the constructor accepts because every parameter
        // is nullable.
        return ConstructorPageAttributes(title, path, status, publishedFrom, publishedTo, createdAt, updatedAt)
    }

    override fun toJson(writer: JsonWriter, value: ConstructorPageAttributes?) {
        // Only a null top-level value is rejected. Null properties are passed on to the delegates,
        // and whether their keys appear depends on the writer's serializeNulls setting.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.name("status")
        nullableConstructorPageStatusAdapter.toJson(writer, value.status)
        writer.name("publishedFrom")
        // The raw string is written, not the millisecond getter, so the output has the same key
        // and format that fromJson reads.
        nullableStringAdapter.toJson(writer, value._publishedFrom)
        writer.name("publishedTo")
        nullableStringAdapter.toJson(writer, value._publishedTo)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }
}
