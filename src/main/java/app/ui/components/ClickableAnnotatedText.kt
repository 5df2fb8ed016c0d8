/*
 * Wraps Compose's ClickableText so that a tap reports a string instead of a character offset. The
 * tapped offset is looked up among the text's string annotations, and the item of the first
 * annotation covering it goes to onClick.
 */
package app.ui.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.typography.getDefaultTypography
import app.typography.textStyle13Line18SpacingNeg001Weight4

@Composable
fun ClickableAnnotatedText(
    annotatedText: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = getDefaultTypography().textStyle13Line18SpacingNeg001Weight4(),
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (String) -> Unit,
) {
    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        onClick = { offset ->
            annotatedText.getStringAnnotations(start = offset, end = offset).firstOrNull()?.let {
                // A tap on a character with no string annotation calls nothing. Where annotations
                // overlap, only the first one returned counts.
                onClick(it.item)
            }
        },
    )
}
