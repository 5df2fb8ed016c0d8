/*
 * Suspends until the given modal bottom sheet has finished hiding.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
