/*
 * Builds the notification center's title, subtitle, overflow-menu icon and empty-state screen,
 * each as a composable lambda for callers to place. Each piece lives in its own private object
 * with one @Composable function, and the public vals at the end are the only way to reach them.
 * The pieces share no state and can be called in any order; colors come from BaseChGTheme and text
 * from string resources.
 */
package notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.LottieAnimationBox
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.defaultTypography
import app.typography.textStyle16Line24Spacing05Weight400

object NotificationCenterComposables {

    private object MoreButtonComposable {

        @Composable
        fun renderMoreButton() {
            // Tinted with base0 from the theme; the fixed description is what accessibility
            // services announce for this icon.
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = "More",
                tint = BaseChGTheme.colorScheme.base0
            )
        }
    }

    private object TitleComposable {

        @Composable
        fun renderTitle() {
            val text = stringResource(id = R.string.notification_center_title)
            // Title and subtitle use the same style and color, so a typography change here should
            // be matched in renderSubtitle.
            val style = defaultTypography.textStyle16Line24Spacing05Weight400()
            Text(
                text,
                color = BaseChGTheme.colorScheme.base1000,
                style = style
            )
        }
    }

    private object SubtitleComposable {

        @Composable
        fun renderSubtitle() {
            // Differs from renderTitle only in the string resource it reads.
            val text = stringResource(id = R.string.notification_center_subtitle)
            val style = defaultTypography.textStyle16Line24Spacing05Weight400()
            Text(
                text,
                color = BaseChGTheme.colorScheme.base1000,
                style = style
            )
        }
    }

    private object EmptyStateComposable {

        // Shown when there are no notifications left to display
        @Composable
        fun renderEmptyState() {
            // fillMaxSize with centered arrangement puts the animation and message in the middle
            // of whatever space the caller gives.
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fixed 200 by 200 dp animation area, followed by an 8 dp gap before the message.
                LottieAnimationBox(id = R.raw.empty_notifications, width = 200.dp, height = 200.dp)
                Spacer(modifier = Modifier.height(8.dp))
                // Full width with 16 dp side padding lets the centered text wrap short of the
                // screen edges.
                Text(
                    stringResource(R.string.notification_center_all_notifications_read),
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = BaseChGTheme.colorScheme.base500,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    /**
     * The lambdas are created once with the object, so every caller reuses the same instances.
     */
    val moreButtonLambda: @Composable () -> Unit = {
        MoreButtonComposable.renderMoreButton()
    }
    val titleLambda: @Composable () -> Unit = { TitleComposable.renderTitle() }
    val subtitleLambda: @Composable () -> Unit = { SubtitleComposable.renderSubtitle() }
    val emptyStateLambda: @Composable () -> Unit = { EmptyStateComposable.renderEmptyState() }

}
