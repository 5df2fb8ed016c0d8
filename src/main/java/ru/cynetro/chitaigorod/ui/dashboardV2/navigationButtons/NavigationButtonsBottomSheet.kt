/*
 * Shows one navigation-buttons block from the dashboard as a three-column grid in a bottom sheet,
 * and handles each tap according to the button's action type. Screen collects the dashboard view
 * model's state and finds the item whose id matches the blockId navigation argument. It passes
 * that item's title and buttons to NavigationButtonsContent, which reports taps back with the
 * button and its list index. The view model comes from the nav_dashboard_v2 graph's store, so the
 * sheet reads the state the dashboard already holds rather than loading its own. Every tap is
 * logged first, then navigates, opens a deeplink or starts the app rating flow.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2.navigationButtons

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
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import components.BottomSheetHeader

import dashboard.DashboardViewModel

import model.NavigationButtonsBlock

import navigation.MainNavGraphDirections

import navigationbuttons.NavigationButtonItem
import navigationbuttons.NavigationButtonsBottomSheetArgs

import rating.AppRateHelper

import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.DashboardBlock
import ru.cynetro.chitaigorod.ui.dashboardV2.DashboardItem
import ru.cynetro.chitaigorod.ui.main.MainActivity

import viewmodel.NavGraphViewModelStoreProducer
import viewmodel.ViewModelFactoryProducer

class NavigationButtonsBottomSheet : BaseComposableBottomSheetDialogFragment() {

    // Shared with the dashboard navigation graph
    private val dashboardViewModel: DashboardViewModel by createViewModelLazy(
        DashboardViewModel::class,
        storeProducer = NavGraphViewModelStoreProducer(this, R.id.nav_dashboard_v2),
        factoryProducer = ViewModelFactoryProducer(this)
    )

    /**
     * Supplies blockId, which selects the dashboard item this sheet displays.
     */
    private val args: NavigationButtonsBottomSheetArgs by navArgs()

    companion object {
        // Value in dp, used for the gaps between grid cells and for the grid's top padding.
        private const val BLOCK_SPACING = 8
    }

    @Composable
    override fun Screen() {
        // collectAsState recomposes the sheet whenever the view model emits, so a dashboard reload
        // updates the shown buttons.
        val state by dashboardViewModel.state.collectAsState()
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                .background(BaseChGTheme.colorScheme.bgFlatBase)
        ) {
            // Takes the first item with the requested id. If that item is not a NavigationButtons
            // entry, the as? cast gives null.
            val viewData = state.items
                .firstOrNull { it.id == args.blockId } as? DashboardItem.NavigationButtons

            // When no matching block exists, for example before the state has loaded, only the
            // empty rounded background is drawn.
            if (viewData != null) {
                // The analytics position is 1-based: the button at index 2 is reported as position
                // 3.
                NavigationButtonsContent(
                    title = viewData.title,
                    buttons = viewData.buttons,
                    onButtonClick = { button, index ->
                        analytics.trackNavigationButtonClick(
                            title = button.title,
                            source = viewData.title,
                            position = index + 1,
                            extraName = button.link
                        )
                        when (button.actionType) {
                            DashboardBlock.ActionsType.BOTTOM_BANNER -> {
                                // A non-empty bannerId takes precedence over the title checks
                                // below.
                                val existingBanner = button.bannerId
                                if (!existingBanner.isNullOrEmpty()) {
                                    // Opens the global bottom-banner destination with the button's
                                    // own banner id.
                                    navigate(
                                        MainNavGraphDirections.actionGlobalBottomBanner(
                                            existingBanner
                                        )
                                    )
                                } else {
                                    // Without a banner id, the destination is picked by an exact
                                    // match on one of two hard-coded titles. Any other title does
                                    // nothing beyond the click event already logged.
                                    when (button.title) {
                                        "Книга в подарок" -> {
                                            val action = NavigationButtonsBottomSheetDirections.actionToGiftBook()
                                            navigate(action)
                                        }

                                        "Экспресс доставка" -> {
                                            val action = NavigationButtonsBottomSheetDirections.actionToExpressDelivery()
                                            navigate(action)
                                        }
                                    }
                                }
                            }

                            DashboardBlock.ActionsType.VIEW -> {
                                // A VIEW button with a null link does nothing. The deeplink is
                                // opened through the hosting MainActivity.
                                button.link?.let { url -> (requireActivity() as MainActivity).openDeeplink(url) }
                            }

                            // A RATE tap logs a separate rate-app event in addition to the generic
                            // click event.
                            DashboardBlock.ActionsType.RATE -> {
                                analytics.trackRateAppClick()
                                AppRateHelper.rateApp(requireContext())
                            }

                            else -> {}
                        }
                    }
                )
            }
        }
    }

    @Composable
    private fun NavigationButtonsContent(
        title: String,
        buttons: List<NavigationButtonsBlock.Button>,
        onButtonClick: (NavigationButtonsBlock.Button, Int) -> Unit
    ) {
        Column {
            // The close icon pops the back stack, which dismisses this sheet.
            BottomSheetHeader(
                title = title,
                backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                titleColor = BaseChGTheme.colorScheme.base1000,
                closeIconColor = BaseChGTheme.colorScheme.base500,
                onCloseClick = { findNavController().popBackStack() }
            )
            // With a fixed count of three columns, buttons fill rows left to right. For example,
            // seven buttons give rows of 3, 3 and 1. The padding is 8 dp on top, 16 dp at the
            // bottom and 16 dp on each side.
            LazyVerticalGrid(
                modifier = Modifier
                    .padding(top = BLOCK_SPACING.dp, bottom = 16.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(BLOCK_SPACING.dp),
                horizontalArrangement = Arrangement.spacedBy(BLOCK_SPACING.dp),
                columns = GridCells.Fixed(3)
            ) {
                // The index is the button's position in the list, and the click handler turns it
                // into the 1-based analytics position.
                itemsIndexed(buttons) { index, button ->
                    NavigationButtonItem(
                        button = button,
                        onClick = { onButtonClick(button, index) }
                    )
                }
            }
        }
    }

}
