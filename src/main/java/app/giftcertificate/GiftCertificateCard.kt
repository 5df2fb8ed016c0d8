/*
 * Renders one gift certificate as a bordered card with an optional thumbnail, a grouped
 * certificate number, a three-dot menu offering update and disable actions, a balance line and a
 * footer message picked from the amounts. GiftCertificateCard reads everything it shows from the
 * certificate's attributes and keeps only the menu's open flag as local state. Menu choices go out
 * through the two callbacks, and the menu closes after each one. The balance line compares
 * usedAmount with the parsed balance to show either the plain balance or the old balance struck
 * through next to what remains, while formatCardNumber groups the number for the title.
 */
package app.giftcertificate

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.formatPrice
import app.image2.showFixedSizeImage
import app.typography.defaultTypography
import app.typography.textStyle13Line18SpacingNeg001Weight4
import app.typography.textStyle13Line18SpacingNeg002Weight3
import app.ui.components.strikeThroughPrice
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificateResult

/**
 * Composes nothing for the EMPTY value. Otherwise usedAmount and minAmount only decide which
 * balance line and which footer string appear, and FlowRow below needs the ExperimentalLayoutApi
 * opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GiftCertificateCard(
    giftCertificate: GiftCertificateResult,
    usedAmount: Double,
    minAmount: Double,
    onUpdateClick: () -> Unit,
    onDisableCertClick: () -> Unit
) {
    // Returning here leaves no layout and no remembered state for a certificate equal to EMPTY.
    if (giftCertificate == GiftCertificateResult.EMPTY) return

    val attributes = giftCertificate.data.attributes
    val image = attributes?.image
    val number = attributes?.number
    // A missing or unparseable balance string becomes 0.0, so the amount comparisons below still
    // run. For example, "abc" yields 0.0, and with usedAmount 0.0 the card then shows a plain 0.
    val balance = attributes?.balance?.toDoubleOrNull() ?: .0
    val expiredAt = attributes?.expiredAt

    // Open flag for the dropdown, remembered across recompositions. The dots icon sets it true,
    // and dismissing the menu or picking either item sets it false.
    val (showDrop, setShowDrop) = remember { mutableStateOf(false) }

    val thisColors = BaseChGTheme.colorScheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 16.dp)
            .border(
                1.dp,
                thisColors.base100,
                MaterialTheme.shapes.medium
            )
            .padding(8.dp)
    ) {
        Row {
            // The thumbnail and its 8.dp gap appear only when an image URL exists, so without one
            // the text column starts flush left.
            if (image != null) {
                showFixedSizeImage(
                    url = image,
                    resId = R.drawable.ic_placeholder_card_small,
                    modifier = Modifier
                        .clip(MaterialTheme.shapes.medium)
                        .background(thisColors.base100),
                    color = thisColors.base300,
                    width = 60,
                    height = 38
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // weight(1f) lets the text column take all the width left after the thumbnail.
            Column(modifier = Modifier.weight(1f)) {
                // The title row and the menu exist only when there is a number; without one the
                // card shows just the balance line and the footer.
                if (number != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End
                    ) {
                        // This zero-size box sits at the row's end and anchors the dropdown, so
                        // the menu opens at the right edge without taking any layout space.
                        Box(
                            modifier = Modifier.size(0.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            DropdownMenu(
                                expanded = showDrop,
                                onDismissRequest = { setShowDrop(false) },
                                modifier = Modifier
                                    .background(thisColors.bgElevatedBase)
                            ) {
                                // Each item runs its callback first and then closes the menu.
                                DropdownMenuItem(
                                    onClick = {
                                        onUpdateClick()
                                        setShowDrop(false)
                                    },
                                    content = {
                                        Text(text = stringResource(R.string.gift_certificate_list_item_update))
                                    }
                                )
                                DropdownMenuItem(
                                    onClick = {
                                        onDisableCertClick()
                                        setShowDrop(false)
                                    },
                                    content = {
                                        Text(text = stringResource(R.string.gift_certificate_list_item_disable))
                                    }
                                )
                            }
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // For example, number "123456789" appears as "123 456 789 " inside the
                        // title string.
                        Text(
                            text = stringResource(
                                R.string.gift_certificate_list_item_title,
                                formatCardNumber(number)
                            ),
                            color = thisColors.base1000,
                            style = defaultTypography.textStyle13Line18SpacingNeg002Weight3()
                        )
                        Row {
                            // Remembered so the ripple's interaction state persists across
                            // recompositions.
                            val interactionSource = remember { MutableInteractionSource() }
                            // The unbounded 16.dp ripple lets the touch feedback spread past the
                            // 16.dp icon, and tapping the icon opens the menu.
                            Icon(
                                modifier = Modifier
                                    .padding(end = 12.dp)
                                    .size(16.dp)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = ripple(
                                            bounded = false,
                                            radius = 16.dp
                                        ),
                                        onClick = { setShowDrop(true) }
                                    ),
                                painter = painterResource(R.drawable.ic_more_dots),
                                contentDescription = "",
                                tint = thisColors.base900
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                }
                // FlowRow wraps the amount, the currency and the expiry onto extra lines when they
                // don't fit the width.
                FlowRow(
                    verticalArrangement = Arrangement.Center
                ) {
                    // When the used amount covers the whole balance, only the balance itself is
                    // shown. For example, balance 500 with usedAmount 500 or 600 shows "500".
                    if (usedAmount >= balance) {
                        Text(
                            balance.formatPrice(),
                            color = thisColors.base700,
                            style = defaultTypography.textStyle13Line18SpacingNeg001Weight4()
                        )
                    } else {
                        // For partial use the card shows the old balance struck through, an arrow,
                        // and then what remains. Balance 500 with usedAmount 200 gives struck
                        // "500" → "300".
                        strikeThroughPrice(
                            normalPrice = balance.formatPrice(),
                            style = defaultTypography.textStyle13Line18SpacingNeg001Weight4(),
                            color = thisColors.base500
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_forward),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = thisColors.base400
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        Text(
                            (balance - usedAmount).formatPrice(),
                            color = thisColors.base700,
                            style = defaultTypography.textStyle13Line18SpacingNeg001Weight4()
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    // The currency label follows whichever balance branch was taken.
                    Text(
                        text = stringResource(id = R.string.cart_rubles),
                        color = thisColors.base700,
                        style = defaultTypography.textStyle13Line18SpacingNeg001Weight4()
                    )
                    // The expiry suffix is shown only when the date is present and is formatted
                    // with the dd.MM.yyyy pattern.
                    if (expiredAt != null) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(
                                R.string.gift_certificate_list_item_valid_before,
                                expiredAt.getDateFormattedString("dd.MM.yyyy")
                            ),
                            color = thisColors.base700,
                            style = defaultTypography.textStyle13Line18SpacingNeg001Weight4()
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        // The order of checks matters. Insufficient funds wins only when usedAmount is strictly
        // above balance (600 against 500). At equality or below, a minAmount of exactly 0.0 picks
        // the any-product text, and any other value picks the for-products text.
        Text(
            text = stringResource(
                id = if (usedAmount > balance)
                    R.string.gift_certificate_list_item_insufficient_funds
                else if (minAmount == .0)
                    R.string.gift_certificate_list_item_any_product
                else
                    R.string.gift_certificate_list_item_for_products
            ),
            color = thisColors.base500,
            style = defaultTypography.textStyle13Line18SpacingNeg001Weight4()
        )
    }
}

// Splits the number into groups of three characters separated by spaces
private fun formatCardNumber(number: String): String {
    val length = number.length
    var result = ""
    // A space follows every third character, the last one included, so "123456" becomes "123 456 "
    // and "12345" becomes "123 45". An empty string comes back empty.
    for (i in 0 until length) {
        result += number[i]
        if ((i + 1) % 3 == 0) {
            result += " "
        }
    }
    return result
}
