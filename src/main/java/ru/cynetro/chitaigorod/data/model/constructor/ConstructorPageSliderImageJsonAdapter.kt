/*
 * Converts ConstructorPageSliderImage to and from JSON, handing each field to a nested Moshi
 * adapter that is fetched once in the constructor and reused. fromJson reads object members in any
 * order into local variables, matching names by index against options, and builds the data class
 * after the closing brace. toJson writes all four keys in a fixed order and emits JSON null for
 * null fields.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConstructorPageSliderImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConstructorPageSliderImage>() {
    /**
     * Index order here must match the when branches in fromJson: header is 0 and rows is 3, so
     * reordering names without changing the branches would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "onMouseover",
            "visibleSlides", "rows")

    private val nullableConstructorPageItemHeaderAdapter:
            JsonAdapter<ConstructorPageItemHeader?> =
            moshi.adapter<ConstructorPageItemHeader?>(ConstructorPageItemHeader::class.java,
            emptySet(), "header")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "onMouseover")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null comes back as a Kotlin
     * null rather than being read as a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "visibleSlides")

    /**
     * The parameterized type keeps the element type, so each list entry is read by the row adapter
     * rather than as a raw map.
     */
    private val nullableListOfConstructorPageSliderImageRowAdapter:
            JsonAdapter<List<ConstructorPageSliderImageRow>?> = moshi.adapter<List<ConstructorPageSliderImageRow>?>(Types.newParameterizedType(List::class.java,
            ConstructorPageSliderImageRow::class.java), emptySet(), "rows")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("ConstructorPageSliderImage").append(')') }

    override fun fromJson(reader: JsonReader): ConstructorPageSliderImage {
        var header0: ConstructorPageItemHeader? = null
        var onMouseover0: String? = null
        var visibleSlides0: Int? = null
        var rows0: List<ConstructorPageSliderImageRow>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the last value wins, because each match overwrites the local
            // variable.
            when (reader.selectName(options)) {
                0 -> header0 = nullableConstructorPageItemHeaderAdapter.fromJson(reader)
                1 -> onMouseover0 = nullableStringAdapter.fromJson(reader)
                2 -> visibleSlides0 = nullableIntAdapter.fromJson(reader)
                3 -> rows0 = nullableListOfConstructorPageSliderImageRowAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their whole values, nested objects
                    // included, so extra fields in the payload do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConstructorPageSliderImage(
                header = header0,
                onMouseover = onMouseover0,
                visibleSlides = visibleSlides0,
                rows = rows0
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageSliderImage?) {
        // Null input is rejected rather than written as JSON null; callers that need null must use
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        nullableConstructorPageItemHeaderAdapter.toJson(writer, value_.header)
        writer.name("onMouseover")
        nullableStringAdapter.toJson(writer, value_.onMouseover)
        writer.name("visibleSlides")
        nullableIntAdapter.toJson(writer, value_.visibleSlides)
        writer.name("rows")
        nullableListOfConstructorPageSliderImageRowAdapter.toJson(writer, value_.rows)
        writer.endObject()
    }
}
