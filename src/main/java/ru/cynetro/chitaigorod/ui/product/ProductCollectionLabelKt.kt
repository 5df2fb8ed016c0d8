/*
 * Draws a collection badge in one of two layouts. Compact mode draws only the left icon, tinted
 * with the theme's base0, inside a circle filled with the label's accent colour. Full mode draws,
 * in a row, the left icon and the upper-cased title in the accent colour, then an optional
 * clickable right icon. Colours come from two private lookups keyed on the label variant. Both
 * lookups read the theme, so they are composable and run during composition.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.getDefaultTypography
import app.typography.textStyle10Weight5
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun ProductCollectionLabel(
    modifier: Modifier = Modifier,
    collectionLabel: CollectionLabel,
    compact: Boolean = false,
) {
    // The early return after the Box stops compact mode from also emitting the full Row layout.
    if (compact) {
        Box(
            modifier =
            modifier
                .clip(CircleShape)
                .background(getAccentColor(collectionLabel))
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(collectionLabel.leftIconDrawableRes),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = BaseChGTheme.colorScheme.base0
            )
        }

        return
    }

    // Full layout: children sit left-aligned in the order left icon, title, right icon, and are
    // vertically centred on one line.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(collectionLabel.leftIconDrawableRes),
            contentDescription = null,
            tint = getAccentColor(collectionLabel),
        )

        // The resolved title is upper-cased with Kotlin's locale-invariant uppercase(), so the
        // translated string resource can stay in normal case.
        Text(
            text = stringResource(id = collectionLabel.collectionTitleRes).uppercase(),
            color = getAccentColor(collectionLabel),
            style = getDefaultTypography().textStyle10Weight5(),
        )

        // Only labels that set rightIconDrawableRes get a right icon; among the variants shown
        // here, that is SaleGood alone. The smart cast to a non-null Int below relies on this
        // check.
        if (collectionLabel.rightIconDrawableRes != null) {
            // If getBackgroundColor gives a colour, the right icon is tinted with it; for example,
            // SaleGood is tinted with base300. On null, the icon keeps Icon's default tint. Both
            // branches forward clicks to onRightIconClick.
            getBackgroundColor(collectionLabel)?.let { backgroundColor ->
                Icon(
                    painter = painterResource(collectionLabel.rightIconDrawableRes),
                    contentDescription = null,
                    tint = backgroundColor,
                    modifier = Modifier.clickable { collectionLabel.onRightIconClick() },
                )
            } ?: run {
                Icon(
                    painter = painterResource(collectionLabel.rightIconDrawableRes),
                    contentDescription = null,
                    modifier = Modifier.clickable { collectionLabel.onRightIconClick() },
                )
            }
        }
    }
}

/**
 * Only SaleGood maps to a right-icon tint (base300); every other variant gets null and falls back
 * to the default tint.
 */
@Composable
private fun getBackgroundColor(collectionLabel: CollectionLabel): Color? {
    return when (collectionLabel) {
        is CollectionLabel.SaleGood -> BaseChGTheme.colorScheme.base300
        else -> null
    }
}

@Composable
private fun getAccentColor(collectionLabel: CollectionLabel): Color {
    // The when has no else branch, so adding a CollectionLabel variant fails compilation here
    // until it is given a colour. Eucalyptus and Neutral share eucalyptus500.
    return when (collectionLabel) {
        is CollectionLabel.Purple -> BaseChGTheme.colorScheme.purple500
        is CollectionLabel.Fuchsia -> BaseChGTheme.colorScheme.standaloneFucsia
        is CollectionLabel.Eucalyptus, is CollectionLabel.Neutral -> BaseChGTheme.colorScheme.eucalyptus500
        is CollectionLabel.BrandBlue -> BaseChGTheme.colorScheme.brandBlue500
        is CollectionLabel.SaleGood -> BaseChGTheme.colorScheme.orange500
    }
}
