package articles;

import ru.cynetro.chitaigorod.ui.articleDetail.ArticleDetailFragment;
import share.ShareHelper;

/**
 * Sets the article screen's share helper.
 */
public final class ArticleDetailFragmentMembersInjector {
  public static void injectShareHelper(ArticleDetailFragment instance, ShareHelper value) {
    instance.shareHelper = value;
  }
}
