/*
 * Groups notification items under one section with a type and send date; every field may be null.
 */
package ru.cynetro.chitaigorod.data.model

import ru.cynetro.chitaigorod.data.remote.response.NotificationSectionType

data class NotificationSectionStateful(
        val id: String?,
        val type: NotificationSectionType?,
        val items: List<NotificationItemStateful>?,
        val sendDate: DateTime?
)
