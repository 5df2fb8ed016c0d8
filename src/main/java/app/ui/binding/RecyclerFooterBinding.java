/*
 * Binds a LinearLayout-rooted layout holding a RecyclerView and two text views. bind finds the
 * three required views by id and throws a NullPointerException naming the first missing id;
 * otherwise it stores them in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

/** Binding component */
public final class RecyclerFooterBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView emptyText;

  @NonNull public final AppCompatTextView footerText;

  /**
   * Private so that only bind, after its null checks, builds instances.
   */
  private RecyclerFooterBinding(
      @NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFooterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first required view that is missing.
    int id;
    missingId:
    {
      // This order sets the report when several ids are missing: lacking both recycler_view and
      // footer_text reports recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast happens last, so a non-LinearLayout root throws ClassCastException only once
      // all three children are found.
      return new RecyclerFooterBinding((LinearLayout) rootView, recyclerView, emptyText, footerText);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
