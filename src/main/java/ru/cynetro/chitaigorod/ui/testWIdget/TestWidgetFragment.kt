/*
 * Shows a screen with a titled top bar and a full-size Column below it that holds no children.
 * Pressing back pops the navigation back stack, unlike screens that call navigateUp.
 */
package ru.cynetro.chitaigorod.ui.testWIdget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController
import app.topbar.drawNavTopBar
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

class TestWidgetFragment : BaseComposableFragment() {

    @Composable
    override fun renderScreen() {
        // systemBarsPadding keeps the bar and body out from under the system bars, and bgFlatBase
        // fills the background behind the empty column.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                drawNavTopBar(
                    title = "Сборник виджетов",
                    onBack = { findNavController().popBackStack() }
                )
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        ) { paddingValues ->
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
            }
        }
    }
}
