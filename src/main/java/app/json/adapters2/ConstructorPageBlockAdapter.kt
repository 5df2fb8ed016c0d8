/*
 * Decodes one constructor page block: the whole JSON element is read into a map, its type string
 * picks a model class, and the attributes map is converted into that class by a private Moshi
 * instance. The result pairs the id, the matched block type constant and the decoded attributes in
 * a ConstructorPageBlock. Attribute decoding relies on that instance's enum adapters with UNKNOWN
 * fallbacks and its custom filters adapter.
 */
package app.json.adapters2

import com.squareup.moshi.adapters.EnumJsonAdapter
import logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.model.ProductStatus
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageBackground
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageBannerCarousel
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageFile
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageHeader
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageHighlightLinks
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageImageRow
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageParagraph
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageProduct
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShelfOfProductId
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShelfOfProductIdSort
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShowcaseOfProductId
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShowcaseOfProductSet
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShowcaseOfProductSetFilters
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageSliderImage
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageVideo
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorProductSet
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorShowcaseFromFilter
import ru.cynetro.chitaigorod.data.model.constructor.FontSize
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageAttributes
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageBlock
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageBlockType
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageBlockType as CPBT
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageStatus

/**
 * Holds no state besides its private Moshi, so one instance can decode every block of a page in
 * turn.
 */
class ConstructorPageBlockAdapter : JsonAdapter<ConstructorPageBlock>() {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ConstructorPageBlock? {
        // The element must be a JSON object; any other value, including null, fails this cast
        // outside the try below and the exception reaches the caller.
        val elem = reader.readJsonValue() as Map<*, *>
        // A missing type key yields the text "null" rather than Kotlin null, and surrounding
        // quotes are stripped before matching.
        val type = elem["type"].toString().replace("\"", "")
        // readJsonValue turns JSON numbers into Double, so an id of 42 becomes "42.0", while a
        // string "42" stays "42".
        val id = elem["id"].toString()
        // attributes must be a JSON object or absent; an absent key gives a null map that is
        // handed to the chosen adapter as is.
        val attr = elem["attributes"] as Map<*, *>?
        return try {
            // Each branch compares type with one block type's string, decodes the attribute map
            // into that block's model class and wraps it with the id and the matching constant; if
            // the attribute adapter returns null, the block is null. A type that matches no branch
            // gives a block with id, type and attributes all null, so the caller gets a
            // placeholder instead of null.
            when (type) {
                CPBT.BACKGROUND.type -> moshi.adapter(ConstructorPageBackground::class.java)
                    .fromJsonValue(attr)
                    ?.let { ConstructorPageBlock(id, CPBT.BACKGROUND, it) }

                CPBT.SHELF_OF_PRODUCT_ID.type -> moshi.adapter(ConstructorPageShelfOfProductId::class.java)
                    .fromJsonValue(attr)
                    ?.let { ConstructorPageBlock(id, CPBT.SHELF_OF_PRODUCT_ID, it) }

                CPBT.SLIDER_IMAGE.type ->
                    moshi.adapter(ConstructorPageSliderImage::class.java).fromJsonValue(attr)
                        ?.let { ConstructorPageBlock(id, CPBT.SLIDER_IMAGE, it) }

                CPBT.IMAGE_ROW.type -> moshi.adapter(ConstructorPageImageRow::class.java)
                    .fromJsonValue(attr)
                    ?.let { ConstructorPageBlock(id, CPBT.IMAGE_ROW, it) }

                CPBT.BANNER_CAROUSEL.type ->
                    moshi.adapter(ConstructorPageBannerCarousel::class.java).fromJsonValue(attr)
                        ?.let { ConstructorPageBlock(id, CPBT.BANNER_CAROUSEL, it) }

                CPBT.PARAGRAPH.type ->
                    moshi.adapter(ConstructorPageParagraph::class.java).fromJsonValue(attr)
                        ?.let { ConstructorPageBlock(id, CPBT.PARAGRAPH, it) }

                CPBT.HEADER.type -> moshi.adapter(ConstructorPageHeader::class.java).fromJsonValue(attr)
                    ?.let { ConstructorPageBlock(id, CPBT.HEADER, it) }

                CPBT.SHOWCASE_OF_PRODUCT_ID.type -> moshi.adapter(ConstructorPageShowcaseOfProductId::class.java)
                    .fromJsonValue(attr)
                    ?.let { ConstructorPageBlock(id, CPBT.SHOWCASE_OF_PRODUCT_ID, it) }

                CPBT.SHOWCASE_FROM_FILTER.type -> moshi.adapter(ConstructorShowcaseFromFilter::class.java)
                    .fromJsonValue(attr)
                    ?.let { ConstructorPageBlock(id, CPBT.SHOWCASE_FROM_FILTER, it) }

                CPBT.PAGE_FILE.type ->
                    moshi.adapter(ConstructorPageFile::class.java).fromJsonValue(attr)
                        ?.let { ConstructorPageBlock(id, CPBT.PAGE_FILE, it) }

                // Page blocks decode their attributes into the response-level
                // ConstructorPageAttributes type, not into a class from the constructor model
                // package.
                CPBT.PAGE.type -> {
                    moshi.adapter(ConstructorPageAttributes::class.java).fromJsonValue(attr)
                        ?.let { ConstructorPageBlock(id, CPBT.PAGE, it) }
                }

                CPBT.HIGHLIGHT_LINKS.type -> {
                    moshi.adapter(ConstructorPageHighlightLinks::class.java).fromJsonValue(attr)
                        ?.let { ConstructorPageBlock(id, CPBT.HIGHLIGHT_LINKS, it) }
                }

                CPBT.PRODUCT_SET.type -> {
                    moshi.adapter(ConstructorProductSet::class.java).fromJsonValue(attr)
                        ?.let { ConstructorPageBlock(id, CPBT.PRODUCT_SET, it) }
                }

                // Any ConstructorPageShowcaseOfProductSetFilters inside these attributes is
                // decoded by the ConstructorPageShowcaseFiltersAdapter registered on moshi below.
                CPBT.SHOWCASE_OF_PRODUCT_SET.type -> {
                    moshi.adapter(ConstructorPageShowcaseOfProductSet::class.java).fromJsonValue(attr)
                        ?.let { ConstructorPageBlock(id, CPBT.SHOWCASE_OF_PRODUCT_SET, it) }
                }

                CPBT.PRODUCT.type -> {
                    moshi.adapter(ConstructorPageProduct::class.java).fromJsonValue(attr)
                        ?.let { ConstructorPageBlock(id, CPBT.PRODUCT, it) }
                }

                CPBT.VIDEO.type -> {
                    moshi.adapter(ConstructorPageVideo::class.java).fromJsonValue(attr)
                        ?.let { ConstructorPageBlock(id, CPBT.VIDEO, it) }
                }

                else -> ConstructorPageBlock(null, null, null)
            }
        } catch (exp: JsonDataException) {
            // Only a JsonDataException raised while decoding attributes becomes a null block after
            // logging; failures in the reads before the try are not caught here.
            Logger.log("JsonDataException in ConstructorPageMoshiAdapter")
            null
        }
    }

    override fun toJson(writer: JsonWriter, value: ConstructorPageBlock?) {
        throw UnsupportedOperationException("Not implemented")
    }

    /**
     * Built once when the adapter is constructed, before any fromJson call uses it. The fallback
     * enum adapters decode an unrecognised enum string as UNKNOWN instead of throwing
     * JsonDataException, so a new server value does not cost the whole block.
     */
    private val moshi = Moshi.Builder()
        .add(ProductStatus::class.java, EnumJsonAdapter.create(ProductStatus::class.java).withUnknownFallback(ProductStatus.UNKNOWN))
        .add(FontSize::class.java, EnumJsonAdapter.create(FontSize::class.java).withUnknownFallback(FontSize.UNKNOWN))
        .add(ConstructorPageShelfOfProductIdSort::class.java, EnumJsonAdapter.create(ConstructorPageShelfOfProductIdSort::class.java).withUnknownFallback(ConstructorPageShelfOfProductIdSort.UNKNOWN))
        .add(ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType::class.java, EnumJsonAdapter.create(ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType::class.java).withUnknownFallback(ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType.UNKNOWN))
        .add(ConstructorPageStatus::class.java, EnumJsonAdapter.create(ConstructorPageStatus::class.java).withUnknownFallback(ConstructorPageStatus.UNKNOWN))
        .add(ConstructorPageBlockType::class.java, EnumJsonAdapter.create(ConstructorPageBlockType::class.java).withUnknownFallback(ConstructorPageBlockType.UNKNOWN))
        .add(ConstructorPageShowcaseOfProductSetFilters::class.java, ConstructorPageShowcaseFiltersAdapter())
        .build()

}
