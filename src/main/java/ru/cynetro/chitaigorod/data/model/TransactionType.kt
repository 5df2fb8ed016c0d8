/*
 * Maps the JSON strings "plus" and "minus" to PLUS and MINUS for Moshi.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json

enum class TransactionType {
    @Json(name = "plus")
    PLUS,

    @Json(name = "minus")
    MINUS
}
