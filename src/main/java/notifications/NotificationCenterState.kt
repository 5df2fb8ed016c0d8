/*
 * Immutable notification center state whose defaults (empty paging data, zero count, no visible
 * entries) make NotificationCenterState() a usable starting value.
 */
package notifications

import androidx.paging.PagingData
import ru.cynetro.chitaigorod.data.model.NotificationSectionStateful

data class NotificationCenterState(
    val notificationsPagingData: PagingData<NotificationSectionStateful> = PagingData.empty(),
    val sectionsTotalCount: Int = 0,
    val visibleNotifications: List<Int> = listOf()
)
