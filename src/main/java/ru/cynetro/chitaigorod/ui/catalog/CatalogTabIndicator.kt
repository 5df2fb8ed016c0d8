package ru.cynetro.chitaigorod.ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Draws the indicator under the tab at index pagerState.currentPage. tabPositions must have an
 * entry for that index, or the list lookup throws.
 */
internal class CatalogTabIndicator(private val pagerState: PagerState) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // Indicator placed at the position of the current page's tab
        val indicatorModifier = Modifier
            .tabIndicatorOffset(tabPositions[pagerState.currentPage])
            .padding(bottom = 4.dp)
            .fillMaxWidth()
            .background(Color.Transparent)
        Box(indicatorModifier) {
            // The icon gets a null content description and the theme's base0 colour, and is
            // placed at the bottom centre of the box.
            Icon(
                painterResource(R.drawable.ic_catalog_tab_indicator),
                null,
                Modifier.align(Alignment.BottomCenter),
                tint = BaseChGTheme.colorScheme.base0
            )
        }
    }
}
