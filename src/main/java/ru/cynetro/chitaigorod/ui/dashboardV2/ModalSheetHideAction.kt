/*
 * The close callback for the order sheet. It launches the suspend hide on the fragment's view
 * scope, because invoke itself cannot suspend.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.launch

internal class ModalSheetHideAction(
    private val fragment: DashboardFragmentV2,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {

    override fun invoke() {
        fragment.viewScope.launch {
            hideSheet(sheetState)
        }
    }
}
