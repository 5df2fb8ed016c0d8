package ru.cynetro.chitaigorod.ui.editProfile

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Supplies the fragment's arguments to the navigation args delegate. */
class FragmentArguments(private val fragment: Fragment) : Function0<Bundle> {
    /**
     * Called by the navigation args delegate when args is first read. It throws
     * IllegalStateException if the fragment was created without an arguments bundle.
     */
    override operator fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
