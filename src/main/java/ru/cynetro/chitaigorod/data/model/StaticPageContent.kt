/*
 * Carries a page title, a styled Spannable body and a flag that defaults to no image.
 */
package ru.cynetro.chitaigorod.data.model

import android.text.Spannable

data class StaticPageContent(
    val title: String?,
    val content: Spannable?,
    val hasImage: Boolean = false
)
