/*
 * Supplies a fragment's arguments as a Bundle-returning function, read on each call and throwing
 * IllegalStateException when they are null.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
