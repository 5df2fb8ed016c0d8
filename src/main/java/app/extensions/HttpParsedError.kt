/*
 * Gson target for an HTTP error body. The JSON keys code, status, title and detail map to renamed
 * nullable properties.
 */
package app.extensions

import com.google.gson.annotations.SerializedName

data class HttpParsedError(
  @SerializedName("code") val hashCode: String?,
  @SerializedName("status") val statusCode: String?,
  @SerializedName("title") val title: String?,
  @SerializedName("detail") val descr: String?
)
