/*
 * Shows a full-height Compose bottom sheet for choosing books for express delivery. Closing pops
 * the back stack to dismiss the sheet, and the choose-books action asks the host MainActivity to
 * open the book catalog in a web view.
 */
package ru.cynetro.chitaigorod.ui.dashboard.bottomSheet

import androidx.compose.runtime.Composable
import app.books.ChooseBooksContent
import app.deeplink.OpenType
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity
import androidx.navigation.fragment.findNavController

/**
 * BottomSheet for showing express delivery choose books screen.
 *
 */
class ExpressDeliveryBottomSheet : BaseComposableBottomSheetDialogFragment() {
  private fun onCloseClick(){
    findNavController().popBackStack()
  }

  /**
   * Requires the sheet to be attached to a MainActivity, otherwise the cast throws.
   */
  private fun onCatalogClick(){
    (activity as MainActivity).openLink(
      "https://www.bookstore.example/catalog/books-18030",
      OpenType.WEB_VIEW
    )
  }

  @Composable
  override fun renderContent() {
    ChooseBooksContent(
      onClose = {onCloseClick()},
      onChooseBooksClick = {onCatalogClick()},
    )
  }

  /**
   * Returning true asks the base sheet for full-height layout.
   */
  override fun isFullHeight(): Boolean {
    return true
  }

  companion object
}
