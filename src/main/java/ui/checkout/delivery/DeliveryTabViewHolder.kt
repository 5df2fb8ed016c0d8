/*
 * Draws one delivery tab as a header card whose label shows the title of the tab type. The tab's
 * availability and selection decide the text color, the divider and whether taps reach the shared
 * listener.
 */
package ui.checkout.delivery

import app.extensions.inflate
import app.ui.binding.HeaderBinding
import app.ui.common.ContainerViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.DeliveryTab

class DeliveryTabViewHolder(
    parent: ViewGroup,
    private val deliveryTabClickListener: DeliveryTabClickListener
) : ContainerViewHolder(parent.inflate(R.layout.item_card_header)) {

    private val binding = HeaderBinding.bind(itemView)

    fun bind(model: DeliveryTab) {
        binding.label.text = model.deliveryTabInfo.type?.title
        // available is compared with true, so a null value counts as unavailable.
        if (model.deliveryTabInfo.available == true) {
            binding.root.isClickable = true
            binding.root.isFocusable = true
            // The click passes the model bound right now. Holders are reused, so each bind
            // replaces the previous listener.
            binding.root.setOnClickListener { deliveryTabClickListener.onDeliveryTabClick(model) }

            if (model.isSelected) {
                binding.label.setTextColor(ContextCompat.getColor(context, R.color.orange))
                binding.divider.visibility = View.VISIBLE
            } else {
                binding.label.setTextColor(ContextCompat.getColor(context, R.color.nero))
                binding.divider.visibility = View.INVISIBLE
            }
        } else {
            // An unavailable tab gets the muted color and no divider, whatever its isSelected flag
            // says.
            binding.label.setTextColor(ContextCompat.getColor(context, R.color.woodsmoke))
            binding.root.isClickable = false
            binding.root.isFocusable = false
            binding.divider.visibility = View.INVISIBLE
        }
    }
}
