/*
 * Renders a product's purchase control in one of several looks chosen by BuyButtonState, inside a
 * layout inflated at construction. The constructor runs initView, which inflates one of two
 * layouts and looks up the action button, progress bar and two bookmark buttons by id; bind must
 * come after that. bind maps each state to colors, a label and a ProductAction for the click. Most
 * states go through applyActionState, which restores visibility and enabled state and hides the
 * progress bar. IS_WAITING instead blanks and disables the button, and ADDED_TO_CART only shows
 * the progress bar over whatever look the previous bind left.
 */
package ru.cynetro.chitaigorod.ui.views

import app.extensions.empty
import app.extensions.ColorResolver.resolveColor
import app.extensions.setTextColorRes
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ProductStateful

class ProductBuyButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * These views are found by id in initView, and each is null when the inflated layout lacks
     * that id, which is why every use below goes through a safe call.
     */
    var buttonAction: MaterialButton? = null
    var progressBarAction: ProgressBar? = null
    var bookmarkLittleBtn: StatefulImageButton? = null
    var bookmarkBigBtn: StatefulMaterialButton? = null

    init {
        initView(context, attrs)
    }

    /**
     * Can be called again on the same view, as in a reused list row; every branch except
     * ADDED_TO_CART resets colors and enabled state, so the new state does not inherit the old
     * look. Each listener wraps the item passed to this call.
     */
    fun bind(item: ProductStateful, onProductActionClickListener: (ProductAction) -> Unit) {
        when (item.state) {
            BuyButtonState.WILL_WAITING -> applyActionState(
                button = this,
                backgroundColorRes = R.color.buy_button_light,
                textColorRes = R.color.buy_button_text,
                progressColorRes = R.color.buy_button_text,
                string = R.string.buy_button_will_waiting,
                onClick = { onProductActionClickListener.invoke(ProductAction.ProductActionItem(item)) }
            )
            BuyButtonState.SOON -> applyActionState(
                button = this,
                backgroundColorRes = R.color.buy_button_soon_bg,
                textColorRes = R.color.buy_button_light,
                progressColorRes = R.color.buy_button_light,
                string = R.string.buy_button_soon,
                onClick = { onProductActionClickListener.invoke(ProductAction.Soon(item)) }
            )
            BuyButtonState.UNAVAILABLE -> applyActionState(
                button = this,
                backgroundColorRes = R.color.buy_button_unavailable_bg,
                textColorRes = R.color.buy_button_text,
                progressColorRes = R.color.buy_button_text,
                string = R.string.buy_button_unavailable,
                onClick = { onProductActionClickListener.invoke(ProductAction.Unavailable(item)) }
            )
            BuyButtonState.BUY -> applyActionState(
                button = this,
                backgroundColorRes = R.color.buy_button_buy_bg,
                textColorRes = R.color.buy_button_text,
                progressColorRes = R.color.buy_button_text,
                string = R.string.buy_button_buy,
                onClick = {
                    onProductActionClickListener.invoke(ProductAction.Buy(item))
                }
            )
            BuyButtonState.WHERE_TO_BUY -> applyActionState(
                button = this,
                backgroundColorRes = R.color.buy_button_where_to_buy_bg,
                textColorRes = R.color.buy_button_where_to_buy_text,
                progressColorRes = R.color.buy_button_where_to_buy_text,
                string = R.string.buy_button_where_to_buy,
                onClick = {
                    onProductActionClickListener.invoke(ProductAction.WhereToBuy(item))
                }
            )
            // The click listener is not touched, so the one from the previous bind remains, but it
            // cannot fire because the button is disabled.
            BuyButtonState.IS_WAITING -> {
                setInactiveState(this)
            }
            // Passing null for the progress color keeps whatever tint an earlier state put on the
            // spinner drawable; the spinner itself is still hidden.
            BuyButtonState.LOADING -> applyActionState(
                button = this,
                backgroundColorRes = R.color.buy_button_loading_bg,
                textColorRes = R.color.buy_button_text,
                progressColorRes = null,
                string = R.string.buy_button_loading,
                onClick = {
                    onProductActionClickListener.invoke(ProductAction.Loading)
                }
            )
            // Changes only the spinner, enabled flag and text color; background tint and label
            // stay as the previous bind set them, e.g. the BUY colors when the view was last bound
            // in BUY.
            BuyButtonState.ADDED_TO_CART -> {
                showLoadingState(this)
            }
            BuyButtonState.PREORDER -> {
                // Both bookmark views must exist, so a layout holding only one of them leaves
                // bookmark visibility untouched.
                if (bookmarkBigBtn != null && bookmarkLittleBtn != null) {
                    bookmarkLittleBtn?.visibility = View.GONE
                    bookmarkBigBtn?.visibility = View.VISIBLE
                }

                // Uses the text color resource as the background, and with onClick null a tap on
                // the preorder button has no effect.
                applyActionState(
                    button = this,
                    backgroundColorRes = R.color.buy_button_text,
                    textColorRes = R.color.buy_button_preorder_text,
                    progressColorRes = R.color.buy_button_light,
                    string = R.string.buy_button_preorder,
                    onClick = null
                )
            }
        }
    }

    private fun applyActionState(
        button: ProductBuyButton,
        @ColorRes backgroundColorRes: Int,
        @ColorRes textColorRes: Int,
        @ColorRes progressColorRes: Int?,
        @StringRes string: Int,
        onClick: (() -> Unit)?
    ) {
        // Resolved before any view changes, so a missing string resource throws before the button
        // is half updated.
        val text = button.resources.getString(string)

        // Undoes the INVISIBLE set by setInactiveState when the same view is rebound in an active
        // state.
        button.visibility = View.VISIBLE
        button.buttonAction?.let { buttonAction ->
            buttonAction.backgroundTintList =
                ResourcesCompat.getColorStateList(
                    buttonAction.resources,
                    backgroundColorRes,
                    null
                )
            buttonAction.setTextColor(ResourcesCompat.getColor(buttonAction.resources, textColorRes, null))
            buttonAction.text = text
            buttonAction.isEnabled = true
            // Replaces any listener from an earlier bind; the wrapper is always set, so a null
            // onClick gives an enabled button whose taps do nothing.
            buttonAction.setOnClickListener {
                onClick?.invoke()
            }
        }
        button.progressBarAction.apply {
            this?.indeterminateDrawable?.let {
                if (progressColorRes != null) {
                    // SRC_IN keeps the drawable's shape and replaces its colors with the resolved
                    // one; the filter stays on the drawable until setInactiveState clears it.
                    it.setColorFilter(
                        resolveColor(button.resources, progressColorRes),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Hidden on every call, so the spinner shown by ADDED_TO_CART disappears on the next
            // bind into any state that passes through here.
            this?.visibility = View.GONE
        }
    }

    private fun setInactiveState(button: ProductBuyButton) {
        // INVISIBLE rather than GONE keeps the space the view occupies in its parent.
        button.visibility = View.INVISIBLE
        // Text, tint, text color and the spinner filter are all cleared, so no label or color from
        // the previous state remains.
        buttonAction?.let {
            it.text = String.empty()
        }
        buttonAction?.let {
            it.backgroundTintList = null
        }
        buttonAction?.let {
            it.setTextColorRes(android.R.color.transparent)
        }
        buttonAction?.isEnabled = false
        progressBarAction?.let { progressBar ->
            progressBar.indeterminateDrawable?.let { drawable ->
                drawable.colorFilter = null
            }
        }
    }

    private fun showLoadingState(button: ProductBuyButton) {
        // Disabling stops taps while the spinner shows; the text is made transparent rather than
        // cleared, so the button keeps its size.
        progressBarAction?.visibility = View.VISIBLE
        buttonAction?.isEnabled = false
        buttonAction?.setTextColorRes(android.R.color.transparent)
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // Styled attributes are read before inflating because they choose the layout; the
            // TypedArray is recycled in finally even if inflation throws.
            val a =
                context.obtainStyledAttributes(attrs, R.styleable.ProductBuyButton, 0, 0)
            val view = try {
                // Attribute index 0 of R.styleable.ProductBuyButton picks the layout and
                // defaults to false.
                val newButton = a.getBoolean(0, false)
                if (newButton) {
                    LayoutInflater.from(context).inflate(R.layout.view_product_buy_button_new, this, true)
                } else {
                    LayoutInflater.from(context).inflate(R.layout.view_product_buy_button, this, true)
                }
            } finally {
                a.recycle()
            }
            if (view == null) {
                LayoutInflater.from(context).inflate(R.layout.view_product_buy_button, this, true)
            }
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_product_buy_button, this, true)
        }

        // Inflation used attachToRoot true, so these lookups search the children just added to
        // this FrameLayout; any missing id leaves its field null.
        buttonAction = this.findViewById(R.id.action_button)
        progressBarAction = this.findViewById(R.id.action_loading_progressbar)
        bookmarkLittleBtn = this.findViewById(R.id.action_bookmarks_little_add_button)
        bookmarkBigBtn = this.findViewById(R.id.action_bookmarks_big_add_button)
    }
}
