/*
 * Shows a progress dialog while a LoadResult is Loading and dismisses it on Success or Failure;
 * Initial leaves it as it is.
 */
package app.dialogs

import android.app.ProgressDialog
import android.content.Context
import app.state.LoadResult

class LoadingDialog(context: Context) : ProgressDialog(context) {

    fun <T : Any?> updateState(loadableResult: LoadResult<T>) {
        when (loadableResult) {
            is LoadResult.Initial<*> -> Unit
            is LoadResult.Loading -> show()
            is LoadResult.Failure,
            is LoadResult.Success -> {
                dismiss()
            }
        }
    }
}
