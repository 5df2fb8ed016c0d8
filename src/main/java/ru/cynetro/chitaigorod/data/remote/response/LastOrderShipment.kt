/*
 * Shipment of a previous order read from JSON. id and pointId may be null, but type is required.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.extensions.empty
import ru.cynetro.chitaigorod.data.model.checkout.LastOrderDeliveryPoint

@JsonClass(generateAdapter = true)
data class LastOrderShipment(
  @Json(name = "id") val id: String?,
  @Json(name = "pointId") val pointId: String?,
  @Json(name = "type") val type: String
) {

  /**
   * Declared in the body, so it is left out of the data class's equals, hashCode, copy and
   * toString.
   */
  var lastOrderPickpoint: LastOrderDeliveryPoint? = null

  companion object {
    /**
     * All fields are null except type, which is an empty string.
     */
    val EMPTY = LastOrderShipment(null, null, String.empty())
  }
}
