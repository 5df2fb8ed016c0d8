/*
 * Gives typed access to a list screen laid out in a LinearLayout: a stateful action button, a
 * close icon, a recycler, a toolbar, an empty-state text and a state flipper. bind looks them up
 * in that order, mixing literal ids with the R.id.toolbar constant. It throws on the first view
 * not found, so a caller gets either every field set or no binding at all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.chitaigorod.R;
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper;
import ru.cynetro.chitaigorod.ui.views.StatefulMaterialButton;

public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final StatefulMaterialButton actionButton;

  public final AppCompatImageView closeIcon;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final TextView emptyText;

  public final StateViewFlipper stateFlipper;

  private ListScreenBinding(LinearLayout rootView, StatefulMaterialButton actionButton,
      AppCompatImageView closeIcon, RecyclerView recyclerView, Toolbar toolbar, TextView emptyText,
      StateViewFlipper stateFlipper) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeIcon = closeIcon;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.stateFlipper = stateFlipper;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListScreenBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup so that a break always leaves it naming the view that
    // was null. For example, a layout lacking only the toolbar reports R.id.toolbar's name and
    // never searches for the empty text or the flipper.
    missingId: {
      id = 2131362329;
      // The cast assumes the view under this id is a StatefulMaterialButton; a view of another
      // class under that id throws ClassCastException instead of the missing-view exception.
      StatefulMaterialButton actionButton = (StatefulMaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362807;
      AppCompatImageView closeIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131363188;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363608;
      TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131363668;
      StateViewFlipper stateFlipper = (StateViewFlipper) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stateFlipper == null) {
        break missingId;
      }

      return new ListScreenBinding((LinearLayout) rootView, actionButton, closeIcon, recyclerView,
          toolbar, emptyText, stateFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
