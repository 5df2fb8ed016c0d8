/*
 * Holds the order result read from the JSON "result" key; @Parcelize makes it Parcelable for
 * Android bundles.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import ru.cynetro.chitaigorod.data.model.CreateOrderResult

@Parcelize
@JsonClass(generateAdapter = true)
data class CreateOrderData(
        @Json(name = "result")
        val result: CreateOrderResult
) : Parcelable
