package ru.cynetro.chitaigorod.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.cynetro.chitaigorod.R;

/**
 * Binds recycler_list: a titled row of products with the text shown when the row has none.
 */
public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView textViewContentNotContains;

  @NonNull
  public final RecyclerView recyclerViewContent;

  private RecyclerListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.titleText = required(rootView, R.id.titleText);
    this.textViewContentNotContains = required(rootView, R.id.textViewContentNotContains);
    this.recyclerViewContent = required(rootView, R.id.recyclerViewContent);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  private static <T extends View> T required(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    return new RecyclerListBinding((LinearLayout) rootView);
  }
}
