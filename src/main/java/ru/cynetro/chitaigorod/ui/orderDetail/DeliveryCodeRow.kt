/*
 * Shows a selectable label and, when a delivery code exists, a tappable QR icon drawn over a
 * filled circle. Tapping the icon passes the code back through onDeliveryCodeIconClick instead of
 * acting on it here. All data comes from the constructor, so the row keeps no state between
 * compositions.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.getDefaultTypography
import app.typography.textStyle14Line19SpacingNeg001Weight4

class DeliveryCodeRow(
    private val deliveryCode: String?,
    private val label: String,
    private val onDeliveryCodeIconClick: (String) -> Unit
) {

    @Composable
    fun Content() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // SelectionContainer lets the user select and copy the label text.
            SelectionContainer {
                Text(
                    text = label,
                    color = BaseChGTheme.colorScheme.base1000,
                    style = getDefaultTypography().textStyle14Line19SpacingNeg001Weight4()
                )
            }

            // With a null or empty code the row is only the label, with no spacer and no icon.
            if (!deliveryCode.isNullOrEmpty()) {
                Spacer(Modifier.width(8.dp))
                // Circle background colour is read in composition and used by the Canvas draw block
                val circleColor = BaseChGTheme.colorScheme.base100
                // The box and the canvas are 20 dp square and the circle radius is 10 dp, so the
                // circle fills the canvas edge to edge. Change these values together.
                val randomDP = 20
                Box(
                  contentAlignment = Alignment.Center,
                  modifier = Modifier
                    .size(randomDP.dp)
                ) {
                    Canvas(
                      modifier = Modifier
                        .size(randomDP.dp)
                    ) {
                        drawCircle(
                          color = circleColor,
                          radius = 10.dp.toPx()
                        )
                    }

                    // Only the icon is clickable, not the circle. deliveryCode is smart-cast to
                    // non-null here because it is a private val that was checked above.
                    Icon(
                      painter = painterResource(id = R.drawable.ic_qr_code_unpadding),
                      contentDescription = null,
                      modifier = Modifier.clickable(
                        onClick = {
                            onDeliveryCodeIconClick(deliveryCode)
                        }),
                      tint = BaseChGTheme.colorScheme.brandBlue500)
                }
            }
        }
    }
}
