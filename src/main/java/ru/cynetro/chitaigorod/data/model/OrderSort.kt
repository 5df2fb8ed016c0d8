/*
 * Holds a sort option read by Moshi from "name" and "sort"; list diffing matches items by sortId
 * and compares their content by data-class equality.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json

data class OrderSort(
    @Json(name = "name") val name: String,
    @Json(name = "sort") val sortId: String
) : Similarable<OrderSort> {

    override fun areItemsTheSame(other: OrderSort): Boolean {
        return this.sortId == other.sortId
    }

    override fun areContentsTheSame(other: OrderSort): Boolean {
        return this == other
    }
}
