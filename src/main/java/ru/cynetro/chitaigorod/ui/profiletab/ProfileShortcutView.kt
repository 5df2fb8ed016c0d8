/*
 * Shows a profile shortcut row built from a two-text binding. When the view is inflated from XML,
 * its styled attributes set an icon and title on the first text. The second text works as a badge
 * whose visibility follows the count passed to setBadgeCount.
 */
package ru.cynetro.chitaigorod.ui.profiletab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.TwoTextBinding
import extensions.setDrawablesResIds
import ru.cynetro.chitaigorod.R

class ProfileShortcutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToParent true, so the two texts become children of this LinearLayout
     * during construction.
     */
    private val binding = TwoTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Created from code without attributes, the first text keeps whatever the inflated layout
        // gives it.
        attrs ?: return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProfileShortcutView)
        with(typedArray) {
            // Indexes 1 and 2 are positions within R.styleable.ProfileShortcutView; 0 is returned
            // when the attribute is unset.
            val topIcon = getResourceId(1, 0)
            binding.firstText.setDrawablesResIds(topIcon)
            val title = getResourceId(2, 0)
            binding.firstText.setText(title)
        }
        // The TypedArray is recycled only after both resource ids have been read.
        typedArray.recycle()
    }

    /**
     * Any non-zero count shows the badge, including negative ones; a count of 3 shows "3", and 0
     * hides it with GONE so it takes no space.
     */
    fun setBadgeCount(count: Int) {
        if (count != 0) {
            binding.secondText.visibility = View.VISIBLE
            binding.secondText.text = count.toString()
        } else {
            binding.secondText.visibility = View.GONE
        }
    }
}
