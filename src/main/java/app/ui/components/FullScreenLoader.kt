package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/** The kit's spinning progress ring in the brand colour, centred in the space the modifier gives. */
@Composable
fun FullScreenLoader(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularLoader(color = BaseChGTheme.colorScheme.brandBlue500)
    }
}
