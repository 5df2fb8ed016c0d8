/*
 * Draws the special offer header row: a small brand icon followed by the offer title, both in the
 * theme's base0 color.
 */
package ru.cynetro.chitaigorod.ui.specialOfferDetail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.typography.getDefaultTypography
import app.typography.textStyle14Line19SpacingNeg001Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

class SpecialOfferHeaderContent(
    private val title: String
) {
    @Composable
    fun renderHeader() {
        // The row has 8 dp of padding above and 20 dp below. Children are centered vertically, so
        // the 16 dp icon lines up with a title of one or two lines.
        Row(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty content description gives the icon no spoken label, so only the title text
            // describes the header.
            Icon(
                painter = painterResource(R.drawable.ic_brand_sekta_176th),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = BaseChGTheme.colorScheme.base0
            )
            Spacer(modifier = Modifier.width(6.dp))
            // A title longer than two lines is cut off with an ellipsis, which keeps the header at
            // most two text lines tall.
            Text(
                text = title,
                color = BaseChGTheme.colorScheme.base0,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = getDefaultTypography().textStyle14Line19SpacingNeg001Weight4(),
            )
        }
    }
}
