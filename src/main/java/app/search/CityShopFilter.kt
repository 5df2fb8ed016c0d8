package app.search

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.checkbox.AppCheckbox
import app.typography.baseTextStyle
import app.typography.textStyle13Line18SpacingNeg008Weight4
import app.typography.textStyle15Line20SpacingNeg001Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult

/**
 * Stateless filter row: the caller owns checked, selectedShop and shops, and every tap only
 * invokes a callback. Below the header row, the content depends on the shop count. With zero shops
 * there is nothing more. With one shop, its title is shown as plain text whether or not the box is
 * checked. With two or more, a bordered picker block appears only while checked. For example, with
 * 3 shops and checked false, only the header is drawn.
 */
@Composable
fun drawCityShopFacet(
    modifier: Modifier = Modifier,
    title: String,
    cityName: String,
    checked: Boolean,
    selectedShop: GetFacetResult.GetFacetDataItem.FacetListValue?,
    shops: List<GetFacetResult.GetFacetDataItem.FacetListValue>,
    onCheckedChange: (Boolean) -> Unit,
    onCityClick: () -> Unit,
    onSelectShopClick: (List<Int>) -> Unit,
    onResetSelectedShop: () -> Unit
) = Column(modifier.fillMaxWidth()) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this column all width left after the spacer and checkbox, so the
        // checkbox stays pinned at the end and a long city name is cut to one line with an
        // ellipsis.
        Column(Modifier.weight(1f).padding(vertical = 10.dp)) {
            Text(
                text = title,
                style = baseTextStyle.textStyle15Line20SpacingNeg001Weight4(),
                color = BaseChGTheme.colorScheme.base1000
            )

            // An empty cityName drops both the spacer and the link, so onCityClick cannot be
            // triggered at all in that state.
            if(cityName.isNotEmpty()) {
                Spacer(Modifier.height(2.dp))

                Text(
                    modifier = Modifier.clickable{
                        onCityClick()
                    },
                    text = cityName,
                    style = baseTextStyle.textStyle13Line18SpacingNeg008Weight4(),
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        Spacer(Modifier.width(4.dp))

        // The new value is only forwarded; the box visibly changes only after the caller
        // recomposes with a new checked value.
        AppCheckbox(checked = checked, onCheckedChange = { onCheckedChange(it) })
    }

    // Exactly one shop never reaches this block; that case is drawn separately below, so the two
    // branches never both render.
    if(checked && shops.size > 1) {
        Spacer(Modifier.height(4.dp))

        Column(
            Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = BaseChGTheme.colorScheme.base100,
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            // Every tap target inside the block reports the ids of all shops, not just the
            // selected one, so shops with values 5, 9 and 12 give [5, 9, 12].
            fun selectShops() = onSelectShopClick(shops.map { it.value })

            if(shops.size > 1) {
                // clickable is applied before padding, so the whole padded area, not just the
                // text, reacts to taps.
                Row(
                    Modifier.fillMaxWidth().clickable{
                        selectShops()
                    }.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The shop count is formatted into the string resource, and weight(1f) pushes
                    // the optional arrow to the right edge.
                    Text(
                        text = stringResource(R.string.shopList, shops.size),
                        modifier = Modifier.weight(1f),
                        style = baseTextStyle.textStyle13Line18SpacingNeg008Weight4(),
                        color = BaseChGTheme.colorScheme.base1000
                    )

                    Spacer(Modifier.width(12.dp))

                    // The arrow here appears only while nothing is selected, since the
                    // selected-shop block draws its own arrow.
                    if(selectedShop == null) {
                        Icon(
                            painter = painterResource(R.drawable.arrow_forward),
                            modifier = Modifier.size(16.dp),
                            contentDescription = null,
                            tint = BaseChGTheme.colorScheme.brandBlue500
                        )
                    }
                }

                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = BaseChGTheme.colorScheme.base100
                )

                // A selected shop replaces the "select" row with a block showing the shop's title.
                // Tapping that block opens the picker again, except its reset row, which clears it.
                if(selectedShop != null) {
                    Column(Modifier.fillMaxWidth().clickable{
                        selectShops()
                    }.padding(12.dp)) {
                        Row(
                            Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(Modifier.weight(1f)) {
                                Text(
                                    text = stringResource(R.string.selected),
                                    style = baseTextStyle.textStyle13Line18SpacingNeg008Weight4(),
                                    color = BaseChGTheme.colorScheme.base800
                                )

                                Spacer(Modifier.height(2.dp))

                                // A null title still shows the block, just with an empty second
                                // line.
                                Text(
                                    text = selectedShop.title ?: "",
                                    style = baseTextStyle.textStyle13Line18SpacingNeg008Weight4(),
                                    color = BaseChGTheme.colorScheme.base500,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }

                            Spacer(Modifier.width(12.dp))

                            Icon(
                                painter = painterResource(R.drawable.arrow_forward),
                                modifier = Modifier.size(16.dp),
                                contentDescription = null,
                                tint = BaseChGTheme.colorScheme.brandBlue500
                            )
                        }

                        Spacer(Modifier.height(8.dp))

                        // This row is only as wide as its text and icon, so taps beside it fall
                        // through to the surrounding clickable column and reopen the picker
                        // instead of resetting.
                        Row(
                            modifier = Modifier.clickable{
                                onResetSelectedShop()
                            },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.reset_selection),
                                style = baseTextStyle.textStyle13Line18SpacingNeg008Weight4(),
                                color = BaseChGTheme.colorScheme.base800
                            )

                            Icon(
                                painter = painterResource(R.drawable.arrow_drop),
                                contentDescription = null,
                                tint = BaseChGTheme.colorScheme.base400
                            )
                        }
                    }
                } else {
                    // The outer row takes the full width and the click, while the inner row
                    // carries the padding, so the whole strip is tappable even though its content
                    // is short.
                    Row(Modifier.fillMaxWidth().clickable{
                        selectShops()
                    }) {
                        Row(
                            Modifier.padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.select),
                                style = baseTextStyle.textStyle13Line18SpacingNeg008Weight4(),
                                color = BaseChGTheme.colorScheme.base800
                            )

                            Icon(
                                painter = painterResource(R.drawable.arrow_drop),
                                contentDescription = null,
                                tint = BaseChGTheme.colorScheme.base400
                            )
                        }
                    }
                }
            }
        }

        // This gap is added only below the picker block; the single-shop branch uses its own 10.dp
        // spacer.
        Spacer(Modifier.height(16.dp))
    }

    // This branch ignores checked, so a lone shop's title shows even while unchecked, and it has
    // no tap target, so onSelectShopClick is never called for a single shop.
    if(shops.size == 1) {

        // If the only shop has a null title, nothing is drawn, including the trailing spacer.
        shops.first().title?.let {
            // The 48.dp end padding keeps this line short of the right edge, and it is cut to one
            // line with an ellipsis.
            Text(
                text = it,
                modifier = Modifier.padding(end = 48.dp),
                style = baseTextStyle.textStyle13Line18SpacingNeg008Weight4(),
                color = BaseChGTheme.colorScheme.base500,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(Modifier.height(10.dp))
        }
    }
}
