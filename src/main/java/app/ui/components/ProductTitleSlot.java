/*
 * Keeps every argument for ProductCardKt2.productCardOverload in final fields and hands them to
 * that function in constructor order each time invoke runs, followed by the two invoke arguments.
 * The price, oldPrice and discountText strings are forwarded as given, with no formatting or null
 * check here. The four one-argument callbacks and the product reference are passed on without
 * being called or copied, so product carries whatever state it holds at the time of the call.
 */
package app.ui.components;

import Ob.n_2;

import Y.l_2;

import android.content.Context;

import androidx.compose.ui.e_2;

import kotlin.jvm.functions.Function1;

import ru.cynetro.chitaigorod.data.model.ProductStateful;

public final class ProductTitleSlot implements n_2 {

    public final e_2 modifier;
    public final String title;
    public final String subtitle;
    public final String price;
    public final String oldPrice;
    public final String discountText;
    public final ProductStateful product;
    public final boolean showOldPrice;
    public final Context context;
    public final long backgroundColor;
    public final boolean showDiscount;
    public final Function1 onClick;
    public final Function1 onFavoriteClick;
    public final Function1 onAddToCart;
    public final Function1 onQuantityChange;
    /**
     * changed, changed1 and defaults come from the caller and go to productCardOverload as the
     * last three stored arguments.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ProductTitleSlot(e_2 modifier, String title, String subtitle, String price, String oldPrice, String discountText, ProductStateful product, boolean showOldPrice, Context context, long backgroundColor, boolean showDiscount, Function1 onClick, Function1 onFavoriteClick, Function1 onAddToCart, Function1 onQuantityChange, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.oldPrice = oldPrice;
        this.discountText = discountText;
        this.product = product;
        this.showOldPrice = showOldPrice;
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.showDiscount = showDiscount;
        this.onClick = onClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onAddToCart = onAddToCart;
        this.onQuantityChange = onQuantityChange;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Returns productCardOverload's result. A composer that is not an l_2, or flags that are not
     * an Integer, fail the cast.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        return ProductCardKt2.productCardOverload(this.modifier, this.title, this.subtitle, this.price, this.oldPrice, this.discountText, this.product, this.showOldPrice, this.context, this.backgroundColor, this.showDiscount, this.onClick, this.onFavoriteClick, this.onAddToCart, this.onQuantityChange, this.changed, this.changed1, this.defaults, (l_2) composer, (Integer) flags);
    }
}
