/*
 * Draws the constructor screen's top bar with the current title and theme colors. Back pops the
 * fragment's navigation stack.
 */
package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController
import app.topbar.drawNavTopBar
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

class TitleBar(
    private val stateHolder: State<ConstructorState>,
    private val fragment: ConstructorFragment,
) {
    @Composable
    fun renderTitle() {
        // Reading stateHolder.value during composition recomposes the bar whenever the state is
        // replaced.
        drawNavTopBar(
            title = stateHolder.value.title,
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
            iconColor = BaseChGTheme.colorScheme.base1000,
            onBack = { fragment.findNavController().popBackStack() },
        )
    }
}
