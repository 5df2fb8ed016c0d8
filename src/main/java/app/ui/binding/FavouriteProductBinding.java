package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.cynetro.chitaigorod.R;

/**
 * The product row of the favourites lists (item_favourite_product, the content of swipe_item):
 * image, title, authors, prices, status text and the action button with its progress bar.
 */
public final class FavouriteProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCartProductImage;

  @NonNull
  public final TextView textViewCartProductTitle;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView textViewCartProductPrice;

  @NonNull
  public final TextView textViewCartProductDiscountPrice;

  @NonNull
  public final TextView textViewCartProductStatus;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final ProgressBar progressBarAction;

  private FavouriteProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewCartProductImage, @NonNull TextView textViewCartProductTitle,
      @NonNull TextView priceText, @NonNull TextView textViewCartProductPrice,
      @NonNull TextView textViewCartProductDiscountPrice, @NonNull TextView textViewCartProductStatus,
      @NonNull MaterialButton buttonAction, @NonNull ProgressBar progressBarAction) {
    this.rootView = rootView;
    this.imageViewCartProductImage = imageViewCartProductImage;
    this.textViewCartProductTitle = textViewCartProductTitle;
    this.priceText = priceText;
    this.textViewCartProductPrice = textViewCartProductPrice;
    this.textViewCartProductDiscountPrice = textViewCartProductDiscountPrice;
    this.textViewCartProductStatus = textViewCartProductStatus;
    this.buttonAction = buttonAction;
    this.progressBarAction = progressBarAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewCartProductImage;
      ImageView imageViewCartProductImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCartProductImage == null) {
        break missingId;
      }

      id = R.id.textViewCartProductTitle;
      TextView textViewCartProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCartProductTitle == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.textViewCartProductPrice;
      TextView textViewCartProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewCartProductPrice == null) {
        break missingId;
      }

      id = R.id.textViewCartProductDiscountPrice;
      TextView textViewCartProductDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewCartProductDiscountPrice == null) {
        break missingId;
      }

      id = R.id.textViewCartProductStatus;
      TextView textViewCartProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewCartProductStatus == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.progressBarAction;
      ProgressBar progressBarAction = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAction == null) {
        break missingId;
      }

      return new FavouriteProductBinding((LinearLayout) rootView, imageViewCartProductImage,
          textViewCartProductTitle, priceText, textViewCartProductPrice,
          textViewCartProductDiscountPrice, textViewCartProductStatus, buttonAction,
          progressBarAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
