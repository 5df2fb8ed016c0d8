package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.cynetro.chitaigorod.R;

/**
 * Binds activity_webview: the toolbar with the page address and the copy-link menu, the web view,
 * and the progress view shown until the page has finished loading.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ContentLoadingProgressBar progressView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull WebView webView, @NonNull ContentLoadingProgressBar progressView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
    ContentLoadingProgressBar progressView = ViewBindings.findChildViewById(rootView, R.id.progressView);
    return new ActivityWebviewBinding((LinearLayout) rootView, toolbar, webView, progressView);
  }
}
