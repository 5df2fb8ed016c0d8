/*
 * Holds two ready-made bodies for dropdown menu item rows, each an icon at 24 dp, a 12 dp gap and
 * a label, all in one shared text style. Being `RowScope` extension lambdas, they only run inside
 * a Row-scoped slot, such as the content slot of a Material `DropdownMenuItem`.
 */
package app.giftcertificate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle16Line24Spacing05Weight400
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.R

object DropdownMenuItemContent {

    /**
     * The edit body tints both the pen icon and the "Изменить" label with `base1000`, so the icon
     * and the text always match in color.
     */
    val editItemLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_pen_16),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = BaseChGTheme.colorScheme.base1000,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = "Изменить",
            color = BaseChGTheme.colorScheme.base1000,
            style = defaultTypography.textStyle16Line24Spacing05Weight400()
        )
    }

    /**
     * The delete body follows the same layout but uses `red500` for both the trash icon and the
     * "Удалить" label, which sets it apart from the edit item.
     */
    val deleteItemLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_trash_16),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = BaseChGTheme.colorScheme.red500
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = "Удалить",
            color = BaseChGTheme.colorScheme.red500,
            style = defaultTypography.textStyle16Line24Spacing05Weight400()
        )
    }
}
