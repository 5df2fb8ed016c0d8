package ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.topbar.CloseTopBar
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.OrderSort
import ru.cynetro.chitaigorod.ui.orders.SortBottomSheetContent

/**
 * A sort sheet's content: a title bar that closes it over the sort options (the orders list's
 * rows), the selected one marked.
 */
@Composable
fun SortOptionsDialog(
    onDismiss: () -> Unit,
    options: List<OrderSort>,
    selected: OrderSort,
    onSelect: (OrderSort) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        CloseTopBar(
            title = stringResource(R.string.sort_filter),
            containerColor = BaseChGTheme.colorScheme.bgFlatBase,
            onClose = onDismiss
        )
        SortBottomSheetContent(sorts = options, selectedSort = selected, onSortClick = onSelect)
    }
}
