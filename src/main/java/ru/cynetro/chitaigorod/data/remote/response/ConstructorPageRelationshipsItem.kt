/*
 * Wraps the data array of one named relationship; a missing array decodes to null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageRelationshipsItem(

    @Json(name = "data")
    val data: List<ConstructorPageRelationshipsBlocksData>?

)
