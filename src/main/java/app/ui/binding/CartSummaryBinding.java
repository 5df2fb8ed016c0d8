/*
 * Binds an inflated summary layout whose root is a LinearLayout. bind finds four children by id,
 * uses the root itself as leftBlock, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.cynetro.chitaigorod.R;

public final class CartSummaryBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as leftBlock, since both come from the one root passed to bind.
   */
  private final LinearLayout rootView;

  public final RelativeLayout headerBar;

  public final LinearLayout leftBlock;

  public final LinearLayout rightBlock;

  public final TextView labelText;

  public final TextView valueText;

  private CartSummaryBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerBar,
      @NonNull LinearLayout leftBlock, @NonNull LinearLayout rightBlock,
      @NonNull TextView labelText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.leftBlock = leftBlock;
    this.rightBlock = rightBlock;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any check jumps past the return to the throw, carrying the id that failed.
    missingId: {
      id = R.id.header_bar;
      RelativeLayout headerBar = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // leftBlock is the root itself, cast rather than searched for, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout leftBlock = (LinearLayout) rootView;

      id = R.id.right_block;
      LinearLayout rightBlock = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightBlock == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new CartSummaryBinding((LinearLayout) rootView, headerBar, leftBlock, rightBlock,
          labelText, valueText);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
