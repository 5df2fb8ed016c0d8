/*
 * One-shot navigation targets the landing view model emits; only NavOnQuiz carries data.
 */
package ru.cynetro.chitaigorod.ui.briroRen.landing

sealed class LandingNavigation {
    object NavOnCompleted : LandingNavigation()
    object NavOnForms : LandingNavigation()
    data class NavOnQuiz(val quizNumber: Int) : LandingNavigation()
    object NavOnFallback : LandingNavigation()
}
