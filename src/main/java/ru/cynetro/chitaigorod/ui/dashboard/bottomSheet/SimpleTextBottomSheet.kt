package ru.cynetro.chitaigorod.ui.dashboard.bottomSheet

import androidx.compose.runtime.Composable
import books.SimpleTextArgs
import P1.g_2
import R1.d_2
import ui.compose.InfoDialog
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment

/**
 * BottomSheet for showing some simple text.
 *
 */
class SimpleTextBottomSheet : BaseComposableBottomSheetDialogFragment() {
  private fun onCloseClick(){
    d_2.a(this).V()
  }

  // Navigation arguments read lazily from the fragment's arguments bundle
  private val args by g_2(SimpleTextArgs::class) {
    // Throws on first access to args, during the first composition, if the sheet was opened
    // without arguments.
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  @Composable
  override fun renderContent() {
    InfoDialog(
      title = args.title ?: "",
      exceptionMessage = args.text,
      onCloseClick = {onCloseClick()})
  }
}
