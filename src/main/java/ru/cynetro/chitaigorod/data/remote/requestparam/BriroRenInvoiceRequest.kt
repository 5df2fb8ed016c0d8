package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Serialized with the generated BriroRenInvoiceRequestJsonAdapter; check_num is required,
 * check_date may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class BriroRenInvoiceRequest(
    @Json(name = "check_num")
    val checkNum: String,
    @Json(name = "check_date")
    val checkDate: String?
)
