/*
 * One relationship reference: the target's id and a ConstructorPageBlockType naming its kind.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageRelationshipsBlocksData(

    @Json(name = "id")
    val id: String?,

    @Json(name = "type")
    val type: ConstructorPageBlockType?

)
