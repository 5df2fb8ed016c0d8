/*
 * Shows a list of favourited products in a RecyclerView, where each row can be swiped open to
 * reveal a remove action, plus a footer row that reflects network state. The adapter plugs into
 * NetworkStateAdapter by supplying view types, view holders and the loading item, and bindItem
 * hands each item to either FavouriteViewHolder or LoadingViewHolder. FavouriteViewHolder fills in
 * image, title, authors and prices, and sets an action button chosen by the product's
 * BuyButtonState; taps go to a BookmarkActions listener. The shared viewBinderHelper keys each
 * swipe layout by product id. Each holder captures the listener it was built with, so
 * setClickListener must be called before holders are created.
 */
package favourites

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.catalog.list.ProductListItem
import app.extensions.bindPrices
import app.extensions.empty
import app.extensions.inflate
import app.extensions.loadImage
import app.state.DiffCallbackFactory
import app.ui.binding.ButtonProgressBinding
import app.ui.binding.SwipeItemBinding
import app.ui.common.ContainerViewHolder
import com.chauthai.swipereveallayout.ViewBinderHelper
import coroutines.NetworkState
import coroutines.NetworkStateAdapter
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ProductStateful

class FavouritesAdapter(
    diffUtilItemCallbackFactory: DiffCallbackFactory,
    private val viewBinderHelper: FavouritesViewBinderHelper
) : NetworkStateAdapter<ProductListItem, RecyclerView.ViewHolder>(
    diffUtilItemCallbackFactory
) {
    // Falls back to the interface's default implementations until a listener is set
    private var clickListener: BookmarkActions = object : BookmarkActions {}

    init {
        // In one-open mode, opening a row's swipe layout closes any other row bound through this
        // helper.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    /**
     * Only ProductItem maps to CATALOG_ITEM_VIEW_TYPE; any other item kind that reaches this
     * method throws.
     */
    override fun getItemType(position: Int) =
        when (getItem(position)) {
            is ProductListItem.ProductItem -> CATALOG_ITEM_VIEW_TYPE
            else -> throw IllegalStateException("Unknown view type")
        }

    override fun createLoadingViewHolder(parent: ViewGroup) =
        LoadingViewHolder.create(parent)

    /**
     * The footer item captures the network state at the moment it is created, and
     * LoadingViewHolder.bindState reads that state to choose between spinner and retry button.
     */
    override fun createLoadingItem() =
        ProductListItem.InfiniteLoading(getNetworkState())

    override fun bindItem(holder: RecyclerView.ViewHolder, item: ProductListItem, position: Int) {
        when (item) {
            is ProductListItem.ProductItem -> {
                // The cast holds because createItemViewHolder builds a FavouriteViewHolder for
                // product items; a mismatched holder would throw ClassCastException.
                holder as FavouriteViewHolder
                // The swipe state is keyed by the product id as a string, for example id 42
                // becomes key "42". This lets the open or closed state follow the product when the
                // holder is recycled to another position.
                viewBinderHelper.bind(holder.getBinding().swipeLayout, "${item.productStateful.entity.id}")
                holder.bind(item.productStateful)
            }
            is ProductListItem.InfiniteLoading -> {
                holder as LoadingViewHolder
                // The failure button's retry triggers the adapter's retry().
                holder.bindState(item.state) {
                    retry()
                }
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): FavouriteViewHolder =
        when (viewType) {
            // The holder keeps the listener current at creation. Holders built before
            // setClickListener keep the no-op default.
            CATALOG_ITEM_VIEW_TYPE -> FavouriteViewHolder(parent, clickListener)
            else -> throw IllegalArgumentException("Unknown View Type")
        }

    /**
     * Only view holders created after this call receive the new listener.
     */
    fun setClickListener(clickListener: BookmarkActions) {
        this.clickListener = clickListener
    }

    class FavouriteViewHolder(
        parent: ViewGroup,
        private val listener: BookmarkActions
    ) : ContainerViewHolder(parent.inflate(R.layout.swipe_item)) {

        private val binding = SwipeItemBinding.bind(itemView)

        fun bind(favouriteItem: ProductStateful) {
            val bindingContent = binding.content
            favouriteItem.entity.let { item ->
                bindingContent.imageViewCartProductImage.loadImage(item.image)
                // A null or empty title is hidden with GONE so it takes no space; both branches
                // set visibility because the recycled view may hold the previous item's state.
                if (!item.title.isNullOrEmpty()) {
                    bindingContent.textViewCartProductTitle.setText(item.title)
                    bindingContent.textViewCartProductTitle.visibility = View.VISIBLE
                } else {
                    bindingContent.textViewCartProductTitle.visibility = View.GONE
                }
                // This view shows the authors string, and null becomes an empty string.
                bindingContent.priceText.setText(item.authorsListString ?: String.empty())

                bindPrices(
                    normalPrice = favouriteItem.entity.normalPriceNullable,
                    discountPrice = favouriteItem.entity.discountPrice,
                    primaryPriceTextView = bindingContent.textViewCartProductPrice,
                    secondaryPriceTextView = bindingContent.textViewCartProductDiscountPrice
                )
                bindStatusButton(favouriteItem)
            }
            // The click listener is set again on every bind so it refers to the current item, not
            // to an item this recycled holder showed before.
            bindingContent.root.setOnClickListener {
                listener.onItemClick(favouriteItem)
            }
            bindSubscribeButton(favouriteItem)
        }

        fun getBinding() = binding

        /**
         * Every branch sets the status text, the price visibility and the button, because a
         * recycled row keeps whatever the previous product left visible. SOON and UNAVAILABLE hide
         * the button, spinner and prices and show the not-available text. All other states hide
         * the status text and show prices.
         */
        private fun bindStatusButton(favouriteItem: ProductStateful) = with(binding.content) {
            when (favouriteItem.state) {
                BuyButtonState.SOON, BuyButtonState.UNAVAILABLE -> {
                    buttonAction.isVisible = false
                    progressBarAction.isVisible = false
                    setPriceVisible(false)
                    textViewCartProductStatus.apply {
                        text = context.getString(R.string.not_available)
                        isVisible = true
                    }
                }
                BuyButtonState.BUY -> {
                    textViewCartProductStatus.isVisible = false
                    setPriceVisible(true)
                    bindActionButton(R.color.baseTeal, R.string.add_to_cart, R.color.white) {
                        listener.onDetailsClick(favouriteItem)
                    }
                }
                BuyButtonState.ADDED_TO_CART -> {
                    textViewCartProductStatus.isVisible = false
                    setPriceVisible(true)
                    bindActionButton(R.color.baseBlue, R.string.go_to_cart, R.color.white) {
                        listener.onRetry()
                    }
                }
                BuyButtonState.PREORDER -> {
                    textViewCartProductStatus.isVisible = false
                    setPriceVisible(true)
                    bindActionButton(R.color.darkTranslucent, R.string.preorder, R.color.baseTeal) {
                        listener.onShareClick(favouriteItem)
                    }
                }
                BuyButtonState.IS_WAITING -> {
                    textViewCartProductStatus.isVisible = false
                    setPriceVisible(true)
                    bindActionButton(R.color.baseViolet, R.string.informed, R.color.white) {
                        listener.onOpenProduct(favouriteItem)
                    }
                }
                BuyButtonState.WILL_WAITING -> {
                    textViewCartProductStatus.isVisible = false
                    setPriceVisible(true)
                    bindActionButton(R.color.baseViolett, R.string.notify_of_arrival, R.color.baseBlack) {
                        listener.onSelectionChanged(favouriteItem)
                    }
                }
                BuyButtonState.WHERE_TO_BUY -> {
                    textViewCartProductStatus.isVisible = false
                    setPriceVisible(true)
                    bindActionButton(R.color.shop, R.string.where_to_buy, R.color.white) {
                        listener.onAddToCartClick(favouriteItem)
                    }
                }
                BuyButtonState.LOADING -> {
                    textViewCartProductStatus.isVisible = false
                    setPriceVisible(true)
                    // With a null label the text resolves to empty, so bindActionButton disables
                    // the button, shows the spinner and attaches no callback.
                    bindActionButton(R.color.baseTeal, null, R.color.white)
                }
            }
        }

        private fun bindSubscribeButton(favouriteItem: ProductStateful) {
            binding.apply {
                // Tapping the revealed action reports removal through onRemoveClick, then closes
                // the swipe layout with animation.
                actions.contentLayout.isClickable = true
                actions.labelText.text = resources.getString(R.string.bookmark)
                actions.contentLayout.setOnClickListener {
                    listener.onRemoveClick(favouriteItem)
                    binding.swipeLayout.close(true)
                }
            }
        }

        private fun bindActionButton(
            @ColorRes backgroundColor: Int,
            @StringRes textResId: Int?,
            @ColorRes textColor: Int, callback: (() -> Unit)? = null
        ) = with(binding.content) {
            // A null resource id gives an empty label, and that empty label is what switches the
            // button into its loading look below.
            val text = textResId?.let { itemView.resources.getString(textResId) } ?: String.empty()

            buttonAction.apply {
                isVisible = true
                backgroundTintList =
                    ResourcesCompat.getColorStateList(resources, backgroundColor, null)
                setTextColor(ResourcesCompat.getColor(resources, textColor, null))
                setText(text)
                // A blank label disables the button; in practice this is the LOADING case.
                isEnabled = !text.isBlank()
                // The callback is optional; with null, a tap does nothing.
                setOnClickListener { callback?.invoke() }
            }
            // The spinner is visible exactly when the label is blank, so it only appears next to a
            // disabled button.
            progressBarAction.isVisible = text.isBlank()
        }

        private fun setPriceVisible(isVisible: Boolean) = with(binding.content) {
            textViewCartProductPrice.isVisible = isVisible
            textViewCartProductDiscountPrice.isVisible = isVisible
        }
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ButtonProgressBinding.bind(itemView)

        /**
         * The spinner shows only for LOADING and the retry button only for FAILURE; any other
         * state hides both containers.
         */
        fun bindState(itemState: NetworkState, onRetryOnFailureClickListener: () -> Unit) {
            binding.apply {
                progressContainer.isVisible = itemState == NetworkState.LOADING
                buttonContainer.isVisible = itemState == NetworkState.FAILURE
                actionButton.setOnClickListener { onRetryOnFailureClickListener() }
            }
        }

        companion object {
            fun create(parent: ViewGroup): RecyclerView.ViewHolder =
                LoadingViewHolder(parent.inflate(R.layout.button_progress))
        }
    }

    class FavouritesViewBinderHelper : ViewBinderHelper()

    companion object {
        private const val CATALOG_ITEM_VIEW_TYPE = 1
    }
}
