/*
 * Reads and writes ConstructorPageHighlightLinks as a JSON object with five keys. fromJson starts
 * every field at null, matches each incoming name by its index in options, and passes the value to
 * the adapter for that field's type. Unknown names are skipped. The two colour fields share one
 * adapter, while the header and each list element go through adapters that Moshi looks up for
 * ConstructorPageItemHeader. toJson writes all five keys in a fixed order, including keys whose
 * values are null.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ConstructorPageHighlightLinksJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConstructorPageHighlightLinks>() {
    /**
     * Positions 0 to 4 here are the case labels in fromJson's when, so inserting or reordering a
     * name means renumbering the branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("align", "backgroundColor",
            "header", "textColor", "items")

    private val nullableConstructorPageItemAlignAdapter:
            JsonAdapter<ConstructorPageItemAlign?> = moshi.adapter(ConstructorPageItemAlign::class.java,
            emptySet(), "align")

    /**
     * A single adapter serves both backgroundColor and textColor, because they share one type.
     */
    private val nullableConstructorPageBackgroundHeaderFontColorAdapter:
            JsonAdapter<ConstructorPageBackgroundHeaderFontColor?> =
            moshi.adapter(ConstructorPageBackgroundHeaderFontColor::class.java, emptySet(),
            "backgroundColor")

    private val nullableConstructorPageItemHeaderAdapter: JsonAdapter<ConstructorPageItemHeader?> =
            moshi.adapter(ConstructorPageItemHeader::class.java, emptySet(), "header")

    /**
     * Types.newParameterizedType builds the List<ConstructorPageItemHeader> type, so Moshi
     * supplies a list adapter that parses each element with the item header adapter.
     */
    private val nullableListOfConstructorPageItemHeaderAdapter:
            JsonAdapter<List<ConstructorPageItemHeader>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ConstructorPageItemHeader::class.java),
            emptySet(), "items")

    public override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("ConstructorPageHighlightLinks").append(')') }

    public override fun fromJson(reader: JsonReader): ConstructorPageHighlightLinks {
        var align: ConstructorPageItemAlign? = null
        var backgroundColor: ConstructorPageBackgroundHeaderFontColor? = null
        var header: ConstructorPageItemHeader? = null
        var textColor: ConstructorPageBackgroundHeaderFontColor? = null
        var items: List<ConstructorPageItemHeader>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> align = nullableConstructorPageItemAlignAdapter.fromJson(reader)
                // The value for backgroundColor and the value for textColor go through the same
                // adapter but are stored in separate locals.
                1 -> backgroundColor =
                        nullableConstructorPageBackgroundHeaderFontColorAdapter.fromJson(reader)
                2 -> header = nullableConstructorPageItemHeaderAdapter.fromJson(reader)
                3 -> textColor =
                        nullableConstructorPageBackgroundHeaderFontColorAdapter.fromJson(reader)
                // A JSON null gives a null list and an empty array gives an empty list, so callers
                // can see both cases.
                4 -> items = nullableListOfConstructorPageItemHeaderAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is passed as read, so any key that is missing from the input arrives as
        // null.
        return ConstructorPageHighlightLinks(
            align = align,
            backgroundColor = backgroundColor,
            header = header,
            textColor = textColor,
            items = items
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: ConstructorPageHighlightLinks?): Unit {
        // Only this adapter rejects null; wrapping it with nullSafe() writes a JSON null instead.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each key is written even when its value is null; whether null entries reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("align")
        nullableConstructorPageItemAlignAdapter.toJson(writer, `value`.align)
        writer.name("backgroundColor")
        nullableConstructorPageBackgroundHeaderFontColorAdapter.toJson(writer, `value`.backgroundColor)
        writer.name("header")
        nullableConstructorPageItemHeaderAdapter.toJson(writer, `value`.header)
        writer.name("textColor")
        nullableConstructorPageBackgroundHeaderFontColorAdapter.toJson(writer, `value`.textColor)
        writer.name("items")
        nullableListOfConstructorPageItemHeaderAdapter.toJson(writer, `value`.items)
        writer.endObject()
    }
}
