/*
 * Enum of three card-screen statuses: EMPTY, EDIT and SUCCESS.
 */
package app.ui.cards

enum class CardsUiStatus {

    EMPTY,
    EDIT,
    SUCCESS
}
