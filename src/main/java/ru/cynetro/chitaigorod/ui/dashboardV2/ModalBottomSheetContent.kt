/*
 * Renders the order bottom sheet inside a column scope. It shows the content currently held in the
 * shared mutable state, and its close action hides the sheet.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ordersheet.OrderSheetContent
import ru.cynetro.chitaigorod.ui.orders.OrderSheet

internal class ModalBottomSheetContent(
    private val fragment: DashboardFragmentV2,
    private val sheetContent: MutableState<OrderSheetContent>,
    private val sheetState: ModalBottomSheetState,
) {

    @Composable
    fun ColumnScope.renderSheetContent() {
        // Reading sheetContent.value here makes this recompose whenever new sheet content is set.
        OrderSheet(sheetContent.value, ModalSheetHideAction(fragment, sheetState))
    }
}
