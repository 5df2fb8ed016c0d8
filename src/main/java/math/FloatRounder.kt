package math

/**
 * Rounds slider values to whole numbers, keeping them as floats.
 */
object FloatRounder {
    fun round(value: Float): Float = kotlin.math.round(value)
}
