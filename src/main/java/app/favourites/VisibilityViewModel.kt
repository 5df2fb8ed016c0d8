/*
 * Shares visibility flags for the favourites tabs and their edit controls as observable events. In
 * the code shown, bookmarksVisible and preordersVisible are only ever set to false, through the
 * hide methods. The two edit flags accept either value. Each value is set with setValue, so
 * callers must be on the main thread, and observers read them through the LiveData getters.
 */
package app.favourites

import androidx.lifecycle.LiveData
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent

class VisibilityViewModel : BaseViewModel() {

    private val bookmarksVisible = SingleLiveEvent<Boolean>()
    private val preordersVisible = SingleLiveEvent<Boolean>()
    private val bookmarkEditVisible = SingleLiveEvent<Boolean>()
    private val preorderEditVisible = SingleLiveEvent<Boolean>()

    /**
     * No method here sets bookmarksVisible to true.
     */
    fun hideBookmarks() {
        bookmarksVisible.value = false
    }

    fun hidePreorders() {
        preordersVisible.value = false
    }

    fun getBookmarksVisible(): LiveData<Boolean> = bookmarksVisible

    fun getPreordersVisible(): LiveData<Boolean> = preordersVisible

    fun getBookmarkEditVisible(): LiveData<Boolean> = bookmarkEditVisible

    fun getPreorderEditVisible(): LiveData<Boolean> = preorderEditVisible

    fun setBookmarkEditVisible(isVisible: Boolean) {
        bookmarkEditVisible.value = isVisible
    }

    fun setPreorderEditVisible(isVisible: Boolean) {
        preorderEditVisible.value = isVisible
    }

}
