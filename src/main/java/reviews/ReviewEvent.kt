/*
 * One-time events that the review creation flow posts to its screen.
 */
package reviews

sealed class ReviewEvent{
    /**
     * Posted only after a review is submitted successfully.
     */
    object Done: ReviewEvent()
}
