/*
 * Draws one tappable catalog row with the category title on the left and a right-pointing chevron
 * at the end, vertically centred on a themed background. A tap anywhere on the row passes the same
 * category object back through onCategoryClick, so the caller decides what happens next.
 */
package app.ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight32
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryData

@Composable
fun CatalogCategoryItem(
    category: CatalogCategoryData,
    onCategoryClick: (CatalogCategoryData) -> Unit,
) {
    // Padding is applied after clickable, so the whole row, padding included, responds to taps.
    Row(
        modifier = Modifier
            .background(BaseChGTheme.colorScheme.bgFlatBase)
            .clickable { onCategoryClick(category) }
            .padding(start = 20.dp, end = 12.dp, top = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null attributes object or a null title falls back to an empty string, so the row still
        // renders. weight(1f) gives the text all the width left after the icon, so a long title
        // cannot push the chevron off the row.
        Text(
            text = category.attributes?.title ?: "",
            modifier = Modifier.weight(1f),
            color = BaseChGTheme.colorScheme.base1000,
            style = defaultTypography.textStyle15Line20SpacingNeg024Weight32(),
        )

        // The chevron uses the lighter base400 tint, while the title uses base1000.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right_24),
            contentDescription = "",
            tint = BaseChGTheme.colorScheme.base400
        )
    }
}
