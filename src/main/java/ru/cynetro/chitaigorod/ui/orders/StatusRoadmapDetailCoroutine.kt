/*
 * Suspends until the given bottom sheet finishes hiding, so it must be called from a coroutine.
 */
package ru.cynetro.chitaigorod.ui.orders

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideStatusRoadmapDetail(statusRoadmapDetailState: ModalBottomSheetState) {
    statusRoadmapDetailState.hide()
}
