package app.inject

import ru.cynetro.chitaigorod.R

/**
 * The attribute sets the custom views read with obtainStyledAttributes (res/values/attrs_kit.xml);
 * a view reads each attribute at its index in the set.
 */
object StyleableIds {
    val emptyViewAttrs: IntArray get() = R.styleable.EmptyView
    val statefulButtonAttrs: IntArray get() = R.styleable.StatefulMaterialButton
    val statefulImageButton: IntArray get() = R.styleable.StatefulImageButton
    val productViewAttrs: IntArray get() = R.styleable.ProductView
    val productBuyButtonAttrs: IntArray get() = R.styleable.ProductBuyButton
    val headerSpecialOfferViewAttrs: IntArray get() = R.styleable.HeaderSpecialOfferView
    val dotsIndicatorAttrs: IntArray get() = R.styleable.DotsIndicator
    val profileShortcutView: IntArray get() = R.styleable.ProfileShortcutView
}
