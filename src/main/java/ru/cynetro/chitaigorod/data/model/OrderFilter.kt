/*
 * An order filter read from JSON "name" and "sort"; the same item when sort ids match, the same
 * contents when all fields match.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json

data class OrderFilter(
  @Json(name = "name")
  val name: String,
  @Json(name = "sort")
  val filterId: String
) : Similarable<OrderFilter> {
  override fun areItemsTheSame(other: OrderFilter) =
    this.filterId == other.filterId

  override fun areContentsTheSame(other: OrderFilter) =
    this == other
}
