/*
 * Binds a product card laid out in a ConstraintLayout and exposes the cart button, product image
 * and its container, a loading bar, a DiscountTextView, and name, brand, price and old-price
 * texts. bind checks nine child ids in order and returns a fully filled instance only when all are
 * found. getRoot returns the root that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.DiscountTextView;

public final class ProductCardBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(); every other field is a child found under this
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cartButton;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Typed as DiscountTextView, so the view under discount_text must be that class or a subclass,
   * or the cast in bind fails.
   */
  @NonNull
  public final DiscountTextView discountText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  private ProductCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cartButton, @NonNull ImageView productImage,
      @NonNull FrameLayout imageContainer, @NonNull ProgressBar loadingBar,
      @NonNull DiscountTextView discountText, @NonNull TextView nameText,
      @NonNull TextView brandText, @NonNull TextView priceText, @NonNull TextView oldPriceText) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.productImage = productImage;
    this.imageContainer = imageContainer;
    this.loadingBar = loadingBar;
    this.discountText = discountText;
    this.nameText = nameText;
    this.brandText = brandText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // A break on any null lookup skips the return and reaches the throw after the block with id
    // naming the absent view.
    missingId: {
      id = R.id.cart_button;
      MaterialButton cartButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.discount_text;
      // A view present under this id but of another class fails the cast with ClassCastException
      // rather than the missing-view exception.
      DiscountTextView discountText = (DiscountTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.brand_text;
      TextView brandText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.old_price_text;
      TextView oldPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; the children above were already found before
      // this cast can fail.
      return new ProductCardBinding((ConstraintLayout) rootView, cartButton, productImage,
          imageContainer, loadingBar, discountText, nameText, brandText, priceText, oldPriceText);
    }
    // Only the first gap in lookup order is reported. With product_image and price_text both
    // missing, the message names product_image, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
