/*
 * Fills the status-roadmap bottom sheet with the order steps held in a shared MutableState, so it
 * shows whatever state was last stored there. Its close button launches hide() on the sheet state
 * in the supplied scope, because hide suspends until the animation ends.
 */
package ru.cynetro.chitaigorod.ui.orders

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import orders.StatusRoadmapBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class StatusRoadmapSheetContent(
    val statusRoadmapState: MutableState<StatusRoadmapBottomSheetState>,
    val scope: CoroutineScope,
    val statusRoadmapSheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        renderStatusSheet(p1)
    }

    private fun closeStatusSheet(
        scope: CoroutineScope,
        statusRoadmapSheetState: ModalBottomSheetState
    ) {
        scope.launch {
            statusRoadmapSheetState.hide()
        }
    }

    @Composable
    fun renderStatusSheet(modalBottomSheetLayoutScope: ColumnScope) {
        // Reading statusRoadmapState.value here makes this composable recompose when new state is
        // written while the sheet is open.
        ShowOrderSteps(
            statusRoadmapState.value,
            onCloseClick = {
                closeStatusSheet(
                    scope,
                    statusRoadmapSheetState
                )
            }
        )
    }
}
