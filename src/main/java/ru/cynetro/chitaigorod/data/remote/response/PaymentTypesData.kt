/*
 * Wraps the server's payment-type list found under the "result" key. The list stays null when the
 * key is absent, and the class is Parcelable.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import ru.cynetro.chitaigorod.data.model.PaymentType

@Parcelize
@JsonClass(generateAdapter = true)
data class PaymentTypesData(
    @Json(name = "result") val result: List<PaymentType>?
) : Parcelable
