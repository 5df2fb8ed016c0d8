/*
 * Shows the Compose sign-in prompt of onboarding. It has an animation, a title, a primary button
 * that navigates to the auth flow and a caption, with a secondary button pinned to the bottom that
 * opens the onboarding tour. The screen's only state is the StartFlowPresenter taken from the
 * activity, so it is shared with the activity's other fragments. onCreate resets its start flow
 * each time this fragment is created, before the screen is drawn. Both buttons leave through
 * navigateSafely from the base fragment.
 */
package ru.cynetro.chitaigorod.ui.onboarding.signIn

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.ui.components.LottieAnimationBox
import buttons.PrimaryButton
import buttons.SecondaryButton
import androidx.navigation.ActionOnlyNavDirections
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.startflow.StartFlowPresenter
import app.typography.getDefaultTypography
import app.typography.textStyle13Line18SpacingNeg008Weight3
import app.typography.textStyle26Line30Spacing001Weight3

/**
 * Draws its UI through the base fragment's renderScreen hook and overrides isBottomBarVisible to
 * false and isEnabled to true.
 */
class OnboardingSignInFragment : BaseComposableFragment() {
    override val isBottomBarVisible: Boolean = false

    /**
     * activityViewModels scopes the presenter to the host activity, so resetting it here also
     * changes what other fragments of that activity observe.
     */
    private val viewModel: StartFlowPresenter by activityViewModels()

    @Composable
    override fun renderScreen() {
        // systemBarsPadding keeps the content clear of the status and navigation bars, and the
        // Scaffold's contentPadding is applied again on the inner Column.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            containerColor = BaseChGTheme.colorScheme.bgFlatBase,
        ) { contentPadding ->
            Column(
                modifier = Modifier.padding(contentPadding),
                verticalArrangement = Arrangement.Top
            ) {
                // weight(1f) makes this column take all the height left over after the bottom
                // SecondaryButton. The animation, title and sign-in button are centred in that
                // space, while the secondary button stays at the bottom edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LottieAnimationBox(
                        id = R.raw.onboarding_sign_in_animation,
                        width = 200.dp,
                        height = 175.dp
                    )
                    Spacer(Modifier.height(24.dp))
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        text = stringResource(R.string.onboarding_title),
                        style = getDefaultTypography().textStyle26Line30Spacing001Weight3(),
                        color = BaseChGTheme.colorScheme.base1000,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(40.dp))
                    // createRoute is called with no arguments, so the auth route always gets its
                    // default values.
                    PrimaryButton(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onClick = {
                            navigateSafely(AuthRoutes.factory.createRoute())
                        },
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 14.dp),
                        textRes = R.string.onboarding_sign_in,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        text = stringResource(R.string.onboarding_auth),
                        color = BaseChGTheme.colorScheme.base1000,
                        textAlign = TextAlign.Center,
                        style = getDefaultTypography().textStyle13Line18SpacingNeg008Weight3(),
                    )
                }
                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    // "Tell me more" opens the onboarding tour (the main graph's onboardingFragment).
                    onClick = {
                        navigateSafely(ActionOnlyNavDirections(R.id.onboardingFragment))
                    },
                    textRes = R.string.onboarding_tell_me_more,
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 14.dp),
                )
            }
        }
    }

    override fun isEnabled() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate also runs again when the fragment is recreated after a configuration change, so
        // the shared start flow is reset on every creation, not only on first entry.
        viewModel.resetStartFlow()
    }
}
