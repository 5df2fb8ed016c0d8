/*
 * Holds three composable lambdas, each showing one string resource as Text. The second and third
 * show the same string.
 */
package app.contacts

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.cynetro.chitaigorod.R

object PreviewComposables {
    val PREVIEW_1: @Composable () -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    val PREVIEW_2: @Composable () -> Unit = {
        Text(stringResource(R.string.booking_policy_btn_delete))
    }

    val PREVIEW_3: @Composable () -> Unit = {
        Text(stringResource(R.string.booking_policy_btn_delete))
    }
}
