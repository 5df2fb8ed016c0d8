// Stand-in for the Compose rating-bar library the app calls by its shrunk names (c_2.b = the
// RatingBar composable, g_2 = its step size); no registry serves it. It draws the stars with the
// painters it is given and reports taps as whole-star ratings.
package A9

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

/** Step size of the rating: a_2 counts whole stars. */
sealed class g_2 {
    object a_2 : g_2()
}

object c_2 {
    @Composable
    fun b(
        value: Float,
        modifier: Modifier,
        numOfStars: Int,
        size: Dp,
        spaceBetween: Dp,
        isIndicator: Boolean,
        stepSize: g_2,
        hideInactiveStars: Boolean,
        painterFilled: Painter,
        painterEmpty: Painter,
        onValueChange: (Float) -> Unit,
        onRatingChanged: (Float) -> Unit,
    ) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spaceBetween)) {
            for (star in 1..numOfStars) {
                val filled = star <= value + 0.5f
                if (!filled && hideInactiveStars) continue
                var starModifier = Modifier.size(size)
                if (!isIndicator) {
                    starModifier = starModifier.clickable {
                        onValueChange(star.toFloat())
                        onRatingChanged(star.toFloat())
                    }
                }
                Image(painter = if (filled) painterFilled else painterEmpty, contentDescription = null, modifier = starModifier)
            }
        }
    }
}
