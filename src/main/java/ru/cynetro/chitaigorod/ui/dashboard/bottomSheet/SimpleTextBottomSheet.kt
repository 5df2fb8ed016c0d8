/*
 * Shows a bottom sheet with a title and description taken from its navigation arguments, and
 * closes it by popping the back stack. The arguments are parsed into SimpleTextArgs on first use,
 * which happens when the content is rendered.
 */
package ru.cynetro.chitaigorod.ui.dashboard.bottomSheet

import androidx.compose.runtime.Composable
import books.SimpleTextArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import ui.compose.InfoDialog
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment

/**
 * BottomSheet for showing some simple text.
 *
 */
class SimpleTextBottomSheet : BaseComposableBottomSheetDialogFragment() {
  private fun onCloseClick(){
    findNavController().popBackStack()
  }

  // Navigation arguments read lazily from the fragment's arguments bundle
  private val args by NavArgsLazy(SimpleTextArgs::class) {
    // Because args is lazy, this throws on first access in renderContent, not when the fragment is
    // created.
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }

  @Composable
  override fun renderContent() {
    InfoDialog(
      title = args.title ?: "",
      exceptionMessage = args.description,
      onCloseClick = {onCloseClick()})
  }
}
