package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.DateTime

/**
 * Данные о разделе в уведомлении
 *
 * @property items Список уведомлений внутри раздела
 * @property sendDate Дата и время отправки
 */
@JsonClass(generateAdapter = true)
public data class SectionAttributes(
  @Json(name = "items")
  public val items: List<NotificationItem>?,
  @Json(name = "sendDate")
  public val sendDate: DateTime?,
)
