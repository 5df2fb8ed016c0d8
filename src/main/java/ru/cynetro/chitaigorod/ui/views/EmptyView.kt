/*
 * Placeholder for empty screens built from a binding that holds an animation view, a message text
 * and an action button. Construction hides the button, applies a default padding and, when
 * attributes are present, loads the animation and message from them with built-in fallbacks. The
 * animation plays when the view becomes visible and is cancelled when it becomes gone. Callers can
 * then swap the image or message, or reveal the button with its callback.
 */
package ru.cynetro.chitaigorod.ui.views

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding.LottieButtonBinding
import ru.cynetro.chitaigorod.R

/**
 * A view which can be used as a placeholder for empty screens.
 */
class EmptyView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = LottieButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // The button stays hidden until showActionButton supplies a label and a callback.
        binding.actionButton.isGone = true

        val defaultPadding = context.resources.getDimensionPixelSize(R.dimen.dimen_8)
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)

        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.EmptyView, 0, 0).apply {
                try {
                    // If an attribute is missing, the default empty-state animation and the
                    // default empty-list message are used.
                    binding.lottieView.setAnimation(getResourceId(1, R.raw.lottie_empty_state))
                    binding.messageText.setText(getResourceId(2, R.string.empty_list_message))
                } finally {
                    // Recycling happens in finally, so the typed array is released even if loading
                    // a resource throws.
                    recycle()
                }
            }
        }
    }

    fun showActionButton(@StringRes text: Int, onClickListener: () -> Unit) {
        binding.actionButton.isVisible = true
        binding.actionButton.setText(text)
        binding.actionButton.setOnClickListener { onClickListener.invoke() }
    }

    private fun playAnimation() {
        binding.lottieView.playAnimation()
    }

    private fun cancelAnimation() {
        binding.lottieView.cancelAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // INVISIBLE matches neither branch, so the animation keeps its current state.
        when (visibility) {
            VISIBLE -> playAnimation()
            GONE -> cancelAnimation()
        }
    }

    fun setEmptyImage(image: Int) {
        when (image) {
            // An id of 0 hides the image area. Any other id makes it visible and sets that
            // resource as its image.
            0 -> binding.lottieView.isGone = true
            else -> {
                binding.lottieView.isVisible = true
                binding.lottieView.setImageResource(image)
            }
        }
    }

    fun setEmptyMessage(message: Int) {
        binding.messageText.setText(message)
    }

    fun setEmptyMessage(message: String) {
        binding.messageText.setText(message)
    }

    fun setEmptyMessage(message: Spannable) {
        binding.messageText.setText(message)
    }

}
