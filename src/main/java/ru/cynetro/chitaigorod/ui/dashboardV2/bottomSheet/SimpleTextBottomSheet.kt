/*
 * Shows a title and a text from this destination's navigation arguments in a bottom sheet, and
 * navigates up when the screen is closed.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2.bottomSheet

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dashboardsheets.SimpleTextBottomSheetArgs
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import textsheet.SimpleTextScreen

class SimpleTextBottomSheet : BaseComposableBottomSheetDialogFragment() {

    private val viewModel by navArgs<SimpleTextBottomSheetArgs>()

    @Composable
    override fun Screen() {
        // A missing title is replaced with an empty string, while the text argument is passed
        // through unchanged.
        SimpleTextScreen(
            onClose = { findNavController().navigateUp() },
            title = viewModel.title ?: "",
            content = viewModel.text,
        )
    }
}
