/*
 * Binds a layout whose root is a StateViewFlipper holding an included child, which is bound with
 * ProfileTabBinding and kept as a nested binding. The loaded field and getRoot both return the
 * root itself, and the only lookup is the one for the included child.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

public final class StateContainerBinding implements ViewBinding {
  @NonNull
  private final StateViewFlipper rootView;

  /**
   * A nested binding rather than a view, so the included child's own views are reached through
   * this field.
   */
  @NonNull
  public final ProfileTabBinding errorState;

  @NonNull
  public final StateViewFlipper loaded;

  private StateContainerBinding(@NonNull StateViewFlipper rootView,
      @NonNull ProfileTabBinding errorState, @NonNull StateViewFlipper loaded) {
    this.rootView = rootView;
    this.errorState = errorState;
    this.loaded = loaded;
  }

  @Override
  @NonNull
  public StateViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static StateContainerBinding bind(@NonNull View rootView) {
    // The included child is bound through its own binding; the root itself is the flipper.
    int id;
    missingId: {
      id = 2131362471;
      // Fetched as a plain View because ProfileTabBinding.bind does its own typing; any exception
      // that bind throws propagates out of this method unchanged.
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      ProfileTabBinding binding_errorState = ProfileTabBinding.bind(errorState);

      // Not looked up: the root itself is cast, so loaded and the private root are the same
      // object, and a root of another class fails here with ClassCastException.
      StateViewFlipper loaded = (StateViewFlipper) rootView;

      return new StateContainerBinding(loaded, binding_errorState, loaded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
