/*
 * Plays a Lottie animation from a raw resource id at a fixed width and height, running it the
 * given number of times, once by default. The composition is loaded and remembered, and its
 * progress is animated as state that the drawing call reads through a lambda.
 */
package app.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieAnimationBox(
    modifier: Modifier = Modifier,
    id: Int,
    width: Dp,
    height: Dp,
    iterations: Int = 1,
) {
    // Lottie animation loaded from a raw resource
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(id))
    // Progress is animated over the given number of iterations. It is read inside the lambda
    // below, so each frame's change reaches the drawing step rather than recomposing this
    // function.
    val progress by animateLottieCompositionAsState(composition, iterations = iterations)
    // Height and width are appended after the caller's modifier, so they are applied on top of
    // whatever the caller passed.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier.height(height).width(width),
    )
}
