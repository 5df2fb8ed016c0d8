package app.compose.focus

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/** Icons drawn inside the search field. */
object SearchFieldIcons {
    /** The clear button's cross. */
    val clear: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            tint = BaseChGTheme.colorScheme.base500,
        )
    }
}
