/*
 * Captures the arguments of PagedListScreen2.pagedListScreen and replays them in one call per
 * invoke, adding the two invoke arguments at the end. header, emptyContent and footer have this
 * class's own interface type and itemContent is an Ob.o_2; none of them is run here, only passed
 * along.
 */
package app.ui.components;

import Ob.n_2;
import Ob.o_2;

import U1.a_2;

import Y.l_2;

import android.content.Context;

import androidx.compose.ui.e_2;

import kotlin.jvm.functions.Function1;

public final class ProductBadgeSlot implements n_2 {

    public final e_2 modifier;
    public final int titleRes;
    public final a_2 image;
    public final int itemCount;
    public final int pageSize;
    public final n_2 header;
    public final o_2 itemContent;
    public final n_2 emptyContent;
    public final n_2 footer;
    public final Context context;
    public final Function1 onItemClick;
    /**
     * backgroundColor and contentColor are kept as raw long values and reach pagedListScreen
     * unchanged.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ProductBadgeSlot(e_2 modifier, int titleRes, a_2 image, int itemCount, int pageSize, n_2 header, o_2 itemContent, n_2 emptyContent, n_2 footer, Context context, Function1 onItemClick, long backgroundColor, long contentColor, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.titleRes = titleRes;
        this.image = image;
        this.itemCount = itemCount;
        this.pageSize = pageSize;
        this.header = header;
        this.itemContent = itemContent;
        this.emptyContent = emptyContent;
        this.footer = footer;
        this.context = context;
        this.onItemClick = onItemClick;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * The fields are read on each call, but since all are final the same values go out each time.
     * A failed cast on composer or flags throws before pagedListScreen runs.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        return PagedListScreen2.pagedListScreen(this.modifier, this.titleRes, this.image, this.itemCount, this.pageSize, this.header, this.itemContent, this.emptyContent, this.footer, this.context, this.onItemClick, this.backgroundColor, this.contentColor, this.changed, this.changed1, this.defaults, (l_2) composer, (Integer) flags);
    }
}
