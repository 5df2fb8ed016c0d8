/*
 * Enum with two cases, LIST and PAYMENT, naming an attach target.
 */
package app.ui.cards

enum class AttachTarget {
    LIST,
    PAYMENT
}
