/*
 * Shows a FilterGroup as a header with a show/hide label and a block holding one check box per
 * element. A header click flips the group's expanded flag, updates the block's visibility and the
 * label, and then calls the adapter's expand listener. Each check box writes straight into its own
 * element's isSelected.
 */
package app.filters

import ru.cynetro.chitaigorod.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.extensions.inflate
import app.ui.binding.CartSummaryBinding
import app.ui.binding.CheckBoxItemBinding

internal class GroupViewHolder(view: View) : FilterViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): GroupViewHolder {
            return GroupViewHolder(
                parent.inflate(R.layout.cart_summary, false)
            )
        }
    }

    /**
     * Bound once per holder and reused for every item that the recycled view displays.
     */
    private val binding = CartSummaryBinding.bind(itemView)

    fun <T> bind(item: T, onExpandGroupListener: () -> Unit) {
        item as FilterGroup

        binding.valueText.text = item.label
        binding.rightBlock.isVisible = item.expanded
        binding.labelText.setText(if (item.expanded) R.string.hide else R.string.show)
        binding.headerBar.setOnClickListener {
            item.expanded = !item.expanded
            binding.rightBlock.isVisible = item.expanded
            binding.labelText.setText(if (item.expanded) R.string.hide else R.string.show)
            onExpandGroupListener()
        }

        // Clearing is required because the holder is recycled: without it, rows from the previous
        // group would stay and the new rows would be appended after them.
        binding.rightBlock.removeAllViews()

        item.elements.forEach { element ->
            val itemBinding =
                CheckBoxItemBinding.inflate(
                    LayoutInflater.from(binding.rightBlock.context),
                    binding.rightBlock,
                    false
                )
            binding.rightBlock.addView(itemBinding.root)
            with(itemBinding) {
                label.text = element.title
                // The box state is set before the listener is attached, so the new box does not
                // write back into the element during setup.
                checkBox.isChecked = element.isSelected
                container.setOnClickListener { checkBox.isChecked = !checkBox.isChecked }
                checkBox.setOnCheckedChangeListener { _, isChecked -> element.isSelected = isChecked }
            }
        }
    }
}
