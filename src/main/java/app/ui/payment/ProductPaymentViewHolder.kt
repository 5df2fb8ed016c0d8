/*
 * Shows a product image in a payment row, with a quantity label for more than one unit. A tap on
 * the image passes the whole ProductStateful wrapper to the callback given to the constructor.
 */
package app.ui.payment

import android.view.ViewGroup
import app.extensions.inflate
import app.extensions.loadImageWithListener
import app.extensions.showIf
import app.ui.binding.ImageCaptionBinding
import app.ui.common.ContainerViewHolder
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ProductStateful

class ProductPaymentViewHolder(parent: ViewGroup, private val onProductClickListener: (ProductStateful) -> Unit) :
    ContainerViewHolder(parent.inflate(R.layout.item_image_caption)) {

    private val binding = ImageCaptionBinding.bind(itemView)

    fun bind(productStateful: ProductStateful) {
        val product = productStateful.entity
        binding.icon.loadImageWithListener(product.image)

        // A null quantity counts as 0, so the label shows only for 2 or more; for example,
        // quantity 3 shows "3", while 1 or null hides the label.
        val isProductAmountIsMoreThenOne = (product.quantity ?: 0) > 1
        binding.label.showIf(isProductAmountIsMoreThenOne) {
            binding.label.text = "${product.quantity}"
        }
        binding.icon.setOnClickListener {
            onProductClickListener(productStateful)
        }
    }
}
