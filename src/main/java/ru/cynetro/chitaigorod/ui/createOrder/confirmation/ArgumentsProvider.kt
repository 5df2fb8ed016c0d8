/*
 * Supplies the fragment's arguments bundle on each call, throwing IllegalStateException when it
 * has none.
 */
package ru.cynetro.chitaigorod.ui.createOrder.confirmation

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(
    private val fragment: Fragment,
) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
