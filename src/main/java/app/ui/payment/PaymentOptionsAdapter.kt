/*
 * Shows ProductStateful rows, diffed by the factory's item callback and bound by position.
 * onStatefulClick is passed to each holder when it is created, so reassigning it later does not
 * reach existing holders.
 */
package app.ui.payment

import androidx.recyclerview.widget.ListAdapter
import android.view.ViewGroup
import app.state.DiffCallbackFactory
import ru.cynetro.chitaigorod.data.model.ProductStateful

class PaymentOptionsAdapter(diffUtils: DiffCallbackFactory) :
    ListAdapter<ProductStateful, ProductPaymentViewHolder>(diffUtils.itemCallback()) {

    var onStatefulClick: (ProductStateful) -> Unit = {}

    override fun onBindViewHolder(holder: ProductPaymentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductPaymentViewHolder {
        return ProductPaymentViewHolder(parent, onStatefulClick)
    }
}
