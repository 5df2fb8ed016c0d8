/*
 * Holds a name string paired with a sort string, compared by value.
 */
package ru.cynetro.chitaigorod.data.model

data class ReviewSort(
    val name: String, val sort: String
)
