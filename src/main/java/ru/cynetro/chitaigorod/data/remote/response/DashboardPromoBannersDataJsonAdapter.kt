/*
 * Converts DashboardPromoBannersData to and from JSON by streaming, handing each field's value to
 * a nested adapter taken from the Moshi instance passed to the constructor. Those nested adapters
 * are resolved once, when the adapter is created. fromJson walks the object's keys a single time,
 * matching each one by its position in options and storing values in locals that start as null,
 * then builds the data class after endObject. toJson writes all six names in a fixed order and
 * passes null values on to the nested adapters.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DashboardPromoBannersDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<DashboardPromoBannersData>() {
    /**
     * The index of each name in this list is what selectName returns in fromJson, so reordering it
     * means renumbering the when branches there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image", "link",
            "promotion_name", "target", "type")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, which accepts JSON null; the
     * primitive int adapter would throw on null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * One String adapter is shared by image, link and promotion_name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "image")

    private val nullablePromoBannerTargetAdapter: JsonAdapter<PromoBannerTarget?> =
            moshi.adapter(PromoBannerTarget::class.java, emptySet(), "target")

    private val nullablePromoBannerTypeAdapter: JsonAdapter<PromoBannerType?> =
            moshi.adapter(PromoBannerType::class.java, emptySet(), "type")

    /**
     * The initial capacity of 47 is the exact length of the result: 21 characters of prefix, 25 of
     * the class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("DashboardPromoBannersData").append(')') }

    override fun fromJson(reader: JsonReader): DashboardPromoBannersData {
        reader.beginObject()
        var id: Int? = null
        var image: String? = null
        var link: String? = null
        var promotionName: String? = null
        var target: PromoBannerTarget? = null
        var type: PromoBannerType? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and a key
        // that is absent leaves its field null.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.nullableIntAdapter.fromJson(reader)
                1 -> image = this.nullableStringAdapter.fromJson(reader)
                2 -> link = this.nullableStringAdapter.fromJson(reader)
                3 -> promotionName = this.nullableStringAdapter.fromJson(reader)
                4 -> target = this.nullablePromoBannerTargetAdapter.fromJson(reader)
                5 -> type = this.nullablePromoBannerTypeAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for names not in options; both the name and its whole
                    // value, nested or not, must be consumed so the reader stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DashboardPromoBannersData(
                id = id,
                image = image,
                link = link,
                promotionName = promotionName,
                target = target,
                type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: DashboardPromoBannersData?) {
        // A null top-level value is refused here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value_.id)

        writer.name("image")
        this.nullableStringAdapter.toJson(writer, value_.image)

        writer.name("link")
        this.nullableStringAdapter.toJson(writer, value_.link)

        writer.name("promotion_name")
        this.nullableStringAdapter.toJson(writer, value_.promotionName)

        writer.name("target")
        this.nullablePromoBannerTargetAdapter.toJson(writer, value_.target)

        writer.name("type")
        this.nullablePromoBannerTypeAdapter.toJson(writer, value_.type)

        writer.endObject()
    }
}
