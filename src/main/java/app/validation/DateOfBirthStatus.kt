/*
 * Outcomes of date-of-birth validation: accepted, format mismatch, or blank.
 */
package app.validation

enum class DateOfBirthStatus {
    OK, MALFORMED, EMPTY
}
