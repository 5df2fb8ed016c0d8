/*
 * Shows text limited to maxLines, with a "see more" label that expands it to full length when
 * tapped. The label is first laid out invisibly so that its size is known. Once the collapsed
 * layout reports an ellipsis on its last allowed line, an effect places the label on that line and
 * swaps in a shortened copy ending in "...". Every tap here only sets isExpanded to true, and
 * nothing collapses the text again.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import ru.cynetro.chitaigorod.composeui.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun ExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 1,
    color: Color = BaseChGTheme.colorScheme.base1000,
    seeMoreColor: Color = BaseChGTheme.colorScheme.brandBlue500,
    showSeeMore: Boolean = false,
    initiallyExpanded: Boolean = false,
    onAnnotationExpand: (Boolean) -> Unit,
) {
    // Remembered without a key, so changes to initiallyExpanded after the first composition are
    // ignored.
    var isExpanded by remember { mutableStateOf(initiallyExpanded) }
    // Keyed on text, so a new text drops the old cut and shows in full until the effect recomputes
    // it.
    var cutText: String? by remember(text) { mutableStateOf(null) }
    var textLayoutResult: TextLayoutResult? by remember { mutableStateOf(null) }
    var seeMoreSize: IntSize? by remember { mutableStateOf(null) }
    var seeMoreOffset: Offset? by remember { mutableStateOf(null) }
    val density = LocalDensity.current

    LaunchedEffect(text, isExpanded, textLayoutResult, seeMoreSize) {
        // Local copies allow smart casts, because delegated state properties cannot be smart-cast
        // after a null check.
        val seeMoreSize1 = seeMoreSize
        val textLayoutResult1 = textLayoutResult
        // Runs only when the text is collapsed, both layouts are measured, and the text fills
        // exactly maxLines with its last line ellipsized. Otherwise seeMoreOffset keeps its
        // previous value.
        if (!isExpanded && textLayoutResult1 != null && seeMoreSize1 != null &&
            maxLines == textLayoutResult1.lineCount && textLayoutResult1.isLineEllipsized(maxLines - 1)
        ) {
            var lastCharIndex = textLayoutResult1.getLineEnd(maxLines - 1, visibleEnd = true) + 1
            var charRect: Rect
            // Walks back from the visible end of the last line until a character's left edge
            // leaves room for the label. For example, with a width of 300 and a label width of 60,
            // it stops at the first character starting at or before 240. Reaching index 0 also
            // ends the walk.
            do {
                lastCharIndex -= 1
                charRect = textLayoutResult1.getBoundingBox(lastCharIndex)
            } while (lastCharIndex > 0 && charRect.left > textLayoutResult1.size.width - seeMoreSize1.width)
            // If the walk stops at index 100, the label starts at that character's left edge and
            // cutText keeps 97 characters.
            seeMoreOffset = Offset(charRect.left, charRect.top - seeMoreSize1.height)
            // Shorten the text so that the appended "..." fits on the last line
            cutText = text.substring(0, (lastCharIndex - 3).coerceAtLeast(0))
        }
    }

    val style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomStart,
    ) {
        Box(modifier = Modifier) {
            Text(
                text = cutText?.let { "$it..." } ?: text,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
                onTextLayout = { textLayoutResult = it },
                style = style,
            )
            if (!isExpanded) {
                // Until an offset is known, the label is drawn with alpha 0. It is still measured,
                // which fills seeMoreSize for the effect.
                Text(
                    modifier = Modifier
                        .then(
                            seeMoreOffset?.let {
                                Modifier.offset(with(density) { it.x.toDp() }, with(density) { it.y.toDp() })
                            } ?: Modifier,
                        )
                        .clickable {
                            isExpanded = true
                            cutText = null
                        }
                        .alpha(seeMoreOffset?.let { 1f } ?: 0f),
                    onTextLayout = { seeMoreSize = it.size },
                    text = stringResource(id = R.string.see_more),
                    color = seeMoreColor,
                    style = style,
                )
            }
        }
        // A full-width, empty tap target aligned to the bottom of the outer Box. Unlike the label,
        // it also reports the expansion, always with true.
        if (!isExpanded && showSeeMore) {
            Text(
                text = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable {
                        isExpanded = true
                        cutText = null
                        onAnnotationExpand(isExpanded)
                    },
            )
        }
    }
}
