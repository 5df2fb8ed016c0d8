/*
 * Draws the selected-tab marker as a box placed from the tab position at the stored index, padded
 * 4dp at the bottom, with a themed background and a tinted icon inside.
 */
package ru.cynetro.chitaigorod.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jd.c_2
import jd.f_2
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

class TabIndicatorContent(private val index : Int) {
    @Composable
    fun drawIndicator(tabPositions: List<c_2>) {
        Box(
            modifier = with(f_2) { Modifier.h(tabPositions[index]) }
                .padding(bottom = 4.dp)
                .f()
                .background(color = Color.d()),
            contentAlignment = Alignment.o()
        ) {

            // The icon is decorative, so contentDescription is null and accessibility services
            // skip it.
            Icon(
                painter = painterResource(id = R.drawable.chg_editorial_filled),
                contentDescription = null,
                modifier = Modifier.align(Alignment.b()),
                tint = BaseChGTheme.colorScheme.base0
            )
        }
    }
}
