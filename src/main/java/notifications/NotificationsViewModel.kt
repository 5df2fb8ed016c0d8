/*
 * Pages notification sections from the repository into one state flow, and marks notifications as
 * read: one at a time locally, in a batch of collected ids, or all at once on the server. A Pager
 * builds each NotificationsPageSource through createPagingSource, which remembers the newest
 * source so markAllAsRead can invalidate it and force a reload. Each emitted PagingData is copied
 * into the state, and the first page's totalPages is stored as sectionsTotalCount.
 * markNotificationAsRead records the id and flips the item in the cached PagingData;
 * markVisibleAsRead later sends those ids and clears them on success.
 */
package notifications

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.map
import androidx.paging.rxjava2.RxPagingSource
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.flowable
import app.extensions.orZero
import app.extensions.toParsedError
import app.repository.NotificationsRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.rx.AppSchedulers
import coroutines.PagingConfigHolder.pagingConfig
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.data.model.NotificationItemStateful
import ru.cynetro.chitaigorod.data.model.NotificationSectionStateful
import ru.cynetro.chitaigorod.data.remote.response.NotificationSectionType
import ru.cynetro.chitaigorod.data.remote.response.NotificationsReadResult

private const val FIRST_PAGE = 1

class NotificationsViewModel(private val repository: NotificationsRepository) :
    BaseViewModel() {

    // Kept so the list can be reloaded after all notifications are marked as read
    private var pagingSource: RxPagingSource<Int, NotificationSectionStateful>? = null

    private val stateFlow: MutableStateFlow<NotificationCenterState> = MutableStateFlow(
        NotificationCenterState()
    )

    val state = stateFlow.asStateFlow()

    /**
     * Emits on every state change, including ones that touch only other fields, so collectors can
     * receive the same PagingData more than once.
     */
    val pagingData =
        stateFlow.map { state -> state.notificationsPagingData }

    inner class NotificationsPageSource(
        private val repository: NotificationsRepository,
        private val onFirstPageLoadSuccess: (totalPages: Int) -> Unit
    ) : RxPagingSource<Int, NotificationSectionStateful>() {

        override fun loadSingle(params: LoadParams<Int>):
                Single<LoadResult<Int, NotificationSectionStateful>> {
            // A null key means an initial load or refresh, because getRefreshKey always returns
            // null, so loading starts at page 1.
            val nextPage = params.key ?: FIRST_PAGE

            // Keys are page numbers: with totalPages 3, page 1 gets prevKey null and nextKey 2,
            // and page 3 gets prevKey 2 and nextKey null; a null data list becomes an empty page.
            return repository.getNotifications(NotificationSectionType.SECTIONS.type, nextPage)
                .subscribeOn(AppSchedulers.io())
                .doOnSuccess { response ->
                    if (nextPage == FIRST_PAGE) {
                        val totalPages = response.meta.totalPages
                        // Only page 1 reports totalPages, which updateCurrentPage stores as
                        // sectionsTotalCount.
                        onFirstPageLoadSuccess.invoke(totalPages)
                    }
                }
                .map { response ->
                    LoadResult.Page(
                        data = response.data.orEmpty().map { it.toNotificationSectionStateful() },
                        prevKey = if (nextPage == FIRST_PAGE) null else nextPage - 1,
                        nextKey = if (nextPage < response.meta.totalPages) nextPage + 1 else null
                    ) as LoadResult<Int, NotificationSectionStateful>
                }.onErrorReturn {
                    // Load failures are returned as an error result instead of failing the Single.
                    LoadResult.Error(it)
                }
        }

        override fun getRefreshKey(state: PagingState<Int, NotificationSectionStateful>): Int? {
            // Returning null makes every refresh, including one after invalidate, restart from
            // page 1.
            return null
        }
    }

    private fun createPagingSource(): RxPagingSource<Int, NotificationSectionStateful> =
        NotificationsPageSource(repository, ::updateCurrentPage)
        .also {
            // The Pager calls this factory again after each invalidation, so the field always
            // holds the newest source.
            pagingSource = it
        }

    private val pagingFlow: Flowable<PagingData<NotificationSectionStateful>> = Pager(
        config = pagingConfig,
        pagingSourceFactory = ::createPagingSource
    )
        .flowable
        .cachedIn(viewModelScope)

    init {
        // Subscribing in init starts loading as soon as the view model is created.
        pagingFlow
            .subscribe(::applyPagingData)
            .addDisposable()
    }

    private fun applyPagingData(newPagingData: PagingData<NotificationSectionStateful>) {
        stateFlow.update { it.copy(notificationsPagingData = newPagingData) }
    }

    private fun updateCurrentPage(totalPages: Int) {
        stateFlow.update { it.copy(sectionsTotalCount = totalPages) }
    }

    fun markNotificationAsRead(
        notification: NotificationItemStateful
    ) {
        stateFlow.update { currentState ->
            val updVisibleNotifications = currentState.visibleNotifications.toMutableSet()
                .also { it.add(notification.id.orZero()) }.toList()
            currentState.copy(visibleNotifications = updVisibleNotifications)
        }

        // The read flag is changed only in the cached PagingData, in every section holding a
        // matching id; sections with null items stay null.
        stateFlow.update { currentState ->
            currentState.copy(
                notificationsPagingData = currentState.notificationsPagingData.map { section ->
                    section.copy(
                        items = section.items?.map { item ->
                            if (item.id == notification.id) item.changeIsReadState(true) else item
                        }
                    )
                }
            )
        }
    }

    private fun handleMarkAllResult(loadResult: LoadResult<NotificationsReadResult>) {
        when (loadResult) {
            is LoadResult.Loading, is LoadResult.Initial -> {
            }
            is LoadResult.Failure -> {
                // The parsed error message is posted to the shared error LiveData.
                getMutableErrors().postValue(loadResult.throwable.toParsedError().message)
            }
            is LoadResult.Success -> {
                val result = loadResult.data
                // Invalidating makes the Pager reload from page 1, so read states come from the
                // server; nothing happens if no source exists yet.
                pagingSource?.invalidate()
            }
        }
    }

    fun markAllAsRead() {
        val single = repository.setAllNotificationsRead()
        single.subscribeSingleWithBlock(::handleMarkAllResult)
    }

    private fun handleMarkVisibleResult(loadResult: LoadResult<NotificationsReadResult>) {
        when (loadResult) {
            is LoadResult.Loading, is LoadResult.Initial -> {
            }
            is LoadResult.Failure -> {
            }
            is LoadResult.Success -> {
                val result = loadResult.data
                // Ids are cleared only on success; after a failure they stay, and the next call
                // sends them again.
                stateFlow.update { it.copy(visibleNotifications = listOf()) }
            }
        }
    }

    fun markVisibleAsRead() {
        // No request is sent when no ids have been collected.
        if (state.value.visibleNotifications.isNotEmpty()) {
            val single = repository.setListNotificationsRead(state.value.visibleNotifications)
            single.subscribeSingleWithBlock(::handleMarkVisibleResult)
        }
    }
}
