/*
 * Shows a bottom sheet with the bonus rules in Compose under the app theme, built from
 * MainActivity's feature flag and preference providers. The rules link runs the caller's callback
 * and then closes the sheet.
 */
package ru.cynetro.chitaigorod.ui.reviewforbonuses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.rules.RulesBottomSheet
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity

/**
 * openAllRulesClick defaults to a no-op, so creating the dialog without arguments still closes the
 * sheet on a rules click but does nothing else.
 */
class ReviewForBonusesInfoDialog(val openAllRulesClick: () -> Unit = {}) :
    BottomSheetDialogFragment() {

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
                    // The callback runs before dismiss(). The trailing lambda only dismisses and
                    // never calls openAllRulesClick.
                    RulesBottomSheet(openAllRulesClickListener = {
                        openAllRulesClick()
                        dismiss()
                    }) {
                        dismiss()
                    }
                }
            }
        }
    }
}
