/*
 * Draws a flat brand-blue top bar holding a rounded, lighter box that only looks like a search
 * field: it has no text input, and tapping the icon-and-hint row inside it just calls the caller's
 * onSearchClick. The bar uses theme colors, so its look follows BaseChGTheme.
 */
package app.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4

@Composable
fun SearchAppBar(
    onSearchClick: () -> Unit
) {
    TopAppBar(
        backgroundColor = BaseChGTheme.colorScheme.bgBrandBlue,
        elevation = 0.dp
    ) {
        // Padding comes before background, so the rounded fill is inset 16dp at the sides and 8dp
        // top and bottom, leaving brand blue around it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                )
                .background(
                    color = BaseChGTheme.colorScheme.bgElevatedBase,
                    shape = RoundedCornerShape(4.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The Row fills the height but takes only the width of its content, and the Box
            // centers it. Taps on the empty sides of the field outside the icon and hint therefore
            // do nothing.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable {
                        onSearchClick()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_search_ru),
                    contentDescription = "",
                    tint = BaseChGTheme.colorScheme.base400
                )

                // The icon and the hint share base400, so the row reads as placeholder text.
                Text(
                    text = stringResource(id = R.string.main_screen_search_text),
                    color = BaseChGTheme.colorScheme.base400,
                    style = defaultTypography.textStyle15Line20SpacingNeg001Weight4()
                )
            }
        }
    }
}
