/*
 * Holds a single composable lambda that draws the sort drawable as an icon with no content
 * description for accessibility services.
 */
package app.reserves.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.cynetro.chitaigorod.R

object ReservesScreenContent {

    val content = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_sort),
            contentDescription = null
        )
    }
}
