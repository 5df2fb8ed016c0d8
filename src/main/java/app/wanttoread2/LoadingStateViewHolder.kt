/*
 * Shows the footer row of a paged list for a given NetworkState: a progress indicator while
 * loading, a retry button after a failure, and both hidden for any other state; the companion
 * inflates the layout and wraps it.
 */
package app.wanttoread2

import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonProgressBinding
import app.extensions.inflate
import coroutines.NetworkState
import ru.cynetro.chitaigorod.R

public class LoadingStateViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val binding = ButtonProgressBinding.bind(itemView)

    public fun bind(itemState: NetworkState, onRetryOnFailureClickListener: () -> Unit) {
        binding.progressContainer.visibility = if (itemState == NetworkState.LOADING) View.VISIBLE else View.GONE
        binding.buttonContainer.visibility = if (itemState == NetworkState.FAILURE) View.VISIBLE else View.GONE
        // The listener is set again on every bind, so the latest callback replaces the earlier
        // one.
        binding.actionButton.setOnClickListener {onRetryOnFailureClickListener.invoke()}
    }

    public companion object {

        public fun createViewHolder(parent: ViewGroup): BaseViewHolder {
            return LoadingStateViewHolder(parent.inflate(R.layout.button_progress))
        }
    }
}
