/*
 * Holds the copy icon that couponContent uses for its copy button, along with two Android Studio
 * previews that render couponContent with fixed sample data and no-op callbacks.
 */
package app.ui.coupon

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import app.repository.NewbieCouponState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.PersonalCoupon

object CouponComposables {
    /**
     * Stored as a composable lambda so it can be passed directly as IconButton content. It is
     * tinted base1000 to match the card text.
     */
    val iconLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_document_dup),
            contentDescription = null,
            tint = BaseChGTheme.colorScheme.base1000
        )
    }
    @Preview(showSystemUi = true)
    @Composable
    fun previewSecond() {
        // The copy callback is non-null, so the preview shows the copy icon. Whatever status this
        // state reports decides which action slot appears.
        couponContent(
            onUseCouponClickListener = {},
            state = NewbieCouponState(
                couponInfo = PersonalCoupon("ML-7NYS-SEDH-80EL", null, null, null, null, null), true, false
            ),
            onCopyClicked = {}
        )
    }

    @Preview(showSystemUi = true)
    @Composable
    fun preview() {
        couponContent(
            onUseCouponClickListener = {},
            state = NewbieCouponState(
                couponInfo = PersonalCoupon("ML-7NYS-SEDH-80EL", null, null, null, null, null), true, false
            ),
            onCopyClicked = {}
        )
    }
}
