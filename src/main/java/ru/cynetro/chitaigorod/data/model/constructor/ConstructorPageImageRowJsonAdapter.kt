/*
 * Converts ConstructorPageImageRow to and from a JSON object with the keys header, onMouseover,
 * rows and column. fromJson reads keys in any order and hands each value to a per-field adapter
 * taken from the Moshi instance at construction, so the nested header, row entries and column
 * settings are decoded by their own adapters. toJson writes all four keys back in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ConstructorPageImageRowJsonAdapter(moshi: Moshi) :
        JsonAdapter<ConstructorPageImageRow>() {

    /**
     * Positions here are the indices 0 to 3 matched in fromJson; reordering this list without
     * changing the when branches sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "header", "onMouseover", "rows", "column"
    )

    private val nullableConstructorPageItemHeaderAdapter: JsonAdapter<ConstructorPageItemHeader?> =
        moshi.adapter(
            ConstructorPageItemHeader::class.java,
            emptySet(), "header"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "onMouseover"
    )

    /**
     * Builds the runtime type List<ConstructorPageImageRowRow> so Moshi returns a list adapter
     * that decodes each element with the row-entry adapter; the bare List class would lose the
     * element type.
     */
    private val nullableListOfConstructorPageImageRowRowAdapter:
        JsonAdapter<List<ConstructorPageImageRowRow>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ConstructorPageImageRowRow::class.java
            ),
            emptySet(), "rows"
        )

    private val nullableConstructorPageImageRowColumnAdapter: JsonAdapter<ConstructorPageImageRowColumn?> =
        moshi.adapter(
            ConstructorPageImageRowColumn::class.java, emptySet(),
            "column"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ConstructorPageImageRow" + ")"
    }

    override fun fromJson(reader: JsonReader): ConstructorPageImageRow {
        // All four start null; a key that never appears leaves its field null in the result, and a
        // repeated key keeps its last value.
        var header: ConstructorPageItemHeader? = null
        var onMouseover: String? = null
        var rows: List<ConstructorPageImageRowRow>? = null
        var column: ConstructorPageImageRowColumn? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = nullableConstructorPageItemHeaderAdapter.fromJson(reader)
                }
                1 -> {
                    onMouseover = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    rows = nullableListOfConstructorPageImageRowRowAdapter.fromJson(reader)
                }
                3 -> {
                    column = nullableConstructorPageImageRowColumnAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are dropped with their whole value, including nested objects or
                    // arrays, so extra fields in the input do not fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConstructorPageImageRow(
            header = header,
            onMouseover = onMouseover,
            rows = rows,
            column = column
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ConstructorPageImageRow?,
    ) {
        // Null input throws NullPointerException here; the nullSafe() wrapper handles null before
        // this method is reached.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values."
            )
        }
        // Keys are written in the same order as options; null fields are emitted or dropped
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("header")
        nullableConstructorPageItemHeaderAdapter.toJson(writer, value_.header)
        writer.name("onMouseover")
        nullableStringAdapter.toJson(writer, value_.onMouseover)
        writer.name("rows")
        nullableListOfConstructorPageImageRowRowAdapter.toJson(writer, value_.rows)
        writer.name("column")
        nullableConstructorPageImageRowColumnAdapter.toJson(writer, value_.column)
        writer.endObject()
    }
}
