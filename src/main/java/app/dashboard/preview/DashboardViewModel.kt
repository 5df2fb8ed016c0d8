/*
 * Drives a dashboard screen made of blocks that load independently of each other. loadDashboard
 * fetches the block list and buildBlockState turns each entry into an initial block state.
 * loadBlock, called per block, dispatches to a loader for that kind, which fetches its data and
 * writes the block back by position through replaceBlock. All state lives in one MutableStateFlow
 * of DashboardState, exposed read-only by getDashboardState, and every change replaces the state
 * with a copy. Error marks feed refreshBlockErrorFlags, which recomputes which block ends each
 * visible group. Payment options, confirmed notification toggles and navigation requests go out
 * through SingleLiveEvent fields.
 */
package app.dashboard.preview

import ru.cynetro.chitaigorod.ui.dashboard.DashboardBlock2 as DashboardBlockState
import ru.cynetro.chitaigorod.ui.dashboard.DashboardBlock2.BlockLoadState
import collection.articleToCollection
import collection.wantToReadToCollection
import app.repository.DashboardRepository.DashboardBlockDomain
import app.repository.DashboardRepository.DashboardBlockType
import app.extensions.toParsedError
import app.product.dialog.ProductStateViewModel
import app.repository.ArticlesRepository
import app.repository.SeldeNexRepository as BonusCardRepository
import app.repository.DashboardRepository
import app.repository.LibraProductRepository
import app.repository.NotificationSettingsRepository
import app.repository.OrdersRepository
import app.repository.RecentlyViewedRepository
import app.repository.RecommendedProductsRepository
import app.repository.StringResources
import app.repository.UserRepository
import app.repository.WantToReadRepository
import app.payment.SbpPaymentProvider
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.state.FeatureFlagsProvider
import app.state.LoadResult
import app.ui.common.BaseViewModel.Companion.LoadState
import app.ui.common.SingleLiveEvent
import analytics2.AppAnalyticsManager
import androidx.lifecycle.LiveData
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlin.math.ceil
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.DashboardBlock
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.tinkoff.acquiring.sdk.models.options.screen.PaymentOptions

/**
 * Passes the user, product-state, string and bookmark dependencies on to ProductStateViewModel.
 * The same bookmark storage is read here whenever products are converted, so their bookmark and
 * subscription flags reflect the moment the block loaded.
 */
class DashboardViewModel(
    private val dashboardMainTabRepository: DashboardRepository,
    private val articlesRepository: ArticlesRepository,
    private val wantToReadCollectionsRepository: WantToReadRepository,
    private val userRepository: UserRepository,
    private val seldeNexRepository: BonusCardRepository,
    private val ordersRepository: OrdersRepository,
    private val sbpPaymentsManager: SbpPaymentProvider,
    private val featureFlagsPublicProvider: FeatureFlagsProvider,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    private val productStatesManager: ProductStateController,
    private val resourcesRepository: StringResources,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
    private val libraRepository: LibraProductRepository,
    private val chitAiRepository: RecommendedProductsRepository,
    private val viewedProductsRepository: RecentlyViewedRepository,
    private val appAnalyticsManager: AppAnalyticsManager,
) : ProductStateViewModel(userRepository,productStatesManager,resourcesRepository,bookmarksAndSubscriptionsStorage){

    companion object

    /**
     * Every mutation goes through update with a copied DashboardState and a newly mapped block
     * list. Block snapshots that loaders received earlier therefore stay unchanged while the flow
     * moves on.
     */
    private val blocksState = MutableStateFlow(DashboardState())
    /**
     * Read-only view returned by getDashboardState. loadCompilationsBlock also reads it to find
     * the second banner block.
     */
    private val blocksStateFlow: StateFlow<DashboardState> = blocksState.asStateFlow()

    /**
     * Set only after updatePushNotifications succeeds, and then to the value that was requested.
     */
    private val notificationCheckedState = SingleLiveEvent<Boolean>()
    val notificationCheckedLiveData: LiveData<Boolean> = notificationCheckedState
    /**
     * Filled by payForOrder on success and exposed through getPaymentOptionsLiveData.
     */
    private val paymentOptionsState = SingleLiveEvent<PaymentOptions>()

    /** Requests to switch to the menu tab, to open a product and to switch to the cart tab. */
    val openMenuTabEvent = SingleLiveEvent<Unit>()
    val openProductEvent = SingleLiveEvent<ProductStateful>()
    val openCartTabEvent = SingleLiveEvent<Unit>()

    /** Time each cloud-payment order was loaded into the orders block */
    private val orderCreatedTimes = mutableMapOf<Int, Long>() // orderId → System.currentTimeMillis()

    // ─── Initialization ──────────────────────────────────────────────────────

    init {
        // Each Success from the authorization stream re-reads the sign-in flag and reloads the
        // whole dashboard, so every block is rebuilt. Initial, Loading and Failure results change
        // nothing.
        userRepository.observeAuthorized().subscribeFlowableWithBlock {
            when (it) {
                is LoadResult.Initial,
                is LoadResult.Loading,
                is LoadResult.Failure -> { }
                is LoadResult.Success -> refreshUserState()
            }
        }
    }

    // ─── Block builder ───────────────────────────────────────────────────────

    private fun buildBlockState(
        block: DashboardBlockDomain,
        index: Int,
    ): DashboardBlockState = when (block.type) {
        // The index passed in is the block's position in the fetched list, and replaceBlock later
        // relies on it. Every kind starts with isLastVisibleInNotLastGroup false until
        // refreshBlockErrorFlags runs, and list fields start empty until a loader fills them.
        DashboardBlockType.PersonalRecommend -> DashboardBlockState.ProductShelfBlock.ProductShelfB(
            index = index, state = BlockLoadState.NotLoaded, title = block.title, groupId = block.groupId,
            isLastVisibleInNotLastGroup = false,
        )

        // Viewed products map to ProductShelfC, the kind that refreshCarouselAndNotification
        // resets to NotLoaded.
        DashboardBlockType.ViewedProducts -> DashboardBlockState.ProductShelfBlock.ProductShelfC(
            index = index, state = BlockLoadState.NotLoaded, title = block.title, groupId = block.groupId,
            isLastVisibleInNotLastGroup = false,
        )

        // Missing filters become empty. The collection id may stay null, and loadProductShelf only
        // uses it when the title is empty.
        DashboardBlockType.ProductShelf -> DashboardBlockState.ProductShelfBlock.ProductShelfA(
            index = index,
            state = BlockLoadState.NotLoaded,
            title = block.title,
            groupId = block.groupId,
            isLastVisibleInNotLastGroup = false,
            libraFilters = block.libraFilters.orEmpty(),
            libraCollectionId = block.libraCollectionId,
        )

        DashboardBlockType.Articles -> DashboardBlockState.ArticleBlock2(
            index = index, state = BlockLoadState.NotLoaded, title = block.title, groupId = block.groupId,
            isLastVisibleInNotLastGroup = false, items = emptyList(),
        )

        DashboardBlockType.Compilations -> DashboardBlockState.CollectionBlock(
            index = index, state = BlockLoadState.NotLoaded, title = block.title, groupId = block.groupId,
            isLastVisibleInNotLastGroup = false, items = emptyList(),
        )

        DashboardBlockType.NotificationSettings -> DashboardBlockState.PushSettingsBlock(
            index = index, state = BlockLoadState.NotLoaded, title = block.title, groupId = block.groupId,
            isLastVisibleInNotLastGroup = false,
        )

        // Starts as IsData because loadBlock has nothing to fetch for it.
        DashboardBlockType.RateAppBanner -> DashboardBlockState.RateAppBlock(
            index = index, state = BlockLoadState.IsData, title = block.title, groupId = block.groupId,
            isLastVisibleInNotLastGroup = false,
        )

        DashboardBlockType.Orders -> DashboardBlockState.OrdersBlock(
            index = index, state = BlockLoadState.NotLoaded, title = block.title, groupId = block.groupId,
            isLastVisibleInNotLastGroup = false, orders = emptyList(),
        )

        // loadCompilationsBlock fills this block and, when the two-banner-blocks flag is on, also
        // fills the BannerCarouselPart2 block built below.
        DashboardBlockType.BannerCarousel -> DashboardBlockState.PromoBannersBlock(
            index = index, state = BlockLoadState.NotLoaded, title = block.title, groupId = block.groupId,
            isLastVisibleInNotLastGroup = false, banners = emptyList(),
        )

        DashboardBlockType.BannerCarouselPart2 -> DashboardBlockState.BannerCarouselPart2(
            index = index, state = BlockLoadState.NotLoaded, title = block.title, groupId = block.groupId,
            isLastVisibleInNotLastGroup = false, banners = emptyList(),
        )

        // Null image URL and deeplink become empty strings. loadStandaloneBanner later overwrites
        // both with the response.
        DashboardBlockType.StandaloneBanner -> DashboardBlockState.StandaloneBannerBlock(
            index = index,
            state = BlockLoadState.NotLoaded,
            title = block.title,
            groupId = block.groupId,
            isLastVisibleInNotLastGroup = false,
            imageUrl = block.imageUrl.orEmpty(),
            deeplink = block.deeplink.orEmpty(),
        )

        // Starts with NO_CARD and a blank user name. loadLoyaltyCard fills these only when the
        // buttons include a CARD action.
        DashboardBlockType.NavCard -> DashboardBlockState.LoyaltyBlock(
            index = index, state = BlockLoadState.NotLoaded, title = block.title, groupId = block.groupId,
            isLastVisibleInNotLastGroup = false,
            loyaltyProgramCard = LoyaltyProgramCard.NO_CARD, userName = "", buttons = block.buttons,
        )

        // Static block whose buttons come straight from the domain block, so it starts as IsData.
        DashboardBlockType.NavigationButtons -> DashboardBlockState.NavigationButtonsBlock(
            index = index, state = BlockLoadState.IsData, title = block.title, groupId = block.groupId,
            isLastVisibleInNotLastGroup = false,
            buttons = block.buttons,
        )
    }

    // ─── State helpers ────────────────────────────────────────────────────────

    private fun replaceBlock(
        blockIndex: Int,
        updatedBlockState: DashboardBlockState
    ) {
        // Replaces by list position instead of searching, so a block's index must equal its
        // position in blocks. mapIndexed in loadDashboard guarantees this for every list it
        // builds. An index outside the list leaves the state unchanged. The replacement is built
        // from the caller's snapshot, so any field of that block changed in state after the
        // snapshot was taken is overwritten.
        blocksState.update { state ->
            state.copy(
                blocks = state.blocks.mapIndexed { i, b -> if (i == blockIndex) updatedBlockState else b },
            )
        }
    }

    /**
     * Marks the block IsError and then recomputes the group-end flags, because an erroring block
     * can change which block ends its group.
     */
    private fun showBlockError(block: DashboardBlockState) {
        replaceBlock(block.index, block.withState(BlockLoadState.IsError))
        refreshBlockErrorFlags()
    }

    /**
     * A loading block still counts as visible for the group-end flags, so they are not recomputed
     * here.
     */
    private fun showBlockLoading(block: DashboardBlockState) {
        replaceBlock(block.index, block.withState(BlockLoadState.IsLoading))
    }

    private fun refreshUserState() {
        // Stores the sign-in flag and then refetches the block list. The orders and
        // personal-recommendation loaders check sign-in through userRepository themselves.
        blocksState.update { it.copy(isSignedIn = userRepository.isSignedIn()) }
        loadDashboard()
    }

    // ─── Dashboard loading ────────────────────────────────────────────────────

    fun loadDashboard() {
        // On Success the whole list is rebuilt through buildBlockState, so data already loaded
        // into blocks is dropped and each block returns to its initial state. Loading sets the
        // overall IsLoading state. Failure sets IsError with the throwable and keeps the blocks
        // that were there before.
        dashboardMainTabRepository.getDashboardBlocks().subscribeSingleWithBlock {
            val loading = it is LoadResult.Loading

            if (loading || it is LoadResult.Failure) {
            } else if (it is LoadResult.Success) {
                blocksState.update { state ->
                    state.copy(
                        loadState = LoadState.IsData,
                        blocks = it.data.mapIndexed { index, block ->
                            buildBlockState(block, index)
                        },
                    )
                }
                // Runs after the new list is stored because it reads the new blocks' states and
                // groupIds.
                refreshBlockErrorFlags()
            }

            if (loading) {
                blocksState.update { it.copy(loadState = LoadState.IsLoading) }
            } else if (it is LoadResult.Failure || it is LoadResult.Success) {
            }

            if (!loading) {
                if (it is LoadResult.Failure) {
                    blocksState.update { state ->
                        state.copy(
                            loadState = LoadState.IsError,
                            error = it.throwable
                        )
                    }
                } else if (it is LoadResult.Success) {
                }
            } else if (it is LoadResult.Loading) {
            }
        }
    }

    // ─── Per-block loaders ────────────────────────────────────────────────────

    private fun loadArticlesBlock(block: DashboardBlockState.ArticleBlock2) {
        // Requests page 1. A Success with null or empty items marks the block IsError directly.
        // Otherwise the items are converted with articleToCollection and capped at 25.
        articlesRepository.getArticles(1).subscribeSingleWithBlock {
            val loading = it is LoadResult.Loading

            if (loading || it is LoadResult.Failure) {
            } else if (it is LoadResult.Success) {
                val data = it.data
                if (data.items.isNullOrEmpty()) {
                    replaceBlock(
                        block.index, block.copy(
                            state = BlockLoadState.IsError
                        )
                    )
                } else {
                    replaceBlock(
                        block.index, block.copy(
                            state = BlockLoadState.IsData,
                            items = data.items.map(::articleToCollection).take(25),
                        )
                    )
                }
            }

            if (loading) {
                // Each loader below follows the same pattern: a Loading result marks its block
                // IsLoading, a Failure goes through showBlockError, and a Success is handled in
                // the branch above.
                showBlockLoading(block)
            } else if (it is LoadResult.Failure || it is LoadResult.Success) {
            }

            if (!loading) {
                if (it is LoadResult.Failure) {
                    it.throwable
                    showBlockError(block)
                } else if (it is LoadResult.Success) {
                }
            } else if (it is LoadResult.Loading) {
            }
        }
    }

    private fun loadCompilationsBlock(block: DashboardBlockState.PromoBannersBlock) {
        // Loads the promo banners once and, when the two-banner-blocks flag is on, splits them
        // between this block and the BannerCarouselPart2 block.
        dashboardMainTabRepository.getPromoBanners().subscribeSingleWithBlock {
            val loading = it is LoadResult.Loading

            if (loading || it is LoadResult.Failure) {
            } else if (it is LoadResult.Success) {
                val data = it.data
                // An empty result marks this block IsError. The second-block handling below still
                // runs, and with fewer than 2 banners it marks that block IsError too.
                if (data.isEmpty()) {
                    showBlockError(block)
                } else {
                    // With two banner blocks enabled, the first one shows the first (larger) half
                    val displayItems = if (
                        featureFlagsPublicProvider.isEnabled("dashboard_v2_two_banners_blocks_ANDROID")
                        && data.size >= 2
                    ) {
                        // Example: 5 banners gives ceil(2.5) = 3 for this block, while the second
                        // block takes the last 5 / 2 = 2. The two halves together cover every
                        // banner exactly once. With 4 banners each block gets 2. With a single
                        // banner, or with the flag off, this block shows them all.
                        val half = ceil(data.size.toDouble() / 2).toInt()
                        data.take(half)
                    } else {
                        data
                    }
                    replaceBlock(
                        block.index, block.copy(
                            state = BlockLoadState.IsData,
                            banners = displayItems
                        )
                    )
                }
                // Reached after this block is updated, including when the data was empty. When no
                // BannerCarouselPart2 exists, the return leaves the callback early. The branches
                // after it only act on Loading and Failure, so nothing is skipped for this
                // Success.
                if (featureFlagsPublicProvider.isEnabled("dashboard_v2_two_banners_blocks_ANDROID")) {
                    val altBlock = blocksStateFlow.value.blocks
                        .firstOrNull { it is DashboardBlockState.BannerCarouselPart2 } ?: return@subscribeSingleWithBlock
                    if (data.size < 2) {
                        showBlockError(altBlock)
                    } else {
                        // Integer division keeps the smaller half here, matching the ceiling used
                        // for the first block.
                        replaceBlock(
                            altBlock.index, (altBlock as DashboardBlockState.BannerCarouselPart2).copy(
                                state = BlockLoadState.IsData,
                                banners = data.takeLast(data.size / 2)
                            )
                        )
                    }
                }
            }

            if (loading) {
                showBlockLoading(block)
            } else if (it is LoadResult.Failure || it is LoadResult.Success) {
            }

            if (!loading) {
                if (it is LoadResult.Failure) {
                    it.throwable
                    showBlockError(block)
                } else if (it is LoadResult.Success) {
                }
            } else if (it is LoadResult.Loading) {
            }
        }
    }

    private fun loadLoyaltyCard(block: DashboardBlockState.LoyaltyBlock) {
        // Without a CARD action the method returns before any request, so the block stays
        // NotLoaded.
        val cardAction =
            block.buttons.firstOrNull { it.type == DashboardBlock.ActionsType.CARD } ?: return
        val userNameSingle = userRepository.getFirstUserName()
        val loyaltySingle = seldeNexRepository.getLoyaltyProgramCard()
        // zip emits only when both the user name and the card arrive. A failure of either source
        // fails the pair, and the block shows an error.
        val combinedSingle = Single.zip(userNameSingle, loyaltySingle) { userName, loyalty ->
            SeldeNexWithName(loyaltyProgram = loyalty, userName = userName)
        }
        combinedSingle.subscribeSingleWithBlock {
            val loading = it is LoadResult.Loading

            if (loading || it is LoadResult.Failure) {
            } else if (it is LoadResult.Success) {
                val data = it.data
                replaceBlock(
                    block.index, block.copy(
                        state = BlockLoadState.IsData,
                        loyaltyProgramCard = data.loyaltyProgram,
                        userName = data.userName
                    )
                )
            }

            if (loading) {
                showBlockLoading(block)
            } else if (it is LoadResult.Failure || it is LoadResult.Success) {
            }

            if (!loading) {
                if (it is LoadResult.Failure) {
                    it.throwable
                    showBlockError(block)
                } else if (it is LoadResult.Success) {
                }
            } else if (it is LoadResult.Loading) {
            }
        }
    }

    private fun loadWantToReadBlock(block: DashboardBlockState.CollectionBlock) {
        // Requests page 1 of want-to-read collections. An empty list marks the block IsError.
        // Otherwise the items are converted with wantToReadToCollection and capped at 25.
        wantToReadCollectionsRepository.getWantToReadCollections(1).subscribeSingleWithBlock {
            val loading = it is LoadResult.Loading

            if (loading || it is LoadResult.Failure) {
            } else if (it is LoadResult.Success) {
                val data = it.data
                if (data.data.isEmpty()) {
                    showBlockError(block)
                } else {
                    replaceBlock(
                        block.index, block.copy(
                            state = BlockLoadState.IsData,
                            items = data.data.map(::wantToReadToCollection).take(25),
                        )
                    )
                }
            }

            if (loading) {
                showBlockLoading(block)
            } else if (it is LoadResult.Failure || it is LoadResult.Success) {
            }

            if (!loading) {
                if (it is LoadResult.Failure) {
                    it.throwable
                    showBlockError(block)
                } else if (it is LoadResult.Success) {
                }
            } else if (it is LoadResult.Loading) {
            }
        }
    }

    private fun loadNotificationSettings(block: DashboardBlockState.PushSettingsBlock) {
        notificationSettingsRepository.loadNotificationSettings().subscribeSingleWithBlock {
            val loading = it is LoadResult.Loading

            if (loading || it is LoadResult.Failure) {
            } else if (it is LoadResult.Success) {
                val data = it.data
                // A Success while push is already enabled marks the block IsError, so the block
                // only holds data while push is off. The flag stored in the else branch is re-read
                // from the repository, and it is false unless it changed between the two calls.
                if (notificationSettingsRepository.isPushEnabled()) {
                    showBlockError(block)
                } else {
                    replaceBlock(
                        block.index, block.copy(
                            state = BlockLoadState.IsData,
                            isPushNotificationsEnabled = notificationSettingsRepository.isPushEnabled(),
                            data = data
                        )
                    )
                }
            }

            if (loading) {
                showBlockLoading(block)
            } else if (it is LoadResult.Failure || it is LoadResult.Success) {
            }

            if (!loading) {
                if (it is LoadResult.Failure) {
                    it.throwable
                    showBlockError(block)
                } else if (it is LoadResult.Success) {
                }
            } else if (it is LoadResult.Loading) {
            }
        }
    }

    private fun loadOrdersBlock(block: DashboardBlockState.OrdersBlock) {
        // For a signed-out user the block is marked IsError at once and no request is made.
        if (!userRepository.isSignedIn()) {
            showBlockError(block)
            return
        }

        // Requests page 1 of orders with the "active" filter. An empty result marks the block
        // IsError. Otherwise all orders are shown without a cap.
        ordersRepository.getOrders(1, filter = "active").subscribeSingleWithBlock {
            val loading = it is LoadResult.Loading

            if (loading || it is LoadResult.Failure) {
            } else if (it is LoadResult.Success) {
                val data = it.data
                if (data.isEmpty()) {
                    showBlockError(block)
                } else {
                    // Records the current time for each cloud-payment order that has an id. Every
                    // reload overwrites the time, so getSecondsSinceOrder counts from the latest
                    // load.
                    data.forEach { order ->
                        if (order.id != null && order.isCloudPayment()) {
                            orderCreatedTimes[order.id] = System.currentTimeMillis()
                        }
                    }
                    replaceBlock(
                        block.index, block.copy(
                            state = BlockLoadState.IsData,
                            orders = data
                        )
                    )
                }
            }

            if (loading) {
                showBlockLoading(block)
            } else if (it is LoadResult.Failure || it is LoadResult.Success) {
            }

            if (!loading) {
                if (it is LoadResult.Failure) {
                    it.throwable
                    showBlockError(block)
                } else if (it is LoadResult.Success) {
                }
            } else if (it is LoadResult.Loading) {
            }
        }
    }

    private fun loadPersonalRecommendations(block: DashboardBlockState.ProductShelfBlock.ProductShelfB) {
        // Signed-out users get an IsError block without a request, the same as with orders.
        if (!userRepository.isSignedIn()) {
            showBlockError(block)
            return
        }
        chitAiRepository.getRecommendedProducts(1).subscribeSingleWithBlock {
            val loading = it is LoadResult.Loading

            if (loading || it is LoadResult.Failure) {
            } else if (it is LoadResult.Success) {
                val data = it.data
                // Null items, or fewer than four, mark the block IsError. For example, 3 items
                // gives an error, while 30 items shows the first 24 with current bookmark and
                // subscription flags.
                if (data.items.isNullOrEmpty() || data.items.size < 4) {
                    showBlockError(block)
                } else {
                    replaceBlock(
                        block.index, block.copy(
                            state = BlockLoadState.IsData,
                            products = data.items.map { product ->
                                product.toStateful(
                                    bookmarksAndSubscriptionsStorage.isInBookmarks(product.id),
                                    bookmarksAndSubscriptionsStorage.isInSubscriptions(product.id)
                                )
                            }.take(24)
                        )
                    )
                }
            }

            if (loading) {
                showBlockLoading(block)
            } else if (it is LoadResult.Failure || it is LoadResult.Success) {
            }

            if (!loading) {
                if (it is LoadResult.Failure) {
                    it.throwable
                    showBlockError(block)
                } else if (it is LoadResult.Success) {
                }
            } else if (it is LoadResult.Loading) {
            }
        }
    }

    private fun loadProductShelf(block: DashboardBlockState.ProductShelfBlock.ProductShelfA) {
        // Without a title the shelf takes the market title of its Libra collection
        val collectionTitle: Single<String> = if (block.title.isEmpty()) {
            // With no title and no collection id, the title Single fails at once. zip fails as
            // soon as either source fails, so the whole shelf then shows an error whatever the
            // products request returns.
            if (block.libraCollectionId != null) {
                // first() throws on an empty collection list. Inside map that becomes a Single
                // error, and so a block error.
                libraRepository.getProductCollectionById(block.libraCollectionId)
                    .map { result -> result.data.first().attributes?.marketTitle }
            } else {
                Single.error(Throwable())
            }
        } else {
            // An explicit title is used as is, and the collection is not fetched.
            Single.just(block.title)
        }
        // Asks for 24 results out of a top 200 with no sort and no base filters. The block's own
        // libraFilters go in as the suffix.
        val productsSingle = libraRepository.getProductsTop(
            resultCount = 24,
            topCount = 200,
            sort = null,
            filters = mapOf(),
            filtersSuffix = block.libraFilters,
        )
        // The title and products are paired so the shelf is written once, with both values.
        val combinedSingle = Single.zip(collectionTitle, productsSingle) { title, products ->
            title to products
        }
        combinedSingle.subscribeSingleWithBlock {
            val loading = it is LoadResult.Loading

            if (loading || it is LoadResult.Failure) {
            } else if (it is LoadResult.Success) {
                val (title, products) = it.data
                // Items without attributes are dropped. A missing id is looked up as 0 for
                // bookmark and subscription state, and a null data list counts as empty.
                val mapped = products.data?.mapNotNull { item ->
                    item.attributes?.toProductStateful(
                        bookmarksAndSubscriptionsStorage.isInBookmarks(item.attributes.id ?: 0),
                        bookmarksAndSubscriptionsStorage.isInSubscriptions(item.attributes.id ?: 0)
                    )
                } ?: emptyList()
                // Fewer than four usable products marks the block IsError. For example, 3 mapped
                // items gives an error, while 30 shows the first 24 under the resolved title.
                if (mapped.size < 4) {
                    showBlockError(block)
                } else {
                    replaceBlock(
                        block.index, block.copy(
                            state = BlockLoadState.IsData,
                            title = title,
                            products = mapped.take(24)
                        )
                    )
                }
            }

            if (loading) {
                showBlockLoading(block)
            } else if (it is LoadResult.Failure || it is LoadResult.Success) {
            }

            if (!loading) {
                if (it is LoadResult.Failure) {
                    it.throwable
                    showBlockError(block)
                } else if (it is LoadResult.Success) {
                }
            } else if (it is LoadResult.Loading) {
            }
        }
    }

    private fun loadStandaloneBanner(block: DashboardBlockState.StandaloneBannerBlock) {
        // Any Success shows the banner, with the image URL and deeplink taken from the response.
        dashboardMainTabRepository.getEndToEndBanner().subscribeSingleWithBlock {
            val loading = it is LoadResult.Loading

            if (loading || it is LoadResult.Failure) {
            } else if (it is LoadResult.Success) {
                val banner = it.data
                replaceBlock(
                    block.index, block.copy(
                        state = BlockLoadState.IsData,
                        imageUrl = banner.imageUrl,
                        deeplink = banner.deeplink
                    )
                )
            }

            if (loading) {
                showBlockLoading(block)
            } else if (it is LoadResult.Failure || it is LoadResult.Success) {
            }

            if (!loading) {
                if (it is LoadResult.Failure) {
                    it.throwable
                    showBlockError(block)
                } else if (it is LoadResult.Success) {
                }
            } else if (it is LoadResult.Loading) {
            }
        }
    }

    private fun loadViewedProducts(block: DashboardBlockState.ProductShelfBlock.ProductShelfC) {
        viewedProductsRepository.getRecentProducts().subscribeSingleWithBlock {
            val loading = it is LoadResult.Loading

            if (loading || it is LoadResult.Failure) {
            } else if (it is LoadResult.Success) {
                val products = it.data.items
                // A null or empty list marks the block IsError. Any other count shows every
                // product, without the cap the other shelves use.
                if ((products?.size ?: 0) > 0) {
                    replaceBlock(
                        block.index, block.copy(
                            state = BlockLoadState.IsData,
                            products = products?.map { product ->
                                product.toStateful(
                                    bookmarksAndSubscriptionsStorage.isInBookmarks(product.id),
                                    bookmarksAndSubscriptionsStorage.isInSubscriptions(product.id)
                                )
                            } ?: listOf()
                        )
                    )
                } else {
                    showBlockError(block)
                }
            }

            if (loading) {
                showBlockLoading(block)
            } else if (it is LoadResult.Failure || it is LoadResult.Success) {
            }

            if (!loading) {
                if (it is LoadResult.Failure) {
                    it.throwable
                    showBlockError(block)
                } else if (it is LoadResult.Success) {
                }
            } else if (it is LoadResult.Loading) {
            }
        }
    }

    // ─── Actions ─────────────────────────────────────────────────────────────

    fun payForOrder(orderId: Long, amount: Float) {
        // Builds the payment options for the order on the schedulers set by applySingleSchedulers.
        // Success publishes the options through paymentOptionsState.
        val disposable = sbpPaymentsManager
            .createPaymentOptions(
                orderId = orderId,
                amount = amount
            ).applySingleSchedulers()
            .doOnSuccess { paymentOptionsState.value = it }
            .doOnError { error ->
                val errorMessage = error.toParsedError().message
                // A null or empty parsed message falls back to the error_unknown string, so the
                // error LiveData always gets text.
                getMutableErrors().value = if (errorMessage.isNullOrEmpty()) resourcesRepository.getStringById(R.string.error_unknown) else errorMessage
            }
            .subscribe()
        // Registers the subscription with the base class's disposables.
        disposable.addDisposable()
    }

    // ─── Error flags ─────────────────────────────────────────────────────────

    // Flags the last non-error block of each group; blocks in errors or in the final group are never flagged
    private fun refreshBlockErrorFlags() {
        // The last group is the groupId of the list's final block. On an empty list the mapping
        // lambda never runs, so last() is never called.
        blocksState.update { state ->
            state.copy(
                blocks = state.blocks.map { block ->
                    if (block.state == BlockLoadState.IsError || block.groupId == state.blocks.last().groupId) {
                        block.withLastVisibleInNotLastGroup(false)
                    } else {
                        // A block is flagged when no non-error block of its group has a greater
                        // index. Example with groups A, A, B where the second A block is IsError:
                        // the first A block has no later visible A block and is flagged true,
                        // while the B block is in the last group and stays false.
                        val isCascadeHidden = state.blocks.firstOrNull { next ->
                            if (next.state == BlockLoadState.IsError) return@firstOrNull false
                            if (next.groupId == block.groupId && next.index > block.index) return@firstOrNull true
                            false
                        } == null
                        block.withLastVisibleInNotLastGroup(isCascadeHidden)
                    }
                },
            )
        }
    }

    // ─── Notification ─────────────────────────────────────────────────────────

    fun setNotificationChecked(isChecked: Boolean) {
        // Uses the first PushSettingsBlock and does nothing when there is none. The cast matches
        // the type the predicate checked.
        val notificationBlock = blocksState.value.blocks
            .firstOrNull { it is DashboardBlockState.PushSettingsBlock } ?: return
        updateNotificationSwitch(isChecked, notificationBlock as DashboardBlockState.PushSettingsBlock)
    }

    fun updateNotificationSwitch(isChecked: Boolean, block: DashboardBlockState.PushSettingsBlock) {
        // No loading state is shown for this request. On Success the requested value is written
        // into a copy of the passed block, isPushChangeableVisibility is set to false, and then
        // the value is emitted. On Failure the parsed message goes to the shared errors LiveData.
        notificationSettingsRepository.updatePushNotifications(isChecked).subscribeSingleWithBlock {
            val loading = it is LoadResult.Loading

            if (loading || it is LoadResult.Failure) {
            } else if (it is LoadResult.Success) {
                val response = it.data
                replaceBlock(
                    block.index, block.copy(
                        isPushNotificationsEnabled = isChecked,
                        isPushChangeableVisibility = false
                    )
                )
                notificationCheckedState.value = isChecked
            }

            if (!loading) {
                if (it is LoadResult.Failure) {
                    getMutableErrors().value = it.throwable.toParsedError().message
                } else if (it is LoadResult.Success) {
                }
            }
        }
    }

    // ─── Payment ─────────────────────────────────────────────────────────────

    fun getPaymentOptionsLiveData(): LiveData<PaymentOptions> = paymentOptionsState

    // ─── Public API ──────────────────────────────────────────────────────────

    fun getDashboardState(): StateFlow<DashboardState> = blocksStateFlow

    /**
     * Walks the block list read at the start of the call. Each product shelf that contains the
     * product gets a new product list, written with its own replaceBlock.
     */
    fun updateProductStateInBlocks(productStateful: ProductStateful) {
        blocksState.value.blocks.forEach { block ->
            if (block is DashboardBlockState.ProductShelfBlock) {
                // Shelves without this product are left untouched.
                block.products.firstOrNull { it.id == productStateful.id } ?: return@forEach
                val preparedList = block.products.map { item ->
                    if (item.id == productStateful.id) {
                        // Only state and bookmarkState are taken from the update; every other
                        // field of the shelf item is kept.
                        item.copy(
                            state = productStateful.state,
                            bookmarkState = productStateful.bookmarkState
                        )
                    } else {
                        item
                    }
                }
                replaceBlock(
                    block.index,
                    when (block) {
                        is DashboardBlockState.ProductShelfBlock.ProductShelfA -> block.copy(products = preparedList)
                        is DashboardBlockState.ProductShelfBlock.ProductShelfB -> block.copy(products = preparedList)
                        is DashboardBlockState.ProductShelfBlock.ProductShelfC -> block.copy(products = preparedList)
                    }
                )
            }
        }
    }

    fun updateProductStates(data: List<ProductStateful>) {
        data.forEach {
            // Each call re-reads the current state, so changes that earlier entries made to the
            // same shelf are kept.
            updateProductStateInBlocks(it)
        }
    }

    /** Seconds since the order was loaded into the orders block, or 0 if it was not recorded */
    fun getSecondsSinceOrder(orderId: Int): Int {
        // Orders never recorded by loadOrdersBlock return 0.
        val openedAt = orderCreatedTimes[orderId] ?: return 0
        // Integer division truncates. For example, a time recorded at 1,000,000 ms and read at
        // 1,065,500 ms gives 65 seconds.
        return ((System.currentTimeMillis() - openedAt) / 1_000).toInt()
    }

    fun loadBlock(block: DashboardBlockState) {
        // Each call starts a fresh request for its kind, even if a request for the same block is
        // still running.
        when (block) {
            is DashboardBlockState.CollectionBlock -> loadWantToReadBlock(block)
            is DashboardBlockState.PushSettingsBlock -> loadNotificationSettings(block)
            is DashboardBlockState.NavigationButtonsBlock -> Unit // static — no load needed
            is DashboardBlockState.RateAppBlock -> Unit // nothing to load
            is DashboardBlockState.ProductShelfBlock.ProductShelfC -> loadViewedProducts(block)
            is DashboardBlockState.ArticleBlock2 -> loadArticlesBlock(block)
            is DashboardBlockState.ProductShelfBlock.ProductShelfB -> loadPersonalRecommendations(block)
            is DashboardBlockState.ProductShelfBlock.ProductShelfA -> loadProductShelf(block)
            is DashboardBlockState.LoyaltyBlock -> loadLoyaltyCard(block)
            is DashboardBlockState.PromoBannersBlock -> loadCompilationsBlock(block)
            is DashboardBlockState.BannerCarouselPart2 -> Unit // filled by loadCompilationsBlock
            is DashboardBlockState.StandaloneBannerBlock -> loadStandaloneBanner(block)
            is DashboardBlockState.OrdersBlock -> loadOrdersBlock(block)
        }
    }

    /** Re-syncs the notification switch and resets the viewed-products blocks to be loaded again */
    fun refreshCarouselAndNotification() {
        // A safe cast keeps this a no-op when no push settings block exists.
        val notificationBlock = blocksState.value.blocks
            .firstOrNull { it is DashboardBlockState.PushSettingsBlock } as? DashboardBlockState.PushSettingsBlock
        if (notificationBlock != null) {
            // True only when the block already shows push as on and isPushEnabledSetting also
            // returns true.
            val isPushEnabled = notificationBlock.isPushNotificationsEnabled && notificationSettingsRepository.isPushEnabledSetting()
            if (isPushEnabled) {
                // With isPushEnabled true this clears the pre-check flag and then resends the
                // enabled value. When it is false the block is left as it is.
                setNotificationPreChecked(!isPushEnabled, notificationBlock)
                updateNotificationSwitch(isPushEnabled, notificationBlock.copy(isPreCheckedNotificationBeforeSettings = !isPushEnabled))
            }
        }
        // Only the load state of ProductShelfC blocks changes. Their products stay until a later
        // loadBlock call fetches the viewed products again.
        blocksState.update { state ->
            state.copy(
                blocks = state.blocks.map { block ->
                    if (block is DashboardBlockState.ProductShelfBlock.ProductShelfC) {
                        block.copy(
                            state = BlockLoadState.NotLoaded,
                        )
                    } else {
                        block
                    }
                },
            )
        }
    }

    fun setNotificationPreChecked(isPreChecked: Boolean, block: DashboardBlockState.PushSettingsBlock) {
        // Writes only the pre-check flag into a copy of the passed block.
        replaceBlock(block.index, block.copy(isPreCheckedNotificationBeforeSettings = isPreChecked))
    }

    fun removeOrder(orderId: Int) {
        // Does nothing when the dashboard has no orders block.
        val ordersBlock = blocksState.value.orders ?: return
        val newOrders = ordersBlock.orders.toMutableList()
        // Removes every order with that id. The block stays IsData even if its list becomes empty.
        newOrders.removeIf { it.id == orderId }
        replaceBlock(
            ordersBlock.index, ordersBlock.copy(
                state = BlockLoadState.IsData,
                orders = newOrders
            )
        )
    }

    fun retryOrdersBlock() {
        // Reruns the orders loader, including its sign-in check, with the current orders block.
        blocksState.value.orders?.let { loadOrdersBlock(it) }
    }
}

/**
 * The main tab's state: how the block list loaded, the blocks themselves and whether the user is
 * signed in.
 */
data class DashboardState(
    val loadState: LoadState = LoadState.IsLoading,
    val blocks: List<DashboardBlockState> = emptyList(),
    val isSignedIn: Boolean = false,
    val error: Throwable? = null,
) {
    /** The orders block, or null when the dashboard has none. */
    val orders: DashboardBlockState.OrdersBlock?
        get() = blocks.firstOrNull { it is DashboardBlockState.OrdersBlock } as? DashboardBlockState.OrdersBlock

    /**
     * True for a fresh state, because loadState defaults to IsLoading, and again whenever
     * loadDashboard receives a Loading result.
     */
    val isLoading: Boolean
        get() = loadState == LoadState.IsLoading

    /** Personal recommendations are loaded only for a signed-in user. */
    val showPersonalRecommendations: Boolean
        get() = isSignedIn
}
