/*
 * Starts an SBP payment for an order through the home view model, or shows an error toast if the
 * order lacks the data needed to pay.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import extensions.showToast
import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.data.model.Order

internal class OrderPayHandler(
    private val fragment: DashboardFragmentV2,
) {

    fun onPayOrder(order: Order) {
        // A missing id, a missing amount or an amount of zero all lead to the toast.
        if (order.id == null || order.amount == null || order.amount == 0f) {
            val errorMsg = fragment.requireContext().getString(R.string.sbp_unknown_error)
            showToast(fragment, errorMsg)
        } else {
            fragment.getHomeViewModelOf().payWithSbp(order.id!!, order.amount)
        }
    }
}
