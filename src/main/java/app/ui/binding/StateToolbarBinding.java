/*
 * Binds a RelativeLayout screen that pairs a FrameLayout container with a StateViewFlipper and a
 * Toolbar. bind finds the three children by ID in that order and casts the root only after all of
 * them are present. If any is absent, it throws a NullPointerException naming the first ID it
 * could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

public final class StateToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final StateViewFlipper stateFlipper;

  @NonNull
  public final Toolbar toolbar;

  private StateToolbarBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull StateViewFlipper stateFlipper, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.stateFlipper = stateFlipper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup, so if container is absent the message names R.id.container.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Both this lookup and the next use literal resource IDs; a failure still reports the
      // entry's name, because getResourceName resolves the same number.
      id = 2131363377;
      StateViewFlipper stateFlipper = ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      id = 2131363581;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all three children present, and a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new StateToolbarBinding((RelativeLayout) rootView, container, stateFlipper, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
