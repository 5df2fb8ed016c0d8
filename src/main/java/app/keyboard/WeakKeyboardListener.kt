/*
 * Holds an activity and a global layout listener only through weak references. Disposing can then
 * unregister the listener from the activity's root view without keeping either object alive.
 */
package app.keyboard

import android.app.Activity
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

class WeakKeyboardListener(
    activity: Activity,
    globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
) : Disposable {

    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    private val listenerRef: WeakReference<ViewTreeObserver.OnGlobalLayoutListener> =
        WeakReference(globalLayoutListener)

    override fun dispose() {
        val activity = activityRef.get()
        val listener = listenerRef.get()

        // If either referent was already collected, nothing is unregistered.
        if (activity != null && listener != null) {
            ActivityViews.rootView(activity).viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }

        activityRef.clear()
        listenerRef.clear()
    }
}
