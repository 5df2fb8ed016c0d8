/*
 * Holds a JSON:API resource of type paymentType with an id, a payment type and a name, each of
 * which may be null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import jsonapi.ResourceType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@ResourceType(type = "paymentType")
class GiftCertificatePaymentType(
  @Json(name = "id")
  val id: String?,
  @Json(name = "paymentType")
  val paymentType: String?,
  @Json(name = "name")
  val name: String?
)
