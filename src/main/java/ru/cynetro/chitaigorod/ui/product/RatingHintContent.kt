/*
 * Renders a one-row review hint: a brand-blue alert icon, an 8 dp gap, then a prompt. The prompt
 * is chosen from the rating in the given CheckSendReviewAvailable.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.CheckSendReviewAvailable
import app.typography.defaultTypography as appTypography
import app.typography.textStyle15Line20SpacingNeg024Weight32

internal class RatingHintContent(private val available: CheckSendReviewAvailable) {

    @Composable
    fun renderRatingHint() {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_stroke_alert_circle),
                contentDescription = "",
                tint = BaseChGTheme.colorScheme.brandBlue500
            )

            Spacer(modifier = Modifier.width(8.dp))

            // A zero rating gets its own hint text
            when {
                // This is exact float equality, so only a rating of exactly 0.0 selects the
                // dislike prompt. Any other value, such as 0.5 or 4.0, falls to the like prompt.
                this@RatingHintContent.available.rating == 0.0f -> Text(
                    text = stringResource(R.string.word_what_do_not_like),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = appTypography.textStyle15Line20SpacingNeg024Weight32()
                )
                else -> Text(
                    text = stringResource(R.string.word_what_like),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = appTypography.textStyle15Line20SpacingNeg024Weight32()
                )
            }
        }
    }
}
