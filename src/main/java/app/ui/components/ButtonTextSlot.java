/*
 * Holds a fixed set of arguments and, when its two-argument invoke is called, passes them all to
 * DialogsKt.showConfirmDialog along with the two invoke arguments, returning that call's result.
 * The fields are set only in the constructor, so every invoke replays the same captured values.
 */
package app.ui.components;

import Ob.n_2;

import R.l_2;

import kotlin.jvm.functions.Function0;

public final class ButtonTextSlot implements n_2 {

    public final String text;
    public final long textColor;
    public final String secondaryText;
    public final long secondaryTextColor;
    public final int iconRes;
    public final Function0 onClick;
    public final int maxLines;
    public final l_2 buttonColors;
    public final Function0 onSecondaryClick;
    public final long backgroundColor;
    public final int changed;
    public final int defaults;

    public ButtonTextSlot(String text, long textColor, String secondaryText, long secondaryTextColor, int iconRes, Function0 onClick, int maxLines, l_2 buttonColors, Function0 onSecondaryClick, long backgroundColor, int changed, int defaults) {
        this.text = text;
        this.textColor = textColor;
        this.secondaryText = secondaryText;
        this.secondaryTextColor = secondaryTextColor;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.maxLines = maxLines;
        this.buttonColors = buttonColors;
        this.onSecondaryClick = onSecondaryClick;
        this.backgroundColor = backgroundColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The first argument is cast to the fully qualified Y.l_2 because the simple name l_2 already
     * refers to the imported R.l_2 used for buttonColors. An argument of another type fails here
     * with ClassCastException before the dialog function runs.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        return DialogsKt.showConfirmDialog(this.text, this.textColor, this.secondaryText, this.secondaryTextColor, this.iconRes, this.onClick, this.maxLines, this.buttonColors, this.onSecondaryClick, this.backgroundColor, this.changed, this.defaults, (Y.l_2) composer, (Integer) flags);
    }
}
