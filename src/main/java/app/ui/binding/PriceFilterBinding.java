/*
 * Binds an inflated price-filter layout rooted in a RelativeLayout. bind finds the two text
 * fields, their layouts, the slider, its frame and three labels by id, and passes them with the
 * root to the private constructor. The root is also stored as rangeContainer. Lookups stop at the
 * first missing id, whose resource name goes into a NullPointerException, and a found view of the
 * wrong type fails its cast instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.apptik.widget.MultiSlider;

import ru.cynetro.chitaigorod.R;

public final class PriceFilterBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot and also handed in as rangeContainer, so the two fields refer to one view.
   */
  private final RelativeLayout rootView;

  public final TextInputEditText minField;

  public final TextInputEditText maxField;

  public final FrameLayout sliderContainer;

  public final RelativeLayout rangeContainer;

  public final MultiSlider priceSlider;

  public final TextInputLayout minLayout;

  public final TextInputLayout maxLayout;

  public final TextView titleLabel;

  public final TextView hintLabel;

  public final TextView resultLabel;

  /**
   * The argument order must match the call in bind. Several parameters share a type, so a swap
   * would still compile; for example, minField and maxField are both TextInputEditText.
   */
  private PriceFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText minField, @NonNull TextInputEditText maxField,
      @NonNull FrameLayout sliderContainer, @NonNull RelativeLayout rangeContainer,
      @NonNull MultiSlider priceSlider, @NonNull TextInputLayout minLayout,
      @NonNull TextInputLayout maxLayout, @NonNull TextView titleLabel,
      @NonNull TextView hintLabel, @NonNull TextView resultLabel) {
    this.rootView = rootView;
    this.minField = minField;
    this.maxField = maxField;
    this.sliderContainer = sliderContainer;
    this.rangeContainer = rangeContainer;
    this.priceSlider = priceSlider;
    this.minLayout = minLayout;
    this.maxLayout = maxLayout;
    this.titleLabel = titleLabel;
    this.hintLabel = hintLabel;
    this.resultLabel = resultLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every check breaks out of this block with id already set, so the code after it knows which
    // lookup failed.
    missingId: {
      id = R.id.min_field;
      TextInputEditText minField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (minField == null) {
        break missingId;
      }

      id = R.id.max_field;
      TextInputEditText maxField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (maxField == null) {
        break missingId;
      }

      id = R.id.slider_container;
      FrameLayout sliderContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sliderContainer == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so id still holds slider_container's id at this
      // point.
      RelativeLayout rangeContainer = (RelativeLayout) rootView;

      id = R.id.price_slider;
      MultiSlider priceSlider = (MultiSlider) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceSlider == null) {
        break missingId;
      }

      id = R.id.min_layout;
      TextInputLayout minLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (minLayout == null) {
        break missingId;
      }

      id = R.id.max_layout;
      TextInputLayout maxLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (maxLayout == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.hint_label;
      TextView hintLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      // resultLabel is found through the value_text id, so the layout bound here must give that id
      // to the label this field is meant to hold.
      id = R.id.value_text;
      TextView resultLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resultLabel == null) {
        break missingId;
      }

      return new PriceFilterBinding((RelativeLayout) rootView, minField, maxField, sliderContainer,
          rangeContainer, priceSlider, minLayout, maxLayout, titleLabel, hintLabel, resultLabel);
    }
    // Reached only by a break. For example, if min_field and max_field exist but slider_container
    // does not, the message names slider_container and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
