/*
 * Exposes typed references to a layout rooted in a NestedScrollView that holds an action button,
 * an image, a toolbar and two text views. bind resolves the five children by id in declaration
 * order and either constructs the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StatefulMaterialButton;

public final class ScrollableToolbarBinding implements ViewBinding {
    /**
     * Returned by getRoot; it comes from casting the view passed to bind.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The lookup result is cast to StatefulMaterialButton, so a view of another class under
     * action_button throws ClassCastException.
     */
    @NonNull
    public final StatefulMaterialButton actionButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ScrollableToolbarBinding(@NonNull NestedScrollView rootView,
            @NonNull StatefulMaterialButton actionButton, @NonNull ImageView imageView,
            @NonNull Toolbar toolbar, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Precondition: view is a NestedScrollView containing every listed id among its descendants.
     */
    @NonNull
    public static ScrollableToolbarBinding bind(@NonNull View view) {
        int id;
        // A break leaves id holding the failing value, so the thrown message names that view, for
        // example R.id.toolbar when the action button and image were found but the toolbar was
        // not.
        missingId: {
            id = R.id.action_button;
            StatefulMaterialButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast here, only after all five children have been found.
            return new ScrollableToolbarBinding((NestedScrollView) view, actionButton, imageView,
                    toolbar, titleText, subtitleText);
        }
        // Reached only through a break; the message reports the resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
