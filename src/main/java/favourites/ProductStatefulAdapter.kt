/*
 * Shows favourite products as swipeable rows, each hiding a delete action that a swipe reveals.
 * ListAdapter diffing keeps the rows, and a shared ViewBinderHelper subclass remembers which row
 * is open by product id. Each holder fills in image, title, authors and prices, then picks the
 * action button's color, label and listener from the row's state. State updates change the
 * matching item in place and rebind only that row, while removal submits a new list.
 */
package favourites

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import app.extensions.bindPrices
import app.extensions.inflate
import app.extensions.loadImage
import product.list.BuyButtonState as ProductState
import app.state.DiffCallbackFactory
import app.ui.binding.SwipeItemBinding
import app.ui.common.ContainerViewHolder
import com.chauthai.swipereveallayout.ViewBinderHelper
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ProductStateful

/**
 * The diff callback comes from the given factory, which decides item identity and content
 * equality.
 */
class ProductStatefulAdapter(
  diffUtilItemCallbackFactory: DiffCallbackFactory,
  private val viewBinderHelper: ProductSwipeBinder
) : ListAdapter<ProductStateful, ProductStatefulAdapter.ProductViewHolder>(diffUtilItemCallbackFactory.create()) {

  /**
   * Read only when a holder is created, so set it before rows are first shown; holders made
   * earlier keep the old listener.
   */
  var clickListener: BookmarkActions = object : BookmarkActions {}

  init {
    // Opening one row's swipe layout closes any other open one.
    viewBinderHelper.setOpenOnlyOne(true)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
    ProductViewHolder(parent, clickListener)

  override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
    val productItem = getItem(position)
    // Keys the swipe state by product id, so a recycled view shows the open or closed state of the
    // product it now holds.
    viewBinderHelper.bind(holder.binding.swipeLayout, productItem.entity.id.toString())
    holder.bind(productItem)
  }

  fun removeProduct(product: ProductStateful) {
    // Works on a copy because currentList is read-only; remove drops only the first equal element,
    // and a missing product leaves the contents unchanged.
    val updatedList = currentList.toMutableList()
    updatedList.remove(product)

    submitList(updatedList)
    // Forces every visible row to rebind on top of the diff that submitList runs.
    notifyDataSetChanged()
  }

  /**
   * Scans rows in order and stops at the first match; with no match nothing changes. The state is
   * written into the item held in currentList itself, so notifyItemChanged is what makes the row
   * redraw.
   */
  fun updateProduct(newProduct: ProductStateful) {
    for (i in 0 until itemCount) {
      val productItem = getItem(i)
      if (productItem.areItemsTheSame(newProduct)) {
        productItem.state = newProduct.state
        notifyItemChanged(i)
        break
      }
    }
  }

  fun updateProducts(newProducts: List<ProductStateful>) {
    newProducts.forEach(::updateProduct)
  }

  class ProductViewHolder(parent: ViewGroup, private val clickListener: BookmarkActions) : ContainerViewHolder(parent.inflate(R.layout.swipe_item)) {
    val binding: SwipeItemBinding = SwipeItemBinding.bind(itemView)

    fun bind(favouriteItem: ProductStateful) {
      val content = binding.content
      val product = favouriteItem.entity
      content.imageViewCartProductImage.loadImage(product.image)
      // The title is hidden both when it is null and when its text is empty, so no blank gap is
      // left.
      if (product.title != null && product.title.toString().isNotEmpty()) {
        content.textViewCartProductTitle.text = product.title
        content.textViewCartProductTitle.visibility = View.VISIBLE
      } else {
        content.textViewCartProductTitle.visibility = View.GONE
      }

      // A null authors string clears the field instead of keeping text from a recycled row.
      content.priceText.text = product.authorsListString ?: ""

      bindPrices(
        favouriteItem.entity.normalPriceNullable,
        favouriteItem.entity.discountPrice,
        content.textViewCartProductPrice,
        content.textViewCartProductDiscountPrice
      )

      bindActionButton(favouriteItem)

      content.root.setOnClickListener { clickListener.onItemClick(favouriteItem) }

      bindNotifyButton(favouriteItem)
    }

    private fun bindActionButton(favouriteItem: ProductStateful) {
      val content = binding.content
      // Every branch sets each visibility it relies on, because a reused holder may still carry
      // another state's layout, e.g. a button hidden by UNAVAILABLE.
      when (favouriteItem.state) {
        // These two states show no button and no prices, only the unavailable status text.
        ProductState.SOON,
        ProductState.UNAVAILABLE -> {
          content.buttonAction.visibility = View.GONE
          content.progressBarAction.visibility = View.GONE
          setPriceVisible(false)
          content.textViewCartProductStatus.text = content.textViewCartProductStatus.context.getString(R.string.favourite_product_unavailable)
          content.textViewCartProductStatus.visibility = View.VISIBLE
        }
        ProductState.BUY -> {
          content.textViewCartProductStatus.visibility = View.GONE
          setPriceVisible(true)
          setupActionButton(R.color.primary_blue, R.string.subscribe_to_product_more_details, R.color.White) {
            clickListener.onDetailsClick(favouriteItem)
          }
        }
        ProductState.ADDED_TO_CART -> {
          content.textViewCartProductStatus.visibility = View.GONE
          setPriceVisible(true)
          setupActionButton(R.color.green, R.string.favourite_in_cart, R.color.White) { clickListener.onRetry() }
        }
        ProductState.PREORDER -> {
          content.textViewCartProductStatus.visibility = View.GONE
          setPriceVisible(true)
          setupActionButton(R.color.button_preorder, R.string.subscribe_to_product_available_for_pre_order, R.color.primary_blue) {
            clickListener.onShareClick(favouriteItem)
          }
        }
        ProductState.IS_WAITING -> {
          content.textViewCartProductStatus.visibility = View.GONE
          setPriceVisible(true)
          setupActionButton(R.color.button_request, R.string.subscribe_to_product_request, R.color.White) {
            clickListener.onOpenProduct(favouriteItem)
          }
        }
        ProductState.WHERE_TO_BUY -> {
          content.textViewCartProductStatus.visibility = View.GONE
          setPriceVisible(true)
          setupActionButton(R.color.grey3, R.string.subscribe_to_product_where_to_buy, R.color.White) {
            clickListener.onAddToCartClick(favouriteItem)
          }
        }
        ProductState.WILL_WAITING -> {
          content.textViewCartProductStatus.visibility = View.GONE
          setPriceVisible(true)
          setupActionButton(R.color.button_waiting, R.string.subscribe_to_product_will_wait, R.color.button_waiting_text) {
            clickListener.onSelectionChanged(favouriteItem)
          }
        }
        ProductState.LOADING -> {
          content.textViewCartProductStatus.visibility = View.GONE
          setPriceVisible(true)
          setupActionButton(R.color.primary_blue, null, R.color.White)
        }
      }
    }

    // Without a label the button is disabled and the progress bar is shown instead
    private fun setupActionButton(
      color: Int = R.color.primary_blue,
      @StringRes stringResId: Int? = null,
      textColor: Int = R.color.White,
      callback: (() -> Unit)? = null
    ) {
      val content = binding.content
      // A null id gives an empty string, and a resource whose text is blank also counts as no
      // label below.
      val labelText = stringResId?.let { itemView.resources.getString(it) }.orEmpty()
      content.buttonAction.apply {
        // Reset to visible, since the unavailable branch may have hidden this button on a reused
        // view.
        visibility = View.VISIBLE
        backgroundTintList = ResourcesCompat.getColorStateList(resources, color, null)
        setTextColor(ResourcesCompat.getColor(resources, textColor, null))
        text = labelText
        isEnabled = labelText.isNotBlank()
        // Replaced on every bind, so a recycled button never runs the previous item's callback.
        setOnClickListener { callback?.invoke() }
      }
      val progressBarAction = content.progressBarAction
      progressBarAction.visibility = if (labelText.isNotBlank()) View.GONE else View.VISIBLE
    }

    private fun setPriceVisible(value: Boolean) {
      val content = binding.content
      content.textViewCartProductPrice.visibility = if (value) View.VISIBLE else View.GONE
      content.textViewCartProductDiscountPrice.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun bindNotifyButton(favouriteItem: ProductStateful) {
      // The revealed action area always reads as delete, whatever the row's state.
      binding.actions.labelText.text = resources.getString(R.string.delete_favourite)
      binding.actions.contentLayout.setOnClickListener {
        clickListener.onRemoveClick(favouriteItem)
        // Closes the revealed row with animation after the removal callback has run.
        binding.swipeLayout.close(true)
      }
    }
  }

  /**
   * Adds nothing to ViewBinderHelper; the adapter's constructor takes this type.
   */
  class ProductSwipeBinder : ViewBinderHelper()
}
