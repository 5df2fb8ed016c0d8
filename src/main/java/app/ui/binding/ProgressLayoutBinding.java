/*
 * Wraps a LinearLayout-rooted layout that holds a button, a nested container, a frame and a
 * progress bar, and exposes each through a typed reference. bind finds the four children by id in
 * a fixed order and throws a NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

public final class ProgressLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    /**
     * Found beneath the root by id, so it is a descendant view distinct from rootView even though
     * both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ProgressBar progressBar;

    private ProgressLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button button,
            @NonNull LinearLayout container, @NonNull FrameLayout frame,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.frame = frame;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: view is a LinearLayout containing all four ids; otherwise the final cast or a
     * typed assignment throws ClassCastException.
     */
    @NonNull
    public static ProgressLayoutBinding bind(@NonNull View view) {
        int id;
        // A break keeps id at the failing value; if frame is absent, the button and container have
        // been found and R.id.frame is reported.
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(view, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ProgressLayoutBinding((LinearLayout) view, button, container, frame,
                    progressBar);
        }
        // Reached only through a break, with getResourceName turning the leftover id into readable
        // text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
