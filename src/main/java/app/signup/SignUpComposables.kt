/*
 * Reusable sign-up text composables, each a Text that renders a string resource. They come in
 * pairs that share one resource and differ only in whether the font is bold. Because they are
 * values of type @Composable () -> Unit, they can be passed straight into composable slot
 * parameters such as button content.
 */
package app.signup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ru.cynetro.chitaigorod.R

object SignUpComposables {
    val primaryButton: @Composable () -> Unit = {
        Text(text = stringResource(R.string.signup_composable_button), fontWeight = FontWeight.Bold)
    }
    val secondaryButton: @Composable () -> Unit = {
        Text(text = stringResource(R.string.signup_composable_button))
    }
    val primaryText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.signup_composable_text), fontWeight = FontWeight.Bold)
    }
    val secondaryText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.signup_composable_text))
    }
    val heading: @Composable () -> Unit = {
        Text(text = stringResource(R.string.signup_composable_heading), fontWeight = FontWeight.Bold)
    }
    /**
     * Renders the same resource as heading, without the bold weight.
     */
    val caption: @Composable () -> Unit = {
        Text(text = stringResource(R.string.signup_composable_heading))
    }
}
