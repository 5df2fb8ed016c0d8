package main

/** The checkout helper as MainActivity takes it in. */
class CheckoutHelper {
    /** Whether the checkout's goods hold a preorder, as the payment step last reported it. */
    var isPreorderAvailable: Boolean = false
        private set

    fun onPreorderAvailabilityUpdate(available: Boolean) {
        isPreorderAvailable = available
    }
}
