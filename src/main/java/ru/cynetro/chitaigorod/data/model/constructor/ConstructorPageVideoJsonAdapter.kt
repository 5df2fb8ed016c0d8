/*
 * Converts ConstructorPageVideo to and from JSON, handing each of its four fields to an adapter
 * obtained from Moshi in the constructor and reused on every call. fromJson collects values into
 * locals as keys arrive in any order, skips unknown keys and builds the video after endObject.
 * toJson writes header, align, platform and videoId in that fixed order, writing null for unset
 * fields.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConstructorPageVideoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConstructorPageVideo>() {
    /**
     * These positions drive the when in fromJson: header is 0, align 1, platform 2 and videoId 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "align", "platform",
            "videoId")

    private val nullableConstructorPageItemHeaderAdapter:
            JsonAdapter<ConstructorPageItemHeader?> =
            moshi.adapter<ConstructorPageItemHeader?>(ConstructorPageItemHeader::class.java,
            emptySet(), "header")

    /**
     * Enum parsing is left entirely to the adapter Moshi supplies for VideoBlockAlign and
     * VideoBlockPlatform; this class adds no fallback for unrecognized values.
     */
    private val nullableVideoBlockAlignAdapter: JsonAdapter<VideoBlockAlign?> =
            moshi.adapter<VideoBlockAlign?>(VideoBlockAlign::class.java, emptySet(), "align")

    private val nullableVideoBlockPlatformAdapter: JsonAdapter<VideoBlockPlatform?> =
            moshi.adapter<VideoBlockPlatform?>(VideoBlockPlatform::class.java, emptySet(),
            "platform")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "videoId")

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ConstructorPageVideo").append(')') }

    override fun fromJson(reader: JsonReader): ConstructorPageVideo {
        var header0: ConstructorPageItemHeader? = null
        var align0: VideoBlockAlign? = null
        var platform0: VideoBlockPlatform? = null
        var videoId0: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one in the local variable.
            when (reader.selectName(options)) {
                0 -> header0 = nullableConstructorPageItemHeaderAdapter.fromJson(reader)
                1 -> align0 = nullableVideoBlockAlignAdapter.fromJson(reader)
                2 -> platform0 = nullableVideoBlockPlatformAdapter.fromJson(reader)
                3 -> videoId0 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the full value, nested objects included, so the reader
                    // stays lined up on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConstructorPageVideo(
                header = header0,
                align = align0,
                platform = platform0,
                videoId = videoId0
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageVideo?) {
        // A null video is rejected instead of being written as JSON null; use nullSafe() where the
        // value can be missing.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        nullableConstructorPageItemHeaderAdapter.toJson(writer, value_.header)
        writer.name("align")
        nullableVideoBlockAlignAdapter.toJson(writer, value_.align)
        writer.name("platform")
        nullableVideoBlockPlatformAdapter.toJson(writer, value_.platform)
        writer.name("videoId")
        nullableStringAdapter.toJson(writer, value_.videoId)
        writer.endObject()
    }
}
