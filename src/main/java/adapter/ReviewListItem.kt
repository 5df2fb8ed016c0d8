package adapter

import coroutines.NetworkState
import ru.cynetro.chitaigorod.data.model.Review
import ru.cynetro.chitaigorod.data.model.ReviewSort
import ru.cynetro.chitaigorod.data.model.Similarable

/**
 * The rows of a product's review list: the sort line on top, the reviews, and a loading/retry row.
 */
sealed class ReviewListItem : Similarable<ReviewListItem> {

    data class ReviewItem(val review: Review) : ReviewListItem() {
        override fun areItemsTheSame(other: ReviewListItem) = other is ReviewItem && review.areItemsTheSame(other.review)

        override fun areContentsTheSame(other: ReviewListItem) = other is ReviewItem && review.areContentsTheSame(other.review)
    }

    data class OrderingItem(val sort: ReviewSort?) : ReviewListItem() {
        override fun areItemsTheSame(other: ReviewListItem) = other is OrderingItem

        override fun areContentsTheSame(other: ReviewListItem) = this == other
    }

    data class RetryItem(val state: NetworkState) : ReviewListItem() {
        override fun areItemsTheSame(other: ReviewListItem) = other is RetryItem

        override fun areContentsTheSame(other: ReviewListItem) = this == other
    }
}
