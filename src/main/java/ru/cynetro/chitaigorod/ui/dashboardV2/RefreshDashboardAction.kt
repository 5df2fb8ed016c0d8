/*
 * A callback that hands off to the fragment's SBP payment-finished handling.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

internal class RefreshDashboardAction(
    private val fragment: DashboardFragmentV2,
) : () -> Unit {

    override fun invoke() {
        fragment.onSbpPaymentFinished()
    }
}
