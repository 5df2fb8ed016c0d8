/*
 * Binds a FrameLayout root to its two children, a D3SView and a ProgressBar. There is only bind,
 * so the root must be inflated or found elsewhere first. bind looks up both ids in order and
 * throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.util.d3s.D3SView;

public final class D3SProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final D3SView d3sStateView;

  @NonNull
  public final ProgressBar progressBar;

  private D3SProgressBinding(@NonNull FrameLayout rootView, @NonNull D3SView d3sStateView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.d3sStateView = d3sStateView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D3SProgressBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds that view's id, which the code after the block turns
    // into a resource name for the message.
    int id;
    missingId: {
      id = R.id.d3sStateView;
      D3SView d3sStateView = ViewBindings.findChildViewById(rootView, id);
      if (d3sStateView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires rootView to be a FrameLayout.
      return new D3SProgressBinding((FrameLayout) rootView, d3sStateView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
