/*
 * Pairs an optional started quiz with optional quiz history and answers two yes-or-no questions
 * about them.
 */
package briroren

import ru.cynetro.chitaigorod.data.remote.response.BriroRenQuizHistoryData
import ru.cynetro.chitaigorod.data.remote.response.BriroRenUserQuizData

data class UserQuizzes(
    val startedQuiz: BriroRenUserQuizData?,
    val userQuizHistory: BriroRenQuizHistoryData?
) {
    /**
     * True only with a quiz id and a non-null, non-zero next; a null startedQuiz gives false.
     */
    fun hasNextQuiz() = startedQuiz?.quizId != null && startedQuiz.next != null && startedQuiz.next != 0
    /**
     * Null history or null data counts as empty.
     */
    fun hasHistoryData() = userQuizHistory?.data?.isNotEmpty() ?: false
}
