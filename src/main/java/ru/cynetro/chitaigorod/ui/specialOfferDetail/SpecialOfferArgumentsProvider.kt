/*
 * Returns the given fragment's arguments bundle, and throws IllegalStateException when the
 * fragment has none.
 */
package ru.cynetro.chitaigorod.ui.specialOfferDetail

import android.os.Bundle
import androidx.fragment.app.Fragment

class SpecialOfferArgumentsProvider(private val fragment: Fragment) {
    fun getArguments(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
