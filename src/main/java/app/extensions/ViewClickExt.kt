package app.extensions

import android.view.View

/**
 * Runs action with the clicked view on each click.
 */
fun View.setOnClick(action: (View) -> Unit) = setOnClickListener { view -> action(view) }
