/*
 * Holds a single composable lambda that draws the library-account drawable as an icon with no
 * content description, so it is treated as decorative.
 */
package orders

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.cynetro.chitaigorod.R

object OrderComposables {

    val content: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_library_account_btn),
            contentDescription = null
        )
    }
}
