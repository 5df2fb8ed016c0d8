/*
 * Holds the seven named links of a page, each an item whose data lists id and type references. All
 * are nullable, so a link missing from the JSON decodes to null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageRelationships(

    @Json(name = "blocks")
    val blocks: ConstructorPageRelationshipsItem?,

    @Json(name = "project")
    val project: ConstructorPageRelationshipsItem?,

    @Json(name = "seo")
    val seo: ConstructorPageRelationshipsItem?,

    @Json(name = "files")
    val files: ConstructorPageRelationshipsItem?,

    @Json(name = "parents")
    val parents: ConstructorPageRelationshipsItem?,

    @Json(name = "children")
    val children: ConstructorPageRelationshipsItem?,

    @Json(name = "productSets")
    val productSets: ConstructorPageRelationshipsItem?

)
