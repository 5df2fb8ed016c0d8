/*
 * Composable content callback that captures seventeen arguments at construction and, each time it
 * is invoked with a Composer and an Integer, passes them unchanged and in constructor order,
 * followed by the composer and the unboxed integer, to SearchFieldKt.searchField, returning that
 * call's result.
 */
package app.compose.focus;

import functional.Function2;

import runtime.Composer;

import input.TextFieldValue;

import material.Typography;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Every field is public, final and set only by the constructor, so one instance always hands
 * searchField the same argument references; changing any of them needs a new instance.
 */
public final class FocusableContentLambda implements Function2 {
    public final TextFieldValue state;
    public final Function1 onFocusChange;
    public final Modifier modifier;
    public final FocusRequester focusRequester;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onKeyEvent;
    public final boolean consumeBack;
    public final Function0 onDismiss;
    public final Typography density;
    public final int flags;
    public final Function2 contentOne;
    public final Function2 contentTwo;
    public final Function2 contentThree;
    public final int widthPx;
    public final int heightPx;
    public final int elevation;

    public FocusableContentLambda(
            TextFieldValue textFieldValue,
            Function1 onFocusChange,
            Modifier modifier,
            FocusRequester focusRequester,
            boolean enabled,
            Function0 onClick,
            Function1 onKeyEvent,
            boolean consumeBack,
            Function0 onDismiss,
            Typography typography,
            int flags,
            Function2 contentOne,
            Function2 contentTwo,
            Function2 contentThree,
            int widthPx,
            int heightPx,
            int elevation
    ) {
        this.state = textFieldValue;
        this.onFocusChange = onFocusChange;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onKeyEvent = onKeyEvent;
        this.consumeBack = consumeBack;
        this.onDismiss = onDismiss;
        // The field named density holds the Typography passed in as typography; it is the tenth
        // argument given to searchField.
        this.density = typography;
        this.flags = flags;
        this.contentOne = contentOne;
        this.contentTwo = contentTwo;
        this.contentThree = contentThree;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.elevation = elevation;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return SearchFieldKt.searchField(state, onFocusChange, modifier, focusRequester, enabled, onClick, onKeyEvent, consumeBack, onDismiss, density, flags, contentOne, contentTwo, contentThree, widthPx, heightPx, elevation, (Composer) composer, ((Integer) changed).intValue());
    }
}
