/*
 * Starts in a new, cleared task, replacing any existing flags.
 */
package app.extensions

import android.content.Intent

fun Intent.setClearTopNewTask() {
  flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
}
