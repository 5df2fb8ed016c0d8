/*
 * Provides a composable that shows the placeholder string resource as a single full-width line of
 * centred 20 sp text.
 */
package auth.sms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ru.cynetro.chitaigorod.R

object AuthSmsComposables {

    /**
     * Stored as a lambda value, so callers invoke it inside their own composition rather than
     * calling a function.
     */
    val composableContent: @Composable () -> Unit = {
            Text(
                text = stringResource(
                    R.string.compose_placeholder
                ),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
        }
}
