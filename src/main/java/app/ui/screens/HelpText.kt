/*
 * Renders the online-certificate help block: a title, a 12dp gap, then one paragraph built from
 * three string resources. The middle part is styled as a bold blue link and tagged with a "help"
 * string annotation. The finished text goes to ClickableAnnotatedText, which forwards its clicks
 * to onHelpClick.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ClickableAnnotatedText
import app.typography.defaultTypography
import app.typography.textStyle15Line24SpacingNeg024Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun HelpText(onHelpClick: () -> Unit) {
    // The title, spacer and paragraph are emitted as siblings with no wrapping layout, so the
    // caller's container decides how they are arranged.
    ResourceTitleText(R.string.certificate_online_help_title)
    Spacer(Modifier.height(12.dp))
    // The appended space keeps the first part from running into the highlighted link text.
    val firstPart = stringResource(R.string.certificate_online_help_part_0) + " "
    val highlightedPart = stringResource(R.string.certificate_online_help_part_1)
    val lastPart = stringResource(R.string.certificate_online_help_part_2)
    val text = buildAnnotatedString {
        withStyle(style = SpanStyle(color = BaseChGTheme.colorScheme.base1000)) {
            append(firstPart)
        }
        withStyle(
            style = SpanStyle(
                color = BaseChGTheme.colorScheme.brandBlue500,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            ),
        ) {
            // Marks the highlighted part as the clickable help link
            pushStringAnnotation(
                tag = "help",
                annotation = "",
            )
            append(highlightedPart)
            // pop closes the annotation right after highlightedPart, so the tag covers only that
            // text and not lastPart.
            pop()
        }
        withStyle(style = SpanStyle(color = BaseChGTheme.colorScheme.base1000)) {
            append(lastPart)
        }
    }
    // The click lambda ignores whatever argument it receives and calls onHelpClick each time
    // ClickableAnnotatedText invokes it.
    ClickableAnnotatedText(
        annotatedText = text,
        style = defaultTypography.textStyle15Line24SpacingNeg024Weight4().copy(color = BaseChGTheme.colorScheme.base100),
        onClick = { _ -> onHelpClick.invoke() },
    )
}
