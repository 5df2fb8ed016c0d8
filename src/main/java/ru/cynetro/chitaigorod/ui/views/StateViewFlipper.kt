/*
 * A ViewFlipper that shows one of a progress view, a full-size error form, a loyalty-card error
 * panel or the data content, and fills the error views from a parsed Throwable. showResult and
 * showError are the entry points: showError first flips to the right child through updateState,
 * then dispatches on the parsed error type to setStateNetworkError, showGeneralError or
 * showHttpError. Each of these writes into errorBinding when no loyalty card is passed, and into
 * loyaltyCardBinding otherwise, where it can also render the card's barcode. Button actions come
 * from setRetryMethod and setSendErrorReport, which must be called for retry and report buttons to
 * do anything. Several paths cast context to MainActivity, so the view must live in that activity.
 */
package ru.cynetro.chitaigorod.ui.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import app.extensions.TextInputLayoutUtils
import keyboard.hideKeyboard
import app.extensions.loadBitmap
import app.extensions.toParsedError
import app.state.LoadResult
import app.ui.binding.AuthFormBinding
import app.ui.binding.ButtonCardBinding
import app.ui.binding.ProgressBarBinding
import app.validation.EmailStatus
import app.validation.FormValidator
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCardState
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.error.DEFAULT_ERROR_MESSAGE
import ru.cynetro.chitaigorod.data.remote.error.GeneralError
import ru.cynetro.chitaigorod.data.remote.error.HttpCode
import ru.cynetro.chitaigorod.data.remote.error.HttpError
import ru.cynetro.chitaigorod.data.remote.error.NetworkError
import ru.cynetro.chitaigorod.data.remote.error.getEnumEntityByCode
import ru.cynetro.chitaigorod.ui.main.MainActivity
import logging.Logger
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import auth.AuthTokenManager

class StateViewFlipper(context: Context, attrs: AttributeSet?) :
    ViewFlipper(context, attrs) {

    private val loadingBinding: ProgressBarBinding
    private val errorBinding:   AuthFormBinding
    /**
     * The layout's original title, captured before any handler rewrites it, so showHttpError can
     * put it back after a FORBIDDEN message replaced it.
     */
    private val defaultTitleText: CharSequence
    /**
     * Original tertiary button label, restored the same way as defaultTitleText.
     */
    private val defaultTertiaryText: CharSequence
    private val loyaltyCardBinding: ButtonCardBinding

    /**
     * Starts as LOADING to match the ViewFlipper's initial child 0, so a first showLoading does
     * not need to flip anything.
     */
    private var state = DisplayState.LOADING

    /**
     * The addView order fixes the child indices 0, 1 and 2 that DisplayState relies on; reordering
     * these blocks would show the wrong view for each state.
     */
    init {
        val inflater = LayoutInflater.from(context)

        // Inflated without attaching so the root can be added explicitly at a known index.
        loadingBinding = ProgressBarBinding.inflate(inflater, this, false)
        addView(loadingBinding.root)

        errorBinding = AuthFormBinding.inflate(inflater, this, false)
        addView(errorBinding.root)
        defaultTitleText = errorBinding.title.text
        defaultTertiaryText = errorBinding.tertiaryButton.text

        loyaltyCardBinding = ButtonCardBinding.inflate(inflater, this, false)
        addView(loyaltyCardBinding.root)
    }

    /**
     * Fills either the full error form or the loyalty panel for an HTTP error. A FORBIDDEN code
     * gets the sim_locked texts, with the region read from MainActivity. Any other code gets
     * generic texts. The views are reused across calls, so every field that one branch changes is
     * reset by the other branch.
     */
    private fun showHttpError(errorCode: String, loyaltyCard: LoyaltyProgramCard?){
        if (loyaltyCard == null){
            errorBinding.loadingAnimation?.setAnimation(R.raw.error_large_anim)
            errorBinding.title.visibility = View.VISIBLE
            errorBinding.tertiaryButton.visibility = View.VISIBLE
            if (errorCode == HttpCode.FORBIDDEN.code){
                errorBinding.title.text =
                    resources.getString(R.string.sim_locked,errorCode)
                errorBinding.infoText?.text =
                    resources.getString(R.string.sim_locked_subtitle, (context as MainActivity).getCurrentRegion())
                errorBinding.tertiaryButton?.text = resources.getString(R.string.settings)
            } else {
                // These reset what an earlier FORBIDDEN call may have written, otherwise the
                // settings wording would stick to later non-FORBIDDEN errors.
                errorBinding.title.text = defaultTitleText
                errorBinding.tertiaryButton.text = defaultTertiaryText
                errorBinding.infoText?.text = resources.getString(R.string.error_headline_second)
            }
            // The retry button is hidden on this path, so the only action left is the tertiary
            // button.
            errorBinding.primaryButton.visibility = View.GONE
            // The listener is replaced on each call, so it always acts on the latest errorCode:
            // system settings for FORBIDDEN, an email draft otherwise.
            errorBinding.tertiaryButton.setOnClickListener {
                if (errorCode == HttpCode.FORBIDDEN.code){
                    ContextCompat.startActivity(context, Intent(Settings.ACTION_SETTINGS), null)}
                else{
                    sendErrorEmail(errorCode)}
            }
        } else {
            if (errorCode == HttpCode.FORBIDDEN.code) {
                loyaltyCardBinding.titleTv.text =
                    resources.getString(R.string.sim_locked, errorCode)
                loyaltyCardBinding.subtitleTv.text =
                    resources.getString(R.string.sim_locked_subtitle,(context as MainActivity).getCurrentRegion())
            } else {
                loyaltyCardBinding.titleTv.text = resources.getString(R.string.error_headline_second)
                loyaltyCardBinding.subtitleTv.text = resources.getString(R.string.error_headline)
            }
            // The barcode is shown only when all three hold: the card is HAS_CARD, the barcode is
            // non-null and isAuth is set. In that case retry moves from primaryButton to
            // secondaryButton, and the PIN hint is appended. For example, subtitle "A" becomes
            // "A.\n\n" followed by the loyalty_pin_code text.
            if (loyaltyCard.state == LoyaltyProgramCardState.HAS_CARD && loyaltyCard.seldeNex.barcode != null && loyaltyCard.isAuth) {
                showBarcode(loyaltyCard.seldeNex.barcode)
                loyaltyCardBinding.primaryButton.visibility = View.GONE
                loyaltyCardBinding.buttonCard.visibility = View.VISIBLE
                loyaltyCardBinding.secondaryButton.visibility = View.VISIBLE
                loyaltyCardBinding.subtitleTv.text = loyaltyCardBinding.subtitleTv.text.toString() + ".\n\n" + resources.getString(
                    R.string.loyalty_pin_code
                )
            } else {
                // Without a usable barcode only the primary retry button stays visible.
                loyaltyCardBinding.buttonCard.visibility = View.GONE
                loyaltyCardBinding.primaryButton.visibility = View.VISIBLE
                loyaltyCardBinding.secondaryButton.visibility = View.GONE
            }
        }
    }

    /**
     * Flips only on a real change, so repeated calls with the same state leave displayedChild
     * untouched.
     */
    private fun updateState(newState: DisplayState) {
        if (state != newState) {
            state = newState
            displayedChild = state.displayedChild
        }
    }

    fun getState() = state

    /**
     * Returns early on null, an empty string or the literal text "null". Encoder failures are
     * logged and leave ivImage as it was.
     */
    private fun showBarcode(barcode: String?,
    ) {
        try {
            if (barcode.isNullOrEmpty() || barcode == "null") return
            // Size in dp, rounded to the nearest pixel
            val bitmap = BarcodeEncoder().encodeBitmap(
                barcode,
                LoyaltyProgramCardView.BARCODE_FORMAT,
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    335f,
                    resources.displayMetrics
                ) + 0.5).toInt(),
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    42f,
                    resources.displayMetrics
                ) + 0.5).toInt()
            )
            loyaltyCardBinding.ivImage.loadBitmap(bitmap!!) { dontTransform() }
        } catch (e: WriterException) {
            Logger.log(e)
        } catch (e: IllegalArgumentException) {
            Logger.log(e)
        }
    }

    /**
     * Always stops the error form's animation first, then plays the given view. With the default
     * null it only stops, which is how showLoading, showData and the loyalty path silence the
     * error animation.
     */
    private fun updateAnimation(animationView: LottieAnimationView? = null) {
        errorBinding.loadingAnimation?.cancelAnimation()
        animationView?.playAnimation()
    }

    /**
     * Opens an email composer addressed to the feedback mailbox, with a fixed subject and a body
     * that embeds errorCode, all passed as the query parts of a mailto URI.
     */
    private fun sendErrorEmail(errorCode: String) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.type = "message/rfc822"
        val emailAddress = "feedback@mail.example"
        val subj = "Ошибки МП"
        val body = String.format("Возникла ошибка %s. Пожалуйста, опишите проблему.\n", errorCode)
        emailIntent.data = Uri.parse(
            String.format(
                "mailto:%s?subject=%s&body=%s",
                emailAddress,
                subj,
                body,
            )
        )
        // Wrapping the intent in a chooser lets the user pick the mail app, with the chooser title
        // taken from bugreport_choose.
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.bugreport_choose)))
    }

    /**
     * For the full form this hides the title and tertiary button and switches to the wifi_off
     * animation. It does not touch primaryButton, which keeps the visibility an earlier call gave
     * it. The loyalty path uses fixed texts, then the same barcode rule as the other handlers.
     */
    private fun setStateNetworkError(loyaltyCard: LoyaltyProgramCard?) {
        if (loyaltyCard == null) {
            errorBinding.tertiaryButton.visibility = View.GONE
            errorBinding.title.visibility = View.GONE
            errorBinding.infoText.text = resources.getString(R.string.error_internet_headline)
            errorBinding.loadingAnimation?.setAnimation(R.raw.wifi_off_anim)
        } else {
            loyaltyCardBinding.titleTv.text = "Нет интернета"
            loyaltyCardBinding.subtitleTv.text = "Проверьте мобильное соединение или подключение к Wi-Fi"
            // Same condition and button swap as in showHttpError: retry is on secondaryButton when
            // the barcode is shown, and on primaryButton otherwise.
            if (loyaltyCard.state == LoyaltyProgramCardState.HAS_CARD && loyaltyCard.seldeNex.barcode != null && loyaltyCard.isAuth) {
                showBarcode(loyaltyCard.seldeNex.barcode)
                loyaltyCardBinding.primaryButton.visibility = View.GONE
                loyaltyCardBinding.buttonCard.visibility = View.VISIBLE
                loyaltyCardBinding.secondaryButton.visibility = View.VISIBLE
                loyaltyCardBinding.subtitleTv.text = loyaltyCardBinding.subtitleTv.text.toString() + ".\n\n" + resources.getString(
                    R.string.loyalty_pin_code
                )
            } else {
                loyaltyCardBinding.buttonCard.visibility = View.GONE
                loyaltyCardBinding.primaryButton.visibility = View.VISIBLE
                loyaltyCardBinding.secondaryButton.visibility = View.GONE
            }
        }

    }

    /**
     * Chooses texts by errorCode in a fixed order. Codes whose enum entry is in the token
     * generation or refresh error sets come first, then the literal code "0", then
     * NEW_VERSION_AVAILABLE_ERROR, then everything else. The first match wins, so a token error
     * code never reaches the later branches.
     */
    private fun showGeneralError(errorCode: String, errorHash: String,
                                 errorMessage: String, loyaltyCard: LoyaltyProgramCard?){
        if (loyaltyCard == null) {
            errorBinding.loadingAnimation?.setAnimation(R.raw.error_large_anim)
            when {
                // getEnumEntityByCode maps the raw string to its enum entry, so membership is
                // checked against the AuthTokenManager sets rather than against strings.
                getEnumEntityByCode(errorCode) in AuthTokenManager.tokenGenErrors ||
                    getEnumEntityByCode(errorCode) in AuthTokenManager.refreshTokenErrors -> {
                    errorBinding.title.visibility = View.VISIBLE
                    errorBinding.tertiaryButton.visibility = View.VISIBLE
                    errorBinding.title.text =
                        resources.getString(R.string.sim_locked,errorCode )
                    errorBinding.infoText?.text =
                        resources.getString(R.string.error_headline_second)
                    errorBinding.primaryButton.visibility = View.GONE
                    errorBinding.tertiaryButton.setOnClickListener {
                        sendErrorEmail(errorCode)
                    }
                }
                // Shows the server message as is, unless it equals DEFAULT_ERROR_MESSAGE, in which
                // case the error_headline_no_data string is shown instead.
                errorCode == "0" -> {
                    errorBinding.tertiaryButton.visibility = View.GONE
                    errorBinding.title.visibility = View.GONE
                    errorBinding.infoText?.text =
                        if (errorMessage == DEFAULT_ERROR_MESSAGE) {
                            resources.getString(R.string.error_headline_no_data)
                        } else {
                            errorMessage
                        }
                }
                // Delegates to MainActivity and leaves the form's texts as the previous error set
                // them, even though showError has already flipped to the error child.
                errorCode == ApiErrorCode.NEW_VERSION_AVAILABLE_ERROR.code ->
                    (context as MainActivity).showErrorMessage(errorMessage)
                else -> {
                    errorBinding.title.visibility = View.VISIBLE
                    errorBinding.tertiaryButton.visibility = View.VISIBLE
                    errorBinding.title.text =
                        resources.getString(R.string.error_headline_uncertain, errorHash)
                    errorBinding.infoText?.text =
                        resources.getString(R.string.error_headline_first)
                    // Here the tertiary button does not send email. It reveals buttonsLayout, the
                    // in-view report form whose submit button is wired by setSendErrorReport, and
                    // then hides itself.
                    errorBinding.tertiaryButton.setOnClickListener {
                        errorBinding.buttonsLayout.visibility = View.VISIBLE
                        errorBinding.tertiaryButton.visibility = View.GONE
                    }
                }
            }
        } else {
            when {
                getEnumEntityByCode(errorCode) in AuthTokenManager.tokenGenErrors ||
                    getEnumEntityByCode(errorCode) in AuthTokenManager.refreshTokenErrors -> {
                    loyaltyCardBinding.titleTv.text =
                        resources.getString(R.string.sim_locked, errorCode)
                    loyaltyCardBinding.subtitleTv?.text =
                        resources.getString(R.string.error_headline_second)
                    loyaltyCardBinding.primaryButton.visibility = View.GONE
                    loyaltyCardBinding.secondaryButton.visibility = View.GONE
                }
                errorCode == "0" -> {
                    loyaltyCardBinding.titleTv.text = resources.getString(R.string.error_headline_second)
                    loyaltyCardBinding.subtitleTv.text = resources.getString(R.string.error_headline)
                }
                errorCode == ApiErrorCode.NEW_VERSION_AVAILABLE_ERROR.code ->
                    (context as MainActivity).showErrorMessage(errorMessage)
                else -> {
                    loyaltyCardBinding.titleTv.text =
                        resources.getString(R.string.error_headline_uncertain, errorHash)
                    loyaltyCardBinding.subtitleTv.text =
                        resources.getString(R.string.error_headline_first)
                }
            }
            // This block runs after every branch of the when above, including the new-version one,
            // so its visibility settings are the ones that end up on screen.
            if (loyaltyCard.state == LoyaltyProgramCardState.HAS_CARD && loyaltyCard.seldeNex.barcode != null && loyaltyCard.isAuth) {
                showBarcode(loyaltyCard.seldeNex.barcode)
                loyaltyCardBinding.primaryButton.visibility = View.GONE
                loyaltyCardBinding.buttonCard.visibility = View.VISIBLE
                loyaltyCardBinding.secondaryButton.visibility = View.VISIBLE
                loyaltyCardBinding.subtitleTv.text = loyaltyCardBinding.subtitleTv.text.toString() + ".\n\n" + resources.getString(
                    R.string.loyalty_pin_code
                )
            } else {
                loyaltyCardBinding.buttonCard.visibility = View.GONE
                loyaltyCardBinding.primaryButton.visibility = View.VISIBLE
                loyaltyCardBinding.secondaryButton.visibility = View.GONE
            }
        }
    }

    fun showLoading() {
        updateState(DisplayState.LOADING)
        updateAnimation()
    }

    fun showData() {
        updateState(DisplayState.DATA)
        updateAnimation()
    }

    /**
     * The same callback is set on all three retry buttons, replacing any earlier one. Until this
     * is called they have no click action.
     */
    fun setRetryMethod(retry: () -> (Unit)){
        errorBinding.primaryButton.setOnClickListener { retry() }
        loyaltyCardBinding.secondaryButton.setOnClickListener { retry() }
        loyaltyCardBinding.primaryButton.setOnClickListener { retry() }
    }

    /**
     * Validates the text of passwordTextInput as the email address. On EMPTY_EMAIL or
     * MALFORMED_EMAIL it sets an error on emailLayout and does not call the callback.
     */
    fun setSendErrorReport(retry: (Map<String, String>) -> (Unit)){
            errorBinding.secondaryButton.setOnClickListener {
                when (FormValidator().validateEmail(
                    errorBinding.passwordTextInput.text.toString().trim(),
                )) {
                    EmailStatus.EMPTY_EMAIL -> {
                        TextInputLayoutUtils.setError(
                            errorBinding.emailLayout,
                            R.string.email_empty_error,
                        )
                    }
                    EmailStatus.MALFORMED_EMAIL -> {
                        TextInputLayoutUtils.setError(
                            errorBinding.emailLayout,
                            R.string.email_malformed_error,
                        )
                    }
                    EmailStatus.OK -> {
                        // The email is trimmed and lowercased with the default locale, so " AbC "
                        // is sent as "abc". The report text from emailTextInput is sent untrimmed.
                        val data = mapOf(
                            "email" to errorBinding.passwordTextInput.text.toString().trim().lowercase(Locale.getDefault()),
                            "report" to errorBinding.emailTextInput.text.toString(),
                        )
                        // The callback runs before the feedback and cleanup steps. The snackbar is
                        // shown right away and does not wait for the callback's result.
                        retry(data)
                        (context as MainActivity).hideKeyboard()
                        val snackbar = Snackbar
                            .make(
                                this,
                                R.string.id_error_snack,
                                Snackbar.LENGTH_LONG,
                            )
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundResource(R.drawable.bg_snackbar)
                        snackbar.show()
                        // Clears the validation error and both fields so the form is empty for the
                        // next report.
                        errorBinding.emailLayout.isErrorEnabled = false
                        errorBinding.passwordTextInput.text?.clear()
                        errorBinding.emailTextInput.text?.clear()
                    }

                }
            }
    }

    /**
     * Flips first, then fills the chosen child. The presence of loyaltyCard alone decides between
     * the full form and the loyalty panel.
     */
    fun showError(throwable: Throwable, loyaltyCard: LoyaltyProgramCard? = null) {
        updateState(
            if (loyaltyCard != null) {
                DisplayState.ERROR_CORGI_LOYALTY
            } else {
                DisplayState.ERROR
            }
        )
        val error = throwable.toParsedError()
        when (error) {
            is NetworkError -> setStateNetworkError(loyaltyCard)
            is GeneralError -> showGeneralError(error.code, error.hash, error.message, loyaltyCard)
            is HttpError -> showHttpError(error.code, loyaltyCard)
        }
        // Only the full form has an animation to play. For the loyalty panel updateAnimation gets
        // null and just stops the form's animation.
        val animation = if (loyaltyCard == null) errorBinding.loadingAnimation else null
        updateAnimation(animation)
    }

    /**
     * Loading and Success ignore loyaltyCard. It is only used for Failure. Initial (nothing asked
     * yet) leaves the view as it is.
     */
    fun <T> showResult(loadableResult: LoadResult<T>, loyaltyCard: LoyaltyProgramCard? = null) {
        when (loadableResult) {
            is LoadResult.Initial -> Unit
            is LoadResult.Loading -> showLoading()
            is LoadResult.Failure -> showError(loadableResult.throwable, loyaltyCard)
            is LoadResult.Success -> showData()
        }
    }

    /**
     * The indices match the addView order in init. DATA at 3 is the first child after the three
     * added there.
     */
    enum class DisplayState(val displayedChild: Int) {
        LOADING(0),
        ERROR(1),
        ERROR_CORGI_LOYALTY(2),
        DATA(3)
    }
}
