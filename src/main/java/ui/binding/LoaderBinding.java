/*
 * Holds the six children of a linear layout that the coordinator, screen and main bindings embed:
 * a logo image, two LoaderButton views, two text views and a circular progress indicator. It has
 * no inflate method. A parent binding finds the loader view and calls bind, which checks the
 * children in a fixed order and throws naming the first absent one; that exception propagates out
 * of the parent's bind.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.tinkoff.acquiring.sdk.ui.customview.LoaderButton;

import ru.cynetro.chitaigorod.R;

public final class LoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LoaderButton payButton;

  @NonNull
  public final LoaderButton cancelButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  private LoaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull LoaderButton payButton, @NonNull LoaderButton cancelButton,
      @NonNull TextView titleText, @NonNull TextView descriptionText,
      @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.logo = logo;
    this.payButton = payButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Lookups run logo, pay button, cancel button, title, description, then progress. If several
    // are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pay_button;
      LoaderButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      LoaderButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      // findChildViewById is generic, so the result is cast to the declared type. A view with this
      // ID but of another class throws ClassCastException here instead of taking the missing-view
      // path.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LoaderBinding((LinearLayout) rootView, logo, payButton, cancelButton, titleText,
          descriptionText, progressIndicator);
    }
    // The message carries the resource name of the missing ID, and the parent bindings let it
    // propagate unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
