/*
 * Wraps a layout whose root is a single AppCompatTextView, so binding needs no child lookup, only
 * a null check and a cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding2 implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    /**
     * The same object as rootView, since both come from the one view passed to bind.
     */
    @NonNull
    public final AppCompatTextView textView;

    private TextViewBinding2(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextViewBinding2 bind(@NonNull View view) {
        // Casting null would succeed and store null references, so this check rejects null first
        // with the message "rootView".
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // A view of any other class throws ClassCastException here.
        AppCompatTextView appCompatTextView = (AppCompatTextView) view;

        return new TextViewBinding2((AppCompatTextView) view, appCompatTextView);
    }
}
