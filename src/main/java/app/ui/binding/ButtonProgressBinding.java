/*
 * Wraps an inflated LinearLayout whose subtree holds a button, a linear container, a frame
 * container and a progress bar, and exposes each one as a typed final field. The static bind
 * method is the only way to get an instance. It looks each child up by R.id constant in a fixed
 * order, then either returns a binding with all four views or throws an exception naming the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import ru.cynetro.chitaigorod.R;

public final class ButtonProgressBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and typed as LinearLayout so getRoot can return the narrower type; bind fills it
   * with the same view it searched.
   */
  private final LinearLayout rootView;

  public final Button actionButton;

  public final LinearLayout buttonContainer;

  public final FrameLayout progressContainer;

  public final ProgressBar progressBar;

  private ButtonProgressBinding(LinearLayout rootView, Button actionButton,
      LinearLayout buttonContainer, FrameLayout progressContainer, ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonContainer = buttonContainer;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonProgressBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block ends only through the return or through a break, so the statements after it run
    // only on failure, with id still holding the lookup that came back null.
    missingId: {
      id = R.id.action_button;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another layout type
      // throws ClassCastException rather than the missing-view exception.
      return new ButtonProgressBinding((LinearLayout) rootView, actionButton, buttonContainer,
          progressContainer, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
