/*
 * Draws the marker under the selected dashboard tab. The tab row supplies a position for each tab,
 * and the pager's current page picks which one is used. A small tinted icon sits at the bottom
 * centre of that area, so the marker moves when the page changes.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

import tabrow.DashboardTabPosition
import tabrow.DashboardTabRowDefaults

/**
 * ENG: Indicator for currently selected tab.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class TabIndicator(private val fragment: DashboardFragmentV2) {
    @Composable
    operator fun invoke(tabPositions: List<DashboardTabPosition>) {
        // tabPositions must hold an entry for every pager page, or indexing by currentPage fails.
        // Reading currentPage here makes the indicator recompose when the page changes.
        Box(
            modifier = DashboardTabRowDefaults
                .indicatorOffset(Modifier, tabPositions[fragment.pagerState.currentPage])
                .padding(bottom = 4.dp)
                .fillMaxSize()
                .background(Color.Transparent),
        ) {
            // Because contentDescription is null, the icon is decorative and carries no
            // accessibility label.
            Icon(
                painter = painterResource(R.drawable.ic_tab_selected_small_indicator),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomCenter),
                tint = BaseChGTheme.colorScheme.base0,
            )
        }
    }
}
