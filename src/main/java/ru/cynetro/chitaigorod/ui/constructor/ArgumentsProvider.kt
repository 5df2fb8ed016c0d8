/*
 * Supplies a fragment's arguments bundle as a no-argument function, throwing IllegalStateException
 * when the fragment has no arguments.
 */
package ru.cynetro.chitaigorod.ui.constructor

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class ArgumentsProvider(
    private val fragment: Fragment,
) : Function0<Bundle> {
    override fun invoke(): Bundle =
        fragment.arguments ?: error("Fragment $fragment has null arguments")
}
