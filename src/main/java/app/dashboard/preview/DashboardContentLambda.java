/*
 * Captures 39 values at construction and replays them on every two-argument invoke, forwarding
 * them in field order to DashboardMainTabKt.renderBlock, followed by the two invoke arguments.
 * Every field is final and set once, so repeated invocations pass identical captured inputs and
 * differ only in those two arguments. Whoever constructs the object fixes all of the block's
 * rendering inputs; whoever calls invoke triggers the render and receives its result.
 */
package app.dashboard.preview;

import ru.cynetro.chitaigorod.ui.dashboard.DashboardBlock2;

import android.content.Context;

import Y.l_2;

import Ob.n_2;
import Ob.o_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DashboardContentLambda implements n_2 {
  public final DashboardBlock2 alertState;
  public final Context context;
  public final boolean showSearch;
  public final boolean showCart;
  public final boolean showProfile;
  public final Function0 onSearchClick;
  public final Function1 onCartClick;
  public final o_2 onProfileClick;
  public final Function1 onFavoritesClick;
  public final o_2 onScanClick;
  public final Function0 confirmLabel;
  public final Function0 onPrimaryClick;
  public final Function0 onSecondaryClick;
  public final Function0 dismissIcon;
  public final Function0 onDismiss;
  public final Function1 onOutsideClick;
  public final Function1 titleRenderer;
  public final Function1 messageRenderer;
  public final Function1 actionsRenderer;
  public final Function1 iconRenderer;
  public final n_2 onLongClick;
  public final Function0 onDragStart;
  public final o_2 confirmLabelSlot;
  public final n_2 dismissIconSlot;
  public final n_2 watchNowLabel;
  public final n_2 onCheckedChange;
  public final Function0 headlineRenderer;
  public final Function0 onCloseClick;
  public final Function1 onSelect;
  public final Function1 onToggle;
  public final o_2 headerSlot;
  public final o_2 footerSlot;
  public final o_2 leadingSlot;
  public final o_2 trailingSlot;
  public final Function1 onScroll;
  /**
   * Nothing here reads or alters changed through changed3; they reach renderBlock as its 36th to
   * 39th arguments, directly after onScroll, and must keep that order.
   */
  public final int changed;
  public final int changed1;
  public final int changed2;
  public final int changed3;

  /**
   * Parameters map one to one onto fields by position. Many share the types Function0, Function1,
   * o_2 or n_2, so swapping two parameters of the same type still compiles but routes the wrong
   * callback. A new input needs a parameter, a field, an assignment and a matching slot in the
   * renderBlock call.
   */
  public DashboardContentLambda(DashboardBlock2 alertState, Context context, boolean showSearch,
      boolean showCart, boolean showProfile, Function0 onSearchClick, Function1 onCartClick,
      o_2 onProfileClick, Function1 onFavoritesClick, o_2 onScanClick,
      Function0 confirmLabel, Function0 onPrimaryClick, Function0 onSecondaryClick,
      Function0 dismissIcon, Function0 onDismiss, Function1 onOutsideClick,
      Function1 titleRenderer, Function1 messageRenderer, Function1 actionsRenderer,
      Function1 iconRenderer, n_2 onLongClick, Function0 onDragStart,
      o_2 confirmLabelSlot, n_2 dismissIconSlot, n_2 watchNowLabel,
      n_2 onCheckedChange, Function0 headlineRenderer, Function0 onCloseClick,
      Function1 onSelect, Function1 onToggle, o_2 headerSlot, o_2 footerSlot,
      o_2 leadingSlot, o_2 trailingSlot, Function1 onScroll, int changed, int changed1,
      int changed2, int changed3) {
    this.alertState = alertState;
    this.context = context;
    this.showSearch = showSearch;
    this.showCart = showCart;
    this.showProfile = showProfile;
    this.onSearchClick = onSearchClick;
    this.onCartClick = onCartClick;
    this.onProfileClick = onProfileClick;
    this.onFavoritesClick = onFavoritesClick;
    this.onScanClick = onScanClick;
    this.confirmLabel = confirmLabel;
    this.onPrimaryClick = onPrimaryClick;
    this.onSecondaryClick = onSecondaryClick;
    this.dismissIcon = dismissIcon;
    this.onDismiss = onDismiss;
    this.onOutsideClick = onOutsideClick;
    this.titleRenderer = titleRenderer;
    this.messageRenderer = messageRenderer;
    this.actionsRenderer = actionsRenderer;
    this.iconRenderer = iconRenderer;
    this.onLongClick = onLongClick;
    this.onDragStart = onDragStart;
    this.confirmLabelSlot = confirmLabelSlot;
    this.dismissIconSlot = dismissIconSlot;
    this.watchNowLabel = watchNowLabel;
    this.onCheckedChange = onCheckedChange;
    this.headlineRenderer = headlineRenderer;
    this.onCloseClick = onCloseClick;
    this.onSelect = onSelect;
    this.onToggle = onToggle;
    this.headerSlot = headerSlot;
    this.footerSlot = footerSlot;
    this.leadingSlot = leadingSlot;
    this.trailingSlot = trailingSlot;
    this.onScroll = onScroll;
    this.changed = changed;
    this.changed1 = changed1;
    this.changed2 = changed2;
    this.changed3 = changed3;
  }

  /**
   * p1 is cast to l_2 and p2 to Integer. A value of any other type throws ClassCastException,
   * while a null p1 passes its cast unchanged. The result of renderBlock is returned as is.
   */
  @Override
  public final Object invoke(Object p1, Object p2) {
    // Argument order must match renderBlock's parameter list exactly: alertState is 1st, changed3
    // is 39th, then p1 is 40th and p2 is 41st. The captured values follow the field declaration
    // order one for one.
    return DashboardMainTabKt.renderBlock(alertState, context, showSearch, showCart, showProfile, onSearchClick, onCartClick, onProfileClick, onFavoritesClick, onScanClick, confirmLabel, onPrimaryClick, onSecondaryClick, dismissIcon, onDismiss, onOutsideClick, titleRenderer, messageRenderer, actionsRenderer, iconRenderer, onLongClick, onDragStart, confirmLabelSlot, dismissIconSlot, watchNowLabel, onCheckedChange, headlineRenderer, onCloseClick, onSelect, onToggle, headerSlot, footerSlot, leadingSlot, trailingSlot, onScroll, changed, changed1, changed2, changed3, (l_2) p1, ((Integer)p2));
  }
}
