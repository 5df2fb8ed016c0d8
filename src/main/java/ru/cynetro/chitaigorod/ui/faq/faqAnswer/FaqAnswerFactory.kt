/*
 * Builds the feedback-screen navigation action from an optional question text and section name,
 * both null by default.
 */
package ru.cynetro.chitaigorod.ui.faq.faqAnswer

import app.inject.AppNavDirections

class FaqAnswerFactory {
    companion object {
        fun create(
            questionText: String? = null,
            sectionName: String? = null
        ) = AppNavDirections.toFeedbackAction(
            questionText, sectionName
        )
    }
}
