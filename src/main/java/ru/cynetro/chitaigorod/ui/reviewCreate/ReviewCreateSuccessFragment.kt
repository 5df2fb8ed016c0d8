/*
 * Shows the screen reached after a review is sent: a scrollable column with an image, a title, an
 * explanatory text and a button back to the main screen. The base fragment calls renderScreen,
 * which only delegates to SuccessContent. The button and the system back press both pop the back
 * stack down to mainFragment without removing it. Every screen above main, including the review
 * form and this screen, therefore leaves the stack, so back cannot return to the submitted form.
 */
package ru.cynetro.chitaigorod.ui.reviewCreate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import buttons.PrimaryButton
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.appTypography
import app.typography.body
import app.typography.heading

class ReviewCreateSuccessFragment : BaseComposableFragment() {

    @Composable
    override fun renderScreen() {
        SuccessContent()
    }

    @Composable
    fun SuccessContent() {

        // The Scaffold's inner padding is ignored. systemBarsPadding is what keeps the content
        // clear of the status and navigation bars.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
        ) { _ ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(R.drawable.img_review_success), contentDescription = "")
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.review_success_title),
                    style = appTypography.heading,
                    color = BaseChGTheme.colorScheme.base1000
                )
                Spacer(Modifier.height(20.dp))
                Text(
                    text = stringResource(R.string.review_success_text),
                    style = appTypography.body,
                    color = BaseChGTheme.colorScheme.base500,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(24.dp))
                // remember, keyed on the fragment instance, keeps the same click lambda across
                // recompositions and creates a new one only for a new fragment. popBackStack with
                // inclusive false leaves mainFragment on top. If mainFragment is not on the stack,
                // nothing is popped.
                PrimaryButton(
                    onClick = remember(this@ReviewCreateSuccessFragment) {
                        { findNavController().popBackStack(R.id.mainFragment, false) }
                    },
                    textRes = R.string.review_success_to_main,
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 14.dp)
                )
            }
        }
    }

    override val isBottomBarVisible: Boolean = true

    /**
     * Repeats the button's navigation so that hardware back and the button behave the same. It
     * returns true whether or not popBackStack found mainFragment.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack(R.id.mainFragment, false)
        return true
    }
}
