/*
 * Holds the detail and message of a delivery restriction, read from the JSON keys of the same
 * names.
 */
package ru.cynetro.chitaigorod.data.model.checkout

import com.squareup.moshi.Json

data class DeliveryRestriction(

        @Json(name = "detail") val detail: String,
        @Json(name = "message") val message: String

)
