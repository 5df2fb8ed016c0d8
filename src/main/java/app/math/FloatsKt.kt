/*
 * Static max and min over one required float plus any number of extra floats, folding left to
 * right with Math.max or Math.min. With no extras, the first value is returned unchanged.
 */
package app.math

open class FloatsKt : FloatsRoot() {
    companion object {
        @JvmStatic
        fun max(a: Float, vararg other: Float): Float {
            var max = a
            for (value in other) {
                // Math.max returns NaN when either operand is NaN, so one NaN anywhere makes the
                // result NaN.
                max = Math.max(max, value)
            }
            return max
        }

        @JvmStatic
        fun min(a: Float, vararg other: Float): Float {
            var min = a
            for (value in other) {
                min = Math.min(min, value)
            }
            return min
        }
    }
}
