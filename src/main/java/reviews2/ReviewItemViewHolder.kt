/*
 * Binds the rows of a review list in a RecyclerView: a review card with like and dislike
 * reactions, a header row with the current sort and a rules link, and a loading or retry row. Each
 * holder binds its layout once at construction and installs its click listeners in init. Its
 * companion create inflates the layout and returns the holder typed as the sealed base. Holders
 * are reused for other items, so each bind call must set or reset every view it may have changed
 * before. Reaction clicks do not capture a review; they read the one most recently passed to bind.
 */
package reviews2

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductReviewsBinding
import app.ui.binding.ProgressLayoutBinding
import app.ui.binding.TextPairBinding
import coroutines.NetworkState
import coroutines.ObservableValue
import extensions.inflate
import adapter.ReviewListItem
import java.text.SimpleDateFormat
import java.util.Locale
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.data.model.Review

/**
 * Sealed, so a when over the holder type can cover the three subclasses without an else branch.
 */
sealed class ReviewItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    class ReviewViewHolder(
        itemView: View,
        likeItemClick: (Review) -> Unit,
        dislikeItemClick: (Review) -> Unit
    ) : ReviewItemViewHolder(itemView) {

        private val binding = ProductReviewsBinding.bind(itemView)

        /**
         * Captured once before any bind, so the default background can be restored after an
         * earlier review left a gold highlight on this holder.
         */
        private val defaultContentBackground = binding.contentContainer.background

        // Holds the currently bound review so the like/dislike clicks receive it
        private val reactionQueue = ObservableValue<Review>()

        /**
         * Listeners are attached once for the holder's whole life, so they look up the review from
         * reactionQueue at click time instead of capturing a particular bound item.
         */
        init {
            binding.apply {
                textReviewLike.setOnClickListener {
                    // Shows the spinner and hides both reactions. Invisible views take no touches,
                    // so the user cannot react twice, and only the next bind makes the reactions
                    // visible again.
                    viewProgressLike.visibility = View.VISIBLE
                    textReviewLike.visibility = View.INVISIBLE
                    textReviewDislike.visibility = View.INVISIBLE
                    reactionQueue.notifyIfNotNull(likeItemClick)
                }
                textReviewDislike.setOnClickListener {
                    viewProgressDislike.visibility = View.VISIBLE
                    textReviewDislike.visibility = View.INVISIBLE
                    textReviewLike.visibility = View.INVISIBLE
                    reactionQueue.notifyIfNotNull(dislikeItemClick)
                }
            }
        }

        fun bind(item: Review) {
            // Stored first, so a click after this bind reports this review and not the one the
            // holder showed before.
            reactionQueue.value = item
            binding.apply {
                // A missing or zero rating hides the bar entirely; for example, rating 4 shows
                // four stars and rating 0 hides the bar. The indicator flag makes the bar
                // read-only.
                if (item.rating != null && item.rating != 0) {
                    ratingBar.visibility = View.VISIBLE
                    ratingBar.rating = item.rating?.toFloat() ?: 0f
                    ratingBar.setIsIndicator(true)
                } else {
                    ratingBar.visibility = View.GONE
                }

                // Reset before statusInfo is read, because a recycled holder may still carry the
                // info box and gold background of a previous review. Only status 1 turns them back
                // on, so a null statusInfo or any other status leaves the defaults.
                infoContainer.visibility = View.GONE
                contentContainer.background = defaultContentBackground
                item.statusInfo?.let {
                    if (it.status == 1) {
                        infoContainer.visibility = View.VISIBLE
                        countText.text = it.description
                        contentContainer.setBackgroundResource(R.color.goldLight)
                    } else {
                        infoContainer.visibility = View.GONE
                    }
                }

                // The bonus count both picks the plural form and fills the format argument, so
                // bonuses 5 selects the resource's form for 5 and inserts 5 into it. A null or 0
                // count hides the line.
                if (item.bonuses != null && item.bonuses != 0) {
                    shortDescription.visibility = View.VISIBLE
                    shortDescription.text =
                        root.resources.getQuantityString(
                            R.plurals.bonuses,
                            item.bonuses ?: 0,
                            item.bonuses ?: 0
                        )
                } else {
                    shortDescription.visibility = View.GONE
                }

                item.date?.let {
                    val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                    // Expects day.month.year text such as 03.07.2021. SimpleDateFormat.parse
                    // throws ParseException for text it cannot parse, so a malformed date fails
                    // here before it reaches the null assertion.
                    val d = sdf.parse(it)
                    val datetime = DateTime(d!!)
                    reviewCount.text = datetime.getDateFormattedString("dd MMMM yyyy")
                }

                deliveryText.text = item.title
                ratingValue.text = item.text
                // A missing advantage or disadvantage text shows a dash instead of an empty field.
                ratingLabel.text = item.advantage ?: "-"
                titleText.text = item.disadvantage ?: "-"
                // The name row is hidden for null, empty or whitespace-only names.
                textReviewName.visibility = when (item.userName.isNullOrBlank()) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }
                textReviewName.text = item.userName

                // Null counts are shown as 0 through the likes and dislikes format strings.
                textReviewLike.text = itemView.resources.getString(R.string.likes, item.likes ?: 0)
                textReviewDislike.text = itemView.resources.getString(R.string.dislikes, item.dislikes ?: 0)
                // Undoes the pending state set by the click listeners, so rebinding after a
                // reaction, for example with updated counts, shows the buttons again and hides
                // both spinners.
                textReviewLike.visibility = View.VISIBLE
                textReviewDislike.visibility = View.VISIBLE
                viewProgressLike.visibility = View.GONE
                viewProgressDislike.visibility = View.GONE

                // userLike selects the highlighted reaction. 1 gives the like icon and text the
                // active look and green color, and -1 does the same for dislike. 0, null or any
                // other value leaves both with inactive icons in the secondary text color. Every
                // branch sets both views because a recycled row may still show another review's
                // state.
                when (item.userLike) {
                    0 -> {
                        // The relative variant puts the icon at the start edge, which is the left
                        // in left-to-right layouts and the right in right-to-left ones.
                        textReviewLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_like,
                            0,
                            0,
                            0
                        )
                        textReviewDislike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_dislike,
                            0,
                            0,
                            0
                        )
                        textReviewLike.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.textSecondary
                            )
                        )
                        textReviewDislike.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.textSecondary
                            )
                        )
                    }
                    1 -> {
                        textReviewLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_like_active,
                            0,
                            0,
                            0
                        )
                        textReviewDislike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_dislike,
                            0,
                            0,
                            0
                        )
                        textReviewLike.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.primaryColorGreen
                            )
                        )
                        textReviewDislike.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.textSecondary
                            )
                        )
                    }
                    -1 -> {
                        textReviewLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_like,
                            0,
                            0,
                            0
                        )
                        textReviewDislike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_dislike_active,
                            0,
                            0,
                            0
                        )
                        textReviewLike.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.textSecondary
                            )
                        )
                        textReviewDislike.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.primaryColorGreen
                            )
                        )
                    }
                    else -> {
                        textReviewLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_like,
                            0,
                            0,
                            0
                        )
                        textReviewDislike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_dislike,
                            0,
                            0,
                            0
                        )
                        textReviewLike.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.textSecondary
                            )
                        )
                        textReviewDislike.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.textSecondary
                            )
                        )
                    }
                }
            }
        }

        companion object {
            /**
             * Inflates item_review2 into the parent and wraps it. The holder is returned as the
             * base type so callers can handle all holder kinds through one type.
             */
            fun create(
                parent: ViewGroup,
                likeItemClick: (Review) -> Unit,
                dislikeItemClick: (Review) -> Unit
            ): ReviewItemViewHolder {
                return ReviewViewHolder(
                    parent.inflate(R.layout.item_review2),
                    likeItemClick,
                    dislikeItemClick
                )
            }
        }
    }

    /**
     * Header row of the list: tapping the sort label calls selectOrderItemClick, and tapping the
     * other text calls selectRulesItemClick.
     */
    class OrderingViewHolder(
        itemView: View,
        selectOrderItemClick: () -> Unit,
        selectRulesItemClick: () -> Unit
    ) : ReviewItemViewHolder(itemView) {

        private val binding = TextPairBinding.bind(itemView)

        init {
            binding.apply {
                textOrderingType.setOnClickListener { selectOrderItemClick() }
                textView.setOnClickListener { selectRulesItemClick() }
            }
        }

        fun bind(item: ReviewListItem.OrderingItem) {
            binding.apply {
                // With no sort set, the label is hidden and its text is set to null.
                textOrderingType.visibility = if (item.sort != null) View.VISIBLE else View.GONE
                textOrderingType.text = item.sort?.name
            }
        }

        companion object {
            fun create(
                parent: ViewGroup,
                selectOrderItemClick: () -> Unit,
                selectRulesItemClick: () -> Unit
            ): ReviewItemViewHolder {
                return OrderingViewHolder(
                    parent.inflate(R.layout.item_text_pair),
                    selectOrderItemClick,
                    selectRulesItemClick
                )
            }
        }
    }

    /**
     * Footer row that shows a spinner while loading and a retry button after a failure.
     */
    class RetryViewHolder(
        itemView: View,
        retryOnFailureItemClick: () -> Unit
    ) : ReviewItemViewHolder(itemView) {

        private val binding = ProgressLayoutBinding.bind(itemView)

        init {
            // This listener stays in effect only until the first bind, which replaces it with the
            // callback passed to bind.
            binding.button.setOnClickListener { retryOnFailureItemClick() }
        }

        fun bind(item: ReviewListItem.RetryItem, onRetryOnFailureClickListener: () -> Unit) {
            // LOADING shows only the loading layout, FAILURE shows only the failure layout, and
            // any other state hides both.
            binding.layoutLoading.visibility = if (item.state == NetworkState.LOADING) View.VISIBLE else View.GONE
            binding.layoutFailure.visibility = if (item.state == NetworkState.FAILURE) View.VISIBLE else View.GONE
            // Reassigned on every bind, so the button calls the callback from the latest bind
            // rather than the constructor's.
            binding.button.setOnClickListener {
                onRetryOnFailureClickListener()
            }
        }

        companion object {
            fun create(
                parent: ViewGroup,
                retryOnFailureItemClick: () -> Unit
            ): ReviewItemViewHolder {
                return RetryViewHolder(
                    parent.inflate(R.layout.item_progress),
                    retryOnFailureItemClick
                )
            }
        }
    }
}
