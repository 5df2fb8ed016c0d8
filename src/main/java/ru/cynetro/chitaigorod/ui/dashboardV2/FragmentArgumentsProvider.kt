/*
 * Hands out the fragment's argument bundle on demand and fails loudly instead of returning null.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * ENG: Provider for [Fragment] arguments.
 */
internal class FragmentArgumentsProvider(
    private val fragment: Fragment,
) : () -> Bundle {
    /**
     * The arguments must be set before this is called; otherwise it throws IllegalStateException
     * naming the fragment.
     */
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
