/*
 * Binds the inflated profile tab, whose root is a ConstraintLayout, to typed fields. bind looks up
 * each child by id in a fixed order and casts it to its widget type. The views found under
 * header_binding and footer_binding are not kept as plain views. They are passed to the bind
 * methods of ProductCardBinding2 and LinearLayoutBinding, and the resulting nested bindings are
 * stored instead. The root is stored both as rootView and as contentLayout. The first id that
 * cannot be found ends the search, and its resource name is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.profiletab.ProfileShortcutView;
import ru.cynetro.chitaigorod.ui.views.BonusesView;

public final class ProfileTabBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot. bind also passes the root as contentLayout, so both fields hold the same
   * view.
   */
  private final ConstraintLayout rootView;

  public final BonusesView bonusesView;

  public final ComposeView composeView;

  public final ProfileShortcutView firstShortcut;

  public final ProfileShortcutView secondShortcut;

  public final FrameLayout frameContainer;

  /**
   * A nested binding, not a view: bind builds it by calling ProductCardBinding2.bind on the view
   * found with the header_binding id.
   */
  public final ProductCardBinding2 headerBinding;

  public final AppCompatImageView iconFirst;

  public final AppCompatImageView iconSecond;

  public final AppCompatImageView iconThird;

  public final AppCompatImageView iconFourth;

  public final LinearLayout leftSection;

  public final LinearLayout rightSection;

  /**
   * Same object as rootView, because bind casts the root instead of looking this view up.
   */
  public final ConstraintLayout contentLayout;

  public final NestedScrollView scrollView;

  /**
   * A nested binding built by LinearLayoutBinding.bind from the view found with the footer_binding
   * id; the raw view itself is not kept.
   */
  public final LinearLayoutBinding footerBinding;

  public final LinearLayout listSection;

  public final ProfileShortcutView menuItemR;

  public final ProfileShortcutView menuItemS;

  public final ProfileShortcutView menuItemT;

  public final ProfileShortcutView menuItemU;

  public final ProfileShortcutView menuItemV;

  public final ProfileShortcutView menuItemW;

  public final ProfileShortcutView menuItemX;

  public final ProfileShortcutView menuItemY;

  public final ProfileShortcutView menuItemZ;

  public final ProfileShortcutView menuItemA;

  public final ProfileShortcutView menuItemB;

  public final ProfileShortcutView menuItemC;

  public final ProfileShortcutView menuItemD;

  public final ProfileShortcutView menuItemE;

  public final ProfileShortcutView menuItemF;

  public final ProfileShortcutView menuItemG;

  public final ProfileShortcutView menuItemH;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final Toolbar toolbar;

  public final AppCompatTextView labelLeft;

  public final AppCompatTextView labelRight;

  /**
   * Private, so instances come only from bind. Many arguments share a type, so the order in the
   * call at the end of bind must match this list exactly; swapping two ProfileShortcutView
   * arguments would still compile.
   */
  private ProfileTabBinding(@NonNull ConstraintLayout rootView, @NonNull BonusesView bonusesView,
      @NonNull ComposeView composeView, @NonNull ProfileShortcutView firstShortcut,
      @NonNull ProfileShortcutView secondShortcut, @NonNull FrameLayout frameContainer,
      @NonNull ProductCardBinding2 headerBinding, @NonNull AppCompatImageView iconFirst,
      @NonNull AppCompatImageView iconSecond, @NonNull AppCompatImageView iconThird,
      @NonNull AppCompatImageView iconFourth, @NonNull LinearLayout leftSection,
      @NonNull LinearLayout rightSection, @NonNull ConstraintLayout contentLayout,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayoutBinding footerBinding,
      @NonNull LinearLayout listSection, @NonNull ProfileShortcutView menuItemR,
      @NonNull ProfileShortcutView menuItemS, @NonNull ProfileShortcutView menuItemT,
      @NonNull ProfileShortcutView menuItemU, @NonNull ProfileShortcutView menuItemV,
      @NonNull ProfileShortcutView menuItemW, @NonNull ProfileShortcutView menuItemX,
      @NonNull ProfileShortcutView menuItemY, @NonNull ProfileShortcutView menuItemZ,
      @NonNull ProfileShortcutView menuItemA, @NonNull ProfileShortcutView menuItemB,
      @NonNull ProfileShortcutView menuItemC, @NonNull ProfileShortcutView menuItemD,
      @NonNull ProfileShortcutView menuItemE, @NonNull ProfileShortcutView menuItemF,
      @NonNull ProfileShortcutView menuItemG, @NonNull ProfileShortcutView menuItemH,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView labelLeft,
      @NonNull AppCompatTextView labelRight) {
    this.rootView = rootView;
    this.bonusesView = bonusesView;
    this.composeView = composeView;
    this.firstShortcut = firstShortcut;
    this.secondShortcut = secondShortcut;
    this.frameContainer = frameContainer;
    this.headerBinding = headerBinding;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.leftSection = leftSection;
    this.rightSection = rightSection;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.footerBinding = footerBinding;
    this.listSection = listSection;
    this.menuItemR = menuItemR;
    this.menuItemS = menuItemS;
    this.menuItemT = menuItemT;
    this.menuItemU = menuItemU;
    this.menuItemV = menuItemV;
    this.menuItemW = menuItemW;
    this.menuItemX = menuItemX;
    this.menuItemY = menuItemY;
    this.menuItemZ = menuItemZ;
    this.menuItemA = menuItemA;
    this.menuItemB = menuItemB;
    this.menuItemC = menuItemC;
    this.menuItemD = menuItemD;
    this.menuItemE = menuItemE;
    this.menuItemF = menuItemF;
    this.menuItemG = menuItemG;
    this.menuItemH = menuItemH;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.labelLeft = labelLeft;
    this.labelRight = labelRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this block early with id set to the lookup that failed, which skips the
    // constructor call.
    missingId: {
      id = R.id.bonusesView;
      // findChildViewById returns null when no view under the root has the id. A view with the id
      // but another type makes the cast throw ClassCastException before the null check is reached.
      BonusesView bonusesView = (BonusesView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bonusesView == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.first_shortcut;
      ProfileShortcutView firstShortcut = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstShortcut == null) {
        break missingId;
      }

      id = R.id.second_shortcut;
      ProfileShortcutView secondShortcut = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondShortcut == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.header_binding;
      // Kept as a plain View because it only serves as the root handed to the nested binding
      // below.
      View headerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a found view. If the
      // nested bind throws, the exception propagates from here and no later id is checked.
      ProductCardBinding2 binding_headerBinding = ProductCardBinding2.bind(headerBinding);

      id = R.id.iconFirst;
      AppCompatImageView iconFirst = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.iconSecond;
      AppCompatImageView iconSecond = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.iconThird;
      AppCompatImageView iconThird = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.iconFourth;
      AppCompatImageView iconFourth = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.leftSection;
      LinearLayout leftSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftSection == null) {
        break missingId;
      }

      id = R.id.rightSection;
      LinearLayout rightSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightSection == null) {
        break missingId;
      }

      // The content layout is the root itself, so it is cast instead of searched for, and id keeps
      // rightSection's id. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footer_binding;
      View footerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // Same pattern as the header: the found view becomes the root of a LinearLayoutBinding, and
      // only that binding is stored.
      LinearLayoutBinding binding_footerBinding = LinearLayoutBinding.bind(footerBinding);

      id = R.id.list_section;
      LinearLayout listSection = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listSection == null) {
        break missingId;
      }

      // The menu items are checked from R to Z and then from A to H. If two are missing, for
      // example menu_item_t and menu_item_b, only menu_item_t is reported, because the search
      // stops at it.
      id = R.id.menu_item_r;
      ProfileShortcutView menuItemR = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemR == null) {
        break missingId;
      }

      id = R.id.menu_item_s;
      ProfileShortcutView menuItemS = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemS == null) {
        break missingId;
      }

      id = R.id.menu_item_t;
      ProfileShortcutView menuItemT = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemT == null) {
        break missingId;
      }

      id = R.id.menu_item_u;
      ProfileShortcutView menuItemU = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemU == null) {
        break missingId;
      }

      id = R.id.menu_item_v;
      ProfileShortcutView menuItemV = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemV == null) {
        break missingId;
      }

      id = R.id.menu_item_w;
      ProfileShortcutView menuItemW = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemW == null) {
        break missingId;
      }

      id = R.id.menu_item_x;
      ProfileShortcutView menuItemX = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemX == null) {
        break missingId;
      }

      id = R.id.menu_item_y;
      ProfileShortcutView menuItemY = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemY == null) {
        break missingId;
      }

      id = R.id.menu_item_z;
      ProfileShortcutView menuItemZ = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemZ == null) {
        break missingId;
      }

      id = R.id.menu_item_a;
      ProfileShortcutView menuItemA = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemA == null) {
        break missingId;
      }

      id = R.id.menu_item_b;
      ProfileShortcutView menuItemB = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemB == null) {
        break missingId;
      }

      id = R.id.menu_item_c;
      ProfileShortcutView menuItemC = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemC == null) {
        break missingId;
      }

      id = R.id.menu_item_d;
      ProfileShortcutView menuItemD = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemD == null) {
        break missingId;
      }

      id = R.id.menu_item_e;
      ProfileShortcutView menuItemE = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemE == null) {
        break missingId;
      }

      id = R.id.menu_item_f;
      ProfileShortcutView menuItemF = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemF == null) {
        break missingId;
      }

      id = R.id.menu_item_g;
      ProfileShortcutView menuItemG = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemG == null) {
        break missingId;
      }

      id = R.id.menu_item_h;
      ProfileShortcutView menuItemH = (ProfileShortcutView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuItemH == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast is to the AppCompat Toolbar, so the layout must use that class under this id or
      // the cast throws ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.label_left;
      AppCompatTextView labelLeft = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelLeft == null) {
        break missingId;
      }

      id = R.id.label_right;
      AppCompatTextView labelRight = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelRight == null) {
        break missingId;
      }

      // Passes the nested bindings rather than the raw header and footer views, and passes the
      // root twice, once as rootView and once as contentLayout.
      return new ProfileTabBinding((ConstraintLayout) rootView, bonusesView, composeView,
          firstShortcut, secondShortcut, frameContainer, binding_headerBinding, iconFirst,
          iconSecond, iconThird, iconFourth, leftSection, rightSection, contentLayout, scrollView,
          binding_footerBinding, listSection, menuItemR, menuItemS, menuItemT, menuItemU,
          menuItemV, menuItemW, menuItemX, menuItemY, menuItemZ, menuItemA, menuItemB, menuItemC,
          menuItemD, menuItemE, menuItemF, menuItemG, menuItemH, titleText, subtitleText, toolbar,
          labelLeft, labelRight);
    }
    // id holds the last id tried. For example, if every view up to the toolbar exists but
    // label_left does not, the message carries label_left's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
