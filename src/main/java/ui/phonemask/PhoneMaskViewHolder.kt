/*
 * Binds one phone mask row: flag text picked by country code, the country name joined with the
 * mask hint, and a radio icon showing selection. Clicking the row hands its model to the listener
 * supplied by the adapter.
 */
package ui.phonemask

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.PhoneMask

class PhoneMaskViewHolder (
    itemView: View,
    private val clickListener: (PhoneMask) -> Unit,
) : RecyclerView.ViewHolder(itemView) {
    private var flagView: TextView? = itemView.findViewById(R.id.flag)
    private var countryNameView: TextView? = itemView.findViewById(R.id.countryName)
    private var checkIcon: AppCompatImageView? = itemView.findViewById(R.id.checkIcon)

    fun bind(model: PhoneMask, isSelected: Boolean) {
        // Only RU, KZ and BY have flag text, and any other code shows an empty string.
        flagView?.text = when(model.countryCode) {
            "RU" -> "\uD83C\uDDF7\uD83C\uDDFA"
            "KZ" -> "\uD83C\uDDF0\uD83C\uDDFF"
            "BY" -> "\uD83C\uDDE7\uD83C\uDDFE"
            else -> ""
        }
        // A null name falls back to the literal "CountryName", and underscores in the hint become
        // X, so a hint "___" shows as "XXX".
        countryNameView?.text =  "${model.countryName?: "CountryName"}, ${model.hint.replace("_", "X")}"
        checkIcon?.setBackgroundResource(
            if (isSelected) R.drawable.radio_bullet_selected
            else R.drawable.radio_bullet
        )

        // The listener is set again on each bind, so a recycled view reports its current model.
        itemView.setOnClickListener{ clickListener.invoke(model) }
    }
}
