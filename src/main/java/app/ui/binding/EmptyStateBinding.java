package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.EmptyRecyclerView;
import ru.cynetro.chitaigorod.ui.views.EmptyView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

import m2.a_2;
import m2.b_2;

/**
 * Binding for a FrameLayout root. The frame field and rootView refer to the same view, and the
 * other four fields are required children.
 */
public final class EmptyStateBinding implements a_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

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

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = (EmptyView) b_2.a(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // frame is the root itself, not a child found by id, so it needs no null check and always
      // equals rootView. If the root is not a FrameLayout, this cast throws ClassCastException
      // before the remaining lookups run.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) b_2.a(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EmptyRecyclerView recyclerView = (EmptyRecyclerView) b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      StateViewFlipper viewFlipper = (StateViewFlipper) b_2.a(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new EmptyStateBinding((FrameLayout) rootView, emptyView, frame, linearLayout,
          recyclerView, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
