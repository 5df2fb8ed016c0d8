/*
 * Captures the arguments of CartItemKt.cartItem as final fields and replays them in one call each
 * time invoke runs, with the two invoke arguments added after them. Field order, constructor order
 * and call order are the same, so a parameter added to cartItem needs a field, a constructor
 * parameter and an argument at the matching position in all three. The objects are stored by
 * reference, so productInfo, shop and offlinePriceState are not copied here.
 */
package app.ui.components;

import M0.H_2;

import Ob.n_2;

import Y.l_2;

import androidx.compose.ui.e_2;

import kotlin.jvm.functions.Function0;

import ru.cynetro.chitaigorod.data.model.ProductMainInfo;
import ru.cynetro.chitaigorod.data.model.Shop;
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCartState;

public final class CartItemSlot implements n_2 {

    public final e_2 modifier;
    public final ProductMainInfo productInfo;
    public final Shop shop;
    public final int quantity;
    public final int maxQuantity;
    public final H_2 titleStyle;
    public final H_2 priceStyle;
    public final long textColor;
    public final long priceColor;
    public final long oldPriceColor;
    public final ReserveCartState.OfflinePriceState offlinePriceState;
    public final boolean selected;
    public final Function0 onClick;
    public final Function0 onDeleteClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public CartItemSlot(e_2 modifier, ProductMainInfo productInfo, Shop shop, int quantity, int maxQuantity, H_2 titleStyle, H_2 priceStyle, long textColor, long priceColor, long oldPriceColor, ReserveCartState.OfflinePriceState offlinePriceState, boolean selected, Function0 onClick, Function0 onDeleteClick, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.productInfo = productInfo;
        this.shop = shop;
        this.quantity = quantity;
        this.maxQuantity = maxQuantity;
        this.titleStyle = titleStyle;
        this.priceStyle = priceStyle;
        this.textColor = textColor;
        this.priceColor = priceColor;
        this.oldPriceColor = oldPriceColor;
        this.offlinePriceState = offlinePriceState;
        this.selected = selected;
        this.onClick = onClick;
        this.onDeleteClick = onDeleteClick;
        // changed, changed1 and defaults are plain ints taken from the caller and forwarded
        // untouched; nothing in this class reads or alters their bits.
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Returns whatever cartItem returns. composer must be a Y.l_2 (imported as l_2) and flags an
     * Integer, otherwise the cast throws.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        return CartItemKt.cartItem(this.modifier, this.productInfo, this.shop, this.quantity, this.maxQuantity, this.titleStyle, this.priceStyle, this.textColor, this.priceColor, this.oldPriceColor, this.offlinePriceState, this.selected, this.onClick, this.onDeleteClick, this.changed, this.changed1, this.defaults, (l_2) composer, (Integer) flags);
    }
}
