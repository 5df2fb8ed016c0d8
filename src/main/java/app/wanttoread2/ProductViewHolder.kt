/*
 * Holds one product row. It inflates the product layout and passes action and bookmark clicks from
 * the product view to the given callbacks. A tap on the row is reported by its adapter position.
 */
package app.wanttoread2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductItemBinding
import app.extensions.inflate
import app.extensions.setOnClick
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState

public class ProductViewHolder(
    parent: ViewGroup,
    private val onProductActionClickListener: (ProductAction) -> Unit,
    private val onProductBookmarksClickListener: (ProductState) -> Unit,
    private val itemClickListener: (position: Int) -> Unit,
) : BaseViewHolder(parent.inflate(R.layout.product_item)) {

    private val binding = ProductItemBinding.bind(itemView)

    init {
        binding.productView.setOnClick(this::onActionClick)
    }

    private fun onActionClick(view: View) {
        // The position is NO_POSITION while the holder is detached or its data is changing, so
        // such taps are dropped.
        if (adapterPosition != RecyclerView.NO_POSITION) itemClickListener.invoke(adapterPosition)
    }

    public fun bindProduct(productStateful: ProductStateful?) {
        // A null product leaves the view showing whatever it was bound to before.
        productStateful?.let {
            binding.productView.bind(productStateful, onProductActionClickListener, onProductBookmarksClickListener)
        }
    }
}
