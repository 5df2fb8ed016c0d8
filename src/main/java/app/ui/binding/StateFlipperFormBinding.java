/*
 * Binds a form laid out inside a StateViewFlipper root, with an action button, three guidelines, a
 * nested price block and four text views. bind checks the ids in a fixed order and binds the
 * price_block view through AppBarToolbarBinding.bind. It throws on the first id it cannot find. A
 * returned instance has every field non-null, and stateFlipper is the root itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;
import ru.cynetro.chitaigorod.ui.views.StatefulMaterialButton;

public final class StateFlipperFormBinding implements ViewBinding {
  @NonNull
  private final StateViewFlipper rootView;

  @NonNull
  public final StatefulMaterialButton actionButton;

  /**
   * The three guidelines are bound like any other child, so removing one from the layout makes
   * bind throw even though nothing may use it.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final StateViewFlipper stateFlipper;

  /**
   * Holds a separate binding for the price_block child rather than the raw view; its fields come
   * from AppBarToolbarBinding.
   */
  @NonNull
  public final AppBarToolbarBinding priceBlock;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView oldPriceText;

  private StateFlipperFormBinding(@NonNull StateViewFlipper rootView,
      @NonNull StatefulMaterialButton actionButton, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineMiddle, @NonNull Guideline guidelineEnd,
      @NonNull StateViewFlipper stateFlipper, @NonNull AppBarToolbarBinding priceBlock,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView oldPriceText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.guidelineStart = guidelineStart;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineEnd = guidelineEnd;
    this.stateFlipper = stateFlipper;
    this.priceBlock = priceBlock;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
  }

  @Override
  @NonNull
  public StateViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static StateFlipperFormBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // Each id assignment precedes its lookup, so a break out of this block always leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.form_action_button;
      StatefulMaterialButton actionButton = (StatefulMaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // The root is cast here, after the four leading lookups. A root that is not a
      // StateViewFlipper throws ClassCastException at this point, not the missing-view exception.
      StateViewFlipper stateFlipper = (StateViewFlipper) rootView;

      id = R.id.price_block;
      // Fetched as a plain View because its own children are resolved by the nested binding below.
      View priceBlock = ViewBindings.findChildViewById(rootView, id);
      if (priceBlock == null) {
        break missingId;
      }
      // Runs only once price_block exists. Any exception thrown inside AppBarToolbarBinding.bind
      // propagates directly and skips the missing-id throw.
      AppBarToolbarBinding binding_priceBlock = AppBarToolbarBinding.bind(priceBlock);

      id = R.id.form_title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.form_subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.form_price_text;
      AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.form_old_price_text;
      AppCompatTextView oldPriceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      // rootView and stateFlipper receive the same object; callers reach it through either the
      // public field or getRoot().
      return new StateFlipperFormBinding((StateViewFlipper) rootView, actionButton, guidelineStart,
          guidelineMiddle, guidelineEnd, stateFlipper, binding_priceBlock, titleText, subtitleText,
          priceText, oldPriceText);
    }
    // With form_title_text and form_price_text both absent, the message names form_title_text,
    // since lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
