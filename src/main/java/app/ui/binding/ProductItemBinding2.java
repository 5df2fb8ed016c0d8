/*
 * Wraps a FrameLayout root around a single ProductView found by a literal id. bind returns the
 * binding when that child exists; otherwise it throws a NullPointerException carrying the id's
 * resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import ru.cynetro.chitaigorod.ui.views.ProductView;

public final class ProductItemBinding2 implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  public final ProductView productView;

  private ProductItemBinding2(FrameLayout rootView, ProductView productView) {
    this.rootView = rootView;
    this.productView = productView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProductItemBinding2 bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The product view must be a descendant of the frame, not the frame itself, because
      // findChildViewById searches only below the root.
      id = 2131363151;
      ProductView productView = (ProductView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productView == null) {
        break missingId;
      }

      return new ProductItemBinding2((FrameLayout) rootView, productView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
