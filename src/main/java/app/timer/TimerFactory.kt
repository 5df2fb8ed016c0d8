/*
 * Creates a Timer, using the name only when it is non-null.
 */
@file:JvmName("TimerFactory")

package app.timer

import java.util.Timer

fun createTimer(name: String?, daemon: Boolean): Timer {
    return name?.let { Timer(name, daemon) } ?: Timer(daemon)
}
