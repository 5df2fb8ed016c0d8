/*
 * Converts ConstructorPageImageRowColumnSpacing to and from a JSON object with the keys desktop
 * and adaptive. fromJson loops over the keys, routes each matched value through one shared Int
 * adapter and discards any other key; toJson writes both keys in the same order.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConstructorPageImageRowColumnSpacingJsonAdapter(moshi: Moshi) :
        JsonAdapter<ConstructorPageImageRowColumnSpacing>() {

    /**
     * Index 0 is desktop and 1 is adaptive; the when in fromJson relies on these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desktop", "adaptive")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "desktop"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ConstructorPageImageRowColumnSpacing" + ")"
    }

    override fun fromJson(
        reader: JsonReader,
    ): ConstructorPageImageRowColumnSpacing {
        var desktop: Int? = null
        var adaptive: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    desktop = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    adaptive = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unmatched keys are skipped together with their value, so
                    // {"desktop":8,"mobile":4} yields desktop 8 and adaptive null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConstructorPageImageRowColumnSpacing(
            desktop = desktop,
            adaptive = adaptive
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ConstructorPageImageRowColumnSpacing?,
    ) {
        // Throws for a null value rather than writing JSON null; wrap with nullSafe() where the
        // field may be null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("desktop")
        nullableIntAdapter.toJson(writer, value_.desktop)
        writer.name("adaptive")
        nullableIntAdapter.toJson(writer, value_.adaptive)
        writer.endObject()
    }
}
