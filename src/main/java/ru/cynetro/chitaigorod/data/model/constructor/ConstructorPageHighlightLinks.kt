/*
 * Describes a highlighted-links block, in which the alignment, the two colours, the header and the
 * item list are all nullable. It also turns its alignment into a Compose horizontal alignment.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import androidx.compose.ui.Alignment
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageHighlightLinks(
    @Json(name = "align")
    val align: ConstructorPageItemAlign?,
    @Json(name = "backgroundColor")
    val backgroundColor: ConstructorPageBackgroundHeaderFontColor?,
    @Json(name = "header")
    val header: ConstructorPageItemHeader?,
    @Json(name = "textColor")
    val textColor: ConstructorPageBackgroundHeaderFontColor?,
    @Json(name = "items")
    val items: List<ConstructorPageItemHeader>?
) {
    /**
     * CENTER maps to CenterHorizontally and RIGHT maps to End. Any other value, including a null
     * align, falls back to Start.
     */
    val horizontalAlignment: Alignment.Horizontal
        get() = when (align) {
            ConstructorPageItemAlign.CENTER -> Alignment.CenterHorizontally
            ConstructorPageItemAlign.RIGHT -> Alignment.End
            else -> Alignment.Start
        }
}
