/*
 * Wraps a FrameLayout-rooted layout and gives typed access to an EmptyView, a LinearLayout, an
 * EmptyRecyclerView and a StateViewFlipper beneath it. Only bind is offered, so the caller
 * inflates the root first and hands it in. bind checks the four required children in a fixed order
 * and builds the binding only when all are found; otherwise it throws, naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.EmptyRecyclerView;
import ru.cynetro.chitaigorod.ui.views.EmptyView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Refers to the same FrameLayout object as rootView, not to a child view.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final StateViewFlipper viewFlipper;

  private EmptyStateBinding(@NonNull FrameLayout rootView, @NonNull EmptyView emptyView,
      @NonNull FrameLayout frame, @NonNull LinearLayout linearLayout,
      @NonNull EmptyRecyclerView recyclerView, @NonNull StateViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.frame = frame;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup, so after a break it names the child that was missing.
      id = R.id.emptyView;
      EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root itself serves as frame, so no lookup is done and id is not changed; a root of
      // another type throws ClassCastException instead of the missing-view error.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EmptyRecyclerView recyclerView = (EmptyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      StateViewFlipper viewFlipper = (StateViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new EmptyStateBinding((FrameLayout) rootView, emptyView, frame, linearLayout,
          recyclerView, viewFlipper);
    }
    // Reached only through a break; for example, a missing viewFlipper leaves id at
    // R.id.viewFlipper and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
