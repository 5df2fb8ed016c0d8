/*
 * Keeps in-memory sets of bookmarked and subscribed product ids, plus a stream of a bookmark
 * count. Each set starts as null, meaning not loaded. The setAll methods fill a set, add and
 * remove edit it, the clear methods empty it, and clearAll returns both sets to null. Membership
 * checks answer only when a feature flag is on. Callers push the count through emitCount; it is
 * not computed from the sets.
 */
package app.productstate

import app.state.FeatureFlagsManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

class BookmarkState(private val featureFlags: FeatureFlagsManager) {

    /**
     * Null means not loaded, which differs from an empty set; hasBookmarks tells the two apart.
     */
    private var bookmarks: MutableSet<Int>? = null
    private var subscriptions: MutableSet<Int>? = null
    private val countSubject = BehaviorSubject.createDefault(0)

    @Synchronized
    fun addBookmark(productId: Int) {
        // The first add on an unloaded state creates the set, so hasBookmarks becomes true.
        bookmarks?.apply {
            add(productId)
        } ?: run {
            bookmarks = mutableSetOf(productId)
        }
    }

    @Synchronized
    fun addSubscription(productId: Int) {
        subscriptions?.apply {
            add(productId)
        } ?: run {
            subscriptions = mutableSetOf(productId)
        }
    }

    @Synchronized
    fun clearBookmarks() {
        this.bookmarks = mutableSetOf()
    }

    @Synchronized
    fun clearSubscriptions() {
        this.subscriptions = mutableSetOf()
    }

    fun getCountStream(): Flowable<Int> {
        // The subject replays its latest value, which starts at 0, and LATEST drops older counts
        // for slow subscribers.
        return countSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    fun hasBookmarks(): Boolean = bookmarks != null

    // Returns null when the local bookmark state feature is disabled
    fun isInBookmarks(productId: Int): Boolean? {
        if (featureFlags.isEnabled("local_in_bookmark_state_ANDROID")) {
            // With the flag on, unloaded bookmarks read as false, not null.
            return bookmarks?.contains(productId) ?: false
        }
        return null
    }

    // Returns null when the local bookmark state feature is disabled
    fun isInSubscriptions(productId: Int): Boolean? {
        if (featureFlags.isEnabled("local_in_bookmark_state_ANDROID")) {
            return subscriptions?.contains(productId) ?: false
        }
        return null
    }

    fun hasSubscriptions(): Boolean = subscriptions != null

    @Synchronized
    fun removeBookmark(productId: Int) {
        bookmarks?.remove(productId)
    }

    @Synchronized
    fun removeSubscription(productId: Int) {
        subscriptions?.remove(productId)
    }

    @Synchronized
    fun clearAll() {
        // Unlike the clear methods, this returns both sets to the not-loaded state.
        bookmarks = null
        subscriptions = null
    }

    fun setAllBookmarks(allBookmarks: List<Int>) {
        // Duplicate ids collapse here, so [3, 3, 5] becomes {3, 5}.
        this.bookmarks = allBookmarks.toMutableSet()
    }

    fun setAllSubscriptions(allSubscriptions: List<Int>) {
        this.subscriptions = allSubscriptions.toMutableSet()
    }

    fun emitCount(count : Int) {
        countSubject.onNext(count)
    }
}
