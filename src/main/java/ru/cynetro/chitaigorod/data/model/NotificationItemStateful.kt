/*
 * Notification entry whose read flag can change in place, while its other fields stay fixed; read
 * starts as false.
 */
package ru.cynetro.chitaigorod.data.model

import ru.cynetro.chitaigorod.data.remote.response.NotificationItemOrder

data class NotificationItemStateful(
        val body: String?,
        val datetime: DateTime?,
        val header: String?,
        val id: Int?,
        val order: NotificationItemOrder?,
        var read: Boolean? = false
) {
    /**
     * Mutates this instance and returns it, so every holder of this reference sees the new flag.
     */
    fun changeIsReadState(isRead: Boolean) : NotificationItemStateful {
        this.read = isRead
        return this
    }
}
