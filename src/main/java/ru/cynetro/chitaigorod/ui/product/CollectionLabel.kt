/*
 * Defines a closed set of collection badges. Each badge pairs a title string resource with a left
 * icon, and may add a right icon with a click action. Five variants are fixed singleton objects
 * with no right icon. Only SaleGood is a data class, because it carries a caller-supplied callback
 * that becomes its right-icon action.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.cynetro.chitaigorod.R

/**
 * By default a label has no right icon and a click action that does nothing. The right icon is
 * drawn only when rightIconDrawableRes is non-null.
 */
sealed class CollectionLabel(
    @StringRes val collectionTitleRes: Int,
    @DrawableRes val leftIconDrawableRes: Int,
    @DrawableRes val rightIconDrawableRes: Int? = null,
    val onRightIconClick: () -> Unit = {},
) {
    object Purple : CollectionLabel(
        collectionTitleRes = R.string.purple_collection,
        leftIconDrawableRes = R.drawable.ic_gift,
    )

    object Fuchsia : CollectionLabel(
        collectionTitleRes = R.string.fuchsia_collection,
        leftIconDrawableRes = R.drawable.ic_fuchsia_brandbooks_amulet,
    )

    object Neutral : CollectionLabel(
        collectionTitleRes = R.string.neutral_collection,
        leftIconDrawableRes = R.drawable.ic_feather,
    )

    object BrandBlue : CollectionLabel(
        collectionTitleRes = R.string.brand_blue_collection,
        leftIconDrawableRes = R.drawable.ic_chg_plus,
    )

    // As a data class, two SaleGood values are equal only when their onInfoIconClick lambdas
    // compare equal.
    data class SaleGood(val onInfoIconClick: () -> Unit) : CollectionLabel(
        collectionTitleRes = R.string.is_only_our_site,
        leftIconDrawableRes = R.drawable.ic_ozon_logo,
        rightIconDrawableRes = R.drawable.ic_info_for_collection,
        onRightIconClick = onInfoIconClick,
    )

    object Eucalyptus : CollectionLabel(
        collectionTitleRes = R.string.eucalyptus_collection,
        leftIconDrawableRes = R.drawable.ic_eucalyptus_collection,
    )
}
