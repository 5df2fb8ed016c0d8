/*
 * Text validation outcomes: accepted or empty.
 */
package app.validation

enum class TextStatus {
    OK, EMPTY_TEXT
}
