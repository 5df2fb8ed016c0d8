/*
 * Floating card that shows how many filters are active. A tap on the content and a tap on the
 * clear button are forwarded to callbacks that can be replaced. With a positive count the number
 * and the clear button replace the thumbnail; otherwise only the thumbnail shows. Visibility
 * follows a load result, and canShow can keep the card hidden.
 */
package ru.cynetro.chitaigorod.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import app.ui.binding.CardItemBinding
import ru.cynetro.chitaigorod.R
import app.state.LoadResult

class FloatingFilterView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    private val binding = CardItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both callbacks default to doing nothing. The click handlers installed in setupViews call
     * whichever lambda is current when the click happens.
     */
    private var onClickListener: () -> Unit = { }
    private var onClearClickListener: () -> Unit = { }

    var canShow: Boolean = true
        set(value) {
            field = value
            // Setting true does not show the card; it only allows setVisibilityFromResult to show
            // it later.
            if (!value) visibility = View.GONE
        }

    init {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        radius = resources.getDimension(R.dimen.floating_filter_radius)
        cardElevation = resources.getDimension(R.dimen.elevation_32)
        // The card starts in the zero-count state, showing only the thumbnail.
        setFilterCount(0)
        binding.contentLayout.setOnClickListener { onClickListener.invoke() }
        binding.menuButton.setOnClickListener { onClearClickListener.invoke() }
    }

    fun setFilterCount(count: Int) {
        if (count > 0) {
            with(binding) {
                thumbnailImage.isVisible = false
                titleText.isVisible = true
                menuButton.isVisible = true
                titleText.text = count.toString()
            }
        } else {
            with(binding) {
                thumbnailImage.isVisible = true
                titleText.isVisible = false
                menuButton.isVisible = false
            }
        }
    }

    fun setOnClearClickListener(listener: () -> Unit) {
        onClearClickListener = listener
    }

    /**
     * This overload takes a Kotlin lambda and replaces only the content callback; the card's own
     * View click listener is left as it is.
     */
    fun setOnClickListener(listener: () -> Unit) {
        onClickListener = listener
    }

    fun setVisibilityFromResult(result: LoadResult<*>) {
        // The card shows only for a successful result while canShow is true; loading, failure or a
        // veto hides it.
        if (result.isSuccess() && canShow) { visibility = View.VISIBLE } else { visibility = View.GONE }
    }
}
