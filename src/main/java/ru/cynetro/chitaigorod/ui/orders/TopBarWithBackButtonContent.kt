/*
 * Supplies the top bar's navigation slot. When showBackButton is false it emits nothing; otherwise
 * it shows an icon button with shared icon content that calls onBackClick.
 */
package ru.cynetro.chitaigorod.ui.orders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import orders.OrderComposables

internal class TopBarWithBackButtonContent(
    val showBackButton: Boolean,
    val onBackClick: () -> Unit
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        renderTopBar(p1)
    }

    @Composable
    fun renderTopBar(topAppBarScope: RowScope) {
        if (showBackButton) {
            IconButton(onClick = onBackClick, content = OrderComposables.iconButtonContent)
        }
    }
}
