/*
 * Holds ready-made composable lambdas and builds UI only when one is invoked, with no shared
 * state. The LazyItemScope lambdas give a sticky header, a divider and 8, 16 and 32 dp spacers,
 * which fit as item content in a lazy list. The other lambdas render FilterItemRow with fixed
 * sample titles, one short and one long enough to need wrapping.
 */
package app.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object ProductDetailState {

    /**
     * The background comes before the padding in the modifier chain, so the colour also fills the
     * 8 dp and 16 dp padded area around the text.
     */
    val stickyHeader: @Composable LazyItemScope.() -> Unit = {
        HeaderText(
            stringResource(R.string.sticky_header),
            Modifier
                .fillMaxWidth()
                .background(BaseChGTheme.colorScheme.bgFlatBase)
                .padding(vertical = 8.dp, horizontal = 16.dp)
        )
    }

    val spacerSmallItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * A full-width 1 dp line in the theme's base100 colour.
     */
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(
            color = BaseChGTheme.colorScheme.base100,
            thickness = 1.dp
        )
    }

    val spacerMediumItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    val spacerLargeItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(32.dp))
    }

    /**
     * The callback ignores both arguments, so interacting with the row changes nothing.
     */
    val shortNameTextField: @Composable () -> Unit = {
        FilterItemRow(
            SuggestionItemIdAndTitle(1, "Александр Пушкин"),
            false,
            { _, _ -> }
        )
    }

    /**
     * This title is long enough to test line wrapping, and the Boolean argument is true here,
     * unlike the short-name row.
     */
    val longNameTextField: @Composable () -> Unit = {
        FilterItemRow(
            SuggestionItemIdAndTitle(
                1,
                "Альбус Персиваль Вульфрик Брайан Дамблдор серьезно? это имя недостаточно длинное для переноса на другую строку? а так?"
            ),
            true,
            { _, _ -> }
        )
    }

    val shortNameTextFieldAlt: @Composable () -> Unit = {
        FilterItemRow(
            SuggestionItemIdAndTitle(1, "Александр Пушкин"),
            false,
            { _, _ -> }
        )
    }

    val longNameTextFieldAlt: @Composable () -> Unit = {
        FilterItemRow(
            SuggestionItemIdAndTitle(
                1,
                "Альбус Персиваль Вульфрик Брайан Дамблдор серьезно? это имя недостаточно длинное для переноса на другую строку? а так?"
            ),
            true,
            { _, _ -> }
        )
    }

}
