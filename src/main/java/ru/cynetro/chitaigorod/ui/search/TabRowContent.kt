/*
 * Emits one Material Tab per entry, in list order, for use inside a tab row; each tab shows its
 * title text and reports clicks through onTabClick.
 */
package ru.cynetro.chitaigorod.ui.search

import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import typography.defaultTypography
import typography.textStyle20Line24Spacing002Weight3

class TabRowContent(
    private val tabs: List<SearchScreenState.Tab>,
    private val onTabClick: (SearchScreenState.Tab) -> Unit,
) {
    @Composable
    fun drawTabs() {
        // Selection comes from each tab's own isSelected flag, so the look follows the list
        // exactly, whether one, several or no tabs are marked.
        tabs.forEach { tab ->
            Tab(
                selected = tab.isSelected,
                onClick = { onTabClick(tab) },
                text = {
                    Text(
                        text = tab.title.text,
                        color = if (tab.isSelected) {
                            BaseChGTheme.colorScheme.base0
                        } else {
                            BaseChGTheme.colorScheme.semanticHeaderTabsInactive
                        },
                        style = textStyle20Line24Spacing002Weight3(defaultTypography),
                    )
                }
            )
        }
    }
}
