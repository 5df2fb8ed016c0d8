package orders

import adapter.items.ReserveItem
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.formatDateWithSeparator
import app.extensions.formatPrice
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Reserve

/**
 * One reserve in the reserves list: its date and number, status, shop, the shop's hours (a tap
 * opens them in full) and the sum. A tap on the card opens the reserve.
 */
@Composable
fun ReserveCard(
    reserveWrapped: ReserveItem,
    onReserveClick: (Reserve) -> Unit,
    onScheduleExpandClick: (String) -> Unit,
) {
    val reserve = reserveWrapped.reserve
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onReserveClick(reserve) },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(
                    R.string.reserve_created_date,
                    reserve.reserveDate?.formatDateWithSeparator(separator = '.').orEmpty()
                ) + " № ${reserve.id}",
                color = BaseChGTheme.colorScheme.base1000,
            )
            reserve.status.title?.let {
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = it, color = BaseChGTheme.colorScheme.base500)
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = reserve.shopName ?: reserve.fullAddress, color = BaseChGTheme.colorScheme.base1000)
            if (reserve.schedule.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.order_schedule_title),
                    modifier = Modifier.clickable { onScheduleExpandClick(reserve.schedule) },
                    color = BaseChGTheme.colorScheme.brandBlue500,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = reserve.amount.formatPrice(), color = BaseChGTheme.colorScheme.base1000)
        }
    }
}
