/*
 * Holds the single string payload of a checkout total.
 */
package ru.cynetro.chitaigorod.data.model.checkout.total

data class TotalInfo(
    val data: String
)
