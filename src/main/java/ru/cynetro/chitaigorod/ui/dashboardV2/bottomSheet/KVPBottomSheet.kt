/*
 * Hosts the KVP Compose screen in a fully expanded bottom sheet. Its close action navigates up,
 * and its cart action passes the CART tab of MainNavigation to the base class's openTab.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2.bottomSheet

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import dashboardsheets.KVPScreen
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.ui.main.MainNavigation

class KVPBottomSheet : BaseComposableBottomSheetDialogFragment() {

    override fun shouldExpandFully(): Boolean {
        return true
    }

    @Composable
    override fun Screen() {
        KVPScreen(
            onClose = { findNavController().navigateUp() },
            onCart = { openTab(MainNavigation.Tab.CART) },
        )
    }
}
