/*
 * Builds an AlertDialog whose whole content is one inflated search_form layout, not the builder's
 * own title, message and buttons. Each setter writes straight into a view of that layout, makes it
 * visible and returns the builder for chaining. create() wraps that view in the dialog. Button
 * clicks pass the last created dialog to the caller's callback and then dismiss it, so create() or
 * show() must run before any button can be clicked.
 */
package app.dialogs

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.ui.binding.SearchFormBinding
import ru.cynetro.chitaigorod.R

class DialogBuilder(private val context: Context) {

    /**
     * Inflated once with no parent, so every setter edits the same view that create() later hands
     * to the dialog; views the caller never sets keep whatever visibility the layout gives them.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.search_form, null)
    private val binding = SearchFormBinding.bind(getView())
    private val builder = AlertDialog.Builder(context)
    /**
     * Read only inside create(), so changing it afterwards does not affect a dialog that was
     * already created.
     */
    private var cancelable = true
    /**
     * Assigned by create(); the button handlers read it, so a click before create() would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialog: AlertDialog

    fun setTitleId(@StringRes titleId: Int): DialogBuilder {
        return setTitle(context.getString(titleId))
    }

    /**
     * The title text goes into the hintText view, not into the AlertDialog title.
     */
    fun setTitle(title: String): DialogBuilder {
        binding.hintText.apply {
            this.text = title
            visibility = View.VISIBLE
        }
        return this
    }

    /**
     * Shows the dialog that create() just built and returns it.
     */
    fun show() = create().also { dialog.show() }

    fun create(): AlertDialog {
        dialog = builder
            .setView(getView())
            .setCancelable(cancelable)
            .create()
        return dialog
    }

    fun getView() = view

    fun setCancelable(cancelable: Boolean): DialogBuilder {
        this.cancelable = cancelable
        return this
    }

    fun setIconId(iconId: Int): DialogBuilder {
        return setIcon(ContextCompat.getDrawable(context, iconId))
    }

    fun setIcon(icon: Drawable?): DialogBuilder {
        binding.iconImage.apply {
            visibility = View.VISIBLE
            setImageDrawable(icon)
        }
        return this
    }

    fun setMessageResource(@StringRes messageId: Int, gravity: Int = Gravity.CENTER_HORIZONTAL): DialogBuilder {
        return setMessageWithGravity(context.getString(messageId), gravity)
    }

    /**
     * The message goes into the titleText view; gravity defaults to CENTER_HORIZONTAL and replaces
     * the view's gravity on every call.
     */
    fun setMessageWithGravity(message: String, gravity: Int = Gravity.CENTER_HORIZONTAL): DialogBuilder {
        binding.titleText.apply {
            text = message
            visibility = View.VISIBLE
            this.gravity = gravity
        }
        return this
    }

    /**
     * Uses firstButton; the default callback does nothing, so a click only dismisses the dialog.
     */
    fun setNegativeButton(@StringRes textId: Int, onNegativeButtonClick: (dialog: AlertDialog) -> Unit = ::ignoreDialog): DialogBuilder {
        setNegativeButtonText(context.getString(textId), onNegativeButtonClick)
        return this
    }

    fun setNegativeButtonText(text: String, onNegativeButtonClick: (dialog: AlertDialog) -> Unit): DialogBuilder {
        binding.firstButton.apply {
            this.text = text
            visibility = View.VISIBLE
            setOnClickListener { invokeNegativeButton(onNegativeButtonClick, it) }
        }
        return this
    }

    /**
     * The callback runs before dismiss(), so it still gets the dialog while it is showing; the
     * view argument is unused.
     */
    private fun invokeNegativeButton(onNegativeButtonClick: (dialog: AlertDialog) -> Unit, it: View?) {
        onNegativeButtonClick.invoke(dialog)
        dialog.dismiss()
    }

    /**
     * Uses secondButton, with the same no-op default and callback-then-dismiss order as the
     * negative button.
     */
    fun setPositiveButton(@StringRes textId: Int, onPositiveButtonClick: (dialog: AlertDialog) -> Unit = ::ignoreDialogPositive): DialogBuilder {
        setPositiveButtonText(context.getString(textId), onPositiveButtonClick)
        return this
    }

    fun setPositiveButtonText(text: String, onPositiveButtonClick: (dialog: AlertDialog) -> Unit): DialogBuilder {
        binding.secondButton.apply {
            this.text = text
            visibility = View.VISIBLE
            setOnClickListener { invokePositiveButton(onPositiveButtonClick, it) }
        }
        return this
    }

    private fun invokePositiveButton(onPositiveButtonClick: (dialog: AlertDialog) -> Unit, it: View?) {
        onPositiveButtonClick.invoke(dialog)
        dialog.dismiss()
    }

    /**
     * Uses thirdButton and, unlike the other two buttons, has no default callback.
     */
    fun setSingleButton(@StringRes textId: Int, onSingleTextButtonClick: (dialog: AlertDialog) -> Unit): DialogBuilder {
        setSingleButtonText(context.getString(textId), onSingleTextButtonClick)
        return this
    }

    fun setSingleButtonText(text: String, onSingleButtonClick: (dialog: AlertDialog) -> Unit): DialogBuilder {
        binding.thirdButton.apply {
            this.text = text
            visibility = View.VISIBLE
            setOnClickListener { invokeSingleButton(onSingleButtonClick, it) }
        }
        return this
    }

    private fun invokeSingleButton(onSingleButtonClick: (dialog: AlertDialog) -> Unit, it: View?) {
        onSingleButtonClick.invoke(dialog)
        dialog.dismiss()
    }
}

private fun ignoreDialog(dialog: AlertDialog) { }

private fun ignoreDialogPositive(dialog: AlertDialog) { }
