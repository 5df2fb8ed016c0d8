package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yandex.mapkit.mapview.MapView;

import ru.cynetro.chitaigorod.R;

/**
 * Binds view_shops_map_header: the map, its zoom and location buttons, and the location-permission
 * panel with its button and close icon.
 */
public final class ViewShopsMapHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final Button permissionButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView locationButton;

  @NonNull
  public final ImageView zoomInButton;

  @NonNull
  public final ImageView zoomOutButton;

  private ViewShopsMapHeaderBinding(@NonNull FrameLayout rootView, @NonNull MapView mapView, @NonNull LinearLayout listLayout, @NonNull Button permissionButton, @NonNull ImageView closeButton, @NonNull ImageView locationButton, @NonNull ImageView zoomInButton, @NonNull ImageView zoomOutButton) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.listLayout = listLayout;
    this.permissionButton = permissionButton;
    this.closeButton = closeButton;
    this.locationButton = locationButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopsMapHeaderBinding bind(@NonNull View rootView) {
    return new ViewShopsMapHeaderBinding((FrameLayout) rootView,
        FragmentSellaRioV2Binding.required(rootView, R.id.mapView),
        FragmentSellaRioV2Binding.required(rootView, R.id.listLayout),
        FragmentSellaRioV2Binding.required(rootView, R.id.permissionButton),
        FragmentSellaRioV2Binding.required(rootView, R.id.closeButton),
        FragmentSellaRioV2Binding.required(rootView, R.id.locationButton),
        FragmentSellaRioV2Binding.required(rootView, R.id.zoomInButton),
        FragmentSellaRioV2Binding.required(rootView, R.id.zoomOutButton));
  }
}
