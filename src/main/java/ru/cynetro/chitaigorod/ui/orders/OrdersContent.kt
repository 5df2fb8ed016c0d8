/*
 * Composes the orders screen as a modal bottom sheet layout: the sheet shows the status roadmap
 * and the main body holds the order list. The caller passes in the state holders and a coroutine
 * scope through the constructor, and invoking the object renders it. The same sheetState drives
 * the roadmap sheet and also goes to the list as orderDetailSheetState, so the list can open the
 * sheet it shares with the roadmap.
 */
package ru.cynetro.chitaigorod.ui.orders

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.OrderSort
import orders.StatusRoadmapBottomSheetState

/**
 * Holds no state of its own; every sheet state, selection and sort list belongs to the caller and
 * is only passed on.
 */
internal class OrdersContent(
    private val sheetState: ModalBottomSheetState,
    private val statusSheetState: MutableState<StatusRoadmapBottomSheetState?>,
    private val scope: CoroutineScope,
    private val sortSheetState: ModalBottomSheetState,
    private val fragment: OrdersFragment,
    private val sortOptions: State<List<OrderSort>>,
    private val selectedSort: State<OrderSort?>,
    private val selectedSchedule: MutableState<String?>,
    private val scheduleSheetState: ModalBottomSheetState,
) {

    @Composable
    operator fun invoke() {
        renderContent()
    }

    @Composable
    fun renderContent() {
        // Each child is a class instance that is called with trailing parentheses, so a new one is
        // created whenever this lambda runs during recomposition.
        ModalBottomSheetLayout(
            sheetContent = {
                StatusRoadmapSheetContent(
                    statusSheetState = statusSheetState,
                    scope = scope,
                    sheetState = sheetState
                )()
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
            sheetBackgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
            content = {
                OrderListContent(
                    sortSheetState = sortSheetState,
                    fragment = fragment,
                    sortOptions = sortOptions,
                    scope = scope,
                    selectedSort = selectedSort,
                    selectedSchedule = selectedSchedule,
                    scheduleSheetState = scheduleSheetState,
                    statusSheetState = statusSheetState,
                    orderDetailSheetState = sheetState
                )()
            }
        )
    }
}
