/*
 * Holds typed references to the views of an app bar layout whose root is a LinearLayoutCompat, so
 * callers reach the title, subtitle, logo, toolbar and action button without repeated lookups. The
 * static bind method searches for each required child by resource id in a fixed order. It stops at
 * the first id it cannot find and throws; otherwise it passes every view to the private
 * constructor. An instance keeps no state beyond these final references.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import ru.cynetro.chitaigorod.R;

public final class AppBarBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as contentLayout, because bind casts the one root
     * view for both fields.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    private AppBarBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView logoImage,
            @NonNull AppCompatTextView subtitleText, @NonNull AppBarLayout appBar,
            @NonNull MaterialButton actionButton, @NonNull Toolbar toolbar,
            @NonNull LinearLayoutCompat contentLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.subtitleText = subtitleText;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is a LinearLayoutCompat with every listed id among its descendants. A
     * root of another type fails the final cast with ClassCastException, and so does a found view
     * whose class does not match the local it is assigned to.
     */
    @NonNull
    public static AppBarBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break keeps id at the value being searched, so the exception below
        // names the first missing view; if the logo is absent, id still holds R.id.logo_image and
        // the title lookup has already succeeded.
        missingId: {
            id = R.id.app_bar_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.logo_image;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.app_bar_subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.app_bar_action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.app_bar_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is not looked up by id, since findChildViewById searches only the root's
            // children and their descendants, never the root itself.
            LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

            return new AppBarBinding((LinearLayoutCompat) rootView, titleText, logoImage,
                    subtitleText, appBar, actionButton, toolbar, contentLayout);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
