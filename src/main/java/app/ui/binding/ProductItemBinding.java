/*
 * Binds a FrameLayout list item that wraps a single ProductView, found under the root by ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.ProductView;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProductView productView;

  private ProductItemBinding(@NonNull FrameLayout rootView, @NonNull ProductView productView) {
    this.rootView = rootView;
    this.productView = productView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so on failure id always holds R.id.productView and the message names it.
      id = R.id.productView;
      ProductView productView = ViewBindings.findChildViewById(rootView, id);
      if (productView == null) {
        break missingId;
      }

      // The root is cast only after productView is found, so a root of another type throws
      // ClassCastException instead of the NullPointerException below.
      return new ProductItemBinding((FrameLayout) rootView, productView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
