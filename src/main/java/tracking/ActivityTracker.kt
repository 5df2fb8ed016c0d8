package tracking

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Remembers which activity is in front, without keeping it alive.
 */
object ActivityTracker {

    private var resumed: WeakReference<Activity>? = null

    /** The activity in front, or null when none is resumed. */
    fun current(): Activity? = resumed?.get()

    fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }

    /** Only the activity in front is forgotten; a late pause of an earlier one changes nothing. */
    fun onActivityPaused(activity: Activity) {
        if (resumed?.get() === activity) resumed = null
    }
}
