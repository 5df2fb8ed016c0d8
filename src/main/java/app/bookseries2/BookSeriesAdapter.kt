/*
 * Shows a book series as a vertical list of blocks of two kinds: a detail block with the series
 * annotation text, and a products block with a title and a nested list of product cards.
 * getItemViewType maps each block's subtype to a view type, onCreateViewHolder builds the matching
 * holder, and bindItem casts the holder back to that subtype. Products holders get the click
 * listeners, the diff callback factory and the provider's recycled view pool when they are
 * created, so the listeners must be set before the first layout. updateProducts rewrites every
 * products block with the changed products, calls removeState on those positions and then rebinds
 * the whole list.
 */
package app.bookseries2

import ru.cynetro.chitaigorod.databinding.RecyclerListBinding
import app.ui.binding.TextViewBinding
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflate
import app.state.DiffCallbackFactory
import coroutines.setGridSpan
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.BookSeriesBlock
import ru.cynetro.chitaigorod.data.model.BookSeriesDetail
import ru.cynetro.chitaigorod.data.model.BookSeriesProducts
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ui.epoxy.BaseStatefulViewHolder
import ui.epoxy.EpoxyLikeAdapter
import ui.epoxy.EpoxyLikeAdapterDelegate

class BookSeriesAdapter(
    private val diffUtilItemCallbackFactory: DiffCallbackFactory,
    private val bookSeriesViewPoolProvider: SeriesProductsHolder,
    epoxyLikeAdapterDelegate: EpoxyLikeAdapterDelegate
) : EpoxyLikeAdapter<BookSeriesBlock, BookSeriesAdapter.BlockViewHolder>(epoxyLikeAdapterDelegate) {

    /**
     * This value is passed to each products holder when it is created, so replacing it later
     * leaves existing holders on the old listener.
     */
    private var onProductActionClickListener: (ProductAction) -> Unit = {}
    /**
     * The default is a no-op that ignores the product and its position.
     */
    private var onProductClick: (ProductStateful, Int) -> Unit = { _, it -> }

    /**
     * The sealed base lets the casts in bindItem name the two concrete holders, which
     * getItemViewType and onCreateViewHolder keep paired.
     */
    sealed class BlockViewHolder(itemView: View) : BaseStatefulViewHolder(itemView) {

        class DetailViewHolder(itemView: View) : BlockViewHolder(itemView) {

            companion object {
                fun create(parent: ViewGroup): BlockViewHolder =
                    DetailViewHolder(parent.inflate(R.layout.text_view))
            }

            private val binding = TextViewBinding.bind(itemView)

            /**
             * Only the annotation is shown, and it is written straight into the inflated text
             * view.
             */
            fun bindDetail(bookSeriesDetail: BookSeriesDetail) {
                binding.textView.text = bookSeriesDetail.annotation
            }
        }

        class ProductsViewHolder(
            itemView: View,
            bookSeriesViewPoolProvider: SeriesProductsHolder,
            onProductActionClickListener: (ProductAction) -> Unit,
            onProductClick: (ProductStateful, Int) -> Unit,
            diffUtilItemCallbackFactory: DiffCallbackFactory
        ) : BlockViewHolder(itemView) {

            companion object {
                fun create(
                    parent: ViewGroup,
                    bookSeriesViewPoolProvider: SeriesProductsHolder,
                    onProductActionClickListener: (ProductAction) -> Unit,
                    onProductClick: (ProductStateful, Int) -> Unit,
                    diffUtilItemCallbackFactory: DiffCallbackFactory
                ): BlockViewHolder =
                    ProductsViewHolder(
                        parent.inflate(R.layout.recycler_list),
                        bookSeriesViewPoolProvider,
                        onProductActionClickListener,
                        onProductClick,
                        diffUtilItemCallbackFactory
                    )
            }

            /**
             * A single decoration instance per row, reading its sizes from this row's itemView
             * resources.
             */
            private val itemDecoration = ProductsItemDecoration()
            private val binding = RecyclerListBinding.bind(itemView)

            /**
             * Each products row owns its own nested adapter, so two rows never share a product
             * list.
             */
            private val productsAdapter = ProductAdapter(diffUtilItemCallbackFactory)

            init {
                binding.recyclerViewContent.apply {
                    addItemDecoration(itemDecoration)
                    adapter = productsAdapter
                    // The pool comes from the provider, so every products row built with the same
                    // provider draws product views from one pool instead of inflating its own.
                    setRecycledViewPool(bookSeriesViewPoolProvider.recycledViewPool)
                    // Keeps up to 12 detached product views per row that can be rebound without
                    // going through the shared pool.
                    setItemViewCacheSize(12)
                    // With no animator, changes submitted to the nested adapter show up at once
                    // with no animation.
                    itemAnimator = null
                }

                productsAdapter.apply {
                    setOnProductActionClickListener(onProductActionClickListener)
                    setOnProductClickListener(onProductClick)
                }
            }

            fun bindProducts(bookSeriesContent: BookSeriesProducts) {
                // An empty product list shows the placeholder text and hides the nested list; the
                // nested adapter keeps whatever list it had before.
                if (bookSeriesContent.products.isNotEmpty()) {
                    binding.textViewContentNotContains.visibility = View.GONE
                    binding.recyclerViewContent.visibility = View.VISIBLE
                    binding.recyclerViewContent.setGridSpan(bookSeriesContent.products.size)
                    // ProductAdapter copies the list before diffing, so a list the caller later
                    // changes in place is still diffed against the next one.
                    productsAdapter.submitList(bookSeriesContent.products)
                } else {
                    binding.textViewContentNotContains.visibility = View.VISIBLE
                    binding.recyclerViewContent.visibility = View.GONE
                }
                // The title is set in both branches, and a null name becomes an empty string.
                binding.titleText.text = bookSeriesContent.name.orEmpty()
            }

            /**
             * Adds the nested layout manager's scroll state to the base bundle under
             * "layout_manager_state"; with no layout manager the key is simply not written.
             */
            override fun saveState(): Bundle = super.saveState().apply {
                binding.recyclerViewContent.layoutManager?.let { layoutManager ->
                    putParcelable(
                        "layout_manager_state",
                        layoutManager.onSaveInstanceState()
                    )
                }
            }

            override fun restoreState(bundle: Bundle?) {
                super.restoreState(bundle)
                // With a null bundle only the base restore runs and the nested scroll position is
                // left as it is.
                if (bundle == null) return
                binding.recyclerViewContent.layoutManager?.let { layoutManager ->
                    layoutManager.onRestoreInstanceState(
                        bundle.getParcelable<Parcelable>("layout_manager_state")
                    )
                }
            }

            private inner class ProductsItemDecoration : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Both dimensions are read again on every call for each product card.
                    val horizontalOffset =
                        itemView.resources.getDimensionPixelOffset(R.dimen.item_padding)
                    val bottomOffset = itemView.resources.getDimensionPixelOffset(
                        R.dimen.item_padding_small
                    )

                    // Every card gets item_padding on its left and right, no top gap and
                    // item_padding_small below it.
                    outRect.left = horizontalOffset
                    outRect.top = 0
                    outRect.right = horizontalOffset
                    outRect.bottom = bottomOffset
                }
            }
        }
    }

    fun setOnProductActionClickListener(listener: (ProductAction) -> Unit) {
        onProductActionClickListener = listener
    }

    fun setOnProductClick(listener: (ProductStateful, Int) -> Unit) {
        onProductClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder {
        // viewType is always one of the two values returned by getItemViewType, so the else branch
        // only fires for a type this adapter never produces.
        return when (viewType) {
            Type.DETAIL -> BlockViewHolder.DetailViewHolder.create(parent)
            Type.PRODUCTS -> BlockViewHolder.ProductsViewHolder.create(
                parent, bookSeriesViewPoolProvider, onProductActionClickListener, onProductClick, diffUtilItemCallbackFactory
            )
            else -> {
                throw IllegalArgumentException("Unknown View Type")
            }
        }
    }

    /**
     * The when has no else branch because BookSeriesBlock has only these two subtypes; each cast
     * holds because getItemViewType gave the holder the same type for this position.
     */
    override fun bindItem(holder: BlockViewHolder, position: Int) =
        when (val item = items[position]) {
            is BookSeriesDetail -> {
                (holder as BlockViewHolder.DetailViewHolder).bindDetail(item)
            }
            is BookSeriesProducts -> {
                (holder as BlockViewHolder.ProductsViewHolder).bindProducts(item)
            }
        }

    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is BookSeriesDetail -> Type.DETAIL
            is BookSeriesProducts -> Type.PRODUCTS
        }

    /**
     * Each changed product scans every block, so 3 products over 2 products blocks make 6 block
     * rewrites, followed by a single full rebind.
     */
    fun updateProducts(newArticleProducts: List<ProductStateful>) {
        newArticleProducts.forEach(::updateProduct)
        notifyDataSetChanged()
    }

    /**
     * Detail blocks are skipped; every products block is replaced with the result of modifyProduct
     * and has removeState called, even when the product does not appear in it.
     */
    private fun updateProduct(newBookSeriesProduct: ProductStateful) {
        (0 until itemCount).forEach { position ->
            if (items[position] is BookSeriesProducts) {
                // The items list is written in place, so the rebind in updateProducts sees the new
                // blocks.
                items[position] =
                    (items[position] as BookSeriesProducts).modifyProduct(newBookSeriesProduct)
                removeState(position)
            }
        }
    }

    companion object {
        /**
         * These constants are the view type values passed between getItemViewType and
         * onCreateViewHolder.
         */
        private object Type {
            const val DETAIL = 0
            const val PRODUCTS = 1
        }
    }
}
