package text.boundary

import java.util.Locale

/**
 * Rounds offsets in [text] to the segment boundaries found by [BoundarySegmenter].
 * An offset for which no boundary is found (-1) is returned unchanged.
 */
class BoundaryFinder(locale: Locale, text: CharSequence) {
    private val segmenter = BoundarySegmenter(text, 0, text.length, locale)

    /**
     * Inside a leading segment the offset moves forward to the next start boundary; elsewhere it
     * moves back to the previous one.
     */
    fun roundToStartBoundary(offset: Int): Int {
        val segment = segmenter.getSegmentAt(offset)
        val newStart =
            if (segmenter.isLeadingSegment(segment)) {
                segmenter.nextStartBoundary(offset)
            } else {
                segmenter.previousStartBoundary(offset)
            }
        return if (newStart != -1) newStart else offset
    }

    /**
     * Mirrors the start case: a trailing segment moves back to the previous end, otherwise forward.
     */
    fun roundToEndBoundary(offset: Int): Int {
        val segment = segmenter.getSegmentEndAt(offset)
        val newEnd =
            if (segmenter.isTrailingSegment(segment)) {
                segmenter.previousEndBoundary(offset)
            } else {
                segmenter.nextEndBoundary(offset)
            }
        return if (newEnd != -1) newEnd else offset
    }
}
