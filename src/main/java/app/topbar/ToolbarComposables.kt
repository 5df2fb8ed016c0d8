/*
 * Provides a shared composable lambda that draws a back-arrow icon with no content description.
 */
package app.topbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ToolbarComposables {

    val iconLambda: @Composable (() -> Unit) = { IconComposable.renderIcon() }

    object IconComposable {
        @Composable
        fun renderIcon() {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
    }
}
