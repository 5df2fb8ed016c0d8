/*
 * Header with a title and a subtitle line, where the subtitle can carry a start icon. Attributes
 * read at inflation can override both text sizes in pixels, make the title a single line
 * ellipsized at the end, and set the icon and its padding. Setters later change the texts,
 * subtitle visibility, icon and color.
 */
package ru.cynetro.chitaigorod.ui.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ui.binding.TwoLabelBinding
import extensions.setDrawablesResIds
import app.extensions.setTextColorRes
import ru.cynetro.chitaigorod.R

class HeaderSpecialOfferView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding = TwoLabelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.HeaderSpecialOfferView, 0, 0).apply {
                try {
                    // A size of 0 means the attribute is absent, so the size from the inflated
                    // layout is kept.
                    val titleSize = getDimensionPixelSize(4, 0)
                    val subtitleSize = getDimensionPixelSize(2, 0)
                    val isSingleLine = getBoolean(0, false)
                    val leftDrawable = getResourceId(3, 0)
                    val drawablePadding = getDimensionPixelOffset(1, 0)
                    if (titleSize > 0) binding.firstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
                    if (subtitleSize > 0) binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleSize.toFloat())
                    // The ellipsis is set only for single-line titles. isSingleLine is assigned in
                    // both cases, so false explicitly allows wrapping.
                    if (isSingleLine) binding.firstText.ellipsize = TextUtils.TruncateAt.END
                    binding.firstText.isSingleLine = isSingleLine
                    binding.secondText.setDrawablesResIds(start = leftDrawable)
                    binding.secondText.compoundDrawablePadding = drawablePadding
                } finally {
                    this.recycle()
                }
            }
        }
    }

    /**
     * The subtitle's visibility is set together with the title on every call.
     */
    fun setTitle(title: String?, isSubtitleVisible: Boolean) {
        binding.firstText.text = title
        binding.secondText.isVisible = isSubtitleVisible
    }

    fun getHeaderTitleText(): String {
        return binding.firstText.text.toString()
    }

    fun setIcon(drawableRes: Int) {
        binding.secondText.setDrawablesResIds(drawableRes)
    }

    fun setSubTitle(subTitle: String?) {
        binding.secondText.text = subTitle
    }

    /**
     * The same value is applied to both labels.
     */
    fun setTitleAndSubTitleColor(color: Int) {
        binding.firstText.setTextColorRes(color)
        binding.secondText.setTextColorRes(color)
    }
}
