package ru.cynetro.chitaigorod.ui.cart

/**
 * Wraps a callback as a Function0 object and calls it unchanged.
 */
class ForwardingAction(
    private val onClick: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onClick()
    }
}
