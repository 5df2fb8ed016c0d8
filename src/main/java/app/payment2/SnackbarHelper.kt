/*
 * Shows one custom-laid-out Snackbar at a time over the given view, either a progress message or
 * an icon message with the long duration. Each show call first dismisses a still-visible previous
 * Snackbar, then stores the new one in the shared snackbar field. dismissAfter later closes
 * whatever that field holds, either at once or after a delay.
 */
package app.payment2

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.core.R
import com.google.android.material.snackbar.Snackbar

internal class SnackbarHelper(private val view: View) {
    private var snackbar: Snackbar? = null

    fun showProgress(textValue: String) {
        snackbar
            ?.takeIf { it.isShown }
            ?.apply { dismiss() }
        // -2 is Snackbar.LENGTH_INDEFINITE, so this Snackbar stays until dismissAfter or another
        // show call closes it.
        Snackbar.make(view, "", -2).also { snackbar ->
            this.snackbar = snackbar
            val customSnackBarView = LayoutInflater
                .from(view.context)
                .inflate(R.layout.snackbar_progress_layout, null).apply {
                    findViewById<TextView>(R.id.snackbar_text).text = textValue
                    findViewById<ProgressBar>(R.id.progress_bar)
                }
            val snackbarView = snackbar.view
            applyCustomLayout(snackbarView, customSnackBarView)
            snackbar.show()
        }
    }

    fun showWithIcon(@DrawableRes iconRes: Int, textValue: String) {
        snackbar
            ?.takeIf { it.isShown }
            ?.apply { dismiss() }
        Snackbar.make(view, "", Snackbar.LENGTH_LONG).also { snackbar ->
            this.snackbar = snackbar
            val customSnackBarView = LayoutInflater
                .from(view.context)
                .inflate(R.layout.snackbar_with_icon_layout, null).apply {
                    findViewById<TextView>(R.id.snackbar_text).text = textValue
                    findViewById<ImageView>(R.id.snackbar_icon).setImageResource(iconRes)
                }
            val snackbarView = snackbar.view
            applyCustomLayout(snackbarView, customSnackBarView)
            snackbar.show()
        }
    }

    /**
     * Zero dismisses immediately, and any other delay posts the dismissal to the view. The
     * callback reads the field only when it runs, so it closes whichever Snackbar is current then,
     * which may be newer than the one shown when it was posted.
     */
    fun dismissAfter(delay: Long) {
        if (delay == 0L) {
            snackbar?.dismiss()
        } else {
            view.postDelayed(
                { dismissSnackbar(this@SnackbarHelper) },
                delay
            )
        }
    }

    private fun dismissSnackbar(helper: SnackbarHelper) {
        helper.snackbar?.dismiss()
    }

    private fun applyCustomLayout(snackbarView: View, customSnackBarView: View) {
        // Index 0 puts the custom view before the default children. The transparent background and
        // zero padding leave the look to the custom layout.
        snackbarView as Snackbar.SnackbarLayout
        snackbarView.addView(customSnackBarView, 0)
        snackbarView.setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                android.R.color.transparent
            )
        )
        snackbarView.setPadding(0, 0, 0, 0)
    }
}
