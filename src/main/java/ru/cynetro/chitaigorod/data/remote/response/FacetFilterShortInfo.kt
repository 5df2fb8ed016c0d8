/*
 * Holds a facet filter's id, title and type, plus an optional toggle key that defaults to null.
 */
package ru.cynetro.chitaigorod.data.remote.response

data class FacetFilterShortInfo(
    val id: String,
    val title: String,
    val type: String,
    val keyForCustomerCityShopsToggle: String? = null
)
