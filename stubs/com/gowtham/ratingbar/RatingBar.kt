// Stand-in for the Compose rating-bar library (com.github.a914-gowtham:compose-ratingbar; no registry
// serves it): its RatingBar composable and StepSize. It draws the stars with the painters it is given
// and reports taps as whole-star ratings.
package com.gowtham.ratingbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

/** Step size of the rating: ONE counts whole stars. */
sealed class StepSize {
    object ONE : StepSize()
}

@Composable
fun RatingBar(
    value: Float,
    modifier: Modifier,
    numOfStars: Int,
    size: Dp,
    spaceBetween: Dp,
    isIndicator: Boolean,
    stepSize: StepSize,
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
