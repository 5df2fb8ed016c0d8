/*
 * Holds a filter value as an integer with an optional title.
 */
package ru.cynetro.chitaigorod.data.remote.response

data class FilterValueShortInfo(
    val value: Int,
    val title: String?
)
