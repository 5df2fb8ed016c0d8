/*
 * Link kinds keyed by the JSON strings internal and external, each also exposed through linkType.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json

enum class ConstructorPageItemLinkType(val linkType: String) {
    @Json(name = "internal")
    INTERNAL("internal"),

    @Json(name = "external")
    EXTERNAL("external"),
}
