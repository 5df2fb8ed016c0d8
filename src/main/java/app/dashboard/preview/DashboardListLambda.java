/*
 * Captures 15 values and, on each two-argument invoke, forwards them in field order to
 * DashboardMainTabKt.renderProductShelf, followed by the cast invoke arguments. The field names do
 * not follow their types: titleRenderer holds a DashboardBlock2, actionsRenderer a raw List, and
 * iconRenderer through onPrimaryClick are booleans. When editing, go by each field's type and
 * position.
 */
package app.dashboard.preview;

import ru.cynetro.chitaigorod.ui.dashboard.DashboardBlock2;

import Ob.n_2;

import Y.l_2;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DashboardListLambda implements n_2 {
  public final DashboardBlock2 titleRenderer;
  /**
   * The list reference is stored as passed, with no copy made here, so renderProductShelf sees
   * whatever contents the list holds at the time of each invoke.
   */
  public final List actionsRenderer;
  public final Context context;
  public final boolean iconRenderer;
  public final boolean onLongClick;
  public final boolean onDragStart;
  public final boolean confirmLabel;
  public final boolean onPrimaryClick;
  public final n_2 onSecondaryClick;
  public final Function0 dismissIcon;
  public final Function1 onDismiss;
  public final Function1 onOutsideClick;
  public final Function0 titleRenderer2;
  public final int actionsRenderer2;
  public final int onLongClick2;

  /**
   * The five boolean parameters sit next to each other, so swapping two of them compiles silently;
   * the same holds for the two Function1 and the two int parameters.
   */
  public DashboardListLambda(DashboardBlock2 titleRenderer, List actionsRenderer, Context context,
      boolean iconRenderer, boolean onLongClick, boolean onDragStart, boolean confirmLabel,
      boolean onPrimaryClick, n_2 onSecondaryClick, Function0 dismissIcon,
      Function1 onDismiss, Function1 onOutsideClick, Function0 titleRenderer2,
      int actionsRenderer2, int onLongClick2) {
    this.titleRenderer = titleRenderer;
    this.actionsRenderer = actionsRenderer;
    this.context = context;
    this.iconRenderer = iconRenderer;
    this.onLongClick = onLongClick;
    this.onDragStart = onDragStart;
    this.confirmLabel = confirmLabel;
    this.onPrimaryClick = onPrimaryClick;
    this.onSecondaryClick = onSecondaryClick;
    this.dismissIcon = dismissIcon;
    this.onDismiss = onDismiss;
    this.onOutsideClick = onOutsideClick;
    this.titleRenderer2 = titleRenderer2;
    this.actionsRenderer2 = actionsRenderer2;
    this.onLongClick2 = onLongClick2;
  }

  /**
   * Casts p1 to l_2 and p2 to Integer, so an argument of any other type throws ClassCastException.
   * The result of renderProductShelf is returned unchanged.
   */
  @Override
  public final Object invoke(Object p1, Object p2) {
    // The 15 captured values fill argument positions 1 to 15 in field order; p1 is 16th and p2 is
    // 17th.
    return DashboardMainTabKt.renderProductShelf(titleRenderer, actionsRenderer, context, iconRenderer, onLongClick, onDragStart, confirmLabel, onPrimaryClick, onSecondaryClick, dismissIcon, onDismiss, onOutsideClick, titleRenderer2, actionsRenderer2, onLongClick2, (l_2) p1, ((Integer)p2));
  }
}
