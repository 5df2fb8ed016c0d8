/*
 * Names the kinds of objects that page relationship references can carry. Each JSON type string
 * maps to a constant through its @Json annotation when Moshi decodes or encodes the enum.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json

enum class ConstructorPageBlockType(val type: String) {

    @Json(name = "pageBlockBackground")
    BACKGROUND("pageBlockBackground"),

    @Json(name = "pageBlockImageRow")
    IMAGE_ROW("pageBlockImageRow"),

    @Json(name = "pageBlockSliderImage")
    SLIDER_IMAGE("pageBlockSliderImage"),

    @Json(name = "pageBlockShelfOfProductId")
    SHELF_OF_PRODUCT_ID("pageBlockShelfOfProductId"),

    @Json(name = "pageBlockParagraph")
    PARAGRAPH("pageBlockParagraph"),

    @Json(name = "pageBlockHeader")
    HEADER("pageBlockHeader"),

    @Json(name = "pageBlockShowcaseOfProductId")
    SHOWCASE_OF_PRODUCT_ID("pageBlockShowcaseOfProductId"),

    @Json(name = "pageBlockBannerCarousel")
    BANNER_CAROUSEL("pageBlockBannerCarousel"),

    @Json(name = "pageBlockShowcaseOfProductSet")
    SHOWCASE_OF_PRODUCT_SET("pageBlockShowcaseOfProductSet"),

    @Json(name = "pageBlockShowcaseFromFilter")
    SHOWCASE_FROM_FILTER("pageBlockShowcaseFromFilter"),

    @Json(name = "pageBlockVideo")
    VIDEO("pageBlockVideo"),

    @Json(name = "pageBlockProduct")
    PRODUCT("pageBlockProduct"),

    /**
     * This entry, page and productSet lack the pageBlock prefix, so the enum holds related
     * resource types as well as block types.
     */
    @Json(name = "pageFile")
    PAGE_FILE("pageFile"),

    @Json(name = "page")
    PAGE("page"),

    @Json(name = "pageBlockBreadcrumbs")
    PAGE_BLOCK_BREADCRUBMS("pageBlockBreadcrumbs"),

    @Json(name = "pageBlockHighlightLinks")
    HIGHLIGHT_LINKS("pageBlockHighlightLinks"),

    @Json(name = "productSet")
    PRODUCT_SET("productSet"),

    UNKNOWN("unknown")
}
