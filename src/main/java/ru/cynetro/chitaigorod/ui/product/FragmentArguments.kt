/*
 * Returns the fragment's current arguments Bundle on each invoke as a () -> Bundle, throwing
 * IllegalStateException when the fragment has none.
 */
package ru.cynetro.chitaigorod.ui.product

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentArguments(private val fragment: Fragment) : Lambda<Bundle>(0), Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
