/*
 * Lays out a collapsing top bar from up to six children picked by layoutId: it measures each one,
 * derives the toolbar row height, and moves the title between an expanded spot below the row and a
 * collapsed spot beside the navigation icon by the isTitleGone fraction. The same measurement also
 * writes the scroll state's heightOffsetLimit, so how far the bar can collapse follows the
 * measured title height. Children without a matching id are ignored, and any missing child is
 * skipped in both measuring and placing.
 */
package app.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

internal class CollapsingToolbarMeasurePolicy(
    private val titleHeightDp: Float,
    private val state: CollapsingToolbarScrollBehavior?,
    private val shouldCollapse: (@Composable () -> Unit)?,
    private val isTitleGone: Float
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val hPad = TitleHorizontalPadding.toPx()
        // expPad starts as the gap after the navigation icon. Once titleStartX is taken, it grows
        // by the actions width, so it becomes the right-hand space the central content must leave
        // free.
        var expPad = ExpandedTitlePadding.toPx()
        val topPad = TitlePaddingTop.toPx()
        val spacing = TitleSpacing.toPx()
        val minH = MinToolbarHeight.toPx()

        val navIcon = measurables.find { it.layoutId == "navigationIcon" }?.run { measure(constraints.copy(minWidth = 0)) }
        val actions = measurables.find { it.layoutId == "actions" }?.run { measure(constraints.copy(minWidth = 0)) }
        val expandedTitle = measurables.find { it.layoutId == "expandedTitle" }?.run {
            measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = (constraints.maxWidth - 2 * hPad).roundToInt(),
                    minHeight = 0
                )
            )
        }
        val additionalContent = measurables.find { it.layoutId == "additionalContent" }?.run { measure(constraints) }

        val titleStartX = if (navIcon == null) expPad else navIcon.width + expPad
        if (actions != null) {
            expPad += actions.width
        }
        // titleHeightDp is the font ratio the title layers are scaled by, so dividing by it lets
        // the scaled text draw at full width: with maxWidth 1080 and ratio 0.8 the text is
        // measured at 1350 and drawn at 1080.
        val collapsedTitleMaxWidth = constraints.maxWidth / titleHeightDp

        val collapsedTitle = measurables.find { it.layoutId == "collapsedTitle" }?.run {
            measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = collapsedTitleMaxWidth.roundToInt(),
                    minHeight = 0
                )
            )
        }
        val centralContent = measurables.find { it.layoutId == "centralContent" }?.run {
            measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = (constraints.maxWidth - titleStartX - expPad).roundToInt()
                )
            )
        }

        // Central content taller than MinToolbarHeight stretches the toolbar row, and every
        // vertical centering below uses this row height.
        val toolbarH = if (centralContent != null) maxOf(minH, centralContent.height.toFloat()) else minH
        var layoutHeightPx = toolbarH
        val navIconX = topPad.roundToInt()
        val navIconY = ((toolbarH - (navIcon?.height ?: 0)) / 2f).roundToInt()
        val actionsX = (constraints.maxWidth - (actions?.width ?: 0) - topPad).roundToInt()
        val actionsY = ((toolbarH - (actions?.height ?: 0)) / 2f).roundToInt()

        var collapsingTitleX = 0
        var collapsingTitleY = 0
        if (expandedTitle != null && collapsedTitle != null) {
            // heightOffsetLimit is written here as a side effect of measuring, so the scroll state
            // only gets its real limit after the first layout pass.
            val expandedTitleHeight = expandedTitle.height + spacing
            // The toolbar can only collapse by the expanded title's height when there is no central content
            state?.state?.heightOffsetLimit = if (shouldCollapse == null) -expandedTitleHeight else -1f
            // With minH 56, a 40 px title and 8 px spacing, expandedHeight is 104 and
            // expandedTitleY is 56, just under the row. layoutHeightPx then runs from 104 at
            // fraction 0, through 108 at 0.5, to 112 (twice the row height) at 1.
            val expandedHeight = minH + expandedTitleHeight
            val expandedTitleY = expandedHeight - expandedTitle.height - spacing
            val collapsedTitleY = toolbarH - ExpandedFontSize.toPx().roundToInt() / 2
            layoutHeightPx = lerp(expandedHeight, 2f * toolbarH, isTitleGone)
            collapsingTitleX = lerp(hPad, titleStartX, isTitleGone).roundToInt()
            collapsingTitleY = lerp(expandedTitleY, collapsedTitleY, isTitleGone).roundToInt()
        } else {
            // Without both titles the limit is fixed at -1 px, so scrolling barely moves the bar.
            state?.state?.heightOffsetLimit = -1f
        }

        val height = layoutHeightPx.roundToInt() + (additionalContent?.height ?: 0)
        return layout(constraints.maxWidth, height) {
            navIcon?.placeRelative(navIconX, navIconY)
            actions?.placeRelative(actionsX, actionsY)
            if (centralContent != null) {
                centralContent.placeRelative(
                    titleStartX.roundToInt(),
                    ((toolbarH - centralContent.height) / 2).roundToInt()
                )
            }
            // Equal widths, including both titles being absent, place only the expanded title,
            // which then moves and shrinks with no fade.
            if (expandedTitle?.width == collapsedTitle?.width) {
                expandedTitle?.placeRelative(collapsingTitleX, collapsingTitleY)
            } else {
                // Cross-fade between the expanded and the collapsed title
                expandedTitle?.placeRelativeWithLayer(collapsingTitleX, collapsingTitleY) {
                    alpha = 1 - isTitleGone
                }
                // The collapsed title sits at x 0 just below the row and fades in as the expanded
                // one fades out.
                collapsedTitle?.placeRelativeWithLayer(0, toolbarH.roundToInt()) {
                    alpha = isTitleGone
                }
            }
            // Additional content is stacked under the interpolated title area, so it moves with
            // the collapse.
            additionalContent?.placeRelative(0, layoutHeightPx.roundToInt())
        }
    }
}
