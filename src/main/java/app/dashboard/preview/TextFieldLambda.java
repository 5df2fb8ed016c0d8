/*
 * Holds 50 values fixed at construction. On each two-argument invoke it forwards all of them, in
 * field order, to DashboardMainTabKt.renderDashboard, followed by the first argument cast to l_2
 * and the second cast to Integer. The rendering goes through renderDashboard. Every field is
 * final, so repeated invocations re-render with the same captured inputs and vary only in the two
 * invoke arguments. Building the object fixes every input; calling invoke performs the render and
 * returns its result.
 */
package app.dashboard.preview;

import app.compose.LazyListStateValue;

import Ob.n_2;
import Ob.o_2;
import Ob.p_2;

import Y.l_2;

import android.content.Context;

import androidx.compose.ui.e_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextFieldLambda implements n_2 {
  public final e_2 modifier;
  public final TextFieldState state;
  public final Context context;
  public final boolean enabled;
  public final boolean visible;
  public final LazyListStateValue colors;
  public final Function1 onValueChange;
  public final o_2 leadingRenderer;
  public final Function1 onLeadingClick;
  public final o_2 trailingRenderer;
  public final Function1 onTrailingClick;
  public final o_2 labelRenderer;
  public final n_2 helperContent;
  public final Function0 onFocus;
  public final Function0 onBlur;
  public final Function0 onImeAction;
  public final Function0 onDone;
  public final Function0 onCancel;
  public final Function0 onClear;
  public final Function1 onTextChanged;
  public final Function1 onSelectionChanged;
  public final Function1 onKeyEvent;
  public final Function1 onPaste;
  public final Function1 onDrag;
  /**
   * shape is the only p_2 value and occupies the 25th slot of the forwarded call, between onDrag
   * and supportingContent.
   */
  public final p_2 shape;
  public final n_2 supportingContent;
  public final o_2 prefixRenderer;
  public final o_2 suffixRenderer;
  public final Function0 onPrimaryAction;
  public final Function0 onSecondaryAction;
  public final Function1 onHover;
  public final Function1 onPress;
  public final o_2 iconRenderer;
  public final Function0 onLongPress;
  public final o_2 badgeRenderer;
  public final o_2 tooltipRenderer;
  public final n_2 trailingContent;
  public final Function1 onSubmit;
  public final Function0 onReset;
  public final Function0 onTap;
  public final o_2 placeholderRenderer;
  public final Function1 onSearch;
  public final Function1 onFilter;
  /**
   * The seven ints rows through fontWeight are forwarded unchanged as arguments 44 to 50. This
   * class does no range checks, so for example a minLines above maxLines or a negative maxLength
   * is passed on exactly as given.
   */
  public final int rows;
  public final int maxLines;
  public final int minLines;
  public final int maxLength;
  public final int imeFlags;
  public final int keyboardType;
  public final int fontWeight;

  /**
   * Parameters are positional and stored one to one. There are eleven Function0, thirteen
   * Function1 and seven int parameters, so swapping two of the same type compiles but misroutes a
   * callback or a limit. A new input needs a parameter, a field, an assignment and a slot in the
   * renderDashboard call.
   */
  public TextFieldLambda(e_2 modifier, TextFieldState state, Context context, boolean enabled,
      boolean visible, LazyListStateValue colors, Function1 onValueChange,
      o_2 leadingRenderer, Function1 onLeadingClick, o_2 trailingRenderer,
      Function1 onTrailingClick, o_2 labelRenderer, n_2 helperContent,
      Function0 onFocus, Function0 onBlur, Function0 onImeAction, Function0 onDone,
      Function0 onCancel, Function0 onClear, Function1 onTextChanged,
      Function1 onSelectionChanged, Function1 onKeyEvent, Function1 onPaste,
      Function1 onDrag, p_2 shape, n_2 supportingContent,
      o_2 prefixRenderer, o_2 suffixRenderer, Function0 onPrimaryAction,
      Function0 onSecondaryAction, Function1 onHover, Function1 onPress,
      o_2 iconRenderer, Function0 onLongPress, o_2 badgeRenderer,
      o_2 tooltipRenderer, n_2 trailingContent, Function1 onSubmit,
      Function0 onReset, Function0 onTap, o_2 placeholderRenderer,
      Function1 onSearch, Function1 onFilter, int rows, int maxLines, int minLines,
      int maxLength, int imeFlags, int keyboardType, int fontWeight) {
    this.modifier = modifier;
    this.state = state;
    this.context = context;
    this.enabled = enabled;
    this.visible = visible;
    this.colors = colors;
    this.onValueChange = onValueChange;
    this.leadingRenderer = leadingRenderer;
    this.onLeadingClick = onLeadingClick;
    this.trailingRenderer = trailingRenderer;
    this.onTrailingClick = onTrailingClick;
    this.labelRenderer = labelRenderer;
    this.helperContent = helperContent;
    this.onFocus = onFocus;
    this.onBlur = onBlur;
    this.onImeAction = onImeAction;
    this.onDone = onDone;
    this.onCancel = onCancel;
    this.onClear = onClear;
    this.onTextChanged = onTextChanged;
    this.onSelectionChanged = onSelectionChanged;
    this.onKeyEvent = onKeyEvent;
    this.onPaste = onPaste;
    this.onDrag = onDrag;
    this.shape = shape;
    this.supportingContent = supportingContent;
    this.prefixRenderer = prefixRenderer;
    this.suffixRenderer = suffixRenderer;
    this.onPrimaryAction = onPrimaryAction;
    this.onSecondaryAction = onSecondaryAction;
    this.onHover = onHover;
    this.onPress = onPress;
    this.iconRenderer = iconRenderer;
    this.onLongPress = onLongPress;
    this.badgeRenderer = badgeRenderer;
    this.tooltipRenderer = tooltipRenderer;
    this.trailingContent = trailingContent;
    this.onSubmit = onSubmit;
    this.onReset = onReset;
    this.onTap = onTap;
    this.placeholderRenderer = placeholderRenderer;
    this.onSearch = onSearch;
    this.onFilter = onFilter;
    this.rows = rows;
    this.maxLines = maxLines;
    this.minLines = minLines;
    this.maxLength = maxLength;
    this.imeFlags = imeFlags;
    this.keyboardType = keyboardType;
    this.fontWeight = fontWeight;
  }

  /**
   * A p1 that is not an l_2, or a p2 that is not an Integer, throws ClassCastException before
   * renderDashboard runs; a null p1 passes its cast.
   */
  @Override
  public final Object invoke(Object p1, Object p2) {
    // The captured fields fill positions 1 to 50 in declaration order, from modifier through
    // fontWeight. p1 is 51st and p2 is 52nd, and this order must match renderDashboard's parameter
    // list.
    return DashboardMainTabKt.renderDashboard(modifier, state, context, enabled, visible, colors, onValueChange, leadingRenderer, onLeadingClick, trailingRenderer, onTrailingClick, labelRenderer, helperContent, onFocus, onBlur, onImeAction, onDone, onCancel, onClear, onTextChanged, onSelectionChanged, onKeyEvent, onPaste, onDrag, shape, supportingContent, prefixRenderer, suffixRenderer, onPrimaryAction, onSecondaryAction, onHover, onPress, iconRenderer, onLongPress, badgeRenderer, tooltipRenderer, trailingContent, onSubmit, onReset, onTap, placeholderRenderer, onSearch, onFilter, rows, maxLines, minLines, maxLength, imeFlags, keyboardType, fontWeight, (l_2) p1, ((Integer)p2));
  }
}
