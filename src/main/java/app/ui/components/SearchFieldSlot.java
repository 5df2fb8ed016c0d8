/*
 * Holds the twenty-seven arguments of OutlinedTextFieldWrapperKt.outlinedTextFieldWithDefaults.
 * When invoke runs it passes them in constructor order, followed by the two invoke arguments, and
 * returns the wrapper's result. The five content slots, label through supportingText, share this
 * class's interface type and are only passed along. Because value is captured at construction,
 * each new field value needs a new slot; invoking an old one replays the old value.
 */
package app.ui.components;

import E.l_2;

import M0.H_2;

import N.A_2;

import Ob.n_2;

import R.h1_2;

import S0.O_2;
import S0.a0_2;

import androidx.compose.ui.e_2;

import kotlin.jvm.functions.Function1;

import r0.V1_2;

public final class SearchFieldSlot implements n_2 {

    public final O_2 value;
    public final Function1 onValueChange;
    public final e_2 modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final H_2 textStyle;
    public final n_2 label;
    public final n_2 placeholder;
    public final n_2 leadingIcon;
    public final n_2 trailingIcon;
    public final n_2 supportingText;
    public final boolean isError;
    public final F.x_2 contentPadding;
    public final a0_2 visualTransformation;
    public final A_2 keyboardOptions;
    public final N.z_2 keyboardActions;
    public final boolean singleLine;
    /**
     * maxLines and minLines are forwarded as given; this class neither compares them nor adjusts
     * either for singleLine.
     */
    public final int maxLines;
    public final int minLines;
    /**
     * Typed as E.l_2 from the imports, which is why the composer cast in invoke names Y.l_2 in
     * full.
     */
    public final l_2 interactionSource;
    public final V1_2 shape;
    public final h1_2 colors;
    public final float borderWidth;
    /**
     * All three changed ints and defaults are forwarded unchanged, in that order, as the last
     * stored arguments.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int defaults;

    public SearchFieldSlot(O_2 value, Function1 onValueChange, e_2 modifier, boolean enabled, boolean readOnly, H_2 textStyle, n_2 label, n_2 placeholder, n_2 leadingIcon, n_2 trailingIcon, n_2 supportingText, boolean isError, F.x_2 contentPadding, a0_2 visualTransformation, A_2 keyboardOptions, N.z_2 keyboardActions, boolean singleLine, int maxLines, int minLines, l_2 interactionSource, V1_2 shape, h1_2 colors, float borderWidth, int changed, int changed1, int changed2, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.supportingText = supportingText;
        this.isError = isError;
        this.contentPadding = contentPadding;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.colors = colors;
        this.borderWidth = borderWidth;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    /**
     * Returns the wrapper's result. A composer that is not a Y.l_2, or flags that are not an
     * Integer, throw ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        return OutlinedTextFieldWrapperKt.outlinedTextFieldWithDefaults(this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.supportingText, this.isError, this.contentPadding, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.interactionSource, this.shape, this.colors, this.borderWidth, this.changed, this.changed1, this.changed2, this.defaults, (Y.l_2) composer, (Integer) flags);
    }
}
