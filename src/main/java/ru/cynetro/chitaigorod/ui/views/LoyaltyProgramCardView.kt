/*
 * Shows a loyalty card widget that flips between six inflated state layouts according to a
 * LoadResult of LoyaltyProgramCard. setStateFromResult is the entry point: it picks the child to
 * display and calls the matching bind method, which fills texts and wires clicks to the
 * BonusesViewInteractionListener. In the card state the balance and an EAN-13 barcode are drawn,
 * and a press on the card grows the card frame, vibrates and shows a random promo before shrinking
 * it back on the main thread. userName must be set before a card result is bound, because the
 * press effect and promo text depend on it.
 */
package ru.cynetro.chitaigorod.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.loadBitmap
import app.extensions.setOnClick
import app.extensions.toIntOrZero
import app.state.LoadResult
import android.os.Handler
import android.os.Looper
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.microsoft.appcenter.analytics.Analytics
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.SeldeNex
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCardState

class LoyaltyProgramCardView(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {

    private var listener: BonusesViewInteractionListener? = null

    /**
     * Set by the first Loading result so that later Loading results leave the current child on
     * screen.
     */
    private var hasShownLoading = false

    private var authButton: MaterialButton? = null

    private var secondaryButton: MaterialButton? = null

    private var balanceText: TextView? = null

    private var authHintText: TextView? = null

    private var cardContainer: ConstraintLayout? = null

    private var cardFrame: ConstraintLayout? = null

    private var korgiText: TextView? = null

    private var subtitleText: TextView? = null

    private var korgiImage: ImageView? = null

    private var errorButton: TextView? = null

    private var bigErrorButton: MaterialButton? = null

    private var barcodeImage: ImageView? = null

    /**
     * Read when a card is bound: a null or empty name skips the press effect, and the name fills
     * both placeholders of the promo text.
     */
    var userName: String? = null

    /**
     * Every state layout is inflated up front, so the findViewById lookups below search across all
     * six children at once.
     */
    init {
        val inflater = LayoutInflater.from(context)
        // Children are added at their viewIndex, so they must be inflated in ascending index
        // order; adding at an index beyond the current child count would throw.
        inflateState(ViewState.LOADING, inflater)
        inflateState(ViewState.HAS_CARD, inflater)
        inflateState(ViewState.CARD_CREATING, inflater)
        inflateState(ViewState.CARD_ERROR_CREATING, inflater)
        inflateState(ViewState.CARD_ERROR_CREATING_BIG, inflater)
        inflateState(ViewState.NO_AUTH, inflater)
        // With this off, the flipper sizes itself to the displayed state rather than to its
        // largest child.
        measureAllChildren = false

        authButton = findViewById(R.id.auth_btn)
        secondaryButton = findViewById(R.id.secondary_button)
        balanceText = findViewById(R.id.balance)
        authHintText = findViewById(R.id.auth_hint)
        cardContainer = findViewById(R.id.card_container)
        cardFrame = findViewById(R.id.card_frame)
        korgiText = findViewById(R.id.korgi_text)
        subtitleText = findViewById(R.id.card_text)
        korgiImage = findViewById(R.id.korgi_img)
        errorButton = findViewById(R.id.card_btn)
        bigErrorButton = findViewById(R.id.big_card_button)
        barcodeImage = findViewById(R.id.barcode)
    }

    fun setOnBonusesViewInteractionListener(listener: BonusesViewInteractionListener) {
        this.listener = listener
    }

    /**
     * The layout is inflated with this as parent for its layout params but not attached, and then
     * added at the index that displayedChild later uses.
     */
    private fun inflateState(state: ViewState, inflater: LayoutInflater) {
        inflater
            .inflate(state.layoutId, this, false)
            .apply {
                addView(this, state.viewIndex)
            }
    }

    /**
     * Both retry controls exist in the view tree at once, so either error layout reports the same
     * onRetryClick.
     */
    private fun bindRetryListeners() {
        errorButton?.setOnClickListener { listener?.onRetryClick() }
        bigErrorButton?.setOnClickListener { listener?.onRetryClick() }
    }

    /**
     * The NO_CARD result passes true and NO_AUTH passes false, and both show the same NO_AUTH
     * layout with different button text, hint and action.
     */
    private fun bindAuthState(isAuthenticated: Boolean) {
        if (isAuthenticated) {
            authButton?.text = resources.getString(R.string.goto_catalog)
            authButton?.setOnClick { listener?.onLoginClick() }

            authHintText?.text = context.getString(R.string.no_card_message)

            subtitleText?.text = "Выгодные покупки \nс бонусами"
        } else {
            authButton?.text = resources.getString(R.string.auth_big_card)
            subtitleText?.text = "Войдите, чтобы делать выгодные покупки с бонусами"
            authButton?.setOnClick { listener?.onCreateCardClick() }

            authHintText?.text = context.getString(R.string.create_card_message)
        }

        // The secondary button reports onBonusesClick in either case.
        secondaryButton?.setOnClick { listener?.onBonusesClick() }
    }

    /**
     * The same integer chooses the plural form and fills its placeholder, so a balance of 1 and
     * one of 5 get different wording.
     */
    private fun bindSeldeNex(card: SeldeNex) {
        val balance = card.balance.toIntOrZero()
        this.balanceText?.text = resources.getQuantityString(R.plurals.loyalty_card_balance, balance, balance)

        renderBarcode(card.barcode)

        cardContainer?.setOnClick { listener?.onCardTap() }

        // Captured once per bind and compared on every move, so the press effect only starts while
        // the frame is at its resting height.
        val initialHeight = (cardFrame?.layoutParams as ConstraintLayout.LayoutParams).height

        if (userName?.isNotEmpty() == true) {
            var set = AnimatorSet()
            // Returning true consumes every event, so the container's own touch handling does not
            // run here, and a short tap is reported from ACTION_UP instead.
            cardContainer?.setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_MOVE -> {
                        val currentHeight = (cardFrame?.layoutParams as ConstraintLayout.LayoutParams).height

                        // While the frame is growing, expanded or shrinking, its height differs
                        // from initialHeight, so further moves do not restart the effect until it
                        // has fully returned.
                        if (currentHeight == initialHeight) {
                            listener?.onCardPressed()

                            bindKorgiPromo()

                            vibrateShort()

                            // This is a raw layout params value, so it is in pixels. For example,
                            // a resting height of 200 animates 200→280 over 500 ms, waits 700 ms,
                            // then reverses back to 200.
                            val finalHeight = 280
                            val animation = ValueAnimator.ofInt(currentHeight, finalHeight)
                            animation.duration = 500
                            animation.addUpdateListener {
                                val animatedValue = it.animatedValue
                                // Writing layoutParams alone does not resize the frame, so
                                // requestLayout is needed on each frame of the animation.
                                cardFrame?.layoutParams?.height = animatedValue as Int
                                cardFrame?.requestLayout()
                            }

                            set = AnimatorSet()
                            set.interpolator = AccelerateDecelerateInterpolator()
                            set.play(animation)
                            set.start()
                            // The end listener holds the inner ValueAnimator, so the later reverse
                            // runs that animator directly rather than the set.
                            set.addListener(AnimationEndListener(animation))
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        val duration = event.eventTime - event.downTime
                        // Presses shorter than 200 ms count as taps. For example, down at 1000 and
                        // up at 1150 gives 150 and reports onCardTap.
                        if (event.action == MotionEvent.ACTION_UP && duration < 200) {
                            listener?.onCardTap()
                        }
                    }
                }

                true
            }
        }
    }

    private fun bindKorgiPromo() {
        // Picks one of the eight styles uniformly, so image and text always come from the same
        // entry.
        val rand = (0 until KorgiStyle.values().size).random()
        this.korgiText?.text = resources.getString(KorgiStyle.values()[rand].textRes, userName, userName)
        this.korgiImage?.setImageResource(KorgiStyle.values()[rand].drawableRes)
    }

    private fun vibrateShort() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists from API 26, and older devices fall back to the millisecond
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else vibrator.vibrate(50)
    }

    /**
     * Empty input, or the literal text "null", hides the whole widget and not just the barcode
     * image.
     */
    private fun renderBarcode(data: String?) {
        try {
            if (data.isNullOrEmpty() || data == "null") {
                this.visibility = GONE
            } else {
                // Converts 335×42 dp to pixels, rounding by adding 0.5 before truncation. At
                // density 2.0 this gives 670×84 px.
                val width = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 335f, resources.displayMetrics) + 0.5).toInt()
                val height = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42f, resources.displayMetrics) + 0.5).toInt()
                val barcode = BarcodeEncoder().encodeBitmap(data, BARCODE_FORMAT, width, height)
                barcodeImage?.loadBitmap(barcode) { dontTransform() }
                this.visibility = VISIBLE
            }
        } catch (e: WriterException) {
            Timber.e(e)
            Snackbar.make(this, resources.getString(R.string.error_something_went_wrong), Snackbar.LENGTH_SHORT).show()
            this.visibility = GONE
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            Snackbar.make(this, resources.getString(R.string.error_something_went_wrong), Snackbar.LENGTH_SHORT).show()
            this.visibility = GONE
        }
    }

    /**
     * Failure hides the whole widget, Initial changes nothing, and every Success shows it before
     * choosing the child.
     */
    fun setStateFromResult(loadResult: LoadResult<LoyaltyProgramCard>) {
        when (loadResult) {
            is LoadResult.Loading -> {
                this.visibility = VISIBLE
                if (!hasShownLoading) {
                    displayedChild = ViewState.LOADING.viewIndex
                    hasShownLoading = true
                }
            }
            is LoadResult.Failure -> {
                this.visibility = GONE
            }
            is LoadResult.Initial -> Unit
            is LoadResult.Success -> {
                this.visibility = VISIBLE
                when (loadResult.data.state) {
                    LoyaltyProgramCardState.NO_CARD -> {
                        bindAuthState(isAuthenticated = true)
                        displayedChild = ViewState.NO_AUTH.viewIndex
                    }
                    LoyaltyProgramCardState.NO_AUTH -> {
                        bindAuthState(isAuthenticated = false)
                        displayedChild = ViewState.NO_AUTH.viewIndex
                    }
                    LoyaltyProgramCardState.CARD_CREATING -> {
                        displayedChild = ViewState.CARD_CREATING.viewIndex
                    }
                    LoyaltyProgramCardState.CARD_ERROR_CREATING -> {
                        bindRetryListeners()
                        displayedChild = ViewState.CARD_ERROR_CREATING.viewIndex
                    }
                    LoyaltyProgramCardState.CARD_ERROR_CREATING_BIG -> {
                        bindRetryListeners()
                        displayedChild = ViewState.CARD_ERROR_CREATING_BIG.viewIndex
                    }
                    LoyaltyProgramCardState.HAS_CARD -> {
                        // The barcode step inside can set the widget back to GONE after the line
                        // above made it visible.
                        bindSeldeNex(loadResult.data.seldeNex)
                        displayedChild = ViewState.HAS_CARD.viewIndex
                    }
                }
            }
        }
    }

    /**
     * Attached to the AnimatorSet. When the expansion ends, it schedules the reverse after 700 ms
     * on a one-off Timer thread.
     */
    private class AnimationEndListener(
        private val animator: ValueAnimator
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
            // NO-OP
        }

        override fun onAnimationEnd(animation: Animator?) {
            val timer = Timer()
            val task = ReverseAnimationTask(animator)
            timer.schedule(object : TimerTask() {
                override fun run() {
                    task.run()
                    // Cancelling after the single run ends the Timer's background thread.
                    timer.cancel()
                }
            }, 700)
        }

        override fun onAnimationCancel(animation: Animator?) {
            // NO-OP
        }

        override fun onAnimationStart(animation: Animator?) {
            // NO-OP
        }

    }

    /**
     * Runs on the Timer thread, so it posts the reverse to the main looper, because the animator
     * updates view layout params.
     */
    private class ReverseAnimationTask(private val animator: ValueAnimator) : TimerTask() {
        override fun run() {
            Handler(Looper.getMainLooper()).post(ReverseAnimationRunnable(animator))
        }

        private class ReverseAnimationRunnable(private val animator: ValueAnimator) : Runnable {
            override fun run() {
                Analytics.isEnabled()
                animator.reverse()
            }
        }
    }

    /**
     * viewIndex is both the insertion position and the value given to displayedChild, so the
     * indexes must stay 0 to 5 without gaps.
     */
    private enum class ViewState constructor(val viewIndex: Int, @LayoutRes val layoutId: Int) {
        LOADING(0, R.layout.view_bonus_card_loading),
        HAS_CARD(1, R.layout.view_bonus_card),
        CARD_CREATING(2, R.layout.view_bonus_card_creating),
        CARD_ERROR_CREATING(3, R.layout.view_bonus_card_error_creating),
        CARD_ERROR_CREATING_BIG(4, R.layout.view_bonus_card_error_creating_big),
        NO_AUTH(5, R.layout.view_bonus_card_no_auth)
    }

    /**
     * Each entry pairs an image with a text resource whose format takes the user name twice.
     */
    enum class KorgiStyle constructor(@DrawableRes val drawableRes: Int, @StringRes val textRes: Int) {
        KORGI_1(R.drawable.korgi_25, R.string.abc_korgi_promo_25),
        KORGI_2(R.drawable.korgi_50, R.string.abc_korgi_promo_50),
        KORGI_3(R.drawable.korgi_100, R.string.abc_korgi_promo_100),
        KORGI_4(R.drawable.korgi_500, R.string.abc_korgi_promo_500),
        KORGI_5(R.drawable.korgi_1000, R.string.abc_korgi_promo_1000),
        KORGI_6(R.drawable.korgi_1500, R.string.abc_korgi_promo_1500),
        KORGI_7(R.drawable.korgi_2000, R.string.abc_korgi_promo_2000),
        KORGI_8(R.drawable.korgi_2500, R.string.abc_korgi_promo_2500)
    }

    /**
     * Reports taps, retries and button actions from whichever state layout is displayed. It is set
     * through setOnBonusesViewInteractionListener, and with none set every event is dropped.
     */
    interface BonusesViewInteractionListener {

        fun onRetryClick()

        fun onCardTap()

        fun onCardPressed()

        fun onLoginClick()

        fun onCreateCardClick()

        fun onBonusesClick()
    }

    companion object {

        /**
         * Used by the barcode rendering, so card data must be content the EAN-13 encoder accepts,
         * otherwise the widget is hidden.
         */
        val BARCODE_FORMAT = BarcodeFormat.EAN_13
    }
}
