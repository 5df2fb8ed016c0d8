/*
 * Three card-screen modes: plain list, deleting, or choosing a card.
 */
package app.ui.cards

enum class CardsMode {
    LIST,
    DELETE,
    CHOOSE
}
