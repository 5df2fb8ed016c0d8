/*
 * Picks between the applied-coupon row and an add-coupon button based on isApplied, and passes the
 * caller's modifier and callbacks to whichever one is shown.
 */
package app.ui.coupon

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.buttons.ColoredButton
import ru.cynetro.chitaigorod.R
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight32
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun CouponSection(
    modifier: Modifier = Modifier,
    couponText: String?,
    isApplied: Boolean,
    isLoading: Boolean,
    onAddCouponClickListener: () -> Unit,
    onRemoveCouponClickListener: () -> Unit,
) {
    if (isApplied) {
        // When isApplied is true but couponText is null, nothing is drawn, so the section
        // collapses instead of showing an empty row.
        if (couponText != null) {
            AppliedCouponRow(
                modifier = modifier,
                couponText = couponText,
                onCancelCouponClickListener = onRemoveCouponClickListener,
                isLoading = isLoading,
            )
        }
    } else {
        // In the not-applied state isLoading is ignored and the button stays tappable. It has the
        // same 48dp height as the applied row, so switching states keeps the section's height.
        ColoredButton(
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp),
            onClick = onAddCouponClickListener,
            textRes = R.string.apply_coupon,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = BaseChGTheme.colorScheme.base100,
                contentColor = BaseChGTheme.colorScheme.brandBlue500
            ),
            contentPadding = PaddingValues(
                horizontal = 24.dp,
                vertical = 14.dp,
            ),
            textStyle = getDefaultTypography().textStyle15Line20SpacingNeg024Weight32(),
        )
    }
}
