/*
 * Courier delivery state whose defaults describe a first load: default address input,
 * DeliveryState.Empty, IsLoading and no error.
 */
package app.delivery.courier

import address.input.AddressInputState
import app.ui.common.BaseViewModel
import delivery.DeliveryState

data class DeliveryCourierScreenState(
    val addressInputState: AddressInputState = AddressInputState(),
    val courierServicesState: DeliveryState = DeliveryState.Empty,
    val stateFlag: BaseViewModel.Companion.LoadState = BaseViewModel.Companion.LoadState.IsLoading,
    val errorThrowable: Throwable? = null,
)
