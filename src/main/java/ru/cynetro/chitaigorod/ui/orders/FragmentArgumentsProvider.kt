/*
 * Returns the fragment's argument bundle on each call and throws IllegalStateException when it has
 * none.
 */
package ru.cynetro.chitaigorod.ui.orders

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
