/*
 * Holds the twenty arguments of PagedListScreen.pagedList and forwards them, in the order they
 * reached the constructor, each time invoke runs, with the two invoke arguments added last. header
 * and footer share this class's interface type and itemContent is an Ob.p_2; all three, like the
 * onItemClick and onLoadMore callbacks, are handed over without being called here. itemCount,
 * pageSize, columnCount and maxLines are passed exactly as captured, with no range or sign checks
 * in this class.
 */
package app.ui.components;

import H.H_2;

import Ob.n_2;

import U1.a_2;

import Y.l_2;

import android.content.Context;

import androidx.compose.ui.e_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PriceTagSlot implements n_2 {

    public final e_2 modifier;
    public final int titleRes;
    public final int subtitleRes;
    public final a_2 image;
    public final F.x_2 contentPadding;
    public final int itemCount;
    public final n_2 header;
    public final int pageSize;
    public final Ob.p_2 itemContent;
    public final Context context;
    public final int columnCount;
    public final int maxLines;
    public final n_2 footer;
    public final Function1 onItemClick;
    public final H_2 listState;
    /**
     * Captured once, so a slot built while loading is true keeps passing true; a new slot must be
     * built to pass a changed value.
     */
    public final boolean loading;
    public final Function0 onLoadMore;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public PriceTagSlot(e_2 modifier, int titleRes, int subtitleRes, a_2 image, F.x_2 contentPadding, int itemCount, n_2 header, int pageSize, Ob.p_2 itemContent, Context context, int columnCount, int maxLines, n_2 footer, Function1 onItemClick, H_2 listState, boolean loading, Function0 onLoadMore, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.image = image;
        this.contentPadding = contentPadding;
        this.itemCount = itemCount;
        this.header = header;
        this.pageSize = pageSize;
        this.itemContent = itemContent;
        this.context = context;
        this.columnCount = columnCount;
        this.maxLines = maxLines;
        this.footer = footer;
        this.onItemClick = onItemClick;
        this.listState = listState;
        this.loading = loading;
        this.onLoadMore = onLoadMore;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * composer is cast to the imported Y.l_2 and flags to Integer before the call, and pagedList's
     * result is returned as is.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        return PagedListScreen.pagedList(this.modifier, this.titleRes, this.subtitleRes, this.image, this.contentPadding, this.itemCount, this.header, this.pageSize, this.itemContent, this.context, this.columnCount, this.maxLines, this.footer, this.onItemClick, this.listState, this.loading, this.onLoadMore, this.changed, this.changed1, this.defaults, (l_2) composer, (Integer) flags);
    }
}
