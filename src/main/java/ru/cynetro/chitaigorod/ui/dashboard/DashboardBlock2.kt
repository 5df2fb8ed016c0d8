/*
 * Models each dashboard section as an immutable value in a closed hierarchy. Every block carries
 * the same layout fields (position index, load state, title, group id and a last-visible flag),
 * and most subtypes add a payload of their own. The two abstract methods are the only update path:
 * each subtype answers them with its data-class copy, so a caller gets back a new block of the
 * same concrete type and the original stays unchanged. Because the hierarchy is sealed, a `when`
 * over DashboardBlock2 or ProductShelfBlock can be exhaustive without an else branch.
 */
package ru.cynetro.chitaigorod.ui.dashboard

import app.dashboard.CollectionDomain
import app.repository.DashboardRepository.NavigationButtonDomain
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard
import ru.cynetro.chitaigorod.data.model.Order
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.DashboardPromoBannersData
import ru.cynetro.chitaigorod.data.remote.response.NotificationSettingsData

/**
 * The properties are open so each subtype overrides them with its own constructor parameters and
 * passes the same values up to this constructor. Reading them through the base type calls the
 * subtype's getter.
 */
sealed class DashboardBlock2(
    open val index: Int,
    open val state: BlockLoadState,
    open val title: String,
    open val groupId: Int,
    open val isLastVisibleInNotLastGroup: Boolean,
) {
    /**
     * Nothing here limits which state may follow which. withState accepts any of the four values
     * from any current state.
     */
    enum class BlockLoadState { IsLoading, IsData, NotLoaded, IsError }

    /**
     * Returns a copy of the same concrete type with only state replaced. The copy is shallow, so
     * payload lists and objects are shared with the original block, not duplicated.
     */
    abstract fun withState(newValue: BlockLoadState): DashboardBlock2
    /**
     * Returns a copy that differs only in the flag. The value is decided by the caller; no block
     * computes it from its own groupId or index.
     */
    abstract fun withLastVisibleInNotLastGroup(newValue: Boolean): DashboardBlock2

    /**
     * Holds a list of promo banners. An empty list is accepted; nothing here checks it.
     */
    data class PromoBannersBlock(
        override val index: Int,
        override val state: BlockLoadState,
        override val title: String,
        override val groupId: Int,
        override val isLastVisibleInNotLastGroup: Boolean,
        val banners: List<DashboardPromoBannersData>,
    ) : DashboardBlock2(index, state, title, groupId, isLastVisibleInNotLastGroup) {
        override fun withState(newValue: BlockLoadState): DashboardBlock2 = copy(state = newValue)
        override fun withLastVisibleInNotLastGroup(newValue: Boolean): DashboardBlock2 =
            copy(isLastVisibleInNotLastGroup = newValue)
    }

    /**
     * Same fields and payload type as PromoBannersBlock but a separate class. Generated equals
     * checks the class, so a PromoBannersBlock and a BannerCarouselPart2 built from equal values
     * are not equal, and a `when` can tell them apart.
     */
    data class BannerCarouselPart2(
        override val index: Int,
        override val state: BlockLoadState,
        override val title: String,
        override val groupId: Int,
        override val isLastVisibleInNotLastGroup: Boolean,
        val banners: List<DashboardPromoBannersData>,
    ) : DashboardBlock2(index, state, title, groupId, isLastVisibleInNotLastGroup) {
        override fun withState(newValue: BlockLoadState): DashboardBlock2 = copy(state = newValue)
        override fun withLastVisibleInNotLastGroup(newValue: Boolean): DashboardBlock2 =
            copy(isLastVisibleInNotLastGroup = newValue)
    }

    /**
     * Sealed intermediate for the three shelf variants, so code can read products from any shelf
     * without knowing which variant it is. It is not a data class and does not implement the two
     * abstract methods; each leaf below answers them with its own copy.
     */
    sealed class ProductShelfBlock(
        override val index: Int,
        override val state: BlockLoadState,
        override val title: String,
        override val groupId: Int,
        override val isLastVisibleInNotLastGroup: Boolean,
        open val products: List<ProductStateful>,
    ) : DashboardBlock2(index, state, title, groupId, isLastVisibleInNotLastGroup) {

        /**
         * products defaults to an empty list but comes before the required groupId. A positional
         * call must therefore pass it, and only a call with named arguments can omit it.
         * libraFilters is required, while libraCollectionId may be left out and is then null.
         */
        data class ProductShelfA(
            override val index: Int,
            override val state: BlockLoadState,
            override val title: String,
            override val products: List<ProductStateful> = listOf(),
            override val groupId: Int,
            override val isLastVisibleInNotLastGroup: Boolean,
            val libraFilters: String,
            val libraCollectionId: Int? = null,
        ) : ProductShelfBlock(index, state, title, groupId, isLastVisibleInNotLastGroup, products) {
            override fun withState(newValue: BlockLoadState): DashboardBlock2 = copy(state = newValue)
            override fun withLastVisibleInNotLastGroup(newValue: Boolean): DashboardBlock2 =
                copy(isLastVisibleInNotLastGroup = newValue)
        }

        /**
         * Same shape as ProductShelfC, with no extra fields, so the two differ only by type.
         * Generated equals still keeps them distinct because it checks the class.
         */
        data class ProductShelfB(
            override val index: Int,
            override val state: BlockLoadState,
            override val title: String,
            override val products: List<ProductStateful> = listOf(),
            override val groupId: Int,
            override val isLastVisibleInNotLastGroup: Boolean,
        ) : ProductShelfBlock(index, state, title, groupId, isLastVisibleInNotLastGroup, products) {
            override fun withState(newValue: BlockLoadState): DashboardBlock2 = copy(state = newValue)
            override fun withLastVisibleInNotLastGroup(newValue: Boolean): DashboardBlock2 =
                copy(isLastVisibleInNotLastGroup = newValue)
        }

        /**
         * Like ProductShelfB, it adds nothing beyond the shared shelf fields. Its default for
         * products is likewise an empty list.
         */
        data class ProductShelfC(
            override val index: Int,
            override val state: BlockLoadState,
            override val title: String,
            override val products: List<ProductStateful> = listOf(),
            override val groupId: Int,
            override val isLastVisibleInNotLastGroup: Boolean,
        ) : ProductShelfBlock(index, state, title, groupId, isLastVisibleInNotLastGroup, products) {
            override fun withState(newValue: BlockLoadState): DashboardBlock2 = copy(state = newValue)
            override fun withLastVisibleInNotLastGroup(newValue: Boolean): DashboardBlock2 =
                copy(isLastVisibleInNotLastGroup = newValue)
        }
    }

    /**
     * Carries the user's orders as a list. Rendering decisions for an empty list are made by
     * whatever reads this block.
     */
    data class OrdersBlock(
        override val index: Int,
        override val state: BlockLoadState,
        override val title: String,
        override val groupId: Int,
        override val isLastVisibleInNotLastGroup: Boolean,
        val orders: List<Order>,
    ) : DashboardBlock2(index, state, title, groupId, isLastVisibleInNotLastGroup) {
        override fun withState(newValue: BlockLoadState): DashboardBlock2 = copy(state = newValue)
        override fun withLastVisibleInNotLastGroup(newValue: Boolean): DashboardBlock2 =
            copy(isLastVisibleInNotLastGroup = newValue)
    }

    /**
     * Holds navigation buttons of the repository's domain type, the same element type LoyaltyBlock
     * uses for its own buttons.
     */
    data class NavigationButtonsBlock(
        override val index: Int,
        override val state: BlockLoadState,
        override val title: String,
        override val groupId: Int,
        override val isLastVisibleInNotLastGroup: Boolean,
        val buttons: List<NavigationButtonDomain>,
    ) : DashboardBlock2(index, state, title, groupId, isLastVisibleInNotLastGroup) {
        override fun withState(newValue: BlockLoadState): DashboardBlock2 = copy(state = newValue)
        override fun withLastVisibleInNotLastGroup(newValue: Boolean): DashboardBlock2 =
            copy(isLastVisibleInNotLastGroup = newValue)
    }

    /**
     * Unlike the banner lists above, it holds exactly one image and one deeplink as plain strings.
     * Neither is checked for being empty or well formed.
     */
    data class StandaloneBannerBlock(
        override val index: Int,
        override val state: BlockLoadState,
        override val title: String,
        override val groupId: Int,
        override val isLastVisibleInNotLastGroup: Boolean,
        val imageUrl: String,
        val deeplink: String,
    ) : DashboardBlock2(index, state, title, groupId, isLastVisibleInNotLastGroup) {
        override fun withState(newValue: BlockLoadState): DashboardBlock2 = copy(state = newValue)
        override fun withLastVisibleInNotLastGroup(newValue: Boolean): DashboardBlock2 =
            copy(isLastVisibleInNotLastGroup = newValue)
    }

    /**
     * Payload is a list of CollectionDomain, the same element type ArticleBlock2 uses. The two
     * classes are still distinct for equals and for `when`.
     */
    data class CollectionBlock(
        override val index: Int,
        override val state: BlockLoadState,
        override val title: String,
        override val groupId: Int,
        override val isLastVisibleInNotLastGroup: Boolean,
        val items: List<CollectionDomain>,
    ) : DashboardBlock2(index, state, title, groupId, isLastVisibleInNotLastGroup) {
        override fun withState(newValue: BlockLoadState): DashboardBlock2 = copy(state = newValue)
        override fun withLastVisibleInNotLastGroup(newValue: Boolean): DashboardBlock2 =
            copy(isLastVisibleInNotLastGroup = newValue)
    }

    /**
     * Same fields as CollectionBlock. Its overrides are the only ones in the hierarchy that narrow
     * the return type, as described below.
     */
    data class ArticleBlock2(
        override val index: Int,
        override val state: BlockLoadState,
        override val title: String,
        override val groupId: Int,
        override val isLastVisibleInNotLastGroup: Boolean,
        val items: List<CollectionDomain>,
    ) : DashboardBlock2(index, state, title, groupId, isLastVisibleInNotLastGroup) {
        /**
         * Unlike the siblings, these overrides leave the return type inferred, so it is ArticleBlock2
         * rather than DashboardBlock2. Callers holding an ArticleBlock2 get an ArticleBlock2 back without a
         * cast, and code going through the base type sees no difference.
         */
        override fun withState(newValue: BlockLoadState) = copy(state = newValue)
        override fun withLastVisibleInNotLastGroup(newValue: Boolean) =
            copy(isLastVisibleInNotLastGroup = newValue)
    }

    /**
     * Has no payload, so two RateAppBlocks are equal exactly when their five shared fields are
     * equal.
     */
    data class RateAppBlock(
        override val index: Int,
        override val state: BlockLoadState,
        override val title: String,
        override val groupId: Int,
        override val isLastVisibleInNotLastGroup: Boolean,
    ) : DashboardBlock2(index, state, title, groupId, isLastVisibleInNotLastGroup) {
        override fun withState(newValue: BlockLoadState): DashboardBlock2 = copy(state = newValue)
        override fun withLastVisibleInNotLastGroup(newValue: Boolean): DashboardBlock2 =
            copy(isLastVisibleInNotLastGroup = newValue)
    }

    /**
     * loyaltyProgramCard is non-null and has no default, so this block cannot be built until a
     * card is available. userName is a plain string with no validation.
     */
    data class LoyaltyBlock(
        override val index: Int,
        override val state: BlockLoadState,
        override val title: String,
        override val groupId: Int,
        override val isLastVisibleInNotLastGroup: Boolean,
        val loyaltyProgramCard: LoyaltyProgramCard,
        val userName: String,
        val buttons: List<NavigationButtonDomain>,
    ) : DashboardBlock2(index, state, title, groupId, isLastVisibleInNotLastGroup) {
        override fun withState(newValue: BlockLoadState): DashboardBlock2 =
            copy(state = newValue)
        override fun withLastVisibleInNotLastGroup(newValue: Boolean): DashboardBlock2 =
            copy(isLastVisibleInNotLastGroup = newValue)
    }

    /**
     * With only the shared fields given, the block starts with notifications off, the toggle
     * visible, no settings data and no pre-check. data is the only nullable payload field.
     */
    data class PushSettingsBlock(
        override val index: Int,
        override val state: BlockLoadState,
        override val title: String,
        override val groupId: Int,
        override val isLastVisibleInNotLastGroup: Boolean,
        val isPushNotificationsEnabled: Boolean = false,
        val isPushChangeableVisibility: Boolean = true,
        val data: NotificationSettingsData? = null,
        val isPreCheckedNotificationBeforeSettings: Boolean = false
    ) : DashboardBlock2(index, state, title, groupId, isLastVisibleInNotLastGroup) {
        /**
         * copy keeps all four push-related fields unchanged, so a state change never resets the
         * user's notification choices.
         */
        override fun withState(newValue: BlockLoadState): DashboardBlock2 =
            copy(state = newValue)
        override fun withLastVisibleInNotLastGroup(newValue: Boolean): DashboardBlock2 =
            copy(isLastVisibleInNotLastGroup = newValue)
    }
}
