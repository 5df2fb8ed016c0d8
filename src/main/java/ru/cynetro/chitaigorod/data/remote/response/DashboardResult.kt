/*
 * Top-level dashboard response holding an optional id and an optional list of blocks, registered
 * under the resource type dashboardFrameResult.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jsonapi.ResourceType

@JsonClass(generateAdapter = true)
@ResourceType(type = "dashboardFrameResult")
data class DashboardResult(
    @Json(name = "id")
    val id: String?,
    @Json(name = "blocks")
    val blocks: List<DashboardBlock>?
)
