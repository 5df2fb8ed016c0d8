/*
 * Binds a shop's name, address, working hours and payment description into a detailed row. Unlike
 * the brief row, it shows no city.
 */
package app.sellario

import android.view.View
import android.widget.TextView
import app.extensions.showIf
import app.ui.common.ModelViewHolder
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Shop

class ShopDetailedViewHolder(itemView: View) : ModelViewHolder<Shop>(itemView) {
    private val nameTv: TextView = itemView.findViewById(R.id.name)
    /**
     * The address view uses the id textViewAddress rather than address, so the layout must define
     * that id or creating the holder fails on the non-null TextView.
     */
    private val addressTv: TextView = itemView.findViewById(R.id.textViewAddress)
    private val workingHoursTv: TextView = itemView.findViewById(R.id.working_hours)
    private val paymentTypeTv: TextView = itemView.findViewById(R.id.payment_type)

    /**
     * Each of the four fields is checked on its own, so any subset of them may be present.
     */
    override fun bind(model: Shop) {
        nameTv.showIf(model.name != null) {
            text = model.name
        }
        addressTv.showIf(model.address != null) {
            text = model.address
        }
        workingHoursTv.showIf(model.workingHours != null) {
            text = model.workingHours
        }
        paymentTypeTv.showIf(model.paymentDescription != null) {
            text = model.paymentDescription
        }
    }
}
