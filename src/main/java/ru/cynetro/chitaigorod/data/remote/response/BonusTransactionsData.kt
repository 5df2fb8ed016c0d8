/*
 * Holds one set of bonus transactions from the "orders" key and a "total" count, both nullable.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.BonusTransaction

@JsonClass(generateAdapter = true)
data class BonusTransactionsData(
    @Json(name = "orders")
    val orders: List<BonusTransaction>?,
    @Json(name = "total")
    val total: Int?
)
