/*
 * Holds one ordered book line, mapped to snake_case JSON keys and Parcelable for passing between
 * Android components.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only the two sums are non-null; they default to 0 when left out of the constructor, while every
 * other field may be null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class OrderProduct(
    @Json(name = "book_id") val bookId: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "author") val author: String?,
    @Json(name = "quantity") val quantity: Int?,
    @Json(name = "total_sum") val totalSum: Int = 0,
    @Json(name = "total_sum_wo_discount") val totalSumWoDiscount: Int = 0,
    @Json(name = "image") var image: String?
) : Parcelable {}
