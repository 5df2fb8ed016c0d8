/*
 * Shows the express delivery Compose screen inside a bottom sheet dialog. Closing it navigates up
 * the back stack, and the catalog action opens a fixed catalog page in the external browser.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2.bottomSheet

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import dashboardsheets.ExpressDeliveryScreen
import links.ExternalLinks
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment

class ExpressDeliveryBottomSheet : BaseComposableBottomSheetDialogFragment() {
    /**
     * Always returns true, so the base dialog's full-expansion option is on for this sheet.
     */
    override fun shouldExpandFully(): Boolean {
        return true
    }

    @Composable
    override fun Screen() {
        ExpressDeliveryScreen(
            onClose = { findNavController().navigateUp() },
            onCatalog = { ExternalLinks.openInBrowser(requireContext(), "https://www.bookshop.example/catalog/books-18030") },
        )
    }

    companion object
}
