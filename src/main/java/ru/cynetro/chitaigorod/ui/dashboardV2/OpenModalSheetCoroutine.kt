/*
 * Suspends until the given modal bottom sheet has been shown.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.compose.material.ModalBottomSheetState

internal suspend fun openModalSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
