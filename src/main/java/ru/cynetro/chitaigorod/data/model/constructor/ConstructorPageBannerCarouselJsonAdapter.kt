/*
 * Converts the banner carousel block between JSON and ConstructorPageBannerCarousel, covering a
 * header, an integer delay, a navigation type, a loop flag and a list of banners. Each field is
 * delegated to an adapter taken from Moshi once at construction. The list adapter is built from a
 * parameterised List type, so each element is decoded by the banner adapter Moshi returns.
 * fromJson scans keys into locals and constructs the result once the object is closed, while
 * toJson writes all five keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConstructorPageBannerCarouselJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConstructorPageBannerCarousel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("header", "delay", "navigationType",
            "loop", "banners")

    private val nullableConstructorPageItemHeaderAdapter: JsonAdapter<ConstructorPageItemHeader?> =
        moshi.adapter(ConstructorPageItemHeader::class.java, emptySet(), "header")

    /**
     * javaObjectType requests the boxed Integer adapter, so the property can hold null instead of
     * requiring a primitive int. The Boolean adapter below works the same way.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "delay")

    private val nullableConstructorPageBannerCarouselTypeAdapter: JsonAdapter<ConstructorPageBannerCarouselType?>
            = moshi.adapter(ConstructorPageBannerCarouselType::class.java, emptySet(), "navigationType")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "loop")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List::class.java would lose
     * to erasure, so Moshi can pick the banner adapter for each element.
     */
    private val nullableListOfConstructorPageBannerCarouselBannersAdapter:
            JsonAdapter<List<ConstructorPageBannerCarouselBanners>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ConstructorPageBannerCarouselBanners::class.java),
            emptySet(), "banners"
        )

    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("ConstructorPageBannerCarousel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ConstructorPageBannerCarousel {
        reader.beginObject()
        var header: ConstructorPageItemHeader? = null
        var delay: Int? = null
        var navigationType: ConstructorPageBannerCarouselType? = null
        var loop: Boolean? = null
        var banners: List<ConstructorPageBannerCarouselBanners>? = null
        while (reader.hasNext()) {
            // Branch numbers follow the option order: header 0, delay 1, navigationType 2, loop 3,
            // banners 4. Unknown keys give -1 and are skipped together with their value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> header = nullableConstructorPageItemHeaderAdapter.fromJson(reader)
                1 -> delay = nullableIntAdapter.fromJson(reader)
                2 -> navigationType = nullableConstructorPageBannerCarouselTypeAdapter.fromJson(reader)
                3 -> loop = nullableBooleanAdapter.fromJson(reader)
                4 -> banners = nullableListOfConstructorPageBannerCarouselBannersAdapter.
                fromJson(reader)
            }
        }
        // endObject must run before the result is built, so that the reader is left past this
        // object's closing brace for whatever reads next.
        reader.endObject()
        return ConstructorPageBannerCarousel(
            header = header,
            delay = delay,
            navigationType = navigationType,
            loop = loop,
            banners = banners
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstructorPageBannerCarousel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        nullableConstructorPageItemHeaderAdapter.toJson(writer, value_.header)
        writer.name("delay")
        nullableIntAdapter.toJson(writer, value_.delay)
        writer.name("navigationType")
        nullableConstructorPageBannerCarouselTypeAdapter.toJson(writer, value_.navigationType)
        writer.name("loop")
        nullableBooleanAdapter.toJson(writer, value_.loop)
        writer.name("banners")
        nullableListOfConstructorPageBannerCarouselBannersAdapter.toJson(writer, value_.banners)
        writer.endObject()
    }
}
