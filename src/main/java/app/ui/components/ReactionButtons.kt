/*
 * Two composables draw a reaction control: an icon tinted by selection state, an 8 dp gap and the
 * count as text, with the whole row clickable. They differ only in drawable and callback; the
 * caller owns the selected flag and count and must update them after a click, since neither
 * function stores them.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.typography.getDefaultTypography
import app.typography.textStyle14Line19SpacingNeg002Weight3
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Only the icon shows selection; the count text keeps the same color either way.
 */
@Composable
fun DislikeButton(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    count: Int,
    onDislikeClicked: () -> Unit
) {
    // Selected gives the brand blue tint, otherwise base300, recomputed from the parameter on each
    // recomposition.
    val color = if (selected) {
        BaseChGTheme.colorScheme.brandBlue500
    } else {
        BaseChGTheme.colorScheme.base300
    }

    // Remembered so one interaction source survives recompositions instead of being recreated each
    // time.
    val interactionSource = remember { MutableInteractionSource() }

    // The click target is the whole row, and indication null means no ripple or pressed highlight
    // is drawn.
    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            onDislikeClicked.invoke()
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Icon(
            painter = painterResource(id = R.drawable.ic_dislike),
            contentDescription = "",
            tint = color
        )

        Spacer(modifier = Modifier.width(8.dp))

        // The count is shown exactly as given, so 1200 renders as "1200" with no abbreviation.
        Text(
            text = count.toString(),
            color = BaseChGTheme.colorScheme.base500,
            style = getDefaultTypography().textStyle14Line19SpacingNeg002Weight3()
        )
    }

}

/**
 * Same layout and coloring as DislikeButton, using the like drawable and callback.
 */
@Composable
fun LikeButton(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    count: Int,
    onLikeClicked: () -> Unit
) {
    val color = if (selected) {
        BaseChGTheme.colorScheme.brandBlue500
    } else {
        BaseChGTheme.colorScheme.base300
    }

    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            onLikeClicked.invoke()
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Icon(
            painter = painterResource(id = R.drawable.ic_like),
            contentDescription = "",
            tint = color
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = count.toString(),
            color = BaseChGTheme.colorScheme.base500,
            style = getDefaultTypography().textStyle14Line19SpacingNeg002Weight3()
        )
    }

}
