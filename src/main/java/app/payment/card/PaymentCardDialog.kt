/*
 * Shows a dialog that asks the user to confirm unbinding a saved bank card. It has a title naming
 * the card, a warning text and two equal-width buttons. Cancel and any dismissal of the dialog
 * window both call onDismissRequest, and only the red button calls onConfirmation. The composable
 * keeps no state of its own, so the caller decides when to stop showing it after either callback.
 */
package app.payment.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.typography.defaultTypography
import app.typography.body
import app.typography.textStyle15Line20SpacingNeg024Weight3
import app.typography.textStyle15Line20SpacingNeg024Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * paymentSystemName and cardLastDigits are passed in that order as format arguments to the
 * delete_bank_card string resource. Their position must therefore match that resource's
 * placeholders.
 */
@Composable
fun PaymentCardDialog(
    paymentSystemName: String,
    cardLastDigits: String,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit
) {
    // By default a Compose Dialog requests dismissal on back press or on a tap outside the card.
    // These gestures are routed to the same callback as the Cancel button, so the caller handles
    // both in one place.
    Dialog(onDismissRequest = { onDismissRequest() }) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .width(IntrinsicSize.Max),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = BaseChGTheme.colorScheme.bgFlatBase)
        ) {
            // The 20dp horizontal and 16dp vertical padding is the inset for all content,
            // including the button row.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(
                        R.string.delete_bank_card,
                        paymentSystemName,
                        cardLastDigits
                    ),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = defaultTypography.textStyle15Line20SpacingNeg024Weight4()
                )
                // The 12dp gap separates the title from the warning. The 16dp gap below separates
                // the warning from the buttons.
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.card_unbind_warning),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = defaultTypography.body
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Both buttons take weight 1f around a fixed 8dp spacer, so each gets half of the
                // remaining row width regardless of label length.
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The clip comes before the background so the fill gets rounded corners. The
                    // clickable comes before the padding, so the padded area is also part of the
                    // touch target.
                    Text(
                        text = stringResource(R.string.cancel),
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(4.dp))
                            .background(color = BaseChGTheme.colorScheme.base100)
                            .clickable { onDismissRequest() }
                            .padding(horizontal = 4.dp, vertical = 12.dp),
                        color = BaseChGTheme.colorScheme.brandBlue500,
                        textAlign = TextAlign.Center,
                        style = defaultTypography.textStyle15Line20SpacingNeg024Weight3()
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // This button only reports the confirmation and does not close the dialog
                    // itself.
                    Text(
                        text = stringResource(R.string.unbind_card),
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(4.dp))
                            .background(color = BaseChGTheme.colorScheme.red500)
                            .clickable { onConfirmation() }
                            .padding(horizontal = 4.dp, vertical = 12.dp),
                        color = BaseChGTheme.colorScheme.base0,
                        textAlign = TextAlign.Center,
                        style = defaultTypography.textStyle15Line20SpacingNeg024Weight3()
                    )
                }
            }
        }
    }
}
