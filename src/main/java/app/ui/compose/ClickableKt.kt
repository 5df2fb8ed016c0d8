package app.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import coroutines.clickable

/**
 * Click with no indication; composed so each use site remembers its own state.
 */
fun Modifier.clickable(click: () -> Unit): Modifier = composed {
    clickable(indication = null, onClick = click)
}
