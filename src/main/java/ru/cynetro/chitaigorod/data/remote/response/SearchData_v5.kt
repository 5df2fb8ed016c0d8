/*
 * Extension functions that turn a SearchResult into flat lists. In a SearchResult, relationships
 * list ids and the included section holds the payloads those ids refer to; each function resolves
 * the ids against included.
 */
package ru.cynetro.chitaigorod.data.remote.response

import ru.cynetro.chitaigorod.data.model.Product

fun SearchResult.toAggregationItemsList() =
    data.relationships.entities?.data?.map { it.id }.orEmpty().map { aggregationIdFromEntitiy ->
        (included.firstOrNull { it.id.toString() == aggregationIdFromEntitiy }?.data
            as SearchResult.SearchAggregationItem)
            .toSearchAggregationItemWithId(aggregationIdFromEntitiy)
    }

/**
 * Ids that are not numeric are passed to both checks as 0; for example, "42" checks 42 but "x"
 * checks 0.
 */
fun SearchResult.toProductStatefulList(
    isInBookmarksCheck: (id: Int) -> Boolean,
    isInSubscriptionsCheck: (id: Int) -> Boolean,
) = data.relationships.entities?.data?.map { it.id }.orEmpty().map { productIdFromEntitiy ->
    (included.firstOrNull { (it.data as? Product)?.id.toString() == productIdFromEntitiy }?.data
        as Product)
        .toStateful(isInBookmarksCheck(productIdFromEntitiy.toIntOrNull() ?: 0), isInSubscriptionsCheck(productIdFromEntitiy.toIntOrNull() ?: 0))
}


/**
 * Keeps only the tab types whose included TabIncludeItemTab reports a count above zero.
 */
fun SearchResult.toNotEmptyTabsList() =
    data.relationships.tabs.data.map { it.type }.filter { tabFromTabsList ->
        (included.firstOrNull { it.type?.type == tabFromTabsList.type }?.data
            as SearchResult.TabIncludeItemTab).count > 0
    }

fun SearchResult.SearchAggregationItem.toSearchAggregationItemWithId(id: String) =
    SearchResult.SearchAggregationItemWithId(this, id)
