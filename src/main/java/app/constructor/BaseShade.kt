/*
 * Lists four base shades, each paired with the color name string it carries.
 */
package app.constructor

enum class BaseShade(val color: String) {
    BASE700("Base700"),
    BASE800("Base800"),
    BASE900("Base900"),
    BASE1000("Base1000")
}
