package ru.cynetro.chitaigorod.ui.testWIdget

import F.N_2
import R1.d_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import topbar.drawNavTopBar

/**
 * Screen with a hard-coded top bar title and an empty full-size column.
 */
class TestWidgetFragment : BaseComposableFragment() {

    @Composable
    override fun renderScreen() {
        // The column does not apply the scaffold's padding values.
        Scaffold(
            modifier = N_2.b(Modifier),
            topBar = {
                drawNavTopBar(
                    title = "Сборник виджетов",
                    onBackClicked = { d_2.a(this@TestWidgetFragment).V() }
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
