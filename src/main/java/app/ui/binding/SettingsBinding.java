/*
 * Gathers twenty views of a settings screen under a LinearLayout root. They include a toolbar, two
 * SwitchMaterial toggles, a ComposeView, a constraint Barrier, a NestedScrollView, a recycler and
 * a state flipper of app view classes, and text, image and layout views. There is only bind, so
 * the caller inflates the layout. bind looks up every id in a fixed order and either returns a
 * binding holding them all or throws naming the first id not found. getRoot returns the same root
 * that bind cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.EmptyRecyclerView;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;

public final class SettingsBinding implements ViewBinding {
  /**
   * Root cast from the view given to bind, so the layout's top view must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final View divider;

  public final Button fixAccountBtn;

  public final TextView legalNameTv;

  public final AppCompatImageView legalOrgAvatarIv;

  public final LinearLayout legalOrgData;

  public final FrameLayout legalOrgItem;

  /**
   * A ComposeView hosts Compose content inside this view hierarchy; the binding only finds it, and
   * nothing here sets its content.
   */
  public final ComposeView newDesignItem;

  public final NestedScrollView nsBackground;

  /**
   * A Barrier is a ConstraintLayout helper that is itself a View, so it can be looked up by id
   * like the other views.
   */
  public final Barrier parTypeBarrier;

  public final TextView partnerTypeTv;

  public final TextView partnerTypeValueTv;

  /**
   * EmptyRecyclerView and StateViewFlipper are app view classes; bind needs only their ids and
   * classes to match the layout.
   */
  public final EmptyRecyclerView recyclerView;

  public final StateViewFlipper settingsStateView;

  /**
   * Filled in bind from the view with id messageText, not from an id named after this field.
   */
  public final AppCompatTextView tvLegalCode;

  public final Toolbar toolbar;

  public final SwitchMaterial transactionsSwitch;

  public final LinearLayout transactionsTitleGroup;

  public final TextView transactionsTitleTv;

  public final TextView transactionsTitleValueTv;

  public final SwitchMaterial webSwitch;

  private SettingsBinding(LinearLayout rootView, View divider, Button fixAccountBtn,
      TextView legalNameTv, AppCompatImageView legalOrgAvatarIv, LinearLayout legalOrgData,
      FrameLayout legalOrgItem, ComposeView newDesignItem, NestedScrollView nsBackground,
      Barrier parTypeBarrier, TextView partnerTypeTv, TextView partnerTypeValueTv,
      EmptyRecyclerView recyclerView, StateViewFlipper settingsStateView,
      AppCompatTextView tvLegalCode, Toolbar toolbar, SwitchMaterial transactionsSwitch,
      LinearLayout transactionsTitleGroup, TextView transactionsTitleTv,
      TextView transactionsTitleValueTv, SwitchMaterial webSwitch) {
    this.rootView = rootView;
    this.divider = divider;
    this.fixAccountBtn = fixAccountBtn;
    this.legalNameTv = legalNameTv;
    this.legalOrgAvatarIv = legalOrgAvatarIv;
    this.legalOrgData = legalOrgData;
    this.legalOrgItem = legalOrgItem;
    this.newDesignItem = newDesignItem;
    this.nsBackground = nsBackground;
    this.parTypeBarrier = parTypeBarrier;
    this.partnerTypeTv = partnerTypeTv;
    this.partnerTypeValueTv = partnerTypeValueTv;
    this.recyclerView = recyclerView;
    this.settingsStateView = settingsStateView;
    this.tvLegalCode = tvLegalCode;
    this.toolbar = toolbar;
    this.transactionsSwitch = transactionsSwitch;
    this.transactionsTitleGroup = transactionsTitleGroup;
    this.transactionsTitleTv = transactionsTitleTv;
    this.transactionsTitleValueTv = transactionsTitleValueTv;
    this.webSwitch = webSwitch;
  }

  /**
   * The return carries no nullability annotation, yet the method returns a binding or throws; it
   * never returns null.
   */
  public static SettingsBinding bind(@NonNull View rootView) {
    // Declared outside the block, so after a break it still names the lookup that failed.
    int id;
    missingId: {
      id = R.id.divider;
      // Typed as View, so any view class with this id passes. The narrower fields below throw
      // ClassCastException at assignment if their id sits on a view of another class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fix_account_btn;
      Button fixAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (fixAccountBtn == null) {
        break missingId;
      }

      id = R.id.legal_name_tv;
      TextView legalNameTv = ViewBindings.findChildViewById(rootView, id);
      if (legalNameTv == null) {
        break missingId;
      }

      id = R.id.legalOrgAvatarIv;
      AppCompatImageView legalOrgAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (legalOrgAvatarIv == null) {
        break missingId;
      }

      id = R.id.legal_org_data;
      LinearLayout legalOrgData = ViewBindings.findChildViewById(rootView, id);
      if (legalOrgData == null) {
        break missingId;
      }

      id = R.id.legal_org_item;
      FrameLayout legalOrgItem = ViewBindings.findChildViewById(rootView, id);
      if (legalOrgItem == null) {
        break missingId;
      }

      id = R.id.newDesignItem;
      ComposeView newDesignItem = ViewBindings.findChildViewById(rootView, id);
      if (newDesignItem == null) {
        break missingId;
      }

      id = R.id.nsBackground;
      NestedScrollView nsBackground = ViewBindings.findChildViewById(rootView, id);
      if (nsBackground == null) {
        break missingId;
      }

      id = R.id.parTypeBarrier;
      // The Barrier is required like every other view: if the layout drops it, bind throws, even
      // though a barrier draws nothing.
      Barrier parTypeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (parTypeBarrier == null) {
        break missingId;
      }

      id = R.id.partner_type_tv;
      TextView partnerTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (partnerTypeTv == null) {
        break missingId;
      }

      id = R.id.partner_type_value_tv;
      TextView partnerTypeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (partnerTypeValueTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.settings_state_view;
      StateViewFlipper settingsStateView = ViewBindings.findChildViewById(rootView, id);
      if (settingsStateView == null) {
        break missingId;
      }

      // The same id, messageText, is looked up by the lottie_button binding. Each lookup is scoped
      // to the views under its own root, so here it finds only the one inside this layout.
      id = R.id.messageText;
      AppCompatTextView tvLegalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transactionsSwitch;
      SwitchMaterial transactionsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (transactionsSwitch == null) {
        break missingId;
      }

      id = R.id.transactionsTitleGroup;
      LinearLayout transactionsTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (transactionsTitleGroup == null) {
        break missingId;
      }

      id = R.id.transactionsTitleTv;
      TextView transactionsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (transactionsTitleTv == null) {
        break missingId;
      }

      id = R.id.transactionsTitleValueTv;
      TextView transactionsTitleValueTv = ViewBindings.findChildViewById(rootView, id);
      if (transactionsTitleValueTv == null) {
        break missingId;
      }

      id = R.id.webSwitch;
      SwitchMaterial webSwitch = ViewBindings.findChildViewById(rootView, id);
      if (webSwitch == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameters. Several neighbours share a
      // type, such as the two SwitchMaterial views and the TextView pairs, so a swap would compile
      // and bind the wrong view.
      return new SettingsBinding((LinearLayout) rootView, divider, fixAccountBtn, legalNameTv,
          legalOrgAvatarIv, legalOrgData, legalOrgItem, newDesignItem, nsBackground, parTypeBarrier,
          partnerTypeTv, partnerTypeValueTv, recyclerView, settingsStateView, tvLegalCode, toolbar,
          transactionsSwitch, transactionsTitleGroup, transactionsTitleTv, transactionsTitleValueTv,
          webSwitch);
    }
    // Example: if divider and fix_account_btn are found but legal_name_tv is not, id equals
    // R.id.legal_name_tv, and getResourceName gives its package:id/legal_name_tv form, which ends
    // the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Declared after bind, but it only returns the root stored by the constructor; it does no lookup
   * of its own.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
