/*
 * Shows one product as a card: title, subtitle, prices, rating, discount badge, collection labels,
 * thumbnail, a ProductBuyButton and two bookmark buttons. The constructor runs initView, which
 * picks one of several layouts from styled attributes and caches the child views by id; any of
 * them may be absent, so each use is null-safe. bind pushes a ProductStateful into all of them and
 * can run again on a reused view, which is why it sets visibility both ways and replaces adapters
 * and listeners. Buy clicks go to one callback as ProductAction values, and bookmark clicks go to
 * another as ProductState values.
 */
package ru.cynetro.chitaigorod.ui.views

import app.extensions.empty
import app.extensions.loadImageWithListener
import app.extensions.orZero
import extensions.setPrices
import app.ui.popup.PopUpDialogHelper
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import product.list.BookmarkState
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.product.CollectionLabel
import adapters.CollectionLabelAdapter

class ProductView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private var priceView: TextView? = null
    private var discountView: DiscountTextView? = null
    private var buyButton: ProductBuyButton? = null
    private var bookmarkLittleBtn: StatefulImageButton? = null
    private var bookmarkBigBtn: StatefulMaterialButton? = null
    private var thumbnailImage: AspectRatioImageView? = null
    private var ratingBar: AppCompatRatingBar? = null
    private var votesCountView: TextView? = null
    private var reviewsCountView: TextView? = null
    private var ratingContainer: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var discountPercentView: TextView? = null

    init {
        initView(context, attrs)
    }

    /**
     * Order matters: the buy button binds first and sets its own visibility, then
     * updateBookmarkButtons may override it. SOON, for example, ends with the buy button GONE
     * although applyActionState made it VISIBLE, and for IS_WAITING the INVISIBLE set by the buy
     * button is replaced by VISIBLE when all three buttons exist. thumbnailSize, when given, is
     * passed to thumbnail() in the image request; placeholder and error share one drawable.
     */
    fun bind(item: ProductStateful, onProductActionClickListener: (ProductAction) -> Unit, onProductBookmarksActionClickListener: (ProductState) -> Unit, thumbnailSize: Float? = null) {
        buyButton?.bind(item, onProductActionClickListener)
        updateBookmarkButtons(item, onProductBookmarksActionClickListener)
        thumbnailImage?.run { loadImageWithListener(item.entity.image) { if (thumbnailSize != null) { thumbnail(thumbnailSize) }; placeholder(R.drawable.ic_product_view_placeholder); error(R.drawable.ic_product_view_placeholder) } }
        setTitle(item.entity.title)
        // The description is used only when authorsListString is null; an empty authors string
        // wins, and setSubTitle then hides the view.
        setSubTitle(item.entity.authorsListString ?: item.entity.description)
        setPrices(item.entity.normalPriceNullable, item.entity.discountPrice, priceView, discountView)
        // Both are made visible on every bind regardless of the data, e.g. an item with no labels
        // still leaves the empty recycler visible.
        ratingContainer?.visibility = VISIBLE
        recyclerView?.visibility = VISIBLE
        ratingBar?.rating = item.entity.getRatingCount()
        votesCountView?.text = item.entity.getVotesCountShort()
        reviewsCountView?.text = item.entity.getReviewsCountShort()
        // A new layout manager and adapter are set on each bind, so labels from a previous item
        // never carry over.
        recyclerView?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = CollectionLabelAdapter(buildLabels(item, context))
            // Offsets of all decorations add up, so the spacing is added only once per view
            if (itemDecorationCount == 0) {
                addItemDecoration(ItemSpacingDecoration())
            }
        }
        // For example, discountPercent 15 shows the badge with "15" formatted into the string,
        // while 0, a negative value or a value orZero maps to 0 hides it.
        if (item.entity.discountPercent.orZero() > 0) {
            discountPercentView?.visibility = VISIBLE
            discountPercentView?.text = resources.getString(R.string.product_view_discount_percent, item.entity.discountPercent.orZero().toString())
        } else {
            discountPercentView?.visibility = GONE
        }
    }

    /**
     * Labels follow a fixed order: a bestseller that is also exclusive gives [Purple, Fuchsia].
     * Null collFlags adds none of those five, and the SaleGood label, when present, always comes
     * last.
     */
    private fun buildLabels(productStateful: ProductStateful, context: Context?): List<CollectionLabel> =
            ArrayList<CollectionLabel>().apply {
                productStateful.entity.collFlags?.run {
                    if (new) add(CollectionLabel.Neutral)
                    if (bestseller) add(CollectionLabel.Purple)
                    if (saleSoon) add(CollectionLabel.Eucalyptus)
                    if (recommended) add(CollectionLabel.BrandBlue)
                    if (exclusive) add(CollectionLabel.Fuchsia)
                }
                if (productStateful.entity.saleGood) {
                    // The click shows the popup with the context passed in here; with a null
                    // context the label still appears, but tapping it does nothing.
                    add(CollectionLabel.SaleGood {
                        context?.let {
                            PopUpDialogHelper.showPopUpDialog(it)
                        }
                    })
                }
            }

    /**
     * Text is assigned even when the view is hidden, so a reused view never keeps an earlier
     * item's title; null and empty both hide it.
     */
    private fun setTitle(title: String?) {
        titleView?.run {
            visibility = (if (title.isNullOrEmpty()) GONE else VISIBLE)
            text = if (title == null) String.empty() else title
        }
    }

    /**
     * Follows the same rule as setTitle, applied to the subtitle view.
     */
    private fun setSubTitle(subTitle: String?) {
        subTitleView?.run {
            visibility = (if (subTitle.isNullOrEmpty()) GONE else VISIBLE)
            text = if (subTitle == null) String.empty() else subTitle
        }
    }

    /**
     * Returns early unless all three buttons exist, leaving visibility as the buy button's own
     * bind left it. SOON and UNAVAILABLE swap the buy button for the large bookmark button with
     * text and icon; every other state shows the buy button beside the small icon-only one.
     */
    private fun updateBookmarkButtons(productStateful: ProductStateful, onProductBookmarksActionClickListener: (ProductState) -> Unit) {
        if (bookmarkBigBtn == null || buyButton == null || bookmarkLittleBtn == null) return
        when (productStateful.state) {
            BuyButtonState.SOON, BuyButtonState.UNAVAILABLE -> {
                buyButton?.visibility = GONE
                bookmarkLittleBtn?.visibility = GONE
                bookmarkBigBtn?.visibility = VISIBLE
                when (productStateful.bookmarkState) {
                    BookmarkState.IN_BOOKMARKS -> {
                        bookmarkBigBtn?.text = resources.getString(R.string.product_view_bookmark_remove)
                        bookmarkBigBtn?.icon = resources.getDrawable(R.drawable.ic_product_view_bookmark_filled)
                        // Each bind replaces the listener, so a click reports the item from the
                        // latest bind.
                        val action = ProductState.RemoveFromBookmarks(productStateful)
                        bookmarkBigBtn?.setOnClickListener { onProductBookmarksActionClickListener.invoke(action)
                        }
                    }
                    BookmarkState.NOT_IN_BOOKMARKS -> {
                        bookmarkBigBtn?.text = resources.getString(R.string.product_view_bookmark_add)
                        bookmarkBigBtn?.icon = resources.getDrawable(R.drawable.ic_product_view_bookmark)
                        val action = ProductState.AddToBookmarks(productStateful)
                        bookmarkBigBtn?.setOnClickListener { onProductBookmarksActionClickListener.invoke(action)
                        }
                    }
                }
            }
            else -> {
                buyButton?.visibility = VISIBLE
                bookmarkLittleBtn?.visibility = VISIBLE
                bookmarkBigBtn?.visibility = GONE
                // The small button has no text, so only the icon and the action differ between the
                // two bookmark states.
                when (productStateful.bookmarkState) {
                    BookmarkState.IN_BOOKMARKS -> {
                        bookmarkLittleBtn?.setImageResource(R.drawable.ic_product_view_bookmark_filled)
                        val action = ProductState.RemoveFromBookmarks(productStateful)
                        bookmarkLittleBtn?.setOnClickListener { onProductBookmarksActionClickListener.invoke(action)
                        }
                    }
                    BookmarkState.NOT_IN_BOOKMARKS -> {
                        bookmarkLittleBtn?.setImageResource(R.drawable.ic_product_view_bookmark)
                        val action = ProductState.AddToBookmarks(productStateful)
                        bookmarkLittleBtn?.setOnClickListener { onProductBookmarksActionClickListener.invoke(action)
                        }
                    }
                }
            }
        }
    }

    fun initView(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // Layout precedence is the boolean at index 0, then the boolean at index 1, then a
            // layout resource at index 2, whose -1 default means unset. If both booleans are true,
            // the first numeric layout is inflated.
            val a = context.obtainStyledAttributes(attrs, R.styleable.ProductView, 0, 0)
            val view = try {
                val styleId = a.getResourceId(2, -1)
                val newButton = a.getBoolean(0, false)
                val forCarousel = a.getBoolean(1, false)
                when {
                    newButton -> LayoutInflater.from(context).inflate(2131558741, this, true)
                    forCarousel -> LayoutInflater.from(context).inflate(2131558742, this, true)
                    styleId != -1 -> LayoutInflater.from(context).inflate(styleId, this, true)
                    else -> LayoutInflater.from(context).inflate(R.layout.view_product, this, true)
                }
            } finally {
                a.recycle()
            }
            if (view == null) {
                LayoutInflater.from(context).inflate(R.layout.view_product, this, true)
            }
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_product, this, true)
        }
        // findViewById searches the whole inflated subtree, including the ProductBuyButton's own
        // children, and any id not found leaves its field null.
        titleView = this.findViewById(R.id.product_title)
        subTitleView = this.findViewById(R.id.product_sub_title)
        priceView = this.findViewById(R.id.product_price)
        discountView = this.findViewById(R.id.product_discount)
        buyButton = this.findViewById(R.id.product_buy_button_action)
        bookmarkLittleBtn = this.findViewById(R.id.action_bookmarks_little_add_button)
        bookmarkBigBtn = this.findViewById(R.id.action_bookmarks_big_add_button)
        thumbnailImage = this.findViewById(R.id.product_image)
        ratingBar = findViewById(R.id.product_rating_bar)
        votesCountView = findViewById(R.id.product_rating_votes)
        reviewsCountView = findViewById(R.id.product_rating_reviews)
        ratingContainer = findViewById(R.id.product_rating_container)
        recyclerView = findViewById(R.id.product_collections_recycler)
        discountPercentView = findViewById(R.id.discount_count)
    }

    /**
     * Sets only the right offset, so every label, the last one included, gets the spacing after it
     * and none before.
     */
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.right = itemSpacing
        }
    }

    companion object {
        /**
         * Used as a raw pixel offset by ItemSpacingDecoration, with no density scaling applied.
         */
        const val itemSpacing = 8
    }
}
