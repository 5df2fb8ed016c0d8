/*
 * Name validation outcomes; OK_FIO and OK_FI mark accepted three-part and two-part names.
 */
package app.validation

enum class NameStatus {
    OK, EMPTY_NAME, NAME_TOO_SHORT, NAME_TOO_LONG, REGEX_ERROR, OK_FIO, OK_FI
}
