/*
 * Wraps a third-party rating bar that moves in whole-star steps, choosing full-star or half-star
 * drawables for the filled and outline icons and passing every other setting straight through.
 * Rating changes go to onRatingChanged.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gowtham.ratingbar.RatingBar
import com.gowtham.ratingbar.StepSize
import ru.cynetro.chitaigorod.R

@Composable
fun RatingBar2(
    rating: Float,
    modifier: Modifier = Modifier,
    numberOfStars: Int = 5,
    size: Dp = 24.dp,
    spaceBetween: Dp = 2.dp,
    readOnly: Boolean = false,
    useHalfStar: Boolean,
    onRatingChanged: (Float) -> Unit,
) {

    // useHalfStar swaps both drawables together, so the filled and outline icons always come from
    // the same set.
    val filledIcon = painterResource(id = if (useHalfStar) R.drawable.ic_rating_star_half else R.drawable.ic_rating_star)
    val outlineIcon = painterResource(id = if (useHalfStar) R.drawable.ic_rating_star_border_half else R.drawable.ic_rating_star_border)

    // Arguments are passed by position, so their order must match the library's parameter list.
    // Several share a type (two Dp values, two painters), so a mismatch among them would still
    // compile.
    RatingBar(
        rating,
        modifier,
        numberOfStars,
        size,
        spaceBetween,
        readOnly,
        StepSize.ONE,
        false,
        filledIcon,
        outlineIcon,
        onRatingChanged,
        // the last callback is intentionally a no-op
        {},
    )
}
