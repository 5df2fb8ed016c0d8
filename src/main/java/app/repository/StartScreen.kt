/*
 * Three possible start screens: SELECT_CITY, MAIN and ONBOARDING.
 */
package app.repository

enum class StartScreen {
    SELECT_CITY,
    MAIN,
    ONBOARDING
}
