package ru.cynetro.chitaigorod.ui.orders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.OrderSort

/**
 * The sort sheet of the orders list: one row per sort, the selected one marked; a tap picks it.
 */
@Composable
fun SortBottomSheetContent(
    sorts: List<OrderSort>,
    selectedSort: OrderSort?,
    onSortClick: (OrderSort) -> Unit,
) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        sorts.forEach { sort ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSortClick(sort) }
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = sort == selectedSort, onClick = { onSortClick(sort) })
                Text(text = sort.name, color = BaseChGTheme.colorScheme.base1000)
            }
        }
    }
}

/**
 * The sort icon of the top bar; a dot on it shows that a sort is applied.
 */
@Composable
fun SortActionButton(isSortApplied: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Box {
            Icon(painter = painterResource(R.drawable.ic_sort), contentDescription = null)
            if (isSortApplied) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(6.dp)
                        .background(BaseChGTheme.colorScheme.red500, CircleShape)
                )
            }
        }
    }
}
