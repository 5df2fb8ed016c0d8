/*
 * Reads and writes a page background block of nine optional fields: a nested header, subheader,
 * link, size, alignment and colour, two image strings and a share-link flag. Each field is handed
 * to an adapter obtained once from the shared Moshi instance at construction, so nested objects
 * are parsed by their own adapters. That includes the colour adapter also used for header fonts.
 * fromJson collects values into local nullable variables and builds the object only after
 * endObject, while toJson writes the same nine keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageBackgroundJsonAdapter(moshi: Moshi) : JsonAdapter<ConstructorPageBackground>() {

    /**
     * A key's position in this list is the index selectName returns, and fromJson's branches 0 to
     * 8 depend on this exact order.
     */
    private val options = JsonReader.Options.of(
        "header",
        "subheader",
        "link",
        "size",
        "textAlign",
        "backgroundColor",
        "imageDesktop",
        "imageAdaptive",
        "showShareLink"
    )

    private val nullableConstructorPageBackgroundHeaderAdapter =
        moshi.adapter<ConstructorPageBackgroundHeader?>(
            ConstructorPageBackgroundHeader::class.java,
            emptySet(),
            "header"
        )

    private val nullableConstructorPageBackgroundSubheaderAdapter =
        moshi.adapter<ConstructorPageBackgroundSubheader?>(
            ConstructorPageBackgroundSubheader::class.java,
            emptySet(),
            "subheader"
        )

    private val nullableConstructorPageItemLinkAdapter =
        moshi.adapter<ConstructorPageItemLink?>(
            ConstructorPageItemLink::class.java,
            emptySet(),
            "link"
        )

    private val nullableConstructorPageBackgroundSizeAdapter =
        moshi.adapter<ConstructorPageBackgroundSize?>(
            ConstructorPageBackgroundSize::class.java,
            emptySet(),
            "size"
        )

    private val nullableConstructorPageItemAlignAdapter =
        moshi.adapter<ConstructorPageItemAlign?>(
            ConstructorPageItemAlign::class.java,
            emptySet(),
            "textAlign"
        )

    /**
     * The backgroundColor key reuses the header font colour type, so it has the same tone and
     * opacity shape.
     */
    private val nullableConstructorPageBackgroundHeaderFontColorAdapter =
        moshi.adapter<ConstructorPageBackgroundHeaderFontColor?>(
            ConstructorPageBackgroundHeaderFontColor::class.java,
            emptySet(),
            "backgroundColor"
        )

    /**
     * Shared by both image keys, imageDesktop and imageAdaptive, since they have the same type.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "imageDesktop")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be read as null rather than
     * false.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "showShareLink")

    /**
     * Capacity 47 is 21 for the prefix, 25 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ConstructorPageBackground").append(')')
    }

    override fun fromJson(reader: JsonReader): ConstructorPageBackground {
        reader.beginObject()
        var header: ConstructorPageBackgroundHeader? = null
        var subheader: ConstructorPageBackgroundSubheader? = null
        var link: ConstructorPageItemLink? = null
        var size: ConstructorPageBackgroundSize? = null
        // The local names differ from the JSON keys: align holds "textAlign" and color holds
        // "backgroundColor".
        var align: ConstructorPageItemAlign? = null
        var color: ConstructorPageBackgroundHeaderFontColor? = null
        var imageDesktop: String? = null
        var imageAdaptive: String? = null
        var showShareLink: Boolean? = null

        while (reader.hasNext()) {
            // Example: {"size":"byPage","extra":1} sets size to BY_PAGE through index 3, skips
            // "extra" through -1 and leaves the other eight fields null.
            when (reader.selectName(options)) {
                0 -> header = nullableConstructorPageBackgroundHeaderAdapter.fromJson(reader)
                1 -> subheader = nullableConstructorPageBackgroundSubheaderAdapter.fromJson(reader)
                2 -> link = nullableConstructorPageItemLinkAdapter.fromJson(reader)
                3 -> size = nullableConstructorPageBackgroundSizeAdapter.fromJson(reader)
                4 -> align = nullableConstructorPageItemAlignAdapter.fromJson(reader)
                5 -> color = nullableConstructorPageBackgroundHeaderFontColorAdapter.fromJson(reader)
                6 -> imageDesktop = nullableStringAdapter.fromJson(reader)
                7 -> imageAdaptive = nullableStringAdapter.fromJson(reader)
                8 -> showShareLink = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must stay in line with the constructor's
        // parameters.
        return ConstructorPageBackground(
            header, subheader, link, size, align, color, imageDesktop, imageAdaptive, showShareLink
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageBackground?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are written in the options order, and each null field goes through its
        // nullable adapter's null writing.
        writer.beginObject()
        writer.name("header")
        nullableConstructorPageBackgroundHeaderAdapter.toJson(writer, value_.header)
        writer.name("subheader")
        nullableConstructorPageBackgroundSubheaderAdapter.toJson(writer, value_.subheader)
        writer.name("link")
        nullableConstructorPageItemLinkAdapter.toJson(writer, value_.link)
        writer.name("size")
        nullableConstructorPageBackgroundSizeAdapter.toJson(writer, value_.size)
        writer.name("textAlign")
        nullableConstructorPageItemAlignAdapter.toJson(writer, value_.textAlign)
        writer.name("backgroundColor")
        nullableConstructorPageBackgroundHeaderFontColorAdapter.toJson(writer, value_.backgroundColor)
        writer.name("imageDesktop")
        nullableStringAdapter.toJson(writer, value_.imageDesktop)
        writer.name("imageAdaptive")
        nullableStringAdapter.toJson(writer, value_.imageAdaptive)
        writer.name("showShareLink")
        nullableBooleanAdapter.toJson(writer, value_.showShareLink)
        writer.endObject()
    }

}
