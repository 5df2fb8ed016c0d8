/*
 * Holds a search response in which index defaults to "goods" when omitted; every other constructor
 * field must be passed and may be null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.remote.requestparam.V4SearchRequest

@JsonClass(generateAdapter = true)
data class V4SearchData(
    @Json(name = "index") val index: String? = "goods",
    @Json(name = "ids") val ids: List<Int>?,
    @Json(name = "aggregations") val aggregations: Map<String, List<String>>?,
    @Json(name = "translate") val translate: Map<String, String>?,
    @Json(name = "total") val total: Int?,
    @Json(name = "filters") val filters: SearchFilterData?,
    @Json(name = "products") var products: List<Product>?
) {
    companion object {
        /**
         * EMPTY passes null for index explicitly, so it does not carry the "goods" default.
         */
        val EMPTY =
            V4SearchData(
                index = null,
                ids = null,
                aggregations = null,
                translate = null,
                total = null,
                filters = null,
                products = null
            )
    }

    /**
     * This property is declared in the class body, so equals, hashCode, toString and copy leave it
     * out.
     */
    var requestFilterData: V4SearchRequest.Filters? = null
}
