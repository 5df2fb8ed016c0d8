/*
 * Hosts navigation in a WindowInsetsFrameLayout instead of the default container view. It gives
 * that layout the fragment's own id.
 */
package ru.cynetro.chitaigorod.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import ru.cynetro.chitaigorod.ui.views.WindowInsetsFrameLayout

class WindowInsetsNavHostFragment : NavHostFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WindowInsetsFrameLayout(inflater.context)
        view.id = id
        return view
    }
}
