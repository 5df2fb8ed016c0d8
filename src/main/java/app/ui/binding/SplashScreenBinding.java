/*
 * Binds the splash screen's ConstraintLayout, which holds a button, a Lottie animation, a frame
 * container, a progress bar, a title, a version info view, a ViewFlipper and an inner
 * ConstraintLayout. bind looks each one up by ID in a fixed order and returns the binding only
 * when all eight are found. Otherwise it throws a NullPointerException naming the first absent
 * one. Callers then reach the views through the public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.debug.VersionInfoView;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Found through the ID friends_animation.
   */
  @NonNull
  public final LottieAnimationView animation;

  /**
   * Comes from the view with ID nav_host_fragment, typed here as a FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final VersionInfoView versionInfo;

  /**
   * Read from widget_flipper and treated as a plain ViewFlipper.
   */
  @NonNull
  public final ViewFlipper flipper;

  /**
   * Read from widget_view, a ConstraintLayout inside the root that is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  private SplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull LottieAnimationView animation, @NonNull FrameLayout container,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView title,
      @NonNull VersionInfoView versionInfo, @NonNull ViewFlipper flipper,
      @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.button = button;
    this.animation = animation;
    this.container = container;
    this.progress = progress;
    this.title = title;
    this.versionInfo = versionInfo;
    this.flipper = flipper;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // Records each attempted ID; for example, if progress is absent after button, animation and
    // container were found, the message is built from R.id.progress.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.friends_animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.version_info;
      VersionInfoView versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      id = R.id.widget_flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.widget_view;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is cast only here, once every lookup has passed, so a wrong root type surfaces as
      // ClassCastException rather than as the NullPointerException below.
      return new SplashScreenBinding((ConstraintLayout) rootView, button, animation, container,
          progress, title, versionInfo, flipper, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
