/*
 * Renders a Compose success screen. Its title, optional description, button label, deeplink and
 * main-screen flag all come from navigation arguments. renderScreen hides the host banner and then
 * draws ScreenContent. In ScreenContent, the top-bar close icon and the bottom button both call
 * handleOnEvent, so the two ways out behave identically.
 */
package ru.cynetro.chitaigorod.ui.loyaltyRegistrationSuccess

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import product.ui.drawClickableButton as ClickableButton
import ui.loyaltyargs.LoyaltyRegistrationSuccessFragmentArgs
import loyaltysuccess.LoyaltyRegistrationSuccessViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import app.topbar.CloseTopBar
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import app.typography.textStyle20Line24Spacing002Weight3

/**
 * Shows the result of the loyalty program registration.
 *
 * Closing the screen opens the deeplink from the arguments if there is one,
 * otherwise switches to the dashboard tab or pops back to the main screen.
 */
class LoyaltyRegistrationSuccessFragment : BaseComposableFragment() {
    private val args by navArgs<LoyaltyRegistrationSuccessFragmentArgs>()

    private val viewModel: LoyaltyRegistrationSuccessViewModel by activityViewModels()

    /**
     * The platform toolbar is turned off because the Scaffold draws its own CloseTopBar.
     */
    override val isToolbarShown: Boolean = false

    /**
     * Runs on every recomposition and hides the activity's sign-in banner.
     */
    @Composable
    override fun renderScreen() {
        (activity as MainActivity).updateBannerState(
            isShow = false,
            useSignedIn = false
        )
        ScreenContent()
    }

    @Composable
    fun ScreenContent() {
        // systemBarsPadding on the Scaffold keeps the whole screen, top bar included, clear of the
        // status and navigation bars.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                CloseTopBar(
                    title = "",
                    iconColor = BaseChGTheme.colorScheme.base1000,
                    containerColor = BaseChGTheme.colorScheme.bgFlatBase,
                    onClose = { handleOnEvent() }
                )
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
        ) { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_success),
                    contentDescription = "",
                    tint = BaseChGTheme.colorScheme.eucalyptus500
                )
                Spacer(modifier = Modifier.height(28.dp))

                Text(
                    text = args.title,
                    color = BaseChGTheme.colorScheme.base1000,
                    textAlign = TextAlign.Center,
                    style = getDefaultTypography().textStyle20Line24Spacing002Weight3()
                )

                // The description and its 12dp spacer are drawn only when descr is non-null and
                // non-empty. Without them, the title is followed directly by the 24dp spacer
                // before the button.
                val descr = args.descr
                if (!descr.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = args.descr.orEmpty(),
                        color = BaseChGTheme.colorScheme.base500,
                        textAlign = TextAlign.Center,
                        style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // takeUnless maps a buttonText of 0 to null, and the elvis then falls back to
                // R.string.pay_success_btn_title. For example, buttonText = 0 shows the default
                // label, while any non-zero id is passed through unchanged.
                ClickableButton(
                    onClick = { handleOnEvent() },
                    text = args.buttonText.takeUnless { it == 0 }
                        ?: R.string.pay_success_btn_title,
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 14.dp)
                )
            }
        }
    }

    /**
     * The branches are checked in a fixed order. A non-empty deeplink wins even when
     * shouldShowMain is true. Otherwise shouldShowMain selects the dashboard tab. Only when both
     * are absent does the back stack pop to mainFragment, and the inclusive flag removes
     * mainFragment too. Every path returns true, so callers always see the event as handled.
     */
    fun handleOnEvent(): Boolean {
        val deeplink = args.deeplinkUrl
        if (!deeplink.isNullOrEmpty())
            (activity as MainActivity).openLink(deeplink.toString())
        else if (args.shouldShowMain)
            navToBottomBarTab(MainNavigator.BottomBarTab.DASHBOARD, true)
        else findNavController().popBackStack(R.id.mainFragment, true)
        return true
    }
}
