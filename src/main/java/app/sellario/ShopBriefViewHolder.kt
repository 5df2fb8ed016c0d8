/*
 * Binds a shop's name, city and address into a compact row. The three TextViews are looked up
 * once, when the holder is created.
 */
package app.sellario

import android.view.View
import android.widget.TextView
import app.extensions.showIf
import app.ui.common.ModelViewHolder
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Shop

class ShopBriefViewHolder(itemView: View) : ModelViewHolder<Shop>(itemView) {
    private val nameTv: TextView = itemView.findViewById(R.id.name)
    private val cityTv: TextView = itemView.findViewById(R.id.city)
    private val addressTv: TextView = itemView.findViewById(R.id.address)

    /**
     * Each view goes through showIf with its own non-null check, so a shop that lacks only its
     * city is still handled normally for name and address.
     */
    override fun bind(model: Shop) {
        nameTv.showIf(model.name != null) {
            text = model.name
        }
        addressTv.showIf(model.address != null) {
            text = model.address
        }
        cityTv.showIf(model.cityName != null) {
            text = model.cityName
        }
    }
}
