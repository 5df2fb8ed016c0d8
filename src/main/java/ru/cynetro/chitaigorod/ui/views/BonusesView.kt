/*
 * Shows a bonus card screen as one of seven pages in a ViewFlipper, chosen from a load result.
 * setStateFromResult turns a LoadResult into a page index. For a loaded card, showCardState picks
 * the page from cardState and fills either the regular or the maxed-out card page before that page
 * is displayed. Every button forwards its click to the InteractionListener given through
 * setOnBonusesViewInteractionListener. The handlers read the listener when clicked, so clicks
 * before a listener is set do nothing.
 */
package ru.cynetro.chitaigorod.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.formatPrice
import app.extensions.loadBitmap
import app.extensions.setOnClick
import app.state.LoadResult
import app.widget.EditTextMasker
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.SeldeNex
import java.text.NumberFormat
import timber.log.Timber

class BonusesView(context: Context, attrs: AttributeSet) : ViewFlipper(context, attrs) {

    /**
     * Callbacks for the buttons on each page; the view only forwards clicks and performs no retry,
     * creation or navigation itself.
     */
    interface InteractionListener {
        fun onErrorRetryClick()
        fun onCreateCardClick()
        fun onEmptyRetryClick()
        fun onCardCreationRetryClick()
        fun onDetailsClick()
        fun onCardInfoClick(card: SeldeNex)
    }

    /**
     * Uses the default locale, so the balance's digit grouping follows the device settings.
     */
    private val numberFormat = NumberFormat.getInstance()

    /**
     * Set once the loading page is shown, so repeated Loading results don't reassign
     * displayedChild; a Failure clears it.
     */
    private var loading = false

    /**
     * Each viewIndex is a child position in the flipper, so the order here must match the addView
     * calls in init; e.g. HAS_CARD is 3 because view_bonuses_card is the fourth layout added.
     */
    private enum class ViewState(val viewIndex: Int) {
        LOADING(0),
        EMPTY(1),
        ERROR(2),
        HAS_CARD(3),
        CARD_MAXED_OUT(4),
        CARD_CREATING(5),
        CARD_CREATING_ERROR(6)
    }

    /**
     * Views from every page are looked up once in init and kept as nullable references, since
     * findViewById returns null when no inflated layout has the id.
     */
    private var barcodeImage: AppCompatImageView? = null

    private var retryButton: MaterialButton? = null

    private var creatingErrorButton: MaterialButton? = null

    private var createCardButton: MaterialButton? = null

    private var retryCardButton: MaterialButton? = null

    private var balanceText: AppCompatTextView? = null

    private var maxedBalanceText: AppCompatTextView? = null

    private var barcodeInputText: EditText? = null

    private var maxedBarcodeImage: AppCompatImageView? = null

    private var maxedBarcodeContainer: ConstraintLayout? = null

    private var maxedBarcodeText: AppCompatEditText? = null

    private var barcodeContainer: ConstraintLayout? = null

    private var needForNextLevelText: AppCompatTextView? = null

    private var hotBonusDateText: AppCompatTextView? = null

    private var maxedHotBonusDateText: AppCompatTextView? = null

    private var detailsTableContainer: ConstraintLayout? = null

    private var discountProgressText: AppCompatTextView? = null

    private var discountNowSpentText: AppCompatTextView? = null

    private var discountLimitText: AppCompatTextView? = null

    private var maxedDiscountValue: AppCompatTextView? = null

    private var maxedSumCost: TextView? = null

    private var maxedBonusesContainer: ConstraintLayout? = null

    private var cardInfoIcon: ImageView? = null

    private var maxedInfoIcon: ImageView? = null

    private var discountProgressBar: ProgressBar? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Child order matches the ViewState indices
        addView(inflater.inflate(R.layout.view_bonuses_loading, this, false))
        addView(inflater.inflate(R.layout.view_bonuses_empty, this, false))
        addView(inflater.inflate(R.layout.view_bonuses_error, this, false))
        addView(inflater.inflate(R.layout.view_bonuses_card, this, false))
        addView(inflater.inflate(R.layout.view_bonuses_card_maxed_out, this, false))
        addView(inflater.inflate(R.layout.view_bonuses_card_creating, this, false))
        addView(inflater.inflate(R.layout.view_bonuses_card_creating_error, this, false))
        // The flipper then measures only the displayed page instead of the largest of all seven,
        // so its height follows whichever page is shown.
        measureAllChildren = false

        // findViewById on the flipper searches all seven inflated children, so each id used here
        // must be unique across those layouts.
        retryButton = findViewById(R.id.v_bonuses_error_retry_button)
        creatingErrorButton = findViewById(R.id.v_bonuses_card_creating_error_retry_button)

        balanceText = findViewById(R.id.v_bonuses_balance)
        barcodeImage = findViewById(R.id.v_bonuses_barcode_image)
        barcodeInputText = findViewById(R.id.v_bonuses_barcode_text)
        barcodeContainer = findViewById(R.id.v_bonuses_barcode)
        needForNextLevelText = findViewById(R.id.v_bonuses_text)
        discountProgressText = findViewById(R.id.v_bonuses_discount_percent)
        discountNowSpentText = findViewById(R.id.v_bonuses_discount_now_spent)
        discountLimitText = findViewById(R.id.v_bonuses_discount_limit)
        hotBonusDateText = findViewById(R.id.v_bonuses_date)
        maxedHotBonusDateText = findViewById(R.id.v_maxed_out_bonuses_date)
        detailsTableContainer = findViewById(R.id.v_bonuses_link)
        cardInfoIcon = findViewById(R.id.v_bonuses_info_icon)
        maxedBalanceText = findViewById(R.id.v_maxed_out_bonuses_balance)
        maxedBarcodeImage = findViewById(R.id.v_maxed_out_bonuses_barcode_image)
        maxedBarcodeContainer = findViewById(R.id.v_maxed_out_bonuses_barcode)
        maxedBarcodeText = findViewById(R.id.v_maxed_out_bonuses_barcode_text)
        maxedBonusesContainer = findViewById(R.id.v_bonuses_card_maxed_out)
        maxedInfoIcon = findViewById(R.id.v_maxed_out_bonuses_info_icon)
        discountProgressBar = findViewById(R.id.v_maxed_out_bonuses_discount_progress)
        createCardButton = findViewById(R.id.v_bonuses_create_card_button)
        retryCardButton = findViewById(R.id.v_bonuses_retry_button)
        maxedDiscountValue = findViewById(R.id.v_maxed_out_bonuses_discount_percent)
        maxedSumCost = findViewById(R.id.v_maxed_out_bonuses_count_text)
    }

    /**
     * Passing true animates the bar to the new value rather than jumping; this overload needs API
     * 24 or newer.
     */
    private fun updateDiscountProgress(progress: Int) {
        discountProgressBar?.setProgress(progress, true)
    }

    /**
     * Binds the chosen page's controls and returns its index for the caller to assign to
     * displayedChild: 0 gives EMPTY, 1 gives CARD_MAXED_OUT or HAS_CARD depending on isMaxedOut(),
     * 2 gives CARD_CREATING, 3 gives CARD_CREATING_ERROR, and any other value gives ERROR. For
     * example, cardState 1 with isMaxedOut() true fills the maxed-out page and returns 4.
     */
    private fun showCardState(card: SeldeNex): Int {
        return when (card.cardState) {
            0 -> {
                bindEmptyButtons()
                ViewState.EMPTY.viewIndex
            }
            1 -> {
                if (card.isMaxedOut()) {
                    showCardMaxedOut(card)
                    ViewState.CARD_MAXED_OUT.viewIndex
                } else {
                    showHasCard(card)
                    ViewState.HAS_CARD.viewIndex
                }
            }
            2 -> {
                ViewState.CARD_CREATING.viewIndex
            }
            3 -> {
                bindCreatingErrorButton()
                ViewState.CARD_CREATING_ERROR.viewIndex
            }
            else -> {
                bindErrorButton()
                ViewState.ERROR.viewIndex
            }
        }
    }

    /**
     * setOnClickListener replaces any earlier handler, so binding on every state change does not
     * stack callbacks.
     */
    private fun bindCreatingErrorButton() {
        creatingErrorButton?.setOnClickListener { listener?.onCardCreationRetryClick() }
    }

    /**
     * The lambdas read listener at click time, so a listener set after binding still receives
     * these clicks.
     */
    private fun bindEmptyButtons() {
        createCardButton?.setOnClick { listener?.onCreateCardClick() }
        retryCardButton?.setOnClick { listener?.onEmptyRetryClick() }
    }

    private fun bindErrorButton() {
        retryButton?.setOnClick { listener?.onErrorRetryClick() }
    }

    /**
     * Fills the regular card page from the card. A barcode that fails to encode hides only the
     * barcode block; the balance, progress, discount texts and click handlers are still set.
     */
    private fun showHasCard(card: SeldeNex) {
        balanceText?.text = numberFormat.format(card.balance)

        try {
            // The literal text "null" is treated the same as a missing barcode, which hides the
            // barcode block.
            if (card.barcode.isNullOrEmpty() || card.barcode.equals("null")) {
                barcodeContainer?.visibility = View.GONE
            } else {
                // Draws the barcode as EAN-13 at 330×60 dp converted to pixels. Adding 0.5 before
                // toInt rounds to the nearest pixel; at density 2.0 this gives 660×120 px. A value
                // that is not a valid EAN-13 number makes the encoder throw, and the catch below
                // handles that.
                val bitmap = BarcodeEncoder().encodeBitmap(
                    card.barcode,
                    BarcodeFormat.EAN_13,
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 330f, resources.displayMetrics) + 0.5).toInt(),
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics) + 0.5).toInt()
                )
                barcodeImage?.loadBitmap(bitmap) {
                    dontTransform()
                }
                EditTextMasker().attachMask(barcodeInputText!!)
                barcodeInputText?.setText(card.barcode)
                barcodeInputText?.visibility = View.VISIBLE
                barcodeContainer?.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            // Only the encoder's WriterException and IllegalArgumentException are handled here.
            // Any other exception is rethrown. A handled failure is logged, the barcode views are
            // hidden and a short snackbar reports it.
            if (ex !is WriterException && ex !is IllegalArgumentException) throw ex
            Timber.e(ex)
            barcodeInputText?.visibility = View.GONE
            barcodeContainer?.visibility = View.GONE
            Snackbar.make(this, resources.getString(R.string.common_error_loading), Snackbar.LENGTH_SHORT).show()
        }
        updateDiscountProgress(card.discountProgress)

        val percentFormat = card.needForNextDiscountLevel.formatPrice()
        needForNextLevelText?.text = context.getString(R.string.v_bonuses_need_for_next_level, percentFormat)

        // Going through Float and then Int drops any fraction, so a percent of 7.5 shows as "7%".
        val percent = card.currentDiscount?.percent?.toFloat()

        // If there is no current discount or no percent, the text keeps whatever it showed before.
        if (percent != null) {
            discountProgressText?.text = "${percent.toInt()}% за покупки"
        }

        discountNowSpentText?.text = card.nowSpent.formatPrice()

        // The limit is truncated to Int before formatPrice; with no next discount, the limit text
        // is left unchanged.
        val limit = card.nextDiscount?.limit?.toInt()

        if (limit != null) {
            discountLimitText?.text = " из ${limit.formatPrice()}"
        }
        // The date view is only made visible here; when the date is null its visibility is not
        // touched.
        if (card.hotBonusDate != null) {
            hotBonusDateText?.visibility = View.VISIBLE
            hotBonusDateText?.text = card.hotBonusDate
        }
        // Handlers are rebound on every call, so onCardInfoClick always receives the card from the
        // latest bind.
        detailsTableContainer?.setOnClick { listener?.onDetailsClick() }
        cardInfoIcon?.setOnClick { listener?.onCardInfoClick(card) }
    }

    /**
     * Mirrors showHasCard for the maxed-out page, using that page's own views. It has no
     * next-level or progress text and additionally shows sumCost.
     */
    private fun showCardMaxedOut(card: SeldeNex) {
        maxedBalanceText?.text = numberFormat.format(card.balance)
        try {
            // Uses the same missing-barcode rule as the regular page: null, empty or the text
            // "null" hides the barcode block.
            if (card.barcode.isNullOrEmpty() || card.barcode.equals("null")) {
                maxedBarcodeContainer?.visibility = View.GONE
            } else {
                val bitmap = BarcodeEncoder().encodeBitmap(
                    card.barcode,
                    BarcodeFormat.EAN_13,
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 330f, resources.displayMetrics) + 0.5).toInt(),
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics) + 0.5).toInt()
                )
                maxedBarcodeImage?.loadBitmap(bitmap) {
                    dontTransform()
                }
                EditTextMasker()
                    .attachMask(maxedBarcodeText!!)
                maxedBarcodeText?.setText(card.barcode.toString())
                maxedBarcodeText?.visibility = View.VISIBLE
                maxedBarcodeContainer?.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            // Handles the same two encoder exceptions as showHasCard; anything else propagates to
            // the caller.
            if (ex !is WriterException && ex !is IllegalArgumentException) throw ex
            Timber.e(ex)
            maxedBarcodeContainer?.visibility = View.GONE
            maxedBarcodeText?.visibility = View.GONE
            Snackbar.make(this, resources.getString(R.string.common_error_loading), Snackbar.LENGTH_SHORT).show()
        }
        if (card.hotBonusDate != null) {
            maxedHotBonusDateText?.visibility = View.VISIBLE
            maxedHotBonusDateText?.text = card.hotBonusDate
        }
        val percent = card.currentDiscount?.percent?.toFloat()
        if (percent != null) {
            // The percent is truncated the same way as on the regular page but shown without the
            // purchase suffix.
            maxedDiscountValue?.text = "${percent.toInt()}%"
        }
        maxedBonusesContainer?.setOnClickListener { listener?.onDetailsClick() }
        maxedInfoIcon?.setOnClick { listener?.onCardInfoClick(card) }
        // Skipped when sumCost is null. Otherwise the value is truncated to Int before it goes
        // into the bonuses_from string, so any fractional part is dropped.
        card.sumCost?.let {
            maxedSumCost?.text = resources.getString(R.string.bonuses_from, it.toInt().toString())
        }
    }

    /**
     * Nullable until set; every click handler uses a safe call, so missing callbacks are skipped
     * silently.
     */
    private var listener: InteractionListener? = null

    fun setOnBonusesViewInteractionListener(listener: InteractionListener) {
        this.listener = listener
    }

    /**
     * Initial leaves the current page as it is. Loading switches to the loading page only on the
     * first of consecutive Loading results. Failure binds the retry button and shows the error
     * page.
     */
    fun setStateFromResult(result: LoadResult<SeldeNex>) {
        when (result) {
            is LoadResult.Initial -> Unit
            is LoadResult.Loading -> {
                if (!loading) {
                    displayedChild = ViewState.LOADING.viewIndex
                    loading = true
                }
            }
            is LoadResult.Failure -> {
                loading = false
                bindErrorButton()
                displayedChild = ViewState.ERROR.viewIndex
            }
            is LoadResult.Success -> {
                // A result equal to the NO_CARD sentinel goes straight to the empty page without
                // reading cardState; any other card is routed through showCardState.
                if (result.data == SeldeNex.NO_CARD) {
                    bindEmptyButtons()
                    displayedChild = ViewState.EMPTY.viewIndex
                } else {
                    displayedChild = showCardState(result.data)
                }
            }
        }
    }

    companion object {
        const val CHILD_VIEW_COUNT = 8
    }
}
