package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/** A decorative drawable resource drawn at the given size. */
@Composable
fun ResourceImage(@DrawableRes resId: Int, width: Dp, height: Dp) {
    Image(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = Modifier.size(width, height),
    )
}
