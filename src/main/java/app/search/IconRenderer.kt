package app.search

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object IconRenderer {
    /**
     * Content of the title bar's close button, tinted base1000, with no content description.
     */
    @Composable
    fun drawIcon() {
        Icon(
            imageVector = T.a_2.a(S.a_2.a_3.a),
            contentDescription = null,
            tint = BaseChGTheme.colorScheme.base1000,
        )
    }
}
