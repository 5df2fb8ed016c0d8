/*
 * Holds one dashboard frame result, tagged as resource type "dashboardFrameResult", with an
 * optional @Id string and an optional list of blocks.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jsonapi.ResourceType
import jsonapi.Id

@ResourceType(type = "dashboardFrameResult")
@JsonClass(generateAdapter = true)
data class DashboardV2Result(
    @Id @Json(name = "id") val id: String?,
    @Json(name = "blocks") val blocks: List<DashboardBlock>?
)
