/*
 * Renders one lazy-list row per filter by index. A row is marked selected when its filter equals
 * the current one, and its click goes to a FilterClickAction for that filter.
 */
package ru.cynetro.chitaigorod.ui.orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.buttons.TitleButtonRow
import ru.cynetro.chitaigorod.data.model.OrderFilter

class FilterItemsContent(
    private val filters: List<Any?>,
    private val selectedFilter: OrderFilter?,
    private val fragment: OrdersFragment
) {

    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        renderFilter(p1, p2)
    }

    @Composable
    fun renderFilter(lazyItemScope: LazyItemScope, index: Int) {
        // The cast fails at runtime for any element, null included, that is not an OrderFilter.
        val filter = filters[index] as OrderFilter
        TitleButtonRow(
            title = filter.name,
            onClick = FilterClickAction(fragment, filter),
            isSelected = selectedFilter == filter
        )
    }
}
