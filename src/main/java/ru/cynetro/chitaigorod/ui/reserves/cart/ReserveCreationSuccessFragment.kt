/*
 * Shows the screen that confirms a new reserve, reading the reserve id and origin flag from
 * navigation arguments. renderScreen puts ScreenContent into a Scaffold with a top bar whose back
 * arrow calls isEnabled. The content shows an image, the reserve number in selectable text, a
 * subtitle and a button that opens the profile tab. isEnabled chooses where back leads from
 * isFromInShop.
 */
package ru.cynetro.chitaigorod.ui.reserves.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import reserve2.ReserveCreationSuccessFragmentArgs
import buttons.ActionButton
import extensions.appendSeparator
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import app.topbar.drawNavTopBar
import app.typography.getDefaultTypography
import app.typography.textStyle14Line19SpacingNeg001Weight4
import app.typography.textStyle16Line20SpacingNeg024Weight3

class ReserveCreationSuccessFragment : BaseComposableFragment() {

    /**
     * Despite its name this holds the navigation arguments, reserveId and isFromInShop, and not a
     * ViewModel.
     */
    private val viewModel by navArgs<ReserveCreationSuccessFragmentArgs>()

    private fun navigateToProfile() = navToBottomBarTab(MainNavigator.BottomBarTab.PROFILE)

    @Composable
    override fun renderScreen() {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                drawNavTopBar(
                    "",
                    elevation = 0.dp,
                    backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                    titleColor = BaseChGTheme.colorScheme.base1000,
                    iconColor = BaseChGTheme.colorScheme.base1000,
                    onBack = { isEnabled() }
                )
            },
            containerColor = BaseChGTheme.colorScheme.bgFlatBase,
            content = {
                ScreenContent(modifier = Modifier.padding(it))
            }
        )
    }

    @Composable
    fun ScreenContent(modifier: Modifier = Modifier) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.book_success),
                contentDescription = "",
                modifier = Modifier.size(180.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            SelectionContainer {
                Text(
                    text = stringResource(id = R.string.reserve_success_title, viewModel.reserveId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    color = BaseChGTheme.colorScheme.base1000,
                    textAlign = TextAlign.Center,
                    style = getDefaultTypography().textStyle16Line20SpacingNeg024Weight3()
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = StringBuilder()
                    .append(pluralStringResource(R.plurals.plural_reserves, 1, 1))
                    .appendSeparator()
                    .append(getString(R.string.reserve_success_subtitle))
                    .toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                color = BaseChGTheme.colorScheme.base500,
                textAlign = TextAlign.Center,
                style = getDefaultTypography().textStyle14Line19SpacingNeg001Weight4()
            )
            Spacer(modifier = Modifier.height(32.dp))
            ActionButton(
                textRes = R.string.go_to_reservations,
                onClick = { navigateToProfile() }
            )
        }
    }

    // Back handling: the in-shop flow reopens the in-shop site, otherwise returns to the main screen or the dashboard tab
    override fun isEnabled(): Boolean {
            if (viewModel.isFromInShop) {
                // Scans only the graph's direct child destinations for the first one that defines
                // this action, then pops the back stack up to and including that action's target;
                // when none is found nothing is popped, but the link is still opened.
                findNavController().graph
                    .firstNotNullOfOrNull { it.getAction(R.id.action_mainFragment_to_reserveModeFragment)?.destinationId }
                    ?.let { findNavController().popBackStack(it, true) }
                (activity as MainActivity).openLink("https://inshop.shop.example")
            } else {
                // Pops back to the main-screen destination and keeps it; popBackStack returns
                // false when it is not on the back stack, and only then does the code switch to
                // the dashboard tab.
                if (!findNavController().popBackStack(R.id.icon_bottom_main_screen, false)) {
                    navToBottomBarTab(MainNavigator.BottomBarTab.DASHBOARD, true)
                }
            }
            // Returns true on both branches.
            return true
        }
}
