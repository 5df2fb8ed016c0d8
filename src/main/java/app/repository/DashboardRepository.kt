/*
 * Turns the server's dashboard block list into typed domain blocks for display, and fetches promo
 * and end-to-end banners. getDashboardBlocks uses blocks preloaded in DashboardBlocksHolder when
 * there are any, and clears them so they serve one call. Otherwise it requests the dashboard and
 * reports the personal-recommendation block's title to analytics. Either source then goes through
 * addBlockSeparators, which may insert extra carousel blocks under a feature flag and turns
 * separator blocks into group numbers. It then hands each remaining block to toBlockDomain, which
 * picks a type and drops blocks it cannot use.
 */
package app.repository

import analytics2.AppAnalyticsManager
import app.state.FeatureFlagsManager
import io.reactivex.Single
import app.network.ApiResponse
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.response.DashboardBlock
import ru.cynetro.chitaigorod.data.remote.response.DashboardPromoBannersData
import ru.cynetro.chitaigorod.data.remote.response.DashboardResult
import ru.cynetro.chitaigorod.data.remote.response.EndToEndBanner

class DashboardRepository(
    private val chitaiGorodApiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler,
    private val dashboardFirstLoadHelper: DashboardBlocksHolder,
    private val featureFlagsManager: FeatureFlagsManager,
    private val appAnalyticsManager: AppAnalyticsManager
) : BaseRepository(mainErrorHandler) {

    /**
     * Maps each block name sent by the server to a block type. Three types share the name shelf
     * and differ only by deeplink, which toBlockDomain compares with the deeplink of the block's
     * first action; the null deeplink marks the general shelf.
     */
    enum class DashboardBlockType(val apiName: String, val deeplink: String? = null) {
        Articles("articles"),
        Compilations("compilations"),
        Orders("orders"),
        NotificationSettings("notification"),
        RateAppBanner("like_app"),
        ProductShelf("shelf"),
        PersonalRecommend("shelf", "recommend_user"),
        ViewedProducts("shelf", "viewed"),
        StandaloneBanner("banner"),
        NavigationButtons("button_list"),
        BannerCarousel("promo_banners"),
        BannerCarouselPart2("promo_banners_part2"),
        NavCard("nav_card")
    }

    /**
     * Sends the title of the first block whose first action deeplink equals PersonalRecommend's
     * deeplink as a screen name. It returns without tracking when the response has no data, no
     * blocks or no such block.
     */
    private fun trackDashboardLoaded(response: ApiResponse<DashboardResult>) {
        val personalRecommendBlockTitle = response.data?.blocks
            ?.find { it.actions?.firstOrNull()?.deeplink == DashboardBlockType.PersonalRecommend.deeplink }
            ?.title ?: return

        appAnalyticsManager.trackScreenName(personalRecommendBlockTitle)
    }

    /**
     * A response without data or without blocks yields an empty list rather than an error.
     */
    private fun extractBlocks(response: ApiResponse<DashboardResult>) = response.data?.blocks ?: emptyList()

    /**
     * A block ready for display. addBlockSeparators sets groupId from the separator count, and
     * buttons is filled only for navigation card and navigation button blocks.
     */
    data class DashboardBlockDomain(
        val type: DashboardBlockType,
        val title: String,
        val libraFilters: String? = null,
        val libraCollectionId: Int? = null,
        val imageUrl: String? = null,
        val deeplink: String? = null,
        var buttons: List<NavigationButtonDomain> = emptyList(),
        val groupId: Int = 0
    )

    data class NavigationButtonDomain(
        val imageUrl: String,
        val deeplink: String?,
        val background: String?,
        val title: String?,
        val description: String?,
        val type: DashboardBlock.ActionsType?,
    )

    /**
     * Preloaded blocks from the holder take priority and skip both the network and the analytics
     * call. saveBlocksToCache then clears the holder on success, so a later call fetches from the
     * server. Both branches yield raw blocks, which addBlockSeparators converts.
     */
    fun getDashboardBlocks(): Single<List<DashboardBlockDomain>> = (dashboardFirstLoadHelper.blocks?.let {
        Single.just(it)
            .doOnSuccess { saveBlocksToCache(it) }
    } ?: chitaiGorodApiService.getDashboard()
        .doOnSuccess { trackDashboardLoaded(it) }
        .executeRequest().map { extractBlocks(it) })
        .map { addBlockSeparators(it) }

    private fun toBlockDomain(it: DashboardBlock): DashboardBlockDomain? {
        // Example: a shelf block whose first action deeplink is viewed becomes ViewedProducts, and
        // recommend_user becomes PersonalRecommend. Any other or missing deeplink falls back to
        // ProductShelf.
        val type = if (it.block == "shelf") {
            val deeplink = it.actions?.firstOrNull()?.deeplink
            DashboardBlockType.values().find { it.apiName == "shelf" && it.deeplink == deeplink } ?: DashboardBlockType.ProductShelf
        } else DashboardBlockType.values().find { type -> type.apiName == it.block }
        return when (type) {
            DashboardBlockType.PersonalRecommend -> {
                DashboardBlockDomain(
                    type,
                    it.title.orEmpty()
                )
            }
            DashboardBlockType.Articles -> {
                DashboardBlockDomain(
                    type,
                    it.title.orEmpty()
                )
            }
            DashboardBlockType.Orders -> {
                DashboardBlockDomain(
                    type,
                    it.title.orEmpty()
                )
            }
            DashboardBlockType.BannerCarouselPart2 -> {
                DashboardBlockDomain(
                    type,
                    it.title.orEmpty()
                )
            }
            DashboardBlockType.Compilations -> {
                DashboardBlockDomain(
                    type,
                    it.title.orEmpty()
                )
            }
            DashboardBlockType.BannerCarousel -> {
                DashboardBlockDomain(
                    type,
                    title = it.title.orEmpty()
                )
            }
            // Every action becomes a button, and a missing image becomes an empty URL.
            DashboardBlockType.NavCard -> {
                DashboardBlockDomain(
                    type,
                    it.title.orEmpty(),
                    buttons = it.actions?.map { action ->
                        NavigationButtonDomain(
                            action.image.orEmpty(),
                            action.deeplink,
                            action.background,
                            action.title,
                            action.description,
                            action.type
                        )
                    } ?: emptyList()
                )
            }
            DashboardBlockType.NavigationButtons -> {
                // Actions without an image are skipped, and a block left with no buttons is
                // dropped by returning null.
                it.actions?.mapNotNull { action ->
                    action.image?.let { image ->
                        NavigationButtonDomain(
                            image,
                            action.deeplink,
                            action.background,
                            action.title,
                            action.description,
                            action.type
                        )
                    }
                }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { buttons ->
                        DashboardBlockDomain(
                            type,
                            it.title.orEmpty(),
                            buttons = buttons
                        )
                    }
            }
            DashboardBlockType.RateAppBanner -> {
                DashboardBlockDomain(
                    type,
                    it.title.orEmpty()
                )
            }
            DashboardBlockType.NotificationSettings -> {
                DashboardBlockDomain(
                    type,
                    it.title.orEmpty()
                )
            }
            DashboardBlockType.ProductShelf -> {
                // A shelf needs both non-empty filters and an id on its first action; without
                // either the block is dropped. addBlockSeparators later replaces its groupId with
                // the group count.
                val filters = it.actions?.firstOrNull()?.filters.takeIf { it.isNullOrEmpty().not() } ?: return null
                val collectionId = it.actions?.firstOrNull()?.id ?: return null
                DashboardBlockDomain(
                    type,
                    it.title.orEmpty(),
                    filters,
                    collectionId,
                    groupId = 2
                )
            }
            DashboardBlockType.ViewedProducts -> {
                DashboardBlockDomain(
                    type,
                    it.title.orEmpty()
                )
            }
            DashboardBlockType.StandaloneBanner -> {
                DashboardBlockDomain(
                    type,
                    it.title.orEmpty()
                )
            }
            else -> {
                null
            }
        }
    }

    /**
     * Ignores the given blocks and only clears the holder, so preloaded blocks are used by one
     * call.
     */
    private fun saveBlocksToCache(it: List<DashboardBlock>) {
        dashboardFirstLoadHelper.blocks = null
    }

    /**
     * Separator blocks are dropped; each separator starts the next group.
     */
    private fun addBlockSeparators(blocks: List<DashboardBlock>): List<DashboardBlockDomain> {
        // Counts the separators seen so far. It is incremented inside mapNotNull, which runs in
        // list order, so each block gets the number of separators before it.
        var groupCounter = 0
        // With the flag on, a synthetic block named promo_banners_part2 goes before every articles
        // block. Example: [banner, separator, articles] becomes [banner, separator,
        // promo_banners_part2, articles], and the kept blocks get groups 0, 1, 1.
        return (if (featureFlagsManager.isEnabled("dashboard_v2_two_banners_blocks_ANDROID")) {
            val modifiedBlocks = mutableListOf<DashboardBlock>()
            blocks.forEach {
                if (it.block == DashboardBlockType.Articles.apiName) {
                    modifiedBlocks.add(DashboardBlock(emptyList(), DashboardBlockType.BannerCarouselPart2.apiName, ""))
                }
                modifiedBlocks.add(it)
            }
            modifiedBlocks
        } else blocks).mapNotNull {
            if (it.block == "separator") {
                groupCounter++
                null
            } else {
                toBlockDomain(it)?.copy(groupId = groupCounter)
            }
        }
    }

    /**
     * Passes the promo banner request through the shared executeRequest handling with no mapping.
     */
    fun getPromoBanners(): Single<List<DashboardPromoBannersData>> =
        chitaiGorodApiService.getDashboardPromoBanners().executeRequest()

    /**
     * An exception thrown by toStandaloneBannerDomain inside map becomes an error of the returned
     * Single.
     */
    fun getEndToEndBanner() = chitaiGorodApiService.getEndToEndBanner().executeRequest().map {
        toStandaloneBannerDomain(it)
    }

    // Fails when the banner has no deeplink or no image.
    private fun toStandaloneBannerDomain(banner: EndToEndBanner) =
        banner.deeplink?.takeIf { it.isNotEmpty() }?.let {
            // An empty deeplink or an empty image counts as missing, so either one leads to the
            // thrown Throwable.
            val imageUrl = banner.image?.takeIf { image -> image.isNotEmpty() }
            imageUrl?.let { image -> StandaloneBannerDomain(it, image) }
        } ?: throw Throwable()

    data class StandaloneBannerDomain(val deeplink: String, val imageUrl: String)
}
