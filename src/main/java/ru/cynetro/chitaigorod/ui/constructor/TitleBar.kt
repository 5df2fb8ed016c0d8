package ru.cynetro.chitaigorod.ui.constructor

import R1.d_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import app.topbar.NavTopBar
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

class TitleBar(
    private val stateHolder: State<ConstructorState>,
    private val fragment: ConstructorFragment,
) {
    @Composable
    fun renderTitle() {
        NavTopBar.drawNavTopBar(
            title = stateHolder.value.title,
            bgColor = BaseChGTheme.colorScheme.bgFlatBase,
            backIconColor = BaseChGTheme.colorScheme.base1000,
            rightIconColor = BaseChGTheme.colorScheme.base1000,
            onBackIconPress = { d_2.a(fragment).V() },
            notchMargin = 0.dp,
        )
    }
}
