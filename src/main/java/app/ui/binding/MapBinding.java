/*
 * Binds a ConstraintLayout-rooted screen that holds a map view, three image views, a LinearLayout
 * and two text views. bind checks each child in a fixed order, uses the root itself as the
 * constraintLayout field, and throws with the resource name of the first child it cannot find. The
 * map is the MapKit MapView class, so any lifecycle calls it needs are left to whoever holds this
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.mapkit.mapview.MapView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;

public final class MapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Refers to the same object as rootView, not to a nested child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private MapBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull MapView mapView, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.constraintLayout = constraintLayout;
    this.mapView = mapView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so the thrown message always names the lookup that
      // failed.
      id = R.id.imageView1;
      AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // Looked up by R.id.mapLinearLayout, although the field is named linearLayout.
      id = R.id.mapLinearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // No lookup and no id change here. A root of another type fails with ClassCastException at
      // this cast, before the mapView lookup runs.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.mapView;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The argument order must match the constructor, which takes the root first and then the
      // children in field order.
      return new MapBinding((ConstraintLayout) rootView, imageView1, imageView2, imageView3,
          linearLayout, constraintLayout, mapView, textView1, textView2);
    }
    // For example, if textView2 is absent, all earlier steps pass, id holds R.id.textView2, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
