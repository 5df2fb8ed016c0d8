/*
 * Outcomes of email validation: accepted, not an address, or blank.
 */
package app.validation

enum class EmailStatus {
    OK, MALFORMED_EMAIL, EMPTY_EMAIL
}
