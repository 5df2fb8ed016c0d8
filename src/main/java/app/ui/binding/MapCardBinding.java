package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a block CheckoutBinding includes; it keeps the block's root view, the only part of it
 * the checkout binding reads.
 */
public final class MapCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MapCardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapCardBinding bind(@NonNull View rootView) {
    return new MapCardBinding(rootView);
  }
}
