/*
 * Renders the orders list screen, wrapping the fragment's content in a modal sort sheet when sort
 * options exist. All state holders and sheet states come from the constructor and are shared with
 * the caller. Callbacks passed to fragment.sheets write to those holders first and then launch
 * show() on the matching sheet in scope. Choosing a sort option calls setSort and then hides the
 * sort sheet.
 */
package ru.cynetro.chitaigorod.ui.orders

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ordermapping.toStatusRoadmapBottomSheetState
import orders.StatusRoadmapBottomSheetState
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.OrderSort
import ui.compose.SortOptionsDialog

/**
 * Keeps no state of its own. It reads sortOptions and sort, and writes scheduleText and
 * statusRoadmapBottomSheetState for other sheets to display.
 */
class OrderListContent(
    private val fragment: OrdersFragment,
    private val sortOptions: State<List<OrderSort>>,
    private val sort: State<OrderSort?>,
    private val setSort: (OrderSort) -> Unit,
    private val sortSheetState: ModalBottomSheetState,
    private val scheduleText: MutableState<String>,
    private val scheduleSheetState: ModalBottomSheetState,
    private val statusRoadmapBottomSheetState: MutableState<StatusRoadmapBottomSheetState?>,
    private val statusRoadmapSheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
) {

    /**
     * Opt-in is needed because ModalBottomSheetLayout and ModalBottomSheetState are experimental
     * Material APIs.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun orderListContent() {
        // The sort sheet is only available when there are sort options to choose from
        if (sortOptions.value.isNotEmpty()) {
            ModalBottomSheetLayout(
                sheetBackgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                sheetContent = {
                    if (sortOptions.value.isNotEmpty()) {
                        // The sheet content lambda reads sortOptions again, so it is guarded
                        // again; first() would throw on an empty list. When no sort is chosen, the
                        // first option is shown as selected: with options [A, B] and sort null, A
                        // is passed. Dismissing only hides the sheet.
                        SortOptionsDialog.show(
                            sortOptions = sortOptions.value,
                            sort = sort.value ?: sortOptions.value.first(),
                            openSheetToScreenWithMandatory = { scope.launch { sortSheetState.hide() } },
                            onClickChangeOption = {
                                setSort(it)
                                scope.launch { sortSheetState.hide() }
                            }
                        )
                    }
                },
                sheetState = sortSheetState,
                sheetShape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
                content = {
                    fragment.sheets(
                        hasCollections = true,
                        menuClick = { scope.launch { sortSheetState.show() } },
                        scheduleTextUpdated = { scheduleText.value = it; scope.launch { scheduleSheetState.show() } },
                        openOrderStatusRoadmap = { orderWrapped ->
                            toStatusRoadmapBottomSheetState(
                                orderWrapped,
                                orderWrapped.order.hasPreorder ?: false
                            )?.let {
                                // The roadmap state is stored before show() is launched, so the
                                // sheet opens with the chosen order. A null hasPreorder counts as
                                // false, and a null mapping result opens nothing.
                                statusRoadmapBottomSheetState.value = it
                                scope.launch { statusRoadmapSheetState.show() }
                            }
                        })
                })
        } else {
            // With no sort options, the content is rendered without the sort sheet wrapper, and
            // hasCollections is false. The other callbacks match the branch above.
            fragment.sheets(
                hasCollections = false,
                menuClick = { scope.launch { sortSheetState.show() } },
                scheduleTextUpdated = { scheduleText.value = it; scope.launch { scheduleSheetState.show() } },
                openOrderStatusRoadmap = { orderWrapped ->
                    toStatusRoadmapBottomSheetState(
                        orderWrapped,
                        orderWrapped.order.hasPreorder ?: false
                    )?.let {
                        statusRoadmapBottomSheetState.value = it
                        scope.launch { statusRoadmapSheetState.show() }
                    }
                })
        }
    }
}
