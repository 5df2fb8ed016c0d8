/*
 * Binds one featured-category row. The label shows the category text, the icon is visible only
 * when the row is selected, and a click reports the category with the selection state it had when
 * bound. The row must be rebound after a selection change so that clicks report the new state.
 */
package ui.delivery

import android.view.ViewGroup
import androidx.core.view.isInvisible
import app.extensions.inflate
import app.extensions.setOnClick
import app.ui.binding.IconTextBinding
import app.ui.common.ContainerViewHolder
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Delivery.DeliveryFeatured

class FeaturedViewHolder(
    parent: ViewGroup,
    private val featuredClickListener: (DeliveryFeatured, Boolean) -> Unit
) : ContainerViewHolder(parent.inflate(R.layout.deliverytype_item)) {

  private val binding = IconTextBinding.bind(itemView)

  fun bind(paymentType: DeliveryFeatured, isSelected: Boolean) {
    with(binding) {
      label.text = paymentType.text
      icon.isInvisible = !isSelected
      itemView.setOnClick { featuredClickListener(paymentType, isSelected) }
    }
  }
}
