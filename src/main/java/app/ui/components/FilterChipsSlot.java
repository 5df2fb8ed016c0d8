/*
 * Bundles the arguments of ProductCarouselKt.ProductCarousel and, each time invoke is called,
 * makes that one call with the stored values and the two invoke arguments at the end. The fields
 * are final and hold references, so repeated invokes pass the same objects, and changes made to
 * them in the meantime, such as to the items list, show up in the next call. content has the same
 * interface type as this class, so slots can be nested; this one is passed on without being
 * invoked.
 */
package app.ui.components;

import M0.H_2;

import Ob.n_2;

import Y.l_2;

import android.content.Context;

import androidx.compose.ui.e_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FilterChipsSlot implements n_2 {

    public final e_2 modifier;
    public final Context context;
    public final List items;
    public final String title;
    public final boolean showRatingBadge;
    public final boolean showDeleteButton;
    public final boolean showOldPrice;
    public final boolean showDiscount;
    public final F.x_2 contentPadding;
    public final float itemSpacing;
    public final H_2 titleStyle;
    public final Function0 onClick;
    public final Function1 onItemClick;
    public final Function1 onItemShown;
    public final n_2 content;
    public final Function0 onShowAll;
    /**
     * The three trailing ints are forwarded as given, after onShowAll and before the invoke
     * arguments.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public FilterChipsSlot(e_2 modifier, Context context, List items, String title, boolean showRatingBadge, boolean showDeleteButton, boolean showOldPrice, boolean showDiscount, F.x_2 contentPadding, float itemSpacing, H_2 titleStyle, Function0 onClick, Function1 onItemClick, Function1 onItemShown, n_2 content, Function0 onShowAll, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.context = context;
        this.items = items;
        this.title = title;
        this.showRatingBadge = showRatingBadge;
        this.showDeleteButton = showDeleteButton;
        this.showOldPrice = showOldPrice;
        this.showDiscount = showDiscount;
        this.contentPadding = contentPadding;
        this.itemSpacing = itemSpacing;
        this.titleStyle = titleStyle;
        this.onClick = onClick;
        this.onItemClick = onItemClick;
        this.onItemShown = onItemShown;
        this.content = content;
        this.onShowAll = onShowAll;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Returns the carousel call's result unchanged. A composer that is not an l_2, or flags that
     * are not an Integer, cause a ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        return ProductCarouselKt.ProductCarousel(this.modifier, this.context, this.items, this.title, this.showRatingBadge, this.showDeleteButton, this.showOldPrice, this.showDiscount, this.contentPadding, this.itemSpacing, this.titleStyle, this.onClick, this.onItemClick, this.onItemShown, this.content, this.onShowAll, this.changed, this.changed1, this.defaults, (l_2) composer, (Integer) flags);
    }
}
