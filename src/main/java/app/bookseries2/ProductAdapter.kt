/*
 * Lists the product cards of one products row and diffs them with a callback from the given
 * factory. A tap on a card's root view finds the holder's adapter position, and notifyItemClick
 * then passes the product at that position and the position to the product click listener. Action
 * and bookmark listeners are handed to each holder when it is created and forwarded to the card's
 * bind.
 */
package app.bookseries2

import app.ui.binding.ProductItemBinding
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflate
import app.extensions.setOnClick
import app.state.DiffCallbackFactory
import app.ui.common.ContainerViewHolder
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState

class ProductAdapter(
    itemCallbackFactory: DiffCallbackFactory
) : ListAdapter<ProductStateful, ProductAdapter.ProductViewHolder>(
    itemCallbackFactory.create()
) {

    /**
     * This listener is captured by each holder at creation, so setting it after holders exist does
     * not reach them.
     */
    private var onProductActionClickListener: (ProductAction) -> Unit = {}
    private val onProductBookmarksClickListener: (ProductState) -> Unit = {}
    private var onProductClickListener: (ProductStateful, Int) -> Unit = { _, _ -> }

    /**
     * A bound reference to notifyItemClick, which reads onProductClickListener at click time, so a
     * later setOnProductClickListener also reaches existing holders.
     */
    private val onItemClick: (Int) -> Unit = ::notifyItemClick

    private fun notifyItemClick(position: Int) {
        // getItem reads from the list the adapter currently shows, so the position must come from
        // the holder at click time.
        onProductClickListener(getItem(position), position)
    }

    /**
     * Submitting a copy means the adapter never gets the same list instance twice, so a list
     * changed in place is still diffed; null clears the list.
     */
    override fun submitList(list: List<ProductStateful>?) {
        super.submitList(
            if (list != null) ArrayList(list) else list
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder.create(
            parent, onProductActionClickListener, onProductBookmarksClickListener,
            onItemClick
        )
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setOnProductActionClickListener(listener: (ProductAction) -> Unit) {
        onProductActionClickListener = listener
    }

    fun setOnProductClickListener(listener: (ProductStateful, Int) -> Unit) {
        onProductClickListener = listener
    }

    class ProductViewHolder(
        itemView: View,
        private val onProductActionClickListener: (ProductAction) -> Unit,
        private val onProductBookmarksClickListener: (ProductState) -> Unit,
        onItemClick: (Int) -> Unit
    ) : ContainerViewHolder(itemView) {

        companion object {
            fun create(
                parent: ViewGroup,
                onProductActionClickListener: (ProductAction) -> Unit,
                onProductBookmarksClickListener: (ProductState) -> Unit,
                onItemClick: (Int) -> Unit
            ): ProductViewHolder =
                ProductViewHolder(
                    parent.inflate(R.layout.product_item),
                    onProductActionClickListener,
                    onProductBookmarksClickListener,
                    onItemClick
                )
        }

        private val binding = ProductItemBinding.bind(itemView)

        init {
            itemView.setOnClick {
                notifyItemClick(onItemClick, this, it)
            }
        }

        private fun notifyItemClick(onItemClick: (Int) -> Unit, holder: ProductViewHolder, view: View?) {
            // adapterPosition is NO_POSITION while the holder is being removed or its layout is
            // pending, and a click in that state is dropped.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick(position)
        }

        fun bind(product: ProductStateful) {
            binding.productView.bind(
                product,
                onProductActionClickListener,
                onProductBookmarksClickListener,
                0.3f
            )
        }
    }
}
