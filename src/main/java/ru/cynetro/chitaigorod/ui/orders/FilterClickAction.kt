/*
 * Click handler, as a plain Function0, that hands its fixed filter to the fragment's filter view
 * model on each call.
 */
package ru.cynetro.chitaigorod.ui.orders

import ru.cynetro.chitaigorod.data.model.OrderFilter

internal class FilterClickAction(
    private val fragment: OrdersFragment,
    private val filter: OrderFilter
) : Function0<Unit> {

    private fun applyFilter() {
        fragment.filterViewModel.setFilter(filter)
    }

    override fun invoke() {
        applyFilter()
    }
}
