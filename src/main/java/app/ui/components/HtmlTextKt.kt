/*
 * Renders an HTML string inside a classic TextView hosted in Compose. AndroidView builds the view
 * once through createTextView, and applyHtml copies every parameter onto it: parsed text, colour,
 * size, click or link handling, style, spacing and selectability.
 */
package app.ui.components

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import app.R
import app.extensions.setTextColorRes

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    textSize: Float = 14f,
    fontStyle: Int = Typeface.NORMAL,
    lightText: Boolean,
    lineSpacing: Float? = null,
    onClick: (() -> Unit)? = null
) {
    // The update lambda runs after the view is created and again on recompositions where the
    // captured parameters changed, so applyHtml re-sets every property each time.
    AndroidView(
        factory = { createTextView(it) },
        modifier = modifier,
        update = { applyHtml(html, lightText, textSize, onClick, fontStyle, lineSpacing, it) }
    )
}

private fun createTextView(context: Context) = TextView(context)

private fun applyHtml(
    html: String,
    lightText: Boolean,
    textSize: Float,
    onClick: (() -> Unit)?,
    fontStyle: Int,
    lineSpacing: Float?,
    textView: TextView
) {
    textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    textView.setTextColorRes(if (lightText) R.color.base_0 else R.color.color_grey_daco)
    textView.textSize = textSize
    // A supplied onClick makes the whole view clickable; otherwise LinkMovementMethod lets links
    // inside the parsed HTML respond to taps.
    if (onClick != null) {
        textView.setOnClickListener { onClick.invoke() }
    } else {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
    textView.setTypeface(textView.typeface, fontStyle)
    // The value is added as extra spacing with a multiplier of 1; a null leaves the current
    // spacing unchanged.
    lineSpacing?.let { textView.setLineSpacing(it, 1f) }
    textView.setTextIsSelectable(true)
}
