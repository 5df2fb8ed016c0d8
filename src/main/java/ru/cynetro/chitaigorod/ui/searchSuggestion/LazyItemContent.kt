/*
 * Renders one entry of a string list as a clickable tag inside a lazy list, looked up by index.
 * While it is pressed, the background changes from base100 to base200. A click sends the entry's
 * text to onTagClicked through a TextCallback.
 */
package ru.cynetro.chitaigorod.ui.searchSuggestion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

class LazyItemContent(
    private val list: List<String>,
    private val onTagClicked: (String) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within the list, or this lookup throws.
        val str = list[index]
        // Remembered so the same source, and with it the pressed state, survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        val backgroundColor = if (isPressed) {
            BaseChGTheme.colorScheme.base200
        } else {
            BaseChGTheme.colorScheme.base100
        }
        // Modifier order matters here. drawBehind and clickable come before padding, so both the
        // highlight and the touch area cover the padded bounds. Because indication is null, the
        // color change is the only press feedback.
        Text(
            text = str,
            color = BaseChGTheme.colorScheme.base1000,
            modifier = Modifier
                .drawBehind(HighlightDrawer(backgroundColor))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = TextCallback(onTagClicked, str)
                )
                .padding(horizontal = 12.dp, vertical = 4.dp)
        )
    }
}
