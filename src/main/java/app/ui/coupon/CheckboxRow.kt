/*
 * Lays out a row with an image and a fixed label on the left, an optional question icon, and a
 * checkbox at the end. The checked state comes from the caller, every toggle is forwarded through
 * onCheckedChanged, and the row keeps no state of its own. When onClick is given, both the left
 * block and the question icon call it, so either area starts the same action. Without onClick,
 * both areas ignore taps.
 */
package app.ui.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.checkbox.AppCheckbox
import app.typography.getDefaultTypography
import ru.cynetro.chitaigorod.R
import app.typography.textStyle13Line18SpacingNeg008Weight4
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun CheckboxRow(
    modifier: Modifier = Modifier,
    checked: Boolean,
    showIcon: Boolean = true,
    onClick: (() -> Unit)? = null,
    onCheckedChanged: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // clickable is added only when onClick is non-null, so the block gets no ripple or click
        // semantics otherwise. weight(1f) makes this block take whatever width the question icon
        // and the checkbox leave.
        Row(
            modifier = Modifier
                .then(
                    if (onClick != null) {
                        Modifier.clickable {
                            onClick()
                        }
                    } else {
                        Modifier
                    }
                )
                .weight(1f),
        ) {
            Image(
                painter = painterResource(R.drawable.ic_book_o),
                contentDescription = null,
                modifier = Modifier.padding(4.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier
                    .padding(vertical = 6.dp)
                    .weight(1f)
            ) {
                // The fixed 142dp width inside the weighted box caps the label's line length
                // however much room the row gives it.
                Text(
                    text = stringResource(R.string.no_webcode),
                    modifier = Modifier.width(142.dp),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = getDefaultTypography().textStyle13Line18SpacingNeg008Weight4(),
                )
            }
        }
        if (showIcon) {
            // Modifier order sets the touch area. The outer 8dp vertical padding sits outside
            // clickable and does not respond to taps. The inner 8dp padding sits inside it, so the
            // hit area is the icon plus 8dp on every side.
            Icon(
                painter = painterResource(R.drawable.ic_question_16),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .then(
                        if (onClick != null) {
                            Modifier.clickable {
                                onClick()
                            }
                        } else {
                            Modifier
                        }
                    )
                    .padding(8.dp),
                tint = BaseChGTheme.colorScheme.base400
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The lambda forwards whatever Boolean the checkbox reports. The checkbox does not call
        // onClick.
        AppCheckbox(
            checked = checked,
            onCheckedChange = { onCheckedChanged(it) },
        )
    }
}
