/*
 * Shows a stacked prompt: an animation, a title, a description and a button. The button's label is
 * fixed to R.string.tech_subscription_send. The caller supplies the two texts, the button colours
 * and the click callback, and nothing is held between compositions.
 */
package app.composeui.placeholder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle13Line18SpacingNeg008Weight3
import app.typography.textStyle16Line21SpacingNeg002Weight4
import app.ui.components.LottieAnimationBox
import app.ui.buttons.ColoredButton
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Animation, title, description and send button, stacked. Unlike ShowErrorState, the animation is
 * always shown and its size is already a Dp.
 */
@Composable
fun ShowMessageWithButton(
    modifier: Modifier = Modifier,
    textTitleBold: String,
    textDescription: String,
    animationRes: Int = R.raw.error_animation,
    animationSize: Dp = 216.dp,
    buttonColors: ButtonColors,
    onSendClick: () -> Unit,
) {
    // The column fills only the width, so its height follows its content. Arrangement.Center has
    // spare height to centre within only if the caller's modifier supplies it.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // animationSize is used for both sides, so the box is always square, and the Dp is passed
        // through unchanged.
        LottieAnimationBox(
            id = animationRes,
            width = animationSize,
            height = animationSize
        )
        // Both texts use a plain Modifier, so the caller's modifier applies only to the column.
        Text(
            modifier = Modifier,
            text = textTitleBold,
            color = BaseChGTheme.colorScheme.base500,
            style = defaultTypography.textStyle13Line18SpacingNeg008Weight3(),
            textAlign = TextAlign.Center

        )
        // Both gaps are 12.dp, so title, description and button are evenly spaced. The title and
        // description use different text styles.
        Spacer(Modifier.height(12.dp))
        Text(
            modifier = Modifier,
            text = textDescription,
            color = BaseChGTheme.colorScheme.base500,
            style = defaultTypography.textStyle16Line21SpacingNeg002Weight4(),
            textAlign = TextAlign.Center

        )

        Spacer(Modifier.height(12.dp))
        // Callers cannot change the label. Only the colours and onSendClick are theirs to set.
        ColoredButton(
            onClick = onSendClick,
            textRes = R.string.tech_subscription_send,
            colors = buttonColors
        )
    }
}
