/*
 * Builds error placeholders in Compose. Each one stacks an animation, centred text and a
 * ColoredButton in a Column that is centred on both axes. ShowErrorState takes string resource ids
 * for its message and label. The first ErrorPlaceholder takes ready strings plus a title. The
 * resource-based ErrorPlaceholder resolves its message with stringResource and passes it, with
 * fixed button colours, to the string-based one. None of the functions holds state, and the caller
 * learns of a tap only through the callback it passes in.
 */
package app.composeui.placeholder

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle16Line21SpacingNeg002Weight4
import app.typography.textStyle24Line24Spacing002Weight3
import app.ui.components.LottieAnimationBox
import app.ui.buttons.ColoredButton
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Animation, message and retry button, stacked and centred. The animation size is in dp
 * units, so 216 gives a 216.dp square.
 */
@Composable
fun ShowErrorState(
    modifier: Modifier = Modifier.background(BaseChGTheme.colorScheme.bgFlatBase),
    buttonColors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = BaseChGTheme.colorScheme.base100,
        contentColor = BaseChGTheme.colorScheme.brandBlue500
    ),
    @StringRes textRes: Int = R.string.error_placeholder_text,
    @StringRes buttonTextRes: Int = R.string.error_retry,
    animationRes: Int? = R.raw.error_animation,
    animationSize: Int = 216,
    onRefresh: () -> Unit
) {
    // The caller's modifier comes first and fillMaxSize is appended, so the column always fills
    // the available space, whatever is passed.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Passing null for animationRes hides the animation and keeps the text and
        // button.
        if (animationRes != null) {
            LottieAnimationBox(
                id = animationRes,
                width = animationSize.dp,
                height = animationSize.dp
            )
        }
        // The message is looked up from textRes during composition, so the id must name a string
        // resource. Centred alignment and 32.dp on each side keep long messages wrapped inside the
        // screen.
        Text(
            text = stringResource(textRes),
            modifier = modifier.padding(start = 32.dp, end = 32.dp),
            color = BaseChGTheme.colorScheme.base500,
            style = defaultTypography.textStyle16Line21SpacingNeg002Weight4(),
            textAlign = TextAlign.Center
        )

        // This 10.dp gap is the only spacing in this layout; the animation and the text sit
        // directly against each other.
        Spacer(Modifier.height(10.dp))
        // The label is handed over as a resource id, and ColoredButton does the lookup, not this
        // function.
        ColoredButton(
            onClick = onRefresh,
            textRes =  buttonTextRes,
            colors = buttonColors
        )
    }
}

/**
 * The error indicator over a bold title, the text and one button; the button's label defaults to
 * the retry string.
 */
@Composable
fun ErrorPlaceholder(
    modifier: Modifier = Modifier,
    buttonColors: ButtonColors,
    title: String,
    text: String,
    @StringRes buttonTextRes: Int = R.string.error_retry,
    onRetry: () -> Unit,
) {
    // Here the caller's modifier reaches only the column, because both texts below start from a
    // fresh Modifier.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Unlike in ShowErrorState, the animation cannot be hidden or resized: it is always the
        // same resource as a 216.dp square.
        LottieAnimationBox(id = R.raw.error_animation, width = 216.dp, height = 216.dp)
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 32.dp),
            color = BaseChGTheme.colorScheme.base500,
            style = defaultTypography.textStyle24Line24Spacing002Weight3(),
            textAlign = TextAlign.Center
        )
        // The 16.dp gap between title and message is wider than the 10.dp gap before the button.
        Spacer(Modifier.height(16.dp))
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 32.dp),
            color = BaseChGTheme.colorScheme.base500,
            style = defaultTypography.textStyle16Line21SpacingNeg002Weight4(),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(10.dp))
        ColoredButton(onClick = onRetry, textRes = buttonTextRes, colors = buttonColors)
    }
}

/** The same placeholder with its message and button label from string resources, as a list footer. */
@Composable
fun ErrorPlaceholder(
    @StringRes errorMessage: Int,
    @StringRes buttonText: Int,
    title: String?,
    onRetry: () -> Unit,
) {
    // A null title becomes an empty string, so the title Text and the 16.dp spacer after it stay
    // in the layout. The fillMaxWidth passed here is followed by the fillMaxSize that the callee
    // appends. The button colours match ShowErrorState's defaults.
    ErrorPlaceholder(
        modifier = Modifier.fillMaxWidth(),
        buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = BaseChGTheme.colorScheme.base100,
            contentColor = BaseChGTheme.colorScheme.brandBlue500
        ),
        title = title.orEmpty(),
        text = stringResource(errorMessage),
        buttonTextRes = buttonText,
        onRetry = onRetry,
    )
}
