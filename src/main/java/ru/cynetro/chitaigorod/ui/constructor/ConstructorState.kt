package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.ui.unit.Dp
import app.extensions.isNonNegative
import libra.state.LibraProductsListState
import ru.cynetro.chitaigorod.data.LoadableResult
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageBannerCarousel
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageFile
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageHeader
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageImageRow
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageItemHeader
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShowcaseOfProductId
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShowcaseOfProductSet
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageSliderImage
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageVideo
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorProductSet
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorShowcaseFromFilter
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageAttributes
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageBlock
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageBlockType
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageRelationshipsBlocksData
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageResult
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageStatus

/**
 * Screen state for a constructor page. Every derived property reads from constructor and gives an
 * empty or default value unless it is LoadableResult.Success.
 */
data class ConstructorState(
    val constructor: LoadableResult<ConstructorPageResult> = LoadableResult.initial(),
    val shelfIdsProductList: Map<String, List<ProductStateful>> = mapOf(),
    val productBlockItems: Map<String, List<ProductStateful>> = mapOf(),
    val libraProductsListState: LibraProductsListState = LibraProductsListState(),
    val shelfAnalyticsSend: List<Int> = listOf(),
    val productBlockAnalyticsSend: List<Int> = listOf()
) {

    val hasAnyShowcase: Boolean
        get() = hasShowcaseOfProductId || hasShowcaseFromFilter || hasShowcaseOfProductSet

    val hasShowcaseOfProductId: Boolean
        get() = relationshipBlocks.any { it.type == ConstructorPageBlockType.SHOWCASE_OF_PRODUCT_ID }

    val hasShowcaseFromFilter: Boolean
        get() = relationshipBlocks.any { it.type == ConstructorPageBlockType.SHOWCASE_FROM_FILTER }

    /**
     * A product-set showcase only counts when an included PRODUCT_SET block also carries a
     * non-null externalId. The other showcase checks only look at the relationship block types.
     */
    val hasShowcaseOfProductSet: Boolean
        get() = relationshipBlocks.any { it.type == ConstructorPageBlockType.SHOWCASE_OF_PRODUCT_SET }
                && productSetExternalId != null

    /**
     * Uses the first included block of this type. It is null before a successful load, or when the
     * attributes have another class.
     */
    val showcaseFromFilter: ConstructorShowcaseFromFilter?
        get() = (constructor as? LoadableResult.Success<ConstructorPageResult>)?.data?.included
            ?.find { it.type == ConstructorPageBlockType.SHOWCASE_FROM_FILTER }?.attributes
                as? ConstructorShowcaseFromFilter

    val showcaseOfProductSet: ConstructorPageShowcaseOfProductSet?
        get() = (constructor as? LoadableResult.Success<ConstructorPageResult>)?.data?.included
            ?.find { it.type == ConstructorPageBlockType.SHOWCASE_OF_PRODUCT_SET }?.attributes
                as? ConstructorPageShowcaseOfProductSet

    /**
     * Uses the first included PRODUCT_SET block. It is null when the page is not loaded or that
     * block's attributes are not ConstructorProductSet.
     */
    val productSetExternalId: Int?
        get() = ((constructor as? LoadableResult.Success<ConstructorPageResult>)?.data?.included
            ?.find { it.type == ConstructorPageBlockType.PRODUCT_SET }
            ?.attributes as? ConstructorProductSet)
            ?.externalId

    val showcaseOfProductId: ConstructorPageShowcaseOfProductId?
        get() = (constructor as? LoadableResult.Success<ConstructorPageResult>)?.data?.included
            ?.find { it.type == ConstructorPageBlockType.SHOWCASE_OF_PRODUCT_ID }?.attributes
                as? ConstructorPageShowcaseOfProductId

    /**
     * The priority is filter, then product id, then product set, and the other showcase getters
     * below must keep this same order. Presence is checked in the relationship blocks, but the id
     * comes from the included list. A showcase that is related but not included therefore yields
     * "".
     */
    val showcaseBlockId: String
        get() = when {
            hasShowcaseFromFilter -> {
                (constructor as? LoadableResult.Success<ConstructorPageResult>)?.data?.included
                    ?.find { it.type == ConstructorPageBlockType.SHOWCASE_FROM_FILTER }?.id
            }
            hasShowcaseOfProductId -> {
                (constructor as? LoadableResult.Success<ConstructorPageResult>)?.data?.included
                    ?.find { it.type == ConstructorPageBlockType.SHOWCASE_OF_PRODUCT_ID }?.id
            }
            hasShowcaseOfProductSet -> {
                (constructor as? LoadableResult.Success<ConstructorPageResult>)?.data?.included
                    ?.find { it.type == ConstructorPageBlockType.SHOWCASE_OF_PRODUCT_SET }?.id
            }
            else -> {
                null
            }
        }.orEmpty()

    /**
     * Follows the same priority as showcaseBlockId. A flag that is true while its showcase
     * attributes are missing gives null, not the next showcase's header.
     */
    val itemHeader: ConstructorPageItemHeader?
        get() = when {
            hasShowcaseFromFilter -> {
                showcaseFromFilter?.header
            }
            hasShowcaseOfProductId -> {
                showcaseOfProductId?.header
            }
            hasShowcaseOfProductSet -> {
                showcaseOfProductSet?.header
            }
            else -> {
                null
            }
        }

    /**
     * Empty string when no showcase applies or the chosen showcase has no sort.
     */
    val sort: String
        get() = when {
            hasShowcaseFromFilter -> {
                showcaseFromFilter?.sort?.sort
            }
            hasShowcaseOfProductId -> {
                showcaseOfProductId?.sort?.sort
            }
            hasShowcaseOfProductSet -> {
                showcaseOfProductSet?.sort?.sort
            }
            else -> {
                null
            }
        }.orEmpty()

    val headerText: String
        get() = when {
            hasShowcaseFromFilter -> {
                showcaseFromFilter?.header?.text
            }
            hasShowcaseOfProductId -> {
                showcaseOfProductId?.header?.text
            }
            hasShowcaseOfProductSet -> {
                showcaseOfProductSet?.header?.text
            }
            else -> {
                null
            }
        }.orEmpty()

    val visibleFilters: List<String>
        get() = when {
            hasShowcaseFromFilter -> {
                showcaseFromFilter?.visibleFilters
            }
            hasShowcaseOfProductId -> {
                showcaseOfProductId?.visibleFilters
            }
            hasShowcaseOfProductSet -> {
                showcaseOfProductSet?.visibleFilters
            }
            else -> {
                null
            }
        }.orEmpty()

    /**
     * Empty list, not null, when no showcase applies. Callers cannot tell "no showcase" from
     * "showcase with no ordered ids".
     */
    val orderedProductIds: List<Int>
        get() = when {
            hasShowcaseFromFilter -> {
                showcaseFromFilter?.orderedProductId
            }
            hasShowcaseOfProductId -> {
                showcaseOfProductId?.orderedProductId
            }
            hasShowcaseOfProductSet -> {
                showcaseOfProductSet?.orderedProductId
            }
            else -> {
                null
            }
        }.orEmpty()

    /**
     * Matches on both id and PAGE_FILE type, so a block of another type that shares the hash is
     * ignored. Returns "" when nothing matches or the page is not loaded.
     */
    fun getFilePath(hash: String): String = ((constructor as? LoadableResult.Success<ConstructorPageResult>)
        ?.data?.included
        ?.find { it.id == hash && it.type == ConstructorPageBlockType.PAGE_FILE }
        ?.attributes as? ConstructorPageFile)?.path
        .orEmpty()

    /**
     * Reads only the first entry of data. A loaded page with an empty data list gives "".
     */
    val title: String
        get() = (constructor as? LoadableResult.Success<ConstructorPageResult>)
            ?.data?.data
            ?.firstOrNull()?.attributes?.title
            .orEmpty()

    /**
     * Both bounds are inclusive and compared against System.currentTimeMillis(), so they must be
     * epoch milliseconds. A null bound is open. For example, publishedFrom = 1000 and now = 1000
     * counts as published. When the page is not loaded, status is DEACTIVATED, so this returns
     * false.
     */
    val isPublishedNow: Boolean
        get() {
            val timeMS = System.currentTimeMillis()
            val attributes = (constructor as? LoadableResult.Success<ConstructorPageResult>)
                ?.data?.data
                ?.firstOrNull()?.attributes

            val publishedFrom = attributes?.publishedFrom
            val publishedTo = attributes?.publishedTo
            val statusIsPublished = status == ConstructorPageStatus.PUBLISHED

            return statusIsPublished
                    && (publishedFrom == null || publishedFrom <= timeMS)
                    && (publishedTo == null || publishedTo >= timeMS)
        }

    /**
     * Same as getFilePath, but for PAGE blocks with ConstructorPageAttributes.
     */
    fun getPagePath(hash: String): String = ((constructor as? LoadableResult.Success<ConstructorPageResult>)
        ?.data?.included
        ?.find { it.id == hash && it.type == ConstructorPageBlockType.PAGE }
        ?.attributes as? ConstructorPageAttributes)
        ?.path
        .orEmpty()

    /**
     * Returns 0 both for the first product and for an id that is not found, so callers cannot tell
     * the two apart. The search runs over all block lists flattened in productBlockItems'
     * iteration order.
     */
    fun indexOfProduct(productId: Int): Int {
        val index = allProducts.indexOfFirst { it.id == productId }
        return if (index.isNonNegative()) index else 0
    }

    /**
     * Recomputed on each read, so indexOfProduct flattens all lists every call.
     */
    private val allProducts: List<ProductStateful>
        get() = productBlockItems.values.flatten()

    // Top spacing of a block, chosen by its type and the type of the block above it.
    fun getBlockHeight(itemId: String): Float {
        val blocks = relationshipBlocks
        val block = blocks.find { it.id == itemId } ?: return Dp(20f)
        val blockIndex = blocks.indexOf(block)
        val blockType = block.type
        // blockIndex is 0 for the first block, so it has no previous block to compare with. That
        // also makes prevBlock below non-null in practice.
        if (blockIndex <= 0) return Dp(20f)

        val prevBlock = blocks.getOrNull(blockIndex - 1)
        val prevBlockType = prevBlock?.type
        val included = (constructor as? LoadableResult.Success<ConstructorPageResult>)?.data?.included

        val attrs = when (blockType) {
            ConstructorPageBlockType.PARAGRAPH -> {
                when (prevBlockType) {
                    ConstructorPageBlockType.HEADER,
                    ConstructorPageBlockType.PARAGRAPH -> {
                        Dp(12f)
                    }
                    ConstructorPageBlockType.HIGHLIGHT_LINKS -> {
                        Dp(16f)
                    }
                    else -> {
                        Dp(56f)
                    }
                }
            }
            ConstructorPageBlockType.PRODUCT -> {
                when (prevBlockType) {
                    ConstructorPageBlockType.PRODUCT -> {
                        Dp(0f)
                    }
                    ConstructorPageBlockType.PARAGRAPH -> {
                        Dp(16f)
                    }
                    ConstructorPageBlockType.HEADER -> {
                        // The spacing after a header depends on its level, read from the included
                        // entry with the previous block's id. A missing entry or other attributes
                        // give Dp(56f), the same as an unknown level.
                        val blockAttrs = included?.find { it.id == prevBlock?.id }?.attributes
                        when (blockAttrs) {
                            is ConstructorPageHeader -> {
                                when (blockAttrs.level) {
                                    1 -> Dp(20f)
                                    2, 3 -> Dp(16f)
                                    else -> Dp(56f)
                                }
                            }
                            else -> {
                                Dp(56f)
                            }
                        }
                    }
                    else -> {
                        Dp(56f)
                    }
                }
            }
            ConstructorPageBlockType.BACKGROUND -> {
                when (prevBlockType) {
                    ConstructorPageBlockType.HEADER -> {
                        val blockAttrs = included?.find { it.id == prevBlock?.id }?.attributes
                        when (blockAttrs) {
                            is ConstructorPageHeader -> {
                                when (blockAttrs.level) {
                                    1 -> Dp(20f)
                                    else -> Dp(56f)
                                }
                            }
                            else -> {
                                Dp(56f)
                            }
                        }
                    }
                    else -> {
                        Dp(56f)
                    }
                }
            }
            ConstructorPageBlockType.IMAGE_ROW -> {
                val blockAttrs = included?.find { it.id == itemId }?.attributes

                when (prevBlockType) {
                    ConstructorPageBlockType.HEADER -> {
                        // A block with its own header gets Dp(56f) whatever the previous
                        // header's level is. The level is only consulted when the block has no
                        // header.
                        if (blockAttrs is ConstructorPageImageRow && blockAttrs.header != null) {
                            Dp(56f)
                        } else {
                            val prevBlockAttrs = included?.find { it.id == prevBlock?.id }?.attributes
                            when (prevBlockAttrs) {
                                is ConstructorPageHeader -> {
                                    when (prevBlockAttrs.level) {
                                        2, 3 -> Dp(16f)
                                        else -> Dp(56f)
                                    }
                                }
                                else -> {
                                    Dp(56f)
                                }
                            }
                        }
                    }
                    ConstructorPageBlockType.PARAGRAPH -> {
                        if (blockAttrs is ConstructorPageImageRow && blockAttrs.header != null) {
                            Dp(56f)
                        } else {
                            Dp(16f)
                        }
                    }
                    // Only IMAGE_ROW has a BACKGROUND case. Other block types after BACKGROUND
                    // fall to Dp(56f).
                    ConstructorPageBlockType.BACKGROUND -> {
                        Dp(20f)
                    }
                    else -> {
                        Dp(56f)
                    }
                }
            }
            ConstructorPageBlockType.BANNER_CAROUSEL -> {
                val blockAttrs = included?.find { it.id == itemId }?.attributes

                when (prevBlockType) {
                    ConstructorPageBlockType.HEADER -> {
                        if (blockAttrs is ConstructorPageBannerCarousel && blockAttrs.header != null) {
                            Dp(56f)
                        } else {
                            val prevBlockAttrs = included?.find { it.id == prevBlock?.id }?.attributes
                            when (prevBlockAttrs) {
                                is ConstructorPageHeader -> {
                                    when (prevBlockAttrs.level) {
                                        2, 3 -> Dp(16f)
                                        else -> Dp(56f)
                                    }
                                }
                                else -> {
                                    Dp(56f)
                                }
                            }
                        }
                    }
                    ConstructorPageBlockType.PARAGRAPH -> {
                        if (blockAttrs is ConstructorPageBannerCarousel && blockAttrs.header != null) {
                            Dp(56f)
                        } else {
                            Dp(16f)
                        }
                    }
                    else -> {
                        Dp(56f)
                    }
                }
            }
            ConstructorPageBlockType.SLIDER_IMAGE -> {
                val blockAttrs = included?.find { it.id == itemId }?.attributes

                when (prevBlockType) {
                    ConstructorPageBlockType.HEADER -> {
                        if (blockAttrs is ConstructorPageSliderImage && blockAttrs.header != null) {
                            Dp(56f)
                        } else {
                            val prevBlockAttrs = included?.find { it.id == prevBlock?.id }?.attributes
                            when (prevBlockAttrs) {
                                is ConstructorPageHeader -> {
                                    when (prevBlockAttrs.level) {
                                        2, 3 -> Dp(16f)
                                        else -> Dp(56f)
                                    }
                                }
                                else -> {
                                    Dp(56f)
                                }
                            }
                        }
                    }
                    ConstructorPageBlockType.PARAGRAPH -> {
                        if (blockAttrs is ConstructorPageSliderImage && blockAttrs.header != null) {
                            Dp(56f)
                        } else {
                            Dp(16f)
                        }
                    }
                    else -> {
                        Dp(56f)
                    }
                }
            }
            ConstructorPageBlockType.HIGHLIGHT_LINKS -> {
                val blockAttrs = included?.find { it.id == itemId }?.attributes

                when (prevBlockType) {
                    ConstructorPageBlockType.HIGHLIGHT_LINKS -> {
                        Dp(32f)
                    }
                    ConstructorPageBlockType.PARAGRAPH -> {
                        if (blockAttrs is ConstructorPageSliderImage && blockAttrs.header != null) {
                            Dp(56f)
                        } else {
                            Dp(16f)
                        }
                    }
                    ConstructorPageBlockType.HEADER -> {
                        if (blockAttrs is ConstructorPageSliderImage && blockAttrs.header != null) {
                            Dp(20f)
                        } else {
                            val prevBlockAttrs = included?.find { it.id == prevBlock?.id }?.attributes
                            when (prevBlockAttrs) {
                                is ConstructorPageHeader -> {
                                    when (prevBlockAttrs.level) {
                                        1 -> Dp(20f)
                                        else -> Dp(56f)
                                    }
                                }
                                else -> {
                                    Dp(56f)
                                }
                            }
                        }
                    }

                    else -> {
                        Dp(56f)
                    }
                }
            }
            ConstructorPageBlockType.VIDEO -> {
                val blockAttrs = included?.find { it.id == itemId }?.attributes

                when (prevBlockType) {
                    ConstructorPageBlockType.VIDEO -> {
                        Dp(32f)
                    }
                    ConstructorPageBlockType.PARAGRAPH -> {
                        if (blockAttrs is ConstructorPageVideo && blockAttrs.header != null) {
                            Dp(56f)
                        } else {
                            Dp(16f)
                        }
                    }
                    ConstructorPageBlockType.HEADER -> {
                        if (blockAttrs is ConstructorPageVideo && blockAttrs.header != null) {
                            Dp(56f)
                        } else {
                            val prevBlockAttrs = included?.find { it.id == prevBlock?.id }?.attributes
                            when (prevBlockAttrs) {
                                is ConstructorPageHeader -> {
                                    when (prevBlockAttrs.level) {
                                        1 -> Dp(20f)
                                        2, 3 -> Dp(16f)
                                        else -> Dp(56f)
                                    }
                                }
                                else -> {
                                    Dp(56f)
                                }
                            }
                        }
                    }
                    else -> {
                        Dp(56f)
                    }
                }
            }
            // For a HEADER block, its own level is checked first. Only levels 2 and 3 look at the
            // block above. Any other level, or attributes that are not ConstructorPageHeader,
            // always give Dp(56f).
            ConstructorPageBlockType.HEADER -> {
                val blockAttrs = included?.find { it.id == itemId }?.attributes
                when (blockAttrs) {
                    is ConstructorPageHeader -> {
                        when (blockAttrs.level) {
                            2 -> {
                                when (prevBlockType) {
                                    ConstructorPageBlockType.HEADER -> {
                                        val prevBlockAttrs = included?.find { it.id == prevBlock?.id }?.attributes
                                        when (prevBlockAttrs) {
                                            is ConstructorPageHeader -> {
                                                when (prevBlockAttrs.level) {
                                                    1 -> Dp(20f)
                                                    2 -> Dp(16f)
                                                    // A level-2 header directly under a level-3 header
                                                    // gets Dp(32f), while level 2 under level 2 gets
                                                    // Dp(16f).
                                                    3 -> Dp(32f)
                                                    else -> Dp(56f)
                                                }
                                            }
                                            else -> {
                                                Dp(56f)
                                            }
                                        }
                                    }
                                    ConstructorPageBlockType.PARAGRAPH -> {
                                        Dp(32f)
                                    }
                                    else -> {
                                        Dp(56f)
                                    }
                                }
                            }
                            3 -> {
                                when (prevBlockType) {
                                    ConstructorPageBlockType.HEADER -> {
                                        val prevBlockAttrs = included?.find { it.id == prevBlock?.id }?.attributes
                                        when (prevBlockAttrs) {
                                            is ConstructorPageHeader -> {
                                                when (prevBlockAttrs.level) {
                                                    1 -> Dp(20f)
                                                    2, 3 -> Dp(16f)
                                                    else -> Dp(56f)
                                                }
                                            }
                                            else -> {
                                                Dp(56f)
                                            }
                                        }
                                    }
                                    ConstructorPageBlockType.PARAGRAPH -> {
                                        Dp(32f)
                                    }
                                    else -> {
                                        Dp(56f)
                                    }
                                }
                            }
                            else -> {
                                Dp(56f)
                            }
                        }
                    }
                    else -> {
                        Dp(56f)
                    }
                }
            }
            else -> {
                Dp(56f)
            }
        }

        return attrs
    }

    /**
     * DEACTIVATED stands in whenever the page is not loaded, data is empty, or status is absent.
     */
    val status: ConstructorPageStatus
        get() = (constructor as? LoadableResult.Success<ConstructorPageResult>)
            ?.data?.data
            ?.firstOrNull()?.attributes?.status
            ?: ConstructorPageStatus.DEACTIVATED

    /**
     * Must only be read when constructor is Success, because the cast is unchecked and throws
     * ClassCastException otherwise. The result keeps relationship order. Ids with no included
     * entry are dropped, and a repeated id adds the same block again.
     */
    val includedBlocks: List<ConstructorPageBlock>
        get() {
            val included = (constructor as LoadableResult.Success<ConstructorPageResult>).data.included
            return mutableListOf<ConstructorPageBlock>().apply {
                relationshipBlocks.forEach { relationshipBlocksData ->
                    included?.find { it.id == relationshipBlocksData.id }?.let { block ->
                        add(block)
                    }
                }
            }
        }

    /**
     * The relationship list of the first data entry defines block order for spacing,
     * includedBlocks and the showcase flags. Before a successful load it is empty, so all those
     * flags are false.
     */
    private val relationshipBlocks: List<ConstructorPageRelationshipsBlocksData>
        get() = (constructor as? LoadableResult.Success<ConstructorPageResult>)
            ?.data?.data
            ?.firstOrNull()?.relationships
            ?.blocks
            ?.data
            .orEmpty()

    /**
     * Branches are checked in order, loading first. A result that is neither loading, success nor
     * failure is also reported as isError.
     */
    val viewState: DataState
        get() = when {
            constructor.isLoading() -> {
                DataState.isLoading
            }
            constructor.isSuccess() -> {
                DataState.isData
            }
            constructor.isFailure() -> {
                DataState.isError
            }
            else -> {
                DataState.isError
            }
        }

    companion object {
        enum class DataState {
            isLoading, isError, isData
        }
    }
}
