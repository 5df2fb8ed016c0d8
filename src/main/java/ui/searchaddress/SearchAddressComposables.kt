/*
 * Supplies two composable lambdas for the address search screen. One shows the delivery-address
 * title text, and the other shows a close icon tinted with the theme's base400 colour. Each lambda
 * only calls the Content function of a private object, so the composable bodies stay out of the
 * public object.
 */
package ui.searchaddress

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.filled.Close
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object SearchAddressComposables {
    val titleComposable: @Composable () -> Unit = {
        TitleText.Content()
    }

    val badgeComposable: @Composable () -> Unit = {
        HintText.Content()
    }
}

private object TitleText {
    @Composable
    fun Content() {
        // The text comes from a string resource, so it follows the device locale. It is drawn at
        // 15sp with normal weight.
        Text(
            text = stringResource(id = R.string.delivery_address),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

private object HintText {
    @Composable
    fun Content() {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "",
            tint = BaseChGTheme.colorScheme.base400
        )
    }
}
