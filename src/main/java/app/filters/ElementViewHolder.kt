/*
 * Shows a FilterElement as a labelled check box: tapping the container toggles the box, and the
 * box's change listener writes the new state back into the element's isSelected.
 */
package app.filters

import ru.cynetro.chitaigorod.R
import android.view.View
import android.view.ViewGroup
import app.extensions.inflate
import app.ui.binding.CheckBoxItemBinding

internal class ElementViewHolder(view: View) : FilterViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): ElementViewHolder {
            return ElementViewHolder(
                parent.inflate(R.layout.check_box_item, false)
            )
        }
    }

    fun <T> bind(item: T) {
        item as FilterElement
        val binding = CheckBoxItemBinding.bind(itemView)

        binding.container.setOnClickListener {
            binding.checkBox?.let {
                binding.checkBox.isChecked = !binding.checkBox.isChecked
            }
        }

        binding.label.text = item.title
        // Detached first so that setting the bound state cannot fire a listener left over from the
        // item this recycled view showed before.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = item.isSelected
        item.varname = item.varname
        binding.checkBox?.setOnCheckedChangeListener { _, isChecked ->
            item.isSelected = isChecked
        }
    }
}
