/*
 * Holds ready-made composable lambdas that each draw one localized label. Most render a single
 * string resource as Text, and several pairs render the same resource.
 */
package reviews

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object ReviewComposableSingletons {
    /**
     * lambda1 and lambda2 both draw the negative sort label.
     */
    val lambda1: @Composable () -> Unit = {
        Text(stringResource(R.string.review_sort_negative))
    }
    val lambda2: @Composable () -> Unit = {
        Text(stringResource(R.string.review_sort_negative))
    }
    /**
     * lambda3 and lambda4 both draw the positive sort label.
     */
    val lambda3: @Composable () -> Unit = {
        Text(stringResource(R.string.review_sort_positive))
    }
    val lambda4: @Composable () -> Unit = {
        Text(stringResource(R.string.review_sort_positive))
    }
    /**
     * Builds the review-text label as one annotated string. The label takes the theme's base400
     * color, the separator is unstyled, and the required mark is red500.
     */
    val lambda5: @Composable () -> Unit = {
        Text(
            buildAnnotatedString {
                // withStyle applies the span only to text appended inside its block, so the
                // separator that follows keeps the default style.
                withStyle(SpanStyle(color = BaseChGTheme.colorScheme.base400)) {
                    append(stringResource(R.string.review_text_label))
                }
                append(stringResource(R.string.review_label_separator))
                withStyle(SpanStyle(color = BaseChGTheme.colorScheme.red500)) {
                    append(stringResource(R.string.review_required_mark))
                }
            }
        )
    }
    /**
     * lambda6 and lambda7 draw the same label, and so do lambda8 and lambda9.
     */
    val lambda6: @Composable () -> Unit = {
        Text(stringResource(R.string.review_sort_new))
    }
    val lambda7: @Composable () -> Unit = {
        Text(stringResource(R.string.review_sort_new))
    }
    val lambda8: @Composable () -> Unit = {
        Text(stringResource(R.string.review_sort_useful))
    }
    val lambda9: @Composable () -> Unit = {
        Text(stringResource(R.string.review_sort_useful))
    }
}
