/*
 * Shows orders through a ListAdapter. Each OrderViewHolder is created with the adapter's callbacks
 * and a width scaled to the screen, then bound with SBP enabled.
 */
package orders2

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.extensions.inflate
import app.state.DiffCallbackFactory
import app.state.FeatureFlagsManager
import coroutines.OrderStatusDrawableProvider
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Order

class OrdersAdapter(
    diffUtilItemCallbackFactory: DiffCallbackFactory,
    private val featureFlagsManager: FeatureFlagsManager,
    private val orderImageFactory: OrderStatusDrawableProvider
) : ListAdapter<Order, OrderViewHolder>(diffUtilItemCallbackFactory.create()) {

    private val backgroundColor = R.color.colorLightBackground
    /**
     * The callbacks are handed to each holder when it is created. They must be set before the list
     * first lays out, because later changes do not reach existing holders.
     */
    var onItemClick: ((orderId: Int) -> Unit) = {}
    var onPaymentClick: ((Order) -> Unit) = {}
    var onCloudPaymentClick: ((Order) -> Unit) = {}
    var onSbpPaymentClick: ((Order) -> Unit) = {}
    private var widthFraction: Double = 0.82

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val order = getItem(position)
        // This adapter always allows SBP buttons.
        holder.bindOrder(order, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view = parent.inflate(R.layout.item_order_modular)
        applyItemWidth(view)
        return OrderViewHolder(
            view,
            backgroundColor,
            orderImageFactory,
            onItemClick,
            onPaymentClick,
            onCloudPaymentClick,
            onSbpPaymentClick
        )
    }

    fun applyItemWidth(itemView: View) {
        val layoutParams = itemView.layoutParams
        // Uses the system display width. For example, 1080 px × 0.82 = 885.6, which truncates to
        // 885 px.
        layoutParams.width = (Resources.getSystem().displayMetrics.widthPixels * widthFraction).toInt()
        itemView.layoutParams = layoutParams
    }
}
