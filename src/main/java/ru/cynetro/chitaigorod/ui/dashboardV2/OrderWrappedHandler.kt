/*
 * Turns a wrapped order into bottom sheet content. If a sheet can be built, it stores it in the
 * shared state and opens the modal sheet.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import extensions.toOrderSheetContent
import kotlinx.coroutines.launch
import ordersheet.OrderSheetContent
import wrappers.OrderWrapped

internal class OrderWrappedHandler(
    private val fragment: DashboardFragmentV2,
    private val sheetContent: MutableState<OrderSheetContent>,
    private val sheetState: ModalBottomSheetState,
) {

    fun onOrderWrapped(orderWrapped: OrderWrapped) {
        // A null preorder flag is treated as false.
        val hasPreorder = orderWrapped.order.hasPreorder == true

        val sheet = toOrderSheetContent(orderWrapped, hasPreorder)

        // A null result leaves the current content and the sheet's visibility unchanged.
        if (sheet != null) {
            // The content is set before the show starts, so the sheet opens showing the new order.
            sheetContent.value = sheet
            fragment.viewScope.launch {
                openModalSheet(sheetState)
            }
        }
    }
}
