/*
 * Draws a small orange sale tag with an uppercase label followed by a dimmed right arrow, all in
 * one row. A tap anywhere on the row's inner area calls onSaleGoodClick. Colours come from
 * BaseChGTheme and the label from a string resource.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import java.util.Locale

@Composable
fun SaleGoodButton(
    onSaleGoodClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomEnd = 4.dp))
            .background(BaseChGTheme.colorScheme.orange500)
            .padding(
                horizontal = 6.dp,
                vertical = 2.dp
            )
            .clickable { onSaleGoodClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(id = R.string.sale_good).uppercase(Locale.ROOT),
            color = BaseChGTheme.colorScheme.base0,
            fontWeight = FontWeight.Bold,
            style = TextStyle.Default.copy(
                fontSize = 9.sp,
                letterSpacing = 0.3.em,
                lineHeight = 13.sp
            )
        )
        Spacer(modifier = Modifier.width(2.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "",
            tint = BaseChGTheme.colorScheme.base0.copy(alpha = 0.5f)
        )
    }
}
