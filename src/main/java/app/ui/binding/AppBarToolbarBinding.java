/*
 * Wraps an inflated app bar layout and its toolbar child so callers get typed references without
 * doing their own lookups. The static bind method finds the toolbar under the given root, casts
 * the root to an AppBarLayout and returns the holder; if the toolbar is absent it throws rather
 * than returning a partial holder.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;

public final class AppBarToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private AppBarToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarToolbarBinding bind(@NonNull View rootView) {
    // The only required child is the toolbar; if it is missing, its resource name is reported.
    int id;
    // Leaving this labelled block by break skips the return, so control reaches the throw below
    // only with id still set to the id whose lookup failed.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after the toolbar is found, so a root of the wrong type raises
      // ClassCastException here, while a missing toolbar is reported first.
      return new AppBarToolbarBinding((AppBarLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
