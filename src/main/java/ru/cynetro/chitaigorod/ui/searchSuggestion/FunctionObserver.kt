/*
 * Wraps a plain function as a LiveData Observer that passes each emitted value straight to that
 * function.
 */
package ru.cynetro.chitaigorod.ui.searchSuggestion

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality rests only on the wrapped function, so two wrappers around one lambda are equal
        // and hash alike.
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
