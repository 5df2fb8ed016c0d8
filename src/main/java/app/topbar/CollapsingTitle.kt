package app.topbar

import M0.H_2
import r0.u0_2

/**
 * Holds the title text with separate styles and colors for the expanded and collapsed states.
 */
data class CollapsingTitle(
    val expandedTextStyle: H_2,
    val collapsedTextStyle: H_2,
    val expandedFontColor: u0_2,
    val collapsedFontColor: u0_2,
    val titleText: String
){
    companion object {
    }
}
