/*
 * Lists phone masks with one selected row, where a row click updates selectedIndex and redraws the
 * whole list. selectedIndex starts at 0 and is read by the owning dialog when the user confirms.
 */
package ui.phonemask

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.inflate
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.PhoneMask

class PhoneMaskAdapter : RecyclerView.Adapter<PhoneMaskViewHolder>() {
    val masks: MutableList<PhoneMask> = mutableListOf()
    var selectedIndex: Int = 0
    /**
     * Handed to every view holder, so any row click routes back into selectMask.
     */
    private val onMaskClick: (PhoneMask) -> Unit = { selectMask(it) }

    // Masks are matched by their string form; -1 when no mask matches
    private fun selectMask(sortType: PhoneMask) {
        selectedIndex = masks.indexOfFirst { it.toString() == sortType.toString() }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneMaskViewHolder {
        return PhoneMaskViewHolder(parent.inflate(R.layout.item_country, false), onMaskClick)
    }

    override fun onBindViewHolder(holder: PhoneMaskViewHolder, position: Int) {
        // Only the row whose position equals selectedIndex shows as selected, so -1 leaves every
        // row unselected.
        holder.bind(masks[position], position == selectedIndex)
    }

    /**
     * Replaces the contents and leaves selectedIndex as it was.
     */
    fun setMasks(list: List<PhoneMask>) {
        masks.clear()
        masks.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = masks.size
}
