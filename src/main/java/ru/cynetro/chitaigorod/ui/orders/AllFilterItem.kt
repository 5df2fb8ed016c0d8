/*
 * Renders the lazy-list row that clears the order filter. It shows as selected only when the
 * current filter is null, and clicking it passes null to the fragment's filter view model.
 */
package ru.cynetro.chitaigorod.ui.orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.buttons.TitleButtonRow
import ru.cynetro.chitaigorod.data.model.OrderFilter

internal class AllFilterItem(
    val filter: OrderFilter?,
    val fragment: OrdersFragment
) {
    private fun clearFilter(fragment: OrdersFragment) {
        fragment.filterViewModel.setFilter(null)
    }

    @Composable
    operator fun invoke(p1: LazyItemScope) {
        renderFilterItem(p1)
    }

    @Composable
    fun renderFilterItem(lazyItemScope: LazyItemScope) {
        // The title is read from the name of a throwaway OrderFilter rather than from the held
        // filter.
        TitleButtonRow(
            title = OrderFilter("Все", "").name,
            onClick = { clearFilter(fragment) },
            isSelected = filter == null
        )
    }
}
