/*
 * Shows a full-height Compose bottom sheet with a shortcut to the cart. Closing pops the back
 * stack, and the cart action asks the host, through MainNavigator, to switch to the CART
 * bottom-bar tab.
 */
package ru.cynetro.chitaigorod.ui.dashboard.bottomSheet

import androidx.compose.runtime.Composable
import app.books.CartDialog
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import androidx.navigation.fragment.findNavController

/**
 * BottomSheet with a shortcut to the Cart screen.
 *
 */

class KVPBottomSheet : BaseComposableBottomSheetDialogFragment() {

  private fun onCloseClick() {
    findNavController().popBackStack()
  }

  /**
   * requireActivity throws if the sheet is detached, and the host activity must implement
   * MainNavigator or the cast throws.
   */
  private fun onCartClick() {
    (requireActivity() as MainNavigator).navToBottomBarTab(MainNavigator.BottomBarTab.CART, false)
  }

  @Composable
  override fun renderContent() {
    CartDialog(
      onClose = { onCloseClick() },
      goToCartClick = { onCartClick() }
    )
  }

  override fun isFullHeight(): Boolean {
    return true
  }
}
