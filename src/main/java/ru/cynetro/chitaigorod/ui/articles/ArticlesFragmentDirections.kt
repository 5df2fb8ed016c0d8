/*
 * Describes the navigation action from the articles list to article detail: the companion factory
 * wraps the arguments in a private data class that supplies the action id and packs the arguments
 * into a Bundle.
 */
package ru.cynetro.chitaigorod.ui.articles

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

public class ArticlesFragmentDirections private constructor() {
  private data class ActionArticlesFragmentToArticleDetailFragment(
    public val articleId: Int,
    public val articleUrlCode: String = " ",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_articlesFragment_to_articleDetailFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, so changes to a returned Bundle are not kept.
        val result = Bundle()
        result.putInt("articleId", this.articleId)
        result.putString("articleUrlCode", this.articleUrlCode)
        return result
      }
  }

  public companion object {
    public fun actionArticlesFragmentToArticleDetailFragment(articleId: Int,
        articleUrlCode: String = " "): NavDirections =
        ActionArticlesFragmentToArticleDetailFragment(articleId, articleUrlCode)
  }
}
