/*
 * Reads and writes ConstructorPageHeader as a JSON object with the keys text and level. fromJson
 * keeps both values in locals that start at null, and picks a branch from the name's index in
 * options. It builds the header only after endObject, so a key that is absent stays null. toJson
 * writes both keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ConstructorPageHeaderJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConstructorPageHeader>() {
    /**
     * The position of each name must match the when labels in fromJson: 0 is text and 1 is level.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "level")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null becomes a null level
     * instead of an error from the primitive int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "level")

    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ConstructorPageHeader").append(')') }

    public override fun fromJson(reader: JsonReader): ConstructorPageHeader {
        var text: String? = null
        var level: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                // A non-integer number or a string here makes the Int adapter throw, which aborts
                // the whole header parse.
                1 -> level = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConstructorPageHeader(
            text = text,
            level = level
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: ConstructorPageHeader?): Unit {
        if (`value` == null) {
            // Callers that may hold a null header must use nullSafe(), because this throws.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, `value`.text)
        writer.name("level")
        nullableIntAdapter.toJson(writer, `value`.level)
        writer.endObject()
    }
}
