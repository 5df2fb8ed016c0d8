/*
 * Creates or wraps a screen layout that holds a RecyclerView. The inflate overloads build the view
 * tree from R.layout.recycler_screen, attach it to the parent only when asked, and pass the new
 * root to bind. bind finds the button, frame, list and two labels by id and throws a
 * NullPointerException naming the first id it cannot find. The RelativeLayout root is stored both
 * as rootView and as contentRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.chitaigorod.R;

public final class RecyclerScreenBinding implements androidx.viewbinding.ViewBinding {
  private final RelativeLayout rootView;

  public final Button actionButton;

  public final FrameLayout frameContainer;

  public final RelativeLayout contentRoot;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final TextView subtitleText;

  private RecyclerScreenBinding(@NonNull RelativeLayout rootView, @NonNull Button actionButton,
      @NonNull FrameLayout frameContainer, @NonNull RelativeLayout contentRoot,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.frameContainer = frameContainer;
    this.contentRoot = contentRoot;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is done by hand below so that the inflated layout root, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.recycler_screen, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.recyclerFrame;
      FrameLayout frameContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The content root is the root itself, cast instead of looked up, so id still holds
      // recyclerFrame's id here.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recyclerSubtitle;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new RecyclerScreenBinding((RelativeLayout) rootView, actionButton, frameContainer,
          contentRoot, recyclerView, titleText, subtitleText);
    }
    // For example, if actionButton and recyclerFrame exist but recyclerView does not, the message
    // names recyclerView and the two labels are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
