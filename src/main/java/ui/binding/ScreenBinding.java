/*
 * Inflates or wraps a coordinator screen layout that holds a nested loader binding and a frame
 * container. inflate hands the new root to bind. bind first binds the loader's children through
 * LoaderBinding.bind, then finds the container, and only then casts the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

public final class ScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  private ScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull LoaderBinding loader,
      @NonNull FrameLayout container, @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.loader = loader;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root are not applied as params, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the root itself; attachToParent true then adds it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // If the loader lacks a child and the container is also missing, the loader child's ID is
      // the one reported, because the loader is bound first.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.screen_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a missing child is reported ahead of a
      // wrong root type. This value and rootView are the same object.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new ScreenBinding((CoordinatorLayout) rootView, binding_loader, container,
          coordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
