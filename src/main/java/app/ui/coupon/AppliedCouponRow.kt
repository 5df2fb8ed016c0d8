/*
 * Draws the rounded row shown once a coupon is in effect, with the coupon text on the left and, at
 * the right end, either a close icon that calls the cancel callback or a spinner. The caller owns
 * all state. The row only reflects couponText and isLoading, and it reports taps through
 * onCancelCouponClickListener.
 */
package app.ui.coupon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight32
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun AppliedCouponRow(
    modifier: Modifier = Modifier,
    couponText: String,
    onCancelCouponClickListener: () -> Unit,
    isLoading: Boolean,
) {
    // clip comes before background so the eucalyptus fill is cut to the 4dp rounded corners.
    // Swapping the two would paint square corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(BaseChGTheme.colorScheme.eucalyptus100)
            .padding(start = 16.dp, top = 14.dp, end = 12.dp, bottom = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1F) gives the text all the width left after the 12dp spacer and the 24dp trailing
        // element. Long coupon text is kept inside its slot instead of pushing the icon off the
        // row.
        Text(
            text = couponText,
            modifier = Modifier.weight(1F),
            color = BaseChGTheme.colorScheme.eucalyptus500,
            style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight32(),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The spinner and the icon are both 24dp, so the text's width does not change when
        // isLoading toggles. While loading, the close icon is not drawn, so the cancel callback
        // cannot fire again until loading ends.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = BaseChGTheme.colorScheme.ultramarine500,
                strokeWidth = 2.dp
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.ic_24_close),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        onCancelCouponClickListener()
                    },
                tint = BaseChGTheme.colorScheme.base400,
            )
        }
    }
}
