/*
 * Exposes the views of a product rating and reviews block rooted in a ConstraintLayout:
 * containers, a rating bar, many text views and two progress bars. bind finds eighteen children by
 * literal id in a fixed order and gives up at the first absent one, throwing a
 * NullPointerException with that id's resource name. The root is reachable both through getRoot
 * and through the contentContainer field, which hold the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProductReviewsBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout infoContainer;

  /**
   * Not a separate child: bind assigns the root itself here, so contentContainer and getRoot() are
   * the same reference.
   */
  public final ConstraintLayout contentContainer;

  public final AppCompatRatingBar ratingBar;

  public final LinearLayout reviewsContainer;

  public final AppCompatTextView ratingValue;

  public final AppCompatTextView reviewCount;

  public final AppCompatTextView priceText;

  public final AppCompatTextView oldPriceText;

  /**
   * Declared as a plain TextView, so the view under its id may be any TextView subclass, whereas
   * the AppCompatTextView fields need that class or a subclass for the cast to pass.
   */
  public final TextView discountBadge;

  public final AppCompatTextView titleText;

  public final AppCompatTextView brandText;

  public final AppCompatTextView ratingLabel;

  public final AppCompatTextView availabilityText;

  public final AppCompatTextView deliveryText;

  public final TextView shortDescription;

  public final TextView fullDescription;

  public final TextView countText;

  /**
   * Both star progress bars are checked last, so a layout missing one of them still passes every
   * earlier lookup before failing.
   */
  public final ProgressBar starProgressHigh;

  public final ProgressBar starProgressLow;

  /**
   * Receives every view already resolved; only bind calls it, so no field is null once an instance
   * exists.
   */
  private ProductReviewsBinding(ConstraintLayout rootView, LinearLayout infoContainer,
      ConstraintLayout contentContainer, AppCompatRatingBar ratingBar, LinearLayout reviewsContainer,
      AppCompatTextView ratingValue, AppCompatTextView reviewCount, AppCompatTextView priceText,
      AppCompatTextView oldPriceText, TextView discountBadge, AppCompatTextView titleText,
      AppCompatTextView brandText, AppCompatTextView ratingLabel,
      AppCompatTextView availabilityText, AppCompatTextView deliveryText, TextView shortDescription,
      TextView fullDescription, TextView countText, ProgressBar starProgressHigh,
      ProgressBar starProgressLow) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.contentContainer = contentContainer;
    this.ratingBar = ratingBar;
    this.reviewsContainer = reviewsContainer;
    this.ratingValue = ratingValue;
    this.reviewCount = reviewCount;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountBadge = discountBadge;
    this.titleText = titleText;
    this.brandText = brandText;
    this.ratingLabel = ratingLabel;
    this.availabilityText = availabilityText;
    this.deliveryText = deliveryText;
    this.shortDescription = shortDescription;
    this.fullDescription = fullDescription;
    this.countText = countText;
    this.starProgressHigh = starProgressHigh;
    this.starProgressLow = starProgressLow;
  }

  public static ProductReviewsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, and a null result breaks out with id still naming that
    // step. The statement after the block therefore builds its message from the exact view that
    // was missing.
    missingId: {
      id = 2131362825;
      LinearLayout infoContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, because findChildViewById searches only
      // the root's children. The cast runs after infoContainer is found but before any other
      // lookup, so a root that is not a ConstraintLayout throws ClassCastException at this point
      // even if later views are missing.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = 2131363172;
      AppCompatRatingBar ratingBar = (AppCompatRatingBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = 2131363219;
      LinearLayout reviewsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewsContainer == null) {
        break missingId;
      }

      // Example: a layout with everything up to reviewsContainer but no view under this id breaks
      // here. The remaining fourteen lookups are skipped, and the message names this id.
      id = 2131363444;
      AppCompatTextView ratingValue = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = 2131363446;
      AppCompatTextView reviewCount = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = 2131363447;
      AppCompatTextView priceText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363448;
      AppCompatTextView oldPriceText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = 2131363450;
      TextView discountBadge = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discountBadge == null) {
        break missingId;
      }

      id = 2131363451;
      AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363452;
      AppCompatTextView brandText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = 2131363454;
      AppCompatTextView ratingLabel = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = 2131363455;
      AppCompatTextView availabilityText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (availabilityText == null) {
        break missingId;
      }

      id = 2131363457;
      AppCompatTextView deliveryText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = 2131363600;
      TextView shortDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shortDescription == null) {
        break missingId;
      }

      id = 2131363614;
      TextView fullDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fullDescription == null) {
        break missingId;
      }

      id = 2131363615;
      TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131363685;
      ProgressBar starProgressHigh = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (starProgressHigh == null) {
        break missingId;
      }

      id = 2131363686;
      ProgressBar starProgressLow = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (starProgressLow == null) {
        break missingId;
      }

      // The root is cast again for rootView; this value and contentContainer are the same
      // reference, passed in as separate arguments.
      return new ProductReviewsBinding((ConstraintLayout) rootView, infoContainer, contentContainer,
          ratingBar, reviewsContainer, ratingValue, reviewCount, priceText, oldPriceText,
          discountBadge, titleText, brandText, ratingLabel, availabilityText, deliveryText,
          shortDescription, fullDescription, countText, starProgressHigh, starProgressLow);
    }
    // getResourceName renders the failed id as its package:type/entry name; if the id is not in
    // the resources, this call itself throws and replaces the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Satisfies the ViewBinding getRoot contract with the narrower ConstraintLayout return type,
   * even without the annotation.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
