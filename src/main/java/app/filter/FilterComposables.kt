/*
 * Provides composable content for the filter screen: a close icon tinted with the theme's base1000
 * color, and two preview objects that each draw the filter dialog in its highlighted state with
 * callbacks that do nothing. The vals at the bottom wrap each render call in a composable lambda,
 * so it can be passed where a content slot is expected; FilterDialog uses textLambda as its close
 * button's content.
 */
package app.filter

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object FilterComposables {
    object TextLambda {
        @Composable
        fun render() {
            // A null contentDescription gives accessibility services no label from this icon.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = BaseChGTheme.colorScheme.base1000
            )
        }
    }
    object FilterDialogPreview {
        @Composable
        fun render() {
            FilterDialog.filterDialog(
                onCloseClick = {},
                onResetFiltersClick = {},
                highlighted = true
            )
        }
    }
    object FilterDialogPreviewAlt {
        @Composable
        fun render() {
            FilterDialog.filterDialog(
                onCloseClick = {},
                onResetFiltersClick = {},
                highlighted = true
            )
        }
    }

    /**
     * Holding this as a value lets FilterDialog hand it straight to IconButton's content
     * parameter.
     */
    val textLambda = @Composable { TextLambda.render() }

    val dialogPreviewLambda = @Composable { FilterDialogPreview.render() }

    val dialogPreviewAltLambda = @Composable { FilterDialogPreviewAlt.render() }
}
