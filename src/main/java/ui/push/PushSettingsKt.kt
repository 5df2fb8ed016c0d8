/*
 * Renders push-notification opt-in controls and a loading placeholder card.
 * PushNotificationSection chooses one of three layouts from withCheckbox, checked and enabled: a
 * description followed by a checkbox, nothing at all, or a rounded accent panel with the checkbox
 * above the description. It keeps no state of its own, so the checkbox shows the value passed in
 * as checked, and each change is handed unchanged to onPushChecked. PushInfoCard draws only
 * shimmering pill bars, with no text or input.
 */
package ui.push

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.shimmerEffect
import app.ui.components.CheckboxWithText
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun PushNotificationSection(
    modifier: Modifier = Modifier,
    withCheckbox: Boolean = false,
    checked: Boolean,
    enabled: Boolean = true,
    onPushChecked: (Boolean) -> Unit
) {
    // The order of cases matters. The first takes withCheckbox with either flag false, and the
    // second takes checked and enabled whatever withCheckbox is. The panel is left for
    // withCheckbox false with a flag off, e.g. withCheckbox=false, checked=true, enabled=false.
    when {
        withCheckbox && (!checked || !enabled) -> {
            Column(modifier = modifier.fillMaxWidth()) {
                Text(
                    fontSize = 13.sp,
                    text = stringResource(R.string.push_description),
                    color = BaseChGTheme.colorScheme.base500
                )
                // Passes the new checked value straight through; the caller must feed it back as
                // checked for the box to change.
                CheckboxWithText(checked = checked, text = stringResource(R.string.push_checkbox)) {
                    onPushChecked(it)
                }
            }
        }

        // Nothing to show when notifications are already on and enabled
        checked && enabled -> Unit

        else -> {
            // Clip comes before background so the accent fill gets rounded corners, and padding
            // comes after it so the 16dp inset stays inside the fill.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp)) // radius background
                    .background(BaseChGTheme.colorScheme.bgElevatedAccent)
                    .padding(horizontal = 16.dp)
            ) {
                CheckboxWithText(
                    checked = checked,
                    text = stringResource(R.string.push_switch),
                    style = TextStyle.Default
                ) {
                    onPushChecked(it)
                }
                // Only bottom padding is added here because the panel pads horizontally only.
                Text(
                    modifier = Modifier.padding(bottom = 16.dp),
                    fontSize = 13.sp,
                    text = stringResource(R.string.push_description),
                    color = BaseChGTheme.colorScheme.base500
                )
            }
        }
    }
}

@Composable
fun PushInfoCard(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp)) // radius background
            .background(BaseChGTheme.colorScheme.bgElevatedAccent)
            .padding(16.dp)
    ) {
        // The row height is fixed, and both bars use fillMaxHeight, so each is exactly 18dp tall.
        Row(
            modifier = Modifier
                .height(18.dp)
                .fillMaxWidth()
        ) {
            // weight(1f) takes the width left after the 12dp spacer and the 38dp bar. On a 300dp
            // card with 16dp padding each side, that is 300-32-12-38=218dp.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clip(RoundedCornerShape(100.dp))
                    .shimmerEffect(color = BaseChGTheme.colorScheme.base200)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(38.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .shimmerEffect(color = BaseChGTheme.colorScheme.base200)
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Box(
            modifier = Modifier
                .height(14.dp)
                .width(170.dp)
                .clip(RoundedCornerShape(100.dp))
                .shimmerEffect(color = BaseChGTheme.colorScheme.base200)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .height(14.dp)
                .width(66.dp)
                .clip(RoundedCornerShape(100.dp))
                .shimmerEffect(color = BaseChGTheme.colorScheme.base200)
        )
        Spacer(modifier = Modifier.height(2.dp))
    }
}
