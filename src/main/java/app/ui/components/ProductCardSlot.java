/*
 * Stores the arguments of PriceViewsKt.productPricesDefault and passes them, plus the two invoke
 * arguments, to that function whenever invoke is called, returning its result.
 */
package app.ui.components;

import M0.H_2;

import Ob.n_2;

import Y.l_2;

import android.content.Context;

import androidx.compose.ui.e_2;

import ru.cynetro.chitaigorod.data.model.Product;

public final class ProductCardSlot implements n_2 {

    public final e_2 modifier;
    public final Product productInfo;
    public final Orientation orientation;
    public final H_2 priceStyle;
    public final H_2 oldPriceStyle;
    public final Context context;
    /**
     * Boxed, unlike showOldPrice, so a null can be stored and forwarded as something distinct from
     * false; nothing in this class unboxes it.
     */
    public final Boolean showDiscount;
    public final boolean showOldPrice;
    public final int changed;
    public final int defaults;

    public ProductCardSlot(e_2 modifier, Product productInfo, Orientation orientation, H_2 priceStyle, H_2 oldPriceStyle, Context context, Boolean showDiscount, boolean showOldPrice, int changed, int defaults) {
        this.modifier = modifier;
        this.productInfo = productInfo;
        this.orientation = orientation;
        this.priceStyle = priceStyle;
        this.oldPriceStyle = oldPriceStyle;
        this.context = context;
        this.showDiscount = showDiscount;
        this.showOldPrice = showOldPrice;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * composer is cast to l_2 and flags to Integer; arguments of other types raise
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        return PriceViewsKt.productPricesDefault(this.modifier, this.productInfo, this.orientation, this.priceStyle, this.oldPriceStyle, this.context, this.showDiscount, this.showOldPrice, this.changed, this.defaults, (l_2) composer, (Integer) flags);
    }
}
