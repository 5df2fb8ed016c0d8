package app.ui.components

import androidx.compose.runtime.Composable

object ErrorPreviews {

    val placeholderPreview: @Composable () -> Unit = {
    }

    /**
     * This fixed sample item is the same as in titlePreview. Clicking the title does nothing.
     */
    val annotationPreview: @Composable () -> Unit = {
        MenuItem(
            dataSource = FullWidthItemWithImageData("", "Title", "Annotation", 123, null),
            onTitleClick = {},
        )
    }

    val titlePreview: @Composable () -> Unit = {
        MenuItem(
            dataSource = FullWidthItemWithImageData("", "Title", "Annotation", 123, null),
            onTitleClick = {},
        )
    }

}
