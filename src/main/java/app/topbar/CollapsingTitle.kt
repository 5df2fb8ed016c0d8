/*
 * Holds the title text, plus its text style and font colour for both the expanded and collapsed
 * states of a collapsing toolbar.
 */
package app.topbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class CollapsingToolbarTitle(
    val expandedTextStyle: TextStyle,
    val collapsedTextStyle: TextStyle,
    val expandedFontColor: Color,
    val collapsedFontColor: Color,
    val titleText: String
){
    companion object {
    }
}
