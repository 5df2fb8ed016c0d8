package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jsonapi.ResourceType

@JsonClass(generateAdapter = true)
@ResourceType(type = "searchFoundPublisher")
data class SearchFoundPublisher(
    @Json(name = "title") val title: String?
)
