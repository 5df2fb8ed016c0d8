/*
 * Fills a modal bottom sheet with an info dialog that shows the selected schedule text under a
 * fixed schedule title. The text is read from shared MutableState, so whoever sets
 * selectedSchedule before showing the sheet decides its body. The close button hides the sheet by
 * launching hide() in the held coroutine scope.
 */
package ru.cynetro.chitaigorod.ui.orders

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import ui.compose.InfoDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.cynetro.chitaigorod.R

@OptIn(ExperimentalMaterialApi::class)
internal class ScheduleBottomSheetContent(
    val scope: CoroutineScope,
    val scheduleBottomSheetState: ModalBottomSheetState,
    val selectedSchedule: MutableState<String>
) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        renderScheduleSheet(p1)
    }

    private fun closeScheduleSheet(
        scope: CoroutineScope,
        scheduleBottomSheetState: ModalBottomSheetState
    ) {
        // hide() is a suspend call that animates the sheet, so it has to run in a coroutine rather
        // than straight from the click callback.
        scope.launch {
            scheduleBottomSheetState.hide()
        }
    }

    @Composable
    fun renderScheduleSheet(modalBottomSheetLayoutScope: ColumnScope) {
        InfoDialog(
            onCloseClick = {
                closeScheduleSheet(
                    scope,
                    scheduleBottomSheetState
                )
            },
            title = stringResource(R.string.order_schedule_title),
            exceptionMessage = selectedSchedule.value
        )
    }
}
