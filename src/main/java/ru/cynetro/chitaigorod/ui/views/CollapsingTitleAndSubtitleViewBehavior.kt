/*
 * Moves a HeaderSpecialOfferView in step with an AppBarLayout inside a CoordinatorLayout. Whenever
 * the app bar moves, onDependentViewChanged loads the dimensions once and works out how far the
 * bar has collapsed, from 0 to 1. It then shifts the header, fades it out and shrinks the
 * subtitle's top margin by that fraction. At full collapse it hides the header, and it shows it
 * again once the bar opens; isHidden keeps these visibility changes to the moments when the state
 * flips.
 */
package ru.cynetro.chitaigorod.ui.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import ru.cynetro.chitaigorod.R
import kotlin.math.abs

/**
 * The constructor's attrs parameter is never used; context supplies the theme and resources.
 */
class CollapsingTitleAndSubtitleViewBehavior(private val context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<HeaderSpecialOfferView>() {
    private var collapsedStartMargin: Int = 0
    private var titleTopMargin: Int = 0
    private var collapsedEndMargin: Int = 0
    private var scrollOffsetMargin: Int = 0
    private var subtitleTopMargin: Int = 0
    private var expandedTitleSize: Float = 0.toFloat()
    private var expandedSubtitleSize: Float = 0.toFloat()
    private var collapsedTitleSize: Float = 0.toFloat()
    private var collapsedSubtitleSize: Float = 0.toFloat()
    private var collapseOffset: Float = 0.toFloat()
    /**
     * Tracks whether this behavior has set the child to GONE.
     */
    private var isHidden: Boolean = false

    /**
     * Resolved from the theme each time it is read; gives 0 if the theme has no action bar size
     * attribute.
     */
    private val actionBarSize: Int
        get() {
            val typedValue = TypedValue()
            return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
            } else {
                0
            }
        }

    /**
     * A value of zero means not loaded yet, so each resource is read only while its field is still
     * 0.
     */
    private fun loadDimensions() {
        if (collapsedStartMargin == 0) {
            collapsedStartMargin = context.resources.getDimensionPixelOffset(R.dimen.collapsed_margin_start)
        }

        if (titleTopMargin == 0) {
            titleTopMargin = context.resources.getDimensionPixelOffset(R.dimen.title_margin_top)
        }

        if (scrollOffsetMargin == 0) {
            scrollOffsetMargin = context.resources.getDimensionPixelOffset(R.dimen.detail_margin_top)
        }

        if (collapsedEndMargin == 0) {
            collapsedEndMargin = context.resources.getDimensionPixelOffset(R.dimen.collapsed_margin_end)
        }

        if (subtitleTopMargin == 0) {
            subtitleTopMargin = context.resources.getDimensionPixelOffset(R.dimen.subtitle_margin_top)
        }

        if (expandedTitleSize == 0f) {
            expandedTitleSize = context.resources.getDimension(R.dimen.expanded_title_size)
        }

        if (expandedSubtitleSize == 0f) {
            expandedSubtitleSize = context.resources.getDimension(R.dimen.expanded_subtitle_size)
        }

        if (collapsedTitleSize == 0f) {
            collapsedTitleSize = context.resources.getDimension(R.dimen.collapsed_title_size)
        }

        if (collapsedSubtitleSize == 0f) {
            collapsedSubtitleSize = context.resources.getDimension(R.dimen.collapsed_subtitle_size)
        }

        if (collapseOffset == 0f) {
            collapseOffset = context.resources.getDimension(R.dimen.header_special_offer_offset)
        }
    }

    /**
     * Makes the child's position track any AppBarLayout sibling.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: HeaderSpecialOfferView, dependency: View) =
            dependency is AppBarLayout

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: HeaderSpecialOfferView, dependency: View): Boolean {
        loadDimensions()
        val appBarHeight = (dependency as AppBarLayout).totalScrollRange
        // abs of the bar's y over its scroll range: 0 when fully expanded, 1 when fully collapsed.
        val offsetRatio = (abs(dependency.y) / appBarHeight)

        // Places the child's bottom at the bar's visible bottom, then moves it by half the gap
        // between the action bar and child heights, and raises it by the scroll margin, which
        // fades out as the bar collapses. For example, with height 600, y -200, range 400 (ratio
        // 0.5), child height 100, action bar 56 and margin 40, the result is 300 + 11 - 20 = 291.
        val yValue = (dependency.height + dependency.y - child.height -
                (actionBarSize - child.height) * offsetRatio / 2 - scrollOffsetMargin * (1 - offsetRatio))

        val params = child.layoutParams as CoordinatorLayout.LayoutParams

        params.leftMargin = collapsedStartMargin
        params.rightMargin = collapsedEndMargin

        child.run {
            layoutParams = params
            y = yValue
            alpha = 1 - offsetRatio
        }

        val title = child.findViewById(R.id.title) as TextView
        val subtitle = child.findViewById(R.id.subtitle) as TextView

        // Checked before setting, so these properties are not reassigned on every scroll step.
        if (title.maxLines != 4) title.maxLines = 4
        if (title.ellipsize != TextUtils.TruncateAt.END) title.ellipsize = TextUtils.TruncateAt.END

        val subParams = subtitle.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin shrinks linearly, e.g. 16 at ratio 0.25 gives 12, and reaches 0 at full
        // collapse.
        subParams.topMargin = (subtitleTopMargin * (1 - offsetRatio)).toInt()
        subtitle.layoutParams = subParams

        if (isHidden && offsetRatio < 1f) {
            child.visibility = View.VISIBLE
            isHidden = false
        } else if (!isHidden && offsetRatio == 1f) {
            child.visibility = View.GONE
            isHidden = true
        }
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true
    }
}
