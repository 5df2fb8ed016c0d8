/*
 * Binds a profile header layout with a LinearLayout root. bind looks up seven required children by
 * id in order, breaks at the first null and throws a NullPointerException naming it. Otherwise it
 * passes all views to the private constructor, which stores them in final public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

/** Binding component */
public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final Toolbar toolbar;

  /**
   * Filled from first_container, the same id FilterPanelBinding reads as filtersLayout; both cast
   * it to LinearLayoutCompat.
   */
  @NonNull public final LinearLayoutCompat firstContainer;

  @NonNull public final AppCompatTextView leftText;

  @NonNull public final AppCompatTextView rightText;

  /**
   * Filled from second_container, which FilterPanelBinding casts to ConstraintLayout. Each layout
   * must hold the type its binding expects under this id, or bind throws ClassCastException.
   */
  @NonNull public final LinearLayoutCompat secondContainer;

  /**
   * Private; only bind creates instances, after every lookup returns non-null.
   */
  private ProfileHeaderBinding(
      @NonNull LinearLayout rootView,
      @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText,
      @NonNull Toolbar toolbar,
      @NonNull LinearLayoutCompat firstContainer,
      @NonNull AppCompatTextView leftText,
      @NonNull AppCompatTextView rightText,
      @NonNull LinearLayoutCompat secondContainer) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.firstContainer = firstContainer;
    this.leftText = leftText;
    this.rightText = rightText;
    this.secondContainer = secondContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first required view that is missing.
    int id;
    missingId:
    {
      // The search order sets which id is reported when several are missing: without both
      // profile_title_text and right_text, the break comes at profile_title_text.
      id = R.id.profile_subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.profile_title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Shares the plain toolbar id with other bindings here. The cast to the appcompat Toolbar
      // fails if the view under it is another toolbar class.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.left_text;
      AppCompatTextView leftText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_text;
      AppCompatTextView rightText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.first_container;
      LinearLayoutCompat firstContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayoutCompat secondContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child is found.
      return new ProfileHeaderBinding(
          (LinearLayout) rootView,
          subtitleText,
          titleText,
          toolbar,
          firstContainer,
          leftText,
          rightText,
          secondContainer);
    }
    // id names the lookup that came back null; for example, a missing left_text gives a message
    // ending in ":id/left_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
