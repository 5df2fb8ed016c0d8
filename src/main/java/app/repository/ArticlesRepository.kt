package app.repository

import android.content.Context
import androidx.core.content.ContextCompat
import io.reactivex.Single
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ArticleBlock
import ru.cynetro.chitaigorod.data.model.ArticleBlockType
import ru.cynetro.chitaigorod.data.model.ArticleDetail
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.response.ArticlesData

class ArticlesRepository(
    private val apiService: ChitaiGorodApiService,
    private val context: Context,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    fun getArticle(articleId: Int?, articleCode: String?): Single<ArticleDetail> {
        // executeRequest sits before map, so exceptions thrown while applying colours do not pass
        // through its error handling.
        return apiService.getArticle(articleId = articleId, articleCode = articleCode.orEmpty()).executeRequest()
            .map { articleDetail ->
                val blocks = applyBackgroundColors(articleDetail.block)
                // This builds a new ArticleDetail, but its blocks are the same objects that were
                // just changed.
                ArticleDetail(
                    id = articleDetail.id,
                    url = articleDetail.url,
                    annotation = articleDetail.annotation,
                    block = blocks,
                    image = articleDetail.image,
                    title = articleDetail.title
                )
            }
    }

    /**
     * Changes the blocks in place. The counter advances only on GOOD blocks, so other blocks
     * between them do not break the alternation. For example, GOOD, TEXT, GOOD gives positions 0
     * and 1, which are near_white and linen.
     */
    private fun applyBackgroundColors(blocks: List<ArticleBlock>?): List<ArticleBlock>? {
        var colorPosition = 0
        blocks?.forEach {
            if (it.type == ArticleBlockType.GOOD) {
                it.backgroundColor = getBackgroundColor(colorPosition++)
            }
        }
        return blocks
    }

    // Product blocks alternate between two background colours
    private fun getBackgroundColor(colorPosition: Int): Int {
        // Positions start at 0 and only go up, so the remainder here is 0 or 1.
        return when (colorPosition % 2) {
            0 -> ContextCompat.getColor(context, R.color.near_white)
            1 -> ContextCompat.getColor(context, R.color.linen)
            else -> throw Throwable("Incorrect position")
        }
    }

    fun getArticles(page: Int): Single<ArticlesData>  {
        return apiService.getArticles(page).executeRequest()
    }
}
