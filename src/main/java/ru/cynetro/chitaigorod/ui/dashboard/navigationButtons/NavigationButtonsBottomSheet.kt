/*
 * Shows a bottom sheet with one dashboard block's navigation buttons and sends each tap to a link,
 * an app rating prompt or another screen. The outer renderContent reads the dashboard state and
 * picks the block whose index came in the arguments. It passes that block's title and buttons to a
 * private overload, which draws a header and a three-column grid. Each tap returns the button and
 * its zero-based position to handleButtonClick, which logs analytics first and then acts on the
 * button type.
 */
package ru.cynetro.chitaigorod.ui.dashboard.navigationButtons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.navigationbuttons.NavigationButtons
import app.navigationbuttons.NavigationButtonsBottomSheetArgs
import components.SheetHeader
import app.repository.DashboardRepository.NavigationButtonDomain
import androidx.navigation.navGraphViewModels
import navigation.MainNavGraphDirections
import app.dashboard.preview.DashboardViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.DashboardBlock
import ru.cynetro.chitaigorod.ui.dashboard.DashboardBlock2
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.widget.AppStoreHelper

class NavigationButtonsBottomSheet : BaseComposableBottomSheetDialogFragment() {

    /**
     * Scoped to the R.id.fragment_dashboard graph, so this sheet reads the same DashboardViewModel
     * instance as the other destinations in that graph; viewModelFactory comes from the base
     * class.
     */
    private val viewModel: DashboardViewModel by navGraphViewModels(R.id.fragment_dashboard) { viewModelFactory }
    private val navArgs by navArgs<NavigationButtonsBottomSheetArgs>()

    companion object

    @Composable
    override fun renderContent() {
        // Collected as Compose state, so the sheet recomposes and selects its block again whenever
        // the dashboard state emits.
        val state by viewModel.getDashboardState().collectAsState()
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                .background(BaseChGTheme.colorScheme.bgFlatBase)
        ) {
            // The sheet shows the navigation buttons block whose index was passed in the arguments
            val dashboardBlockItem =
                state.blocks.firstOrNull { it.index == navArgs.dashboardBlockIndex } as? DashboardBlock2.NavigationButtonsBlock
            // If no block has the argument's index, or that block is not a navigation buttons block,
            // only the empty background is shown.
            if (dashboardBlockItem != null) {
                renderContent(
                    dashboardBlockItem.title,
                    dashboardBlockItem.buttons
                ) { button, index -> handleButtonClick(button, index, dashboardBlockItem) }
            }
        }
    }

    @Composable
    private fun renderContent(
        title: String,
        buttons: List<NavigationButtonDomain>,
        onButtonClick: (NavigationButtonDomain, Int) -> Unit
    ) {
        Column {
            // The close button pops this sheet off the navigation back stack.
            SheetHeader(
                title,
                backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                titleColor = BaseChGTheme.colorScheme.base1000,
                subtitleColor = BaseChGTheme.colorScheme.base500,
                onCloseClick = { findNavController().popBackStack() }
            )

            // Fixed three columns, so seven buttons, for example, fill rows of 3, 3 and 1.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 16.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The index is zero-based here; handleButtonClick converts it for analytics.
                itemsIndexed(buttons) { index, button ->
                    NavigationButtons(button) { onButtonClick(button, index) }
                }
            }
        }
    }

    private fun handleButtonClick(
        button: NavigationButtonDomain,
        index: Int,
        dashboardBlock: DashboardBlock2.NavigationButtonsBlock
    ) {
        // Logged before any navigation, for every tap, including types that then do nothing; the
        // position is one-based, so index 0 is reported as 1.
        appAnalyticsManager.trackNavigation(
            button.title,
            dashboardBlock.title,
            index + 1,
            button.deeplink
        )
        when (button.type) {
            // A VIEW button with a null deeplink does nothing; the cast requires the host activity
            // to be MainActivity.
            DashboardBlock.ActionsType.VIEW -> button.deeplink?.let { (requireActivity() as MainActivity).openLink(it) }

            DashboardBlock.ActionsType.RATE -> AppStoreHelper.rateApp(requireActivity())

            // A non-empty deeplink takes priority; only a null or empty link falls through to the
            // two fixed titles that pick a preset screen, and any other title does nothing.
            DashboardBlock.ActionsType.BOTTOM_BANNER -> {
                val link = button.deeplink
                if (!link.isNullOrEmpty()) {
                    navigate(MainNavGraphDirections.actionGlobalBannerLink(link))
                } else if (button.title == "Книга в подарок") {
                    navigate(NavigationButtonPresets.getGiftBook())
                } else if (button.title == "Экспресс доставка") {
                    navigate(NavigationButtonPresets.getExpressDelivery())
                }
            }

            else -> {}
        }
    }
}
