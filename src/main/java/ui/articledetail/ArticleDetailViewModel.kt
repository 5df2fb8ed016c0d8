/*
 * Loads one article and exposes its display state as a StateFlow for the screen. loadArticle asks
 * the repository for the article and hands each outcome to onArticleResult. On success,
 * onArticleResult maps the article and turns every product block into a stateful product, with
 * bookmark and subscription flags read from the shared storage. It then reports those products to
 * analytics. updateProductState and updateProductStates later patch the product blocks in place
 * when a product's state changes.
 */
package ui.articledetail

import analytics2.AppAnalyticsManager
import app.product.dialog.ProductStateViewModel
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.repository.ArticlesRepository
import app.repository.UserRepository
import app.repository.StringResources
import app.state.LoadResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.data.model.ArticleBlockType
import ru.cynetro.chitaigorod.data.model.ArticleDetail
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.toDomain
import ru.cynetro.chitaigorod.ui.articleDetail.ArticleDetailState

class ArticleDetailViewModel(
    private val articlesRepository: ArticlesRepository,
    private val productStatesManager: ProductStateController,
    private val resourcesRepository: StringResources,
    private val userRepository: UserRepository,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val bookmarksAndSubscriptionsStorage: BookmarkState
) : ProductStateViewModel(
    userRepository,
    productStatesManager,
    resourcesRepository,
    bookmarksAndSubscriptionsStorage
) {
    /**
     * This is the private mutable source; only state is exposed, as a read-only view.
     */
    private val uiState: MutableStateFlow<ArticleDetailState> =
        MutableStateFlow(ArticleDetailState())

    val state: StateFlow<ArticleDetailState> = uiState.asStateFlow()

    fun loadArticle(articleId: Int?, articleCode: String?) {
        // Either the id or the code may be null, and the repository decides how to use them.
        articlesRepository.getArticle(articleId, articleCode).subscribeSingleWithBlock { articlesOutcome ->
            onArticleResult(articlesOutcome)
        }
    }

    private fun onArticleResult(articlesOutcome: LoadResult<ArticleDetail>) {
        uiState.update {
            it.copy(articleDetailResult = articlesOutcome)
        }

        // Initial, Loading and Failure only replace articleDetailResult, so articleDetail and
        // articleBlocks keep the values from the last success.
        when (articlesOutcome) {
            is LoadResult.Initial, is LoadResult.Failure, is LoadResult.Loading -> Unit
            is LoadResult.Success -> {
                // This is a second update after the one above, so collectors may see the new
                // result before the mapped article. A null block list becomes an empty list.
                uiState.update {
                    it.copy(
                        articleDetail = articlesOutcome.data.toDomain(),
                        articleBlocks = articlesOutcome.data.block?.map { it ->
                            when (it.type) {
                                ArticleBlockType.GOOD -> {
                                    // GOOD blocks must carry a Product here; any other data type
                                    // fails this cast.
                                    val product = it.data as Product
                                    it.copy(
                                        data = product.toStateful(
                                            bookmarksAndSubscriptionsStorage.isInBookmarks(product.id),
                                            bookmarksAndSubscriptionsStorage.isInSubscriptions(product.id)
                                        )
                                    )
                                }

                                else -> it
                            }
                        } ?: emptyList()
                    )
                }

                // Positions count GOOD blocks only: for blocks [other, GOOD, other, GOOD], the two
                // products get indexPosition 0 and 1.
                val articleListItems =
                    articlesOutcome.data.block.orEmpty().filter { it.type == ArticleBlockType.GOOD }
                        .mapIndexed { index, articleDetailBlock ->
                            val item = articleDetailBlock.data as Product
                            item.toStateful(
                                isInBookmarks = bookmarksAndSubscriptionsStorage.isInBookmarks(item.id),
                                isInSubscription = bookmarksAndSubscriptionsStorage.isInSubscriptions(item.id)
                            ).entity.apply {
                                indexPosition = index
                            }
                        }
                // The list is reported under the name articleInfo, together with the article
                // title.
                appAnalyticsManager.trackProductList(
                    articleListItems,
                    "articleInfo",
                    articleName = articlesOutcome.data.title
                )
            }
        }
    }

    /**
     * Copies state and bookmarkState from the given product onto every GOOD block whose product
     * has the same id. Other blocks and fields are kept, and nothing changes when no block matches
     * or when articleBlocks is null.
     */
    fun updateProductState(productStateful: ProductStateful) {
        uiState.update {
            it.copy(
                articleBlocks = uiState.value.articleBlocks?.map { block ->
                    if (block.type == ArticleBlockType.GOOD && block.data is ProductStateful) {
                        val currentProduct = block.data as ProductStateful
                        if (currentProduct.id == productStateful.id) {
                            block.copy(
                                data = currentProduct.copy(
                                    state = productStateful.state,
                                    bookmarkState = productStateful.bookmarkState
                                )
                            )
                        } else {
                            block
                        }
                    } else {
                        block
                    }
                }
            )
        }
    }

    fun updateProductStates(list: List<ProductStateful>) {
        // Applies one state update per product, so a list of n products can emit up to n
        // successive states.
        list.forEach(::updateProductState)
    }

}
