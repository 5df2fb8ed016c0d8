/*
 * Returns the fragment's arguments Bundle each time it is called, and throws IllegalStateException
 * when they are null.
 */
package ru.cynetro.chitaigorod.ui.searchSuggestion

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
