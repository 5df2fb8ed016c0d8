/*
 * Groups search history, popular phrases and a product list into one value.
 */
package app.search2

import ru.cynetro.chitaigorod.data.model.ProductList

data class SearchHistoryRecommend(
    val searchHistory: List<String>,
    val popularList: List<String>,
    val recommendList: ProductList,
)
