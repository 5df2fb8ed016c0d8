/*
 * Turns a colour's raw JSON tone and opacity into forms ready for use.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import app.extensions.orZero
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageBackgroundHeaderFontColor(
    @Json(name = "tone")
    val _tone: String?,
    @Json(name = "opacity")
    val _opacity: Int?
) {
    /**
     * A null _opacity means fully opaque, 1f; otherwise the orZero result is divided by 100, so 40
     * becomes 0.4.
     */
    val opacity: Float
        get() = _opacity?.orZero()?.div(100f) ?: 1f

    /**
     * A null tone becomes empty and slashes are stripped, so "a/b" becomes "ab".
     */
    val tone: String
        get() = _tone.orEmpty().replace("/", "")
}
