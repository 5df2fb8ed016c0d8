/*
 * Phone validation outcomes: accepted, pattern mismatch, or blank.
 */
package app.validation

enum class PhoneStatus {
    OK, MALFORMED_PHONE, EMPTY_PHONE
}
