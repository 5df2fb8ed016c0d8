/*
 * Converts a response NotificationSection into NotificationSectionStateful, copying id and type
 * and mapping each attribute item to NotificationItemStateful; null attributes or items give null.
 */
@file:JvmName("NotificationSectionKt")

package ru.cynetro.chitaigorod.data.remote.response

import ru.cynetro.chitaigorod.data.model.NotificationItemStateful
import ru.cynetro.chitaigorod.data.model.NotificationSectionStateful

fun NotificationSection.toStateful() = NotificationSectionStateful(
    id,
    type,
    attributes?.items?.map {
        NotificationItemStateful(it.body, it.datetime, it.header, it.id, it.order, it.read)
    },
    attributes?.sendDate
)
