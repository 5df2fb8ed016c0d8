/*
 * Supplies two composable lambdas that show the same back-to-main-screen string resource, one in
 * Text's default style and one with the style from textStyle15Line20SpacingNeg001Weight4.
 */
package auth2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import ru.cynetro.chitaigorod.R

object GiftCertificateComposables {
    /**
     * No style is passed, so the text takes the style provided by the slot that hosts it.
     */
    val titleContent: @Composable () -> Unit = {
        Text(
            stringResource(R.string.gift_certificate_back_to_main_screen_button_title)
        )
    }

    val buttonContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.gift_certificate_back_to_main_screen_button_title),
            style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
        )
    }
}
