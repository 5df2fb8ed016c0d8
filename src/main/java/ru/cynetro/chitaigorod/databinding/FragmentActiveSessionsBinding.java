package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

/** Binds fragment_active_sessions: the toolbar header, the session list and the state flipper over it. */
public final class FragmentActiveSessionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewToolbarHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateViewFlipper stateFlipper;

  private FragmentActiveSessionsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewToolbarHeaderBinding header, @NonNull RecyclerView recyclerView,
      @NonNull StateViewFlipper stateFlipper) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.stateFlipper = stateFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveSessionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewToolbarHeaderBinding headerBinding = ViewToolbarHeaderBinding.bind(header);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateFlipper;
      StateViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      return new FragmentActiveSessionsBinding((LinearLayout) rootView, headerBinding, recyclerView,
          stateFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
