/*
 * Immutable screen state: the current payment phase plus optional error text.
 */
package ru.cynetro.chitaigorod.ui.cloudPayment

data class CloudPaymentProcessingScreenState(
    val stateFlag: StateFlag = StateFlag.InProgress,
    val errorMessage: String? = null,
) {
    enum class StateFlag {
        InProgress,
        Success,
        Error,
    }
}
