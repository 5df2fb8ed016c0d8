package app.topbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

class CollapsingToolbarState(
    initialHeightOffsetLimit: Float,
    initialHeightOffset: Float,
    initialContentOffset: Float
) {

    private val heightOffsetLimitState: MutableState<Float> = mutableStateOf(initialHeightOffsetLimit)

    /**
     * The state's maximum height offset as a negative pixels value
     */
    var heightOffsetLimit: Float
        get() = heightOffsetLimitState.value
        set(value) {
            // Setting a new limit does not re-clamp the current heightOffset.
            heightOffsetLimitState.value = value
        }


    private val contentOffsetState: MutableState<Float> = mutableStateOf(initialContentOffset)

    /**
     * The state's current content offset in pixels.
     *
     * This can be `0` when the content is in the initial position, negative when the
     * content is scrolled up and positive when the content is scrolled down.
     */
    var contentOffset: Float
        get() = contentOffsetState.value
        set(value) {
            contentOffsetState.value = value
        }


    /**
     * Collapse height
     * Limited with heightOffsetLimit
     */
    private var heightOffsetState: MutableState<Float> = mutableStateOf(initialHeightOffset)

    /**
     * For example, with a limit of -100 and an offset of -25, collapsedFraction is 0.25. A limit
     * of 0 gives 0 instead of dividing by zero.
     */
    var heightOffset: Float
        get() = heightOffsetState.value
        set(newOffset) {
            // Every write goes through this clamp, so callers may add unbounded deltas.
            heightOffsetState.value = newOffset.coerceIn(heightOffsetLimit, 0f)
        }

    /**
     * Collapse fraction
     *
     * A value, in the range of `[0..1]` where `0` means the toolbar is fully expanded
     * and `1` means it is fully collapsed.
     */
    val collapsedFraction: Float
        get() = if (heightOffsetLimit != 0f) heightOffset / heightOffsetLimit else 0f

    /**
     * The saved list order must match the constructor arguments, because restore reads them back
     * by index.
     */
    companion object {
        /**
         * The default saver for [CollapsingToolbarState].
         */
        val Saver: Saver<CollapsingToolbarState, *> = listSaver(
            save = { listOf(it.heightOffsetLimit, it.heightOffset, it.contentOffset) },
            restore = { CollapsingToolbarState(it[0], it[1], it[2]) }
        )
    }

}
