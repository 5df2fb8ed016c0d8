/*
 * Binds a FilterRange to a two-thumb slider and to min and max text fields. Moving a thumb writes
 * its value into the item and, unless the matching field has focus, into that field. Typing in a
 * field moves the thumb. When a field gains or loses focus, out-of-range input snaps back to a
 * border.
 */
package app.filters

import ru.cynetro.chitaigorod.R
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import app.extensions.inflate
import app.ui.binding.PriceFilterBinding

internal class RangeViewHolder(view: View) : FilterViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup): RangeViewHolder {
            return RangeViewHolder(
                parent.inflate(R.layout.price_filter, false)
            )
        }
    }

    private val binding = PriceFilterBinding.bind(itemView)

    /**
     * Kept so that the next bind can detach them; otherwise every rebind would add another watcher
     * to the same field.
     */
    private var minWatcher: TextWatcher? = null
    private var maxWatcher: TextWatcher? = null

    private fun readMaxThumb() = binding.priceSlider.getThumb(1).value

    // Field text with minus signs stripped; blank input counts as 0
    private fun parseMaxInput() =
        binding.maxField.text.toString().filter { it != '-' }.ifBlank { "0" }.toInt()

    private fun readMinThumb() = binding.priceSlider.getThumb(0).value

    /**
     * Parses like parseMaxInput; toInt throws NumberFormatException when the remaining text does
     * not fit an Int, for example eleven digits.
     */
    private fun parseMinInput() =
        binding.minField.text.toString().filter { it != '-' }.ifBlank { "0" }.toInt()

    private fun getThumb(index: Int) = binding.priceSlider.getThumb(index)

    fun <T> bind(item: T) {

        item as FilterRange

        binding.resultLabel.text = item.title

        binding.maxField.hint = item.borderMax.toString()
        binding.minField.hint = item.borderMin.toString()

        binding.priceSlider.setMax(item.borderMax)
        binding.priceSlider.setMin(item.borderMin)

        getThumb(1).let {
            it.setMax(item.borderMax)
            it.setValue(item.maxFilterPrice)
        }
        getThumb(0).let {
            it.setMin(item.borderMin)
            it.setValue(item.minFilterPrice)
        }

        binding.minField.setText(item.minFilterPrice.toString())
        binding.maxField.setText(item.maxFilterPrice.toString())

        // Thumb 0 drives minFilterPrice and the min field, and thumb 1 drives maxFilterPrice and
        // the max field.
        binding.priceSlider.setOnThumbValueChangeListener { multiSlider, _, thumbIndex, value ->
            when (thumbIndex) {
                0 -> {
                    item.minFilterPrice = value
                    if (multiSlider.hasFocus() && binding.minField.hasFocus()) binding.minField.clearFocus()
                    // A focused field is left alone so the slider does not overwrite what the user
                    // is typing.
                    if (binding.minField.hasFocus().not()) binding.minField.setText(value.toString())
                }

                1 -> {
                    item.maxFilterPrice = value
                    if (multiSlider.hasFocus() && binding.maxField.hasFocus()) binding.maxField.clearFocus()
                    if (binding.maxField.hasFocus().not()) binding.maxField.setText(value.toString())
                }
            }
        }

        minWatcher?.let { binding.minField.removeTextChangedListener(it) }
        minWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The thumb moves only when the typed number differs from it, so text the slider
                // listener writes does not feed back into the thumb.
                if (parseMinInput() != readMinThumb()) {
                    binding.minField.text?.let {
                        if (it.isNotEmpty()) getThumb(0).setValue(parseMinInput())
                    }
                }
            }
        }.also { binding.minField.addTextChangedListener(it) }

        // On focus loss with text present, the field is rewritten with the thumb value if the
        // input is within the borders, else with borderMin; with borders 100..5000, a typed 50
        // becomes 100.
        binding.minField.setOnFocusChangeListener { _, hasFocus ->
            val inputValueCorrect = (item.borderMin..item.borderMax).contains(parseMinInput())

            if (!hasFocus && !binding.minField.text.isNullOrBlank()) {
                val newValue = if (inputValueCorrect) readMinThumb() else item.borderMin
                binding.minField.setText(newValue.toString())
                return@setOnFocusChangeListener
            }

            // Reached on gaining focus, or on losing it with blank text: out-of-range input, where
            // blank counts as 0, is replaced with borderMin.
            if (!inputValueCorrect) {
                binding.minField.setText(item.borderMin.toString())
            }
        }

        maxWatcher?.let { binding.maxField.removeTextChangedListener(it) }
        maxWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (parseMaxInput() != readMaxThumb()) {
                    binding.maxField.text?.let {
                        if (it.isNotEmpty()) getThumb(1).setValue(parseMaxInput())
                    }
                }
            }
        }.also { binding.maxField.addTextChangedListener(it) }

        // Works like the min field, but in-range input keeps the typed number instead of the thumb
        // value; with borders 100..5000, a typed 9000 becomes 5000.
        binding.maxField.setOnFocusChangeListener { _, hasFocus ->
            val inputValueCorrect = (item.borderMin..item.borderMax).contains(parseMaxInput())

            if (!hasFocus && !binding.maxField.text.isNullOrBlank()) {
                val newValue = if (inputValueCorrect) parseMaxInput() else item.borderMax
                binding.maxField.setText(newValue.toString())
                return@setOnFocusChangeListener
            }

            if (!inputValueCorrect) {
                binding.maxField.setText(item.borderMax.toString())
            }
        }
    }
}
