/*
 * Binds a product details layout whose root is a LinearLayout, including one nested layout that
 * gets its own binding. bind looks up the required children by id one after another, breaks at the
 * first null, and then throws a NullPointerException naming that id. When all are found, the
 * private constructor stores them in final fields. The view under included_binding is not stored
 * directly: it is passed to AppBarToolbarBinding.bind, and the resulting binding object is kept
 * instead, so the nested views are reached through includedBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

/** Binding component */
public final class ProductDetailsBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout actionsLayout;

  @NonNull public final AppCompatTextView actionTitle;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final AppCompatTextView detailsText;

  @NonNull public final AppCompatImageView detailsImage;

  @NonNull public final LinearLayout headerLayout;

  @NonNull public final AppCompatTextView headerTitle;

  @NonNull public final AppCompatTextView infoTitle;

  @NonNull public final LinearLayout infoLayout;

  @NonNull public final AppCompatTextView infoValue;

  @NonNull public final AppCompatTextView noteText;

  /**
   * Filled from product_price_text, a prefixed id, unlike the price_text id that
   * CatalogScreenBinding reads.
   */
  @NonNull public final AppCompatTextView priceText;

  /**
   * Typed as plain TextView, while most neighbouring text fields use AppCompatTextView; the cast
   * in bind matches this declared type.
   */
  @NonNull public final TextView captionText;

  /**
   * Cast to ConstraintLayout while the other containers here are LinearLayout. A different
   * container type under status_layout makes bind throw ClassCastException.
   */
  @NonNull public final ConstraintLayout statusLayout;

  @NonNull public final TextView statusText;

  /**
   * Declared as ImageView, so any ImageView subclass under icon_image passes the cast.
   */
  @NonNull public final ImageView iconImage;

  @NonNull public final TextView statusTitle;

  @NonNull public final TextView statusValue;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final AppCompatTextView discountText;

  @NonNull public final AppCompatTextView badgeText;

  /**
   * Holds the nested binding for the view under included_binding rather than that view itself;
   * callers reach the included views through it.
   */
  @NonNull public final AppBarToolbarBinding includedBinding;

  @NonNull public final AppCompatTextView footerText;

  @NonNull public final AppCompatTextView footerValue;

  /**
   * Private so that only bind, after every null check and the nested bind, constructs instances.
   */
  private ProductDetailsBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsLayout,
      @NonNull AppCompatTextView actionTitle,
      @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView detailsText,
      @NonNull AppCompatImageView detailsImage,
      @NonNull LinearLayout headerLayout,
      @NonNull AppCompatTextView headerTitle,
      @NonNull AppCompatTextView infoTitle,
      @NonNull LinearLayout infoLayout,
      @NonNull AppCompatTextView infoValue,
      @NonNull AppCompatTextView noteText,
      @NonNull AppCompatTextView priceText,
      @NonNull TextView captionText,
      @NonNull ConstraintLayout statusLayout,
      @NonNull TextView statusText,
      @NonNull ImageView iconImage,
      @NonNull TextView statusTitle,
      @NonNull TextView statusValue,
      @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView discountText,
      @NonNull AppCompatTextView badgeText,
      @NonNull AppBarToolbarBinding includedBinding,
      @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView footerValue) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.actionTitle = actionTitle;
    this.contentLayout = contentLayout;
    this.detailsText = detailsText;
    this.detailsImage = detailsImage;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.infoTitle = infoTitle;
    this.infoLayout = infoLayout;
    this.infoValue = infoValue;
    this.noteText = noteText;
    this.priceText = priceText;
    this.captionText = captionText;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.iconImage = iconImage;
    this.statusTitle = statusTitle;
    this.statusValue = statusValue;
    this.subtitleText = subtitleText;
    this.discountText = discountText;
    this.badgeText = badgeText;
    this.includedBinding = includedBinding;
    this.footerText = footerText;
    this.footerValue = footerValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first required view that is missing.
    int id;
    missingId:
    {
      // Lookups run roughly in field order, so when several ids are absent the earliest one in
      // this list is reported. For example, missing both header_title and footer_value reports
      // header_title.
      id = R.id.actions_layout;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.action_title;
      AppCompatTextView actionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.details_text;
      AppCompatTextView detailsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.details_image;
      AppCompatImageView detailsImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsImage == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_title;
      AppCompatTextView headerTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.info_title;
      AppCompatTextView infoTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.info_value;
      AppCompatTextView infoValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoValue == null) {
        break missingId;
      }

      id = R.id.note_text;
      AppCompatTextView noteText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // priceText, captionText, subtitleText and footerText use product_-prefixed ids, while their
      // field names carry no prefix.
      id = R.id.product_price_text;
      AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.product_caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.status_layout;
      ConstraintLayout statusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.status_value;
      TextView statusValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }

      id = R.id.product_subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      AppCompatTextView discountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // SearchScreenBinding uses this same id and binds the view under it with the same nested
      // binding class.
      id = R.id.included_binding;
      // Looked up as a plain View with no cast, since only its presence is checked here; the typed
      // views inside it are bound by the nested call below.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // The nested bind runs before the footer lookups. If it throws, product_footer_text and
      // footer_value are never searched and this method's missing-id report is not reached.
      AppBarToolbarBinding binding_includedBinding = AppBarToolbarBinding.bind(includedBinding);

      // Checked after the included layout, so a layout missing only this id still builds the
      // nested binding first and then breaks here.
      id = R.id.product_footer_text;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_value;
      AppCompatTextView footerValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerValue == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a LinearLayout throws ClassCastException
      // only after every lookup and the nested bind have succeeded.
      return new ProductDetailsBinding(
          (LinearLayout) rootView,
          actionsLayout,
          actionTitle,
          contentLayout,
          detailsText,
          detailsImage,
          headerLayout,
          headerTitle,
          infoTitle,
          infoLayout,
          infoValue,
          noteText,
          priceText,
          captionText,
          statusLayout,
          statusText,
          iconImage,
          statusTitle,
          statusValue,
          subtitleText,
          discountText,
          badgeText,
          binding_includedBinding,
          footerText,
          footerValue);
    }
    // Reached only by a break, with id still holding the failed lookup. A missing footer_value
    // therefore yields a message ending in ":id/footer_value".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind uncaught, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
