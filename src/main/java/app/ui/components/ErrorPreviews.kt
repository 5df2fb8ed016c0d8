package app.ui.components

import androidx.compose.runtime.Composable

object ErrorPreviews {

    val placeholderPreview: @Composable () -> Unit = {
    }

    /**
     * This fixed sample item is the same as in titlePreview. Clicking it does nothing.
     */
    val annotationPreview: @Composable () -> Unit = {
        MenuItem(
            itemData = FullWidthItemWithImageData("", "Title", "Annotation", 123, null),
            onClick = {},
        )
    }

    val titlePreview: @Composable () -> Unit = {
        MenuItem(
            itemData = FullWidthItemWithImageData("", "Title", "Annotation", 123, null),
            onClick = {},
        )
    }

}
