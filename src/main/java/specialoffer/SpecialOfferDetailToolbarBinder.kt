/*
 * Wires an AppBarLayout, its toolbar and two header views so the toolbar clears the top window
 * inset and the toolbar header shows only while the bar is fully collapsed. bind must run before
 * setFloatHeaderVisible, because it fills the lateinit view fields that method reads. A single
 * flag makes only the first request to show the floating header expand the bar with animation.
 * Hiding always collapses the bar instantly.
 */
package specialoffer

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import ru.cynetro.chitaigorod.ui.views.HeaderSpecialOfferView

class SpecialOfferDetailToolbarBinder {

    companion object {
        // Moves the toolbar down by the top window inset.
        private fun applyTopInset(
            toolbar: Toolbar,
            view: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // The cast throws ClassCastException unless the toolbar's layout params carry margins.
            val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.systemWindowInsetTop
            // Returning consumed insets keeps views further down from applying the same top inset
            // again.
            return insets.consumeSystemWindowInsets()
        }

        // Shows the toolbar header only while the app bar is fully collapsed.
        private fun syncHeaderVisibility(
            toolbarHeaderView: HeaderSpecialOfferView,
            layout: AppBarLayout?,
            verticalOffset: Int
        ) {
            val totalScrollRange = layout?.totalScrollRange ?: 0
            // For example, an offset of -300 with a range of 300 gives 1.0 and shows the header,
            // while -150 gives 0.5 and hides it. With a range of 0 the ratio is NaN or infinity,
            // which matches neither branch, so visibility stays unchanged.
            val percentage = Math.abs(verticalOffset).toFloat() / totalScrollRange
            // The visibility checks avoid setting the same value again on every offset change.
            if (percentage == 1f && toolbarHeaderView.visibility != View.VISIBLE) {
                toolbarHeaderView.visibility = View.VISIBLE
            } else if (percentage < 1f && toolbarHeaderView.visibility == View.VISIBLE) {
                toolbarHeaderView.visibility = View.GONE
            }
        }
    }

    /**
     * Stays true until the floating header is first shown.
     */
    private var isInitialState = true
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarHeaderView: HeaderSpecialOfferView
    private lateinit var floatHeaderView: HeaderSpecialOfferView

    fun setFloatHeaderVisible(isVisible: Boolean) {
        if (isVisible) {
            floatHeaderView.visibility = View.VISIBLE
            if (isInitialState) {
                appBarLayout.setExpanded(true, true)
            }
            isInitialState = false
        } else {
            floatHeaderView.visibility = View.GONE
            toolbarHeaderView.visibility = View.GONE
            // Hiding also hides the toolbar header and collapses the bar without animation.
            appBarLayout.setExpanded(false, false)
        }
    }

    fun bind(
        appBarLayoutC: AppBarLayout,
        toolbar: Toolbar,
        toolbarHeaderView: HeaderSpecialOfferView,
        floatHeaderView: HeaderSpecialOfferView
    ) {
        this.appBarLayout = appBarLayoutC
        this.toolbar = toolbar
        this.toolbarHeaderView = toolbarHeaderView
        this.floatHeaderView = floatHeaderView
        // The lambda captures the toolbar parameter passed to bind.
        ViewCompat.setOnApplyWindowInsetsListener(this.appBarLayout) { view: View, insets: WindowInsetsCompat ->
            applyTopInset(toolbar, view, insets)
        }

        // This listener runs on each scroll of the app bar, keeping the toolbar header in step
        // with the collapse.
        this.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout1: AppBarLayout?, verticalOffset: Int ->
            syncHeaderVisibility(toolbarHeaderView, appBarLayout1, verticalOffset)
        })
    }
}
