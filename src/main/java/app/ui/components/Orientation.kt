/*
 * Two-value enum naming a vertical or horizontal direction.
 */
package app.ui.components

enum class Orientation {
    VERTICAL, HORIZONTAL
}
