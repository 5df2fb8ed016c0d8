/*
 * Holds immutable UI state for an article detail screen: the load result, the mapped article and
 * its content blocks. The helpers collect product rows from GOOD blocks, reduce the load result to
 * one of three display states, and alternate row colours by a product's position.
 */
package ru.cynetro.chitaigorod.ui.articleDetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.state.LoadResult
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ArticleBlock
import ru.cynetro.chitaigorod.data.model.ArticleBlockType
import ru.cynetro.chitaigorod.data.model.ArticleDetail
import ru.cynetro.chitaigorod.data.model.ArticleDetailDomain
import ru.cynetro.chitaigorod.data.model.ProductStateful

data class ArticleDetailState(
    val articleDetailResult: LoadResult<ArticleDetail> = LoadResult.Initial(),
    val articleDetail: ArticleDetailDomain? = null,
    val articleBlocks: List<ArticleBlock>? = null,
) {
    /**
     * Each GOOD block's data is cast to ProductStateful, so a GOOD block holding other data
     * throws. Null blocks give an empty list.
     */
    fun getProducts(): List<ProductStateful> = articleBlocks?.filter { it.type == ArticleBlockType.GOOD }?.map { it.data as ProductStateful } ?: emptyList()

    fun getLoadState(): LoadState {
        return when {
            articleDetailResult.isSuccess() -> {
                LoadState.isData
            }
            articleDetailResult.isLoading() -> {
                LoadState.isLoading
            }
            articleDetailResult.isFailure() -> {
                LoadState.isError
            }
            else -> {
                LoadState.isError
            }
        }
    }

    @Composable
    fun getRowBackgroundColor(product: ProductStateful): Color {
        // indexOf compares by equality and returns -1 for a missing product, and -1 % 2 is -1, so
        // that case falls to bgFlatBase. For example, positions 0, 1 and 2 get bgFlatAccent,
        // orange100 and bgFlatAccent.
        val indexOfProduct = getProducts().indexOf(product)
        return when (indexOfProduct % 2) {
            0 -> BaseChGTheme.colorScheme.bgFlatAccent
            1 -> BaseChGTheme.colorScheme.orange100
            else -> BaseChGTheme.colorScheme.bgFlatBase
        }
    }

    companion object {
        enum class LoadState {
            isLoading,
            isError,
            isData,
        }
    }
}
