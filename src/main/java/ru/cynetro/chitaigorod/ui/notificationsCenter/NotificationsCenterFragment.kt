/*
 * Renders a paged notification centre in Compose: sections of notifications grouped under a send
 * date, with a top bar offering back navigation and an overflow menu for settings and marking
 * everything read. An activity-scoped view model supplies two streams. One is a state flow whose
 * visibleNotifications set decides which cards still track their visibility; the other is paging
 * data of sections. Cards that become fully visible ask the view model to mark them read after a
 * delay, and pausing the fragment asks it to mark the visible ones read.
 */
package ru.cynetro.chitaigorod.ui.notificationsCenter

import android.os.Handler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.components.AppSnackbarHost
import app.ui.components.pagedListScreen as PagedList
import app.ui.components.BrandColor as SnackbarStyle
import app.extensions.formatDayAndMonth
import app.extensions.onFullyVisibleChanged as onVisibilityChanged
import app.extensions.hideKeyboard
import notifications.NotificationCenterState
import notifications.NotificationsViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.data.model.NotificationItemStateful
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.topbar.drawNavTopBar as TopAppBarWithBackButton
import app.typography.body as bodyRegular
import app.typography.captionMedium
import app.typography.r13 as captionRegular
import app.typography.appTypography as chgTypography
import app.typography.title as titleSemiBold

class NotificationsCenterFragment : BaseComposableFragment() {

    /**
     * Scoped to the host activity's ViewModelStore and default factory, so this instance, with its
     * state and paging data, is shared with anything else in that activity that requests the same
     * type, and it outlives this fragment's view.
     */
    val viewModel: NotificationsViewModel by createViewModelLazy(
        NotificationsViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )


    @Composable
    override fun renderScreen() {

        // Local UI flag for the overflow menu; remember keeps it across recompositions but not
        // across recreation of the fragment's composition.
        var menuExpanded by remember { mutableStateOf(false) }
        // Each emission of the view model's state flow recomposes the screen, and the collected
        // value is passed down to every card.
        val notificationsState by viewModel.state.collectAsState()
        val notifications = viewModel.pagingData.collectAsLazyPagingItems()

        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            containerColor = BaseChGTheme.colorScheme.bgFlatAccent,
            topBar = {
                TopAppBarWithBackButton(
                    stringResource(R.string.notifications_title),
                    backgroundColor = BaseChGTheme.colorScheme.bgBrandBlue,
                    elevation = 0.dp,
                    onBack = { findNavController().navigateUp() },
                    actions = {
                        IconButton(onClick = { menuExpanded = !menuExpanded }) {
                            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                        }
                        DropdownMenu(
                            modifier = Modifier.background(BaseChGTheme.colorScheme.bgElevatedBase),
                            expanded = menuExpanded,
                            onDismissRequest = { menuExpanded = false },
                        ) {
                            // Collapses the menu first, then navigates to the settings destination
                            // with no arguments.
                            DropdownMenuItem(
                                text = { Text(text = stringResource(R.string.notification_settings)) },
                                onClick = {
                                    menuExpanded = false
                                    navigateSafely(NotificationCenterDirections.actionWithoutArgs())
                                },
                            )
                            // Uses only pages already loaded into the snapshot. Sections whose
                            // items are null are dropped, and each remaining section becomes a
                            // list of read flags. A null flag does not count as unread, because
                            // only an exact false matches contains(false).
                            val readStates = notifications.itemSnapshotList.items.mapNotNull { section ->
                                section.items?.map { it.read }
                            }
                            // "Read all" is offered only while some loaded notification is unread
                            if (readStates.any { it.contains(false) }) {
                                // Sends an analytics event, collapses the menu, then asks the view
                                // model to mark everything read. The item stays hidden on later
                                // recompositions only if the loaded data no longer holds a false
                                // flag.
                                DropdownMenuItem(
                                    text = { Text(text = stringResource(R.string.read_all)) },
                                    onClick = {
                                        appAnalyticsManager.trackCustomEvent("Прочитать все", screenName)
                                        menuExpanded = false
                                        viewModel.markAllAsRead()
                                    },
                                )
                            }
                        }
                    },
                )
            },
            snackbarHost = { AppSnackbarHost(snackbarHostState) },
        ) { paddingValues ->
            val backgroundColor = BaseChGTheme.colorScheme.bgFlatAccent
            // listItemComposable is called once per loaded section, and sections with null items
            // render nothing. onSendReport applies the result to MainActivity tracking, hides the
            // keyboard, shows the saved snackbar and then navigates up, in that order.
            PagedList(
                Modifier.padding(paddingValues),
                16,
                notifications,
                8,
                12,
                context = requireContext(),
                loadingBackgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                listItemComposable = {
                    val items = it.items
                    if (items != null) {
                        NotificationsSection(items, it.sendDate, notificationsState)
                    }
                },
                emptyContent = { Text(text = stringResource(R.string.notifications_empty)) },
                onSendReport = { result ->
                    (activity as MainActivity).applyTrackingParams(result)
                    hideKeyboard()
                    showSnackbar(SnackbarStyle.BRAND_BLUE, getString(R.string.notification_settings_saved))
                    findNavController().navigateUp()
                },
                backgroundColor = backgroundColor,
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs after super.onPause, so each time this screen is paused the view model is asked to
        // mark its visible notifications read.
        viewModel.markVisibleAsRead()
    }

    /**
     * Overrides the base fragment's property so this screen reports the bottom bar as visible.
     */
    override val isBottomBarVisible: Boolean = true


    /**
     * Draws one notification card. Tapping opens order details only when the notification has an
     * order id, passing this fragment's class name along; without one the click does nothing. A
     * blue dot appears only when read is exactly false, and the dimmer body colour is used only
     * when read is exactly true. So a null flag gives no dot but full-strength text.
     */
    @Composable
    fun NotificationItem(notification: NotificationItemStateful, state: NotificationCenterState) {
        // Converts the screen height from dp to pixels with the current density. For example, 800
        // dp at density 2.0 gives 1600 px, which is handed to the visibility modifier.
        val screenHeight = with(LocalDensity.current) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(BaseChGTheme.colorScheme.bgElevatedBase)
                .clickable {
                    notification.order?.id?.let { orderId ->
                        navigateSafely(
                            NotificationCenterDirections.actionToOrderDetail(
                                orderId,
                                NotificationsCenterFragment::class.java.name
                            )
                        )
                    }
                }
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .then(
                    if (state.visibleNotifications.contains(notification.id)) {
                        // Ids already in visibleNotifications get no visibility modifier, so once
                        // the view model has recorded a card it is not reported again.
                        Modifier
                    } else {
                        // Marks the notification as read shortly after it becomes visible
                        Modifier.onVisibilityChanged(screenHeight) { isVisible ->
                            if (isVisible) {
                                // Handler() binds to the looper of the thread running composition.
                                // The view model call fires 1300 ms after a fully-visible report,
                                // and each report posts its own call.
                                Handler().postDelayed({ viewModel.markNotificationAsRead(notification) }, 1300L)
                            }
                        }
                    }
                )
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // Takes all width left after the spacer and time row, and shares the first
                // baseline with that row so both texts line up. A null header is shown as empty
                // text.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .alignBy(FirstBaseline),
                    text = notification.header ?: "",
                    style = chgTypography.titleSemiBold,
                    color = BaseChGTheme.colorScheme.base1000,
                )
                Spacer(modifier = Modifier.width(16.dp))
                Row(
                    modifier = Modifier.alignBy(FirstBaseline),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The time text is left out when either datetime or its timeString is null.
                    val timeString = notification.datetime?.timeString
                    if (timeString != null) {
                        Text(
                            text = timeString,
                            style = chgTypography.captionRegular,
                            color = BaseChGTheme.colorScheme.base400,
                        )
                    }
                    if (notification.read == false) {
                        Spacer(modifier = Modifier.width(6.dp))
                        val dotColor = BaseChGTheme.colorScheme.brandBlue500
                        Canvas(modifier = Modifier.size(8.dp)) {
                            // The radius is in pixels, not dp. At density 2.0 the 8.dp canvas is
                            // 16 px wide, exactly the circle's diameter; at density 3.0 the canvas
                            // is 24 px and the 16 px circle sits centred inside it.
                            drawCircle(color = dotColor, radius = 8f)
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            // Only the body is selectable; the header and time stay outside this container.
            SelectionContainer {
                val body = notification.body ?: ""
                val style = chgTypography.bodyRegular
                val color = if (notification.read == true) {
                    BaseChGTheme.colorScheme.base500
                } else {
                    BaseChGTheme.colorScheme.base1000
                }
                Text(text = body, color = color, style = style)
            }
        }
    }


    @Composable
    fun NotificationsSection(items: List<NotificationItemStateful>, time: DateTime?, state: NotificationCenterState) {
        Column {
            // The date heading is skipped when the section has no send date or when formatting
            // returns null.
            val date = time?.formatDayAndMonth()
            if (date != null) {
                Text(
                    text = date,
                    modifier = Modifier.padding(vertical = 16.dp),
                    style = chgTypography.captionMedium,
                    color = BaseChGTheme.colorScheme.base500,
                )
            }
            // Spacers go only between cards, so a section of three cards gets two 12.dp gaps and
            // none above the first.
            items.forEachIndexed { index, item ->
                if (index != 0) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
                NotificationItem(item, state)
            }
        }
    }


}
