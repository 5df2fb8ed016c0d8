/*
 * Shows an info screen for one payment option, using the layout passed to the base fragment, with
 * a toolbar whose back icon goes up the navigation stack.
 */
package ru.cynetro.chitaigorod.ui.createOrder.payment

import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.databinding.FragmentSbpInfoBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment

class SbpInfoFragment : BaseFragment(R.layout.fragment_sbp_info) {

    /**
     * The delegate binds the layout's views on first access and is tied to the fragment's view.
     */
    private val _binding: FragmentSbpInfoBinding by viewBinding(FragmentSbpInfoBinding::bind)

    override fun initViews() {
        _binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back)
        _binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }
}
