package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.product.dialog.ProductActionNavigator
import app.constructor.BaseShade
import app.constructor.ConstructorPageViewModel
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageHighlightLinks
import tags.TagChip

class ConstructorFragment() : BaseComposableFragment() {

    private val events = ProductActionNavigator<ConstructorPageViewModel>()

    /**
     * The view model lives in the store of a back stack entry rather than this fragment, so
     * destinations on that entry share one instance. getBackStackEntry throws if that destination
     * is not on the back stack.
     */
    private val constructorViewModel: ConstructorPageViewModel by createViewModelLazy(
        ConstructorPageViewModel::class,
        { findNavController().getBackStackEntry(2131362976).viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun HighlightLinksSection(
        state: ConstructorState,
        constructorLinks: ConstructorPageHighlightLinks,
        constructorPageId: String
    ) {
        // Null or empty items render nothing, not even the leading spacer.
        if (!constructorLinks.items.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(state.getBlockHeight(constructorPageId)))

            val header = constructorLinks.header?.text
            if (header != null) {
                // A header without a link still renders, with empty link and page strings.
                renderTextLink(
                    state = state,
                    text = header,
                    type = constructorLinks.header.link?.linkType,
                    link = constructorLinks.header.link?.link ?: "",
                    pageHash = constructorLinks.header.link?.page ?: "",
                )

                Spacer(modifier = Modifier.height(20.dp))
            }

            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, constructorLinks.horizontalAlignment),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
                maxItemsInEachRow = Int.MAX_VALUE
            ) {
                constructorLinks.items.forEachIndexed { _, tagLink ->
                    var textColor = constructorLinks.textColor?.tone ?: ""
                    var backgroundColor = constructorLinks.backgroundColor?.tone ?: ""
                    // In dark theme a Base0 color paired with a base shade is replaced with BgFlatBase
                    if (isDarkTheme() && textColor == "Base0" && backgroundColor in BaseShade.values().map { it.label }) {
                        textColor = "BgFlatBase"
                    }
                    // Runs after the text swap, so it tests the already updated textColor.
                    if (isDarkTheme() && backgroundColor == "Base0" && textColor in BaseShade.values().map { it.label }) {
                        backgroundColor = "BgFlatBase"
                    }

                    TagChip(
                        text = tagLink.text ?: "",
                        backgroundColor = BaseChGTheme
                            .getColorByName(backgroundColor)
                            .copy(
                                alpha = constructorLinks.backgroundColor?.opacity ?: 1f
                            ),
                        textColor = BaseChGTheme
                            .getColorByName(textColor)
                            .copy(alpha = constructorLinks.textColor?.opacity ?: 1f),
                        onClick = {
                            onTagLinkClick(state, tagLink)
                        }
                    )
                }
            }
        }
    }

    /**
     * Lays out [itemCount] items in rows of [itemsPerRow], each item in a box of [itemWidth].
     */
    @Composable
    fun FlowLayout(
        modifier: Modifier = Modifier,
        itemsPerRow: Int = 1,
        itemWidth: Dp,
        itemCount: Int,
        spacing: Dp = 10.dp,
        horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
        content: @Composable (Int) -> Unit
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement
                .spacedBy(spacing),
            horizontalAlignment = horizontalAlignment
        ) {

            // Ceiling division: 7 items at 3 per row give 2 + 1 = 3 rows. itemsPerRow must be
            // above zero or this throws; itemCount 0 gives no rows.
            val rowCount = (itemCount / itemsPerRow) + (if (itemCount.mod(itemsPerRow) > 0) 1 else 0)

            repeat(rowCount) { row ->
                val startIndex = row * itemsPerRow

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        alignment = horizontalAlignment,
                        space = spacing
                    )
                ) {

                    repeat(itemsPerRow) { index ->
                        val itemIndex = startIndex + index
                        // The last row may be short: 7 items at 3 per row leave two empty slots
                        // there. Those slots emit nothing, so that row is narrower and placed by
                        // horizontalAlignment.
                        if (itemIndex < itemCount) {
                            Box(
                                modifier = Modifier.width(itemWidth),
                                contentAlignment = Alignment.Center
                            ) {
                                content(itemIndex)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object
}
