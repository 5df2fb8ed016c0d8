/*
 * Renders the newbie coupon card as one composable that reads all its content from a
 * NewbieCouponState: the discount text, the code with an optional copy button, an action area
 * chosen by the coupon status, and the expiry text. The status decides whether anything is drawn
 * at all and which of three action widgets fills the middle slot. User actions leave only through
 * the two callbacks. The function keeps no state of its own, so each recomposition reads the state
 * getters again.
 */
package app.ui.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.repository.NewbieCouponState
import app.typography.defaultTypography
import app.typography.textStyle12Line16Weight3
import app.typography.textStyle13Line18SpacingNeg008Weight4
import app.typography.textStyle14Line19SpacingNeg001Weight4
import app.typography.textStyle14Line19SpacingNeg002Weight3
import java.util.Locale
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Pass null for onCopyClicked to hide the copy icon. onUseCouponClickListener is wired only to the
 * apply button, so it can fire only while the status is isNotApplied.
 */
@Composable
fun couponContent(
    modifier: Modifier = Modifier,
    onCopyClicked: ((String) -> Unit)?,
    state: NewbieCouponState,
    onUseCouponClickListener: () -> Unit
) {
    // Nothing is drawn for a coupon that is not available
    if(state.getStatus() == NewbieCouponState.Companion.CouponStatus.isNotAvailable) return
    // The background is applied before the padding, so the 16dp inset lies inside the yellow
    // rounded area.
    val newbieColor = BaseChGTheme.colorScheme.yellow200
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = newbieColor, RoundedCornerShape(4.dp))
            .padding(
                horizontal = 16.dp,
                vertical = 16.dp
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // The discount line heads the card, and a fixed 16dp gap separates it from the code row.
        Text(
            text = state.getDiscountText(),
            color = BaseChGTheme.colorScheme.base1000,
            textAlign = TextAlign.Start,
            style = defaultTypography.textStyle14Line19SpacingNeg001Weight4()
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The code is upper-cased with Locale.ROOT so the result does not depend on the device
            // locale; for example, a lower-case i never becomes a dotted capital under a Turkish
            // locale. The copy callback receives the same string, so what is copied matches what
            // is shown.
            Text(
                text = state.getCode().uppercase(Locale.ROOT),
                color = BaseChGTheme.colorScheme.base1000,
                textAlign = TextAlign.Start,
                style = defaultTypography.textStyle12Line16Weight3()
            )
            Spacer(modifier = Modifier.width(12.dp))
            // The copy icon exists only when a callback was supplied. The parameter is a val, so
            // calling it inside let invokes the same function the null check saw.
            onCopyClicked?.let {
                IconButton(
                    modifier = Modifier
                        .size(16.dp)
                        .padding(0.dp),
                    enabled = true,
                    onClick = {
                        onCopyClicked.invoke(state.getCode().uppercase(Locale.ROOT))
                    },
                    content = CouponComposables.iconLambda
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Chooses the 42dp action slot by status. isNotAvailable never reaches this point because
        // of the early return, and any status not listed leaves the slot empty, so only the
        // spacers remain between the code row and the expiry text.
        when (state.getStatus()) {
            NewbieCouponState.Companion.CouponStatus.isLoading -> {
                // The loading bar takes its width from padding: 68dp on each side plus the 22dp
                // spinner gives a 158dp bar, with the spinner centred inside it.
                Row(
                    modifier = Modifier
                        .height(42.dp)
                        .background(
                            color = BaseChGTheme.colorScheme.base0.copy(alpha = 0.3f),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 68.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = BaseChGTheme.colorScheme.base1000.copy(alpha = 0.3f),
                        strokeWidth = 3.dp
                    )
                }
            }

            NewbieCouponState.Companion.CouponStatus.isNotApplied -> {
                // This branch is the only place the user can apply the coupon. The button backdrop
                // uses the same 70% base0 as the applied banner, so the slot looks alike before
                // and after applying.
                app.ui.buttons.ColoredButton(
                    modifier = Modifier.height(42.dp),
                    onClick = onUseCouponClickListener,
                    textRes = R.string.coupon_apply,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = BaseChGTheme.colorScheme.base0.copy(alpha = 0.7f),
                        contentColor = BaseChGTheme.colorScheme.base1000
                    ),
                    contentPadding = PaddingValues(
                        horizontal = 12.dp,
                        vertical = 0.dp
                    ),
                    textStyle = defaultTypography.textStyle12Line16Weight3()
                )
            }

            NewbieCouponState.Companion.CouponStatus.isApplied -> {
                // Once the coupon is applied, the slot becomes a banner that cannot be clicked: a
                // cart icon and a fixed label, padded 12dp on each side.
                Row(
                    modifier = Modifier
                        .height(42.dp)
                        .background(
                            color = BaseChGTheme.colorScheme.base0.copy(alpha = 0.7f),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // contentDescription is null, so accessibility services announce only the
                    // label beside the icon.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_add_to_cart),
                        contentDescription = null,
                        tint = BaseChGTheme.colorScheme.base1000
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "Промокод применён",
                        color = BaseChGTheme.colorScheme.base1000,
                        textAlign = TextAlign.Start,
                        style = defaultTypography.textStyle14Line19SpacingNeg002Weight3()
                    )
                }
            }

            else -> Unit
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The expiry text always closes the card, whatever the status in the action slot.
        Text(
            text = state.getExpireText(),
            color = BaseChGTheme.colorScheme.base1000,
            textAlign = TextAlign.Start,
            style = defaultTypography.textStyle13Line18SpacingNeg008Weight4()
        )
    }
}
