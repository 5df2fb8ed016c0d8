/*
 * Stores the arguments for ClickableAnnotatedTextKt.ClickableAnnotatedTextWrapper and, on invoke,
 * forwards all of them in declaration order followed by the two invoke arguments, returning the
 * wrapper's result. Both one-argument callbacks, onClick and onTextLayout, are only handed on and
 * never called here.
 */
package app.ui.components;

import M0.H_2;

import Ob.n_2;

import Y.l_2;

import androidx.compose.ui.e_2;

import kotlin.jvm.functions.Function1;

public final class DropdownSlot implements n_2 {

    public final M0.d_2 text;
    public final e_2 modifier;
    public final H_2 style;
    public final boolean softWrap;
    public final int overflow;
    public final int maxLines;
    public final Function1 onClick;
    public final Function1 onTextLayout;
    public final int changed;
    public final int defaults;

    public DropdownSlot(M0.d_2 text, e_2 modifier, H_2 style, boolean softWrap, int overflow, int maxLines, Function1 onClick, Function1 onTextLayout, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.maxLines = maxLines;
        this.onClick = onClick;
        this.onTextLayout = onTextLayout;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Casts composer to l_2 and flags to Integer; a mismatched type throws ClassCastException
     * before the wrapper is reached.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        return ClickableAnnotatedTextKt.ClickableAnnotatedTextWrapper(this.text, this.modifier, this.style, this.softWrap, this.overflow, this.maxLines, this.onClick, this.onTextLayout, this.changed, this.defaults, (l_2) composer, (Integer) flags);
    }
}
