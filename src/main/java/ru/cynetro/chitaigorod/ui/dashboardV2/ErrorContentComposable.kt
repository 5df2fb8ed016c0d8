/*
 * Draws the dashboard tab's error state. It reads the loyalty program card from the main view
 * model and passes the error, the context and two handlers to ErrorScreen. A retry reloads the
 * home view model and logs the retry, and an error report goes to the fragment's showErrorReport.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.compose.foundation.layout.w_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import errorscreen.ErrorScreen

import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard

class ErrorContentComposable(
    private val fragment: DashboardFragmentV2,
) : (error: Throwable, composer: Composer, changed: Int) -> Unit {
    override fun invoke(error: Throwable, composer: Composer, changed: Int) {
        // The start and end trace calls are paired and both guarded by isTraceInProgress, so trace
        // events appear only while a trace is running.
        if (isTraceInProgress()) {
            traceEventStart(
                -1376444862,
                changed,
                -1,
                "ru.cynetro.chitaigorod.ui.dashboardV2.DashboardFragmentV2.TabContent.<anonymous>.<anonymous>.<anonymous> (DashboardFragmentV2.kt:435)"
            )
        }
        val modifier = w_2.h(Modifier, 0.0f, 1, null)
        val context = fragment.requireContext()
        val loyaltyProgramCard = DashboardFragmentV2.getMainViewModelOf(fragment).loyaltyProgramCard
        ErrorScreen(
            context,
            error,
            RetryLoadHandler(fragment),
            MapChangeHandler(fragment),
            0L,
            null,
            modifier,
            loyaltyProgramCard,
            composer,
            (LoyaltyProgramCard.`$stable` shl 21) or 0x180048,
            48,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
