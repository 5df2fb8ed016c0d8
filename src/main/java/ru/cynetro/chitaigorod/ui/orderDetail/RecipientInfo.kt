/*
 * Emits the recipient's full name and then the phone number as two identically styled Text
 * elements into the caller's layout.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.OrderRecipient
import app.typography.getDefaultTypography
import app.typography.textStyle14Line19SpacingNeg001Weight4

class RecipientInfo(
    private val recipient: OrderRecipient
) {
    @Composable
    fun Content() {
        // Only null fields are skipped. Unlike in AddressLines, an empty string still emits a Text
        // here.
        recipient.fullName?.let {
            Text(
              text = it,
              color = BaseChGTheme.colorScheme.base1000,
              style = getDefaultTypography().textStyle14Line19SpacingNeg001Weight4()
            )
        }

        recipient.phone?.let {
            Text(
              text = it,
              color = BaseChGTheme.colorScheme.base1000,
              style = getDefaultTypography().textStyle14Line19SpacingNeg001Weight4()
            )
        }
    }
}
