/*
 * Describes one section of the notification list and supplies the item and content checks that
 * Similarable requires.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.NotificationSectionStateful
import ru.cynetro.chitaigorod.data.model.Similarable

@JsonClass(generateAdapter = true)
data class NotificationSection(
    @Json(name = "attributes")
    val attributes: SectionAttributes?,

    @Json(name = "id")
    val id: String?,

    @Json(name = "type")
    val type: NotificationSectionType?
) : Similarable<NotificationSection> {
  /**
   * Items match on id alone, so two sections with null ids count as the same item.
   */
  override fun areItemsTheSame(other: NotificationSection): Boolean = this.id == other.id
  /**
   * Uses data class equality over attributes, id and type.
   */
  override fun areContentsTheSame(other: NotificationSection): Boolean = this == other

  fun toNotificationSectionStateful(): NotificationSectionStateful = toStateful()
}
