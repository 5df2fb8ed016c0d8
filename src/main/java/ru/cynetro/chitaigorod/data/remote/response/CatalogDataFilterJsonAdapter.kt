/*
 * Parses and writes CatalogDataFilter with Moshi's streaming API. The constructor resolves one
 * adapter per distinct field type: a nullable String adapter reused for title, type and varname, a
 * nullable Boolean adapter for opened, and a CatalogDataFilterChoices adapter for choices.
 * fromJson gathers keys into locals in whatever order they arrive and then builds the filter.
 * Choices is the only field that must be present and non-null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CatalogDataFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CatalogDataFilter>() {
    /**
     * These names fix the indices 0 to 4 used by the when branches in fromJson, so reordering them
     * changes which field each branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "varname",
        "opened", "choices")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "opened")

    private val catalogDataFilterChoicesAdapter: JsonAdapter<CatalogDataFilterChoices> =
        moshi.adapter(CatalogDataFilterChoices::class.java, emptySet(), "choices")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CatalogDataFilter").append(')') }

    override fun fromJson(reader: JsonReader): CatalogDataFilter {
        var title: String? = null
        var type: String? = null
        var varname: String? = null
        var opened: Boolean? = null
        var choices: CatalogDataFilterChoices? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> title = this.nullableStringAdapter.fromJson(reader)
                1 -> type = this.nullableStringAdapter.fromJson(reader)
                2 -> varname = this.nullableStringAdapter.fromJson(reader)
                3 -> opened = this.nullableBooleanAdapter.fromJson(reader)
                // An explicit "choices": null fails right away with unexpectedNull, naming the
                // field at the reader's current path.
                4 -> choices = this.catalogDataFilterChoicesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("choices", "choices", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CatalogDataFilter(
            title = title,
            type = type,
            varname = varname,
            opened = opened,
            choices = choices ?: throw Util.missingProperty("choices", "choices", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CatalogDataFilter?) {
        // A null filter is rejected. Null fields inside a filter are written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.name("varname")
        this.nullableStringAdapter.toJson(writer, value_.varname)
        writer.name("opened")
        this.nullableBooleanAdapter.toJson(writer, value_.opened)
        writer.name("choices")
        this.catalogDataFilterChoicesAdapter.toJson(writer, value_.choices)
        writer.endObject()
    }
}
