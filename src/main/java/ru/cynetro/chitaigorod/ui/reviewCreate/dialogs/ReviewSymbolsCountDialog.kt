/*
 * Shows the review symbol-count information as a bottom sheet drawn with Compose inside a
 * ComposeView. SymbolsCountContent gets a single callback, which dismisses the sheet. The theme
 * providers come from the host activity cast to MainActivity, so this dialog can only be shown
 * from that activity without a ClassCastException.
 */
package ru.cynetro.chitaigorod.ui.reviewCreate.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity
import symbols.SymbolsCountContent

class ReviewSymbolsCountDialog : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                BaseChGTheme(
                    featureFlagsProvider = (requireActivity() as MainActivity).featureFlagsPublicProvider,
                    preferencesProvider = (requireActivity() as MainActivity).preferencesProvider
                ) {
                    SymbolsCountContent(
                        onClose = remember(this@ReviewSymbolsCountDialog) {
                            {
                                this@ReviewSymbolsCountDialog.dismiss()
                            }
                        }
                    )
                }
            }
        }
    }
}
