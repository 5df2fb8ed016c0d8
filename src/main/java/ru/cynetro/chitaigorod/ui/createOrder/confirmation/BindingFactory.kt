/*
 * Binds CheckoutBinding to the fragment's current view; requireView throws if the fragment has no
 * view yet.
 */
package ru.cynetro.chitaigorod.ui.createOrder.confirmation

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.binding.CheckoutBinding

class BindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding = CheckoutBinding.bind(fragment.requireView())
}
