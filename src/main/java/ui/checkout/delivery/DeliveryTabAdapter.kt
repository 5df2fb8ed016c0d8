/*
 * Shows delivery tabs in a RecyclerView list and diffs new lists with a callback from the injected
 * factory. Selection is kept as a mutable isSelected flag on the items themselves. selectTab
 * changes list items in place and then tells the list which rows to redraw.
 */
package ui.checkout.delivery

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.extensions.isNonNegative
import app.state.DiffCallbackFactory
import ru.cynetro.chitaigorod.data.model.DeliveryTab

class DeliveryTabAdapter(diffUtils: DiffCallbackFactory) :
    ListAdapter<DeliveryTab, DeliveryTabViewHolder>(diffUtils.itemCallback()) {

    /**
     * Index of the first selected tab, or -1 when none is selected, computed from currentList on
     * every read.
     */
    val selectedPosition
        get() = currentList.indexOfFirst { it.isSelected }


    /**
     * Defaults to a listener that does nothing. Set it before holders are created, because
     * onCreateViewHolder gives each holder the value current at that moment.
     */
    var clickListener: DeliveryTabClickListener = object : DeliveryTabClickListener {}

    override fun onBindViewHolder(holder: DeliveryTabViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryTabViewHolder {
        return DeliveryTabViewHolder(
            parent,
            clickListener
        )
    }

    fun selectTab(deliveryTabType: DeliveryTab) {
        if (!deliveryTabType.isSelected) {

            // Only an available selected tab counts as the old selection. For example, with tab 0
            // selected and tab 2 passed, tab 0 is cleared and rows 0 and 2 are redrawn, each with
            // its item as payload.
            val selectedIndex = currentList.indexOfFirst { it.isSelected && it.deliveryTabInfo.available == true }

            currentList.getOrNull(selectedIndex)?.isSelected = false
            deliveryTabType.isSelected = true

            if (selectedIndex.isNonNegative()) notifyItemChanged(
                selectedIndex,
                getItem(selectedIndex)
            )

            // Searched again rather than assumed, so nothing is redrawn for the new tab when it is
            // unavailable or not in currentList.
            val nowSelectedIndex = currentList.indexOfFirst {
                it.isSelected && it.deliveryTabInfo.available == true
            }

            if (nowSelectedIndex.isNonNegative()) notifyItemChanged(
                nowSelectedIndex,
                getItem(nowSelectedIndex)
            )
        }
    }
}
