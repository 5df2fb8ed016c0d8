/*
 * Binds a layout whose root view is itself the progress bar, so no child lookup is needed. inflate
 * inflates the layout without attaching, optionally adds it to the parent, and hands the root to
 * bind, which casts it and stores it as both the root and the progressBar field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import ru.cynetro.chitaigorod.R;

public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressBarBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_progress_bar, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // two fields are both null; here it fails at once with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // progressBar and the stored root are the same object; a root of any other class fails this
    // cast with ClassCastException.
    ProgressBar progressBar = (ProgressBar) rootView;

    return new ProgressBarBinding((ProgressBar) rootView, progressBar);
  }
}
