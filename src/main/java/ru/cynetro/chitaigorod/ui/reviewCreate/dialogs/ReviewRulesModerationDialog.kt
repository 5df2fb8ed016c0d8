/*
 * Shows the review rules as a bottom sheet drawn with Compose inside a ComposeView. The theme
 * takes its feature-flag and preference providers from the host activity, cast to MainActivity, so
 * any other host throws ClassCastException when the content is composed. Tapping "all rules" opens
 * the rules page and then dismisses the sheet, while the close action only dismisses it. Both
 * callbacks are remembered per dialog instance, so recomposition keeps them stable.
 */
package ru.cynetro.chitaigorod.ui.reviewCreate.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.deeplink.OpenType
import app.rules.RulesBottomSheet

class ReviewRulesModerationDialog : BottomSheetDialogFragment() {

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
                    RulesBottomSheet(
                        openAllRulesClickListener = remember(this@ReviewRulesModerationDialog) {
                            {
                                // Inside MainActivity the link goes through its openLink with
                                // NEW_INTENT. Any other activity value, including null, falls back
                                // to a plain ACTION_VIEW intent for the same address, started with
                                // no options bundle.
                                activity.also { a ->
                                    if (a is MainActivity) a.openLink("https://www.bookstore.example/about/review/", OpenType.NEW_INTENT)
                                    else startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://www.bookstore.example/about/review/")
                                        ),
                                        null
                                    )
                                }
                                // Dismisses after the link is launched, so the sheet is gone when
                                // the user comes back from the page.
                                this@ReviewRulesModerationDialog.dismiss()
                            }
                        },
                        onCloseClick = remember(this@ReviewRulesModerationDialog) { { this@ReviewRulesModerationDialog.dismiss() } },
                    )
                }
            }
        }
    }

    companion object

}
