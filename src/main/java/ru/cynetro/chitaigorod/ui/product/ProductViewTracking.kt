/*
 * Reports a product view to the Galvenor SDK and adds the product to viewed-product lists. The
 * work runs inside a Completable that starts only on subscription, passes through
 * applyCompletableSchedulers, and is subscribed at once. The resulting disposable is handed to the
 * fragment. trackProductView sends its operations in a fixed order and only then completes. Any
 * exception turns the stream into an error, which onTrackingError logs.
 */
package ru.cynetro.chitaigorod.ui.product

import cloud.galvenor.mobile_sdk.Galvenor
import androidx.compose.runtime.State
import cloud.galvenor.mobile_sdk.models.operation.Ids
import cloud.galvenor.mobile_sdk.models.operation.request.AddProductToListRequest
import cloud.galvenor.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.galvenor.mobile_sdk.models.operation.request.ProductRequest
import cloud.galvenor.mobile_sdk.models.operation.request.ViewProductRequest
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.data.utils.applyCompletableSchedulers
import timber.log.Timber

// Sends the product view events to Galvenor off the main thread
internal fun ProductViewTracking(
    fragment: ProductFragment,
    state: State<ProductScreenState>
) {
    // Completable.create defers the body until subscribe, so no operation is sent when this value
    // is built.
    val completable: Completable = Completable.create { emitter ->
        trackProductView(fragment, state, emitter)
    }

    val updatedCompletable: Completable = completable.applyCompletableSchedulers()

    val onSuccess: () -> Unit = {
        onTrackingComplete()
    }

    val onError: (Throwable) -> Unit = { error ->
        onTrackingError(error)
    }

    // Both a success and an error consumer are given, so a failure in trackProductView reaches
    // onTrackingError.
    val disposable = updatedCompletable.subscribe(
        onSuccess,
        { throwable -> onError(throwable) }
    )

    // The fragment keeps the disposable, so the subscription can be disposed along with the
    // fragment's other disposables.
    fragment.addDisposable(disposable)
}

private fun trackProductView(
    fragment: ProductFragment,
    state: State<ProductScreenState>,
    emitter: CompletableEmitter
) {
    try {
        val context = fragment.requireContext()
        // The current product id from the view model is sent as a string under the "website" key.
        // The later operations build the same ids.
        val ids: Ids = Ids("website" to fragment.viewModel.getCurrentProductId().toString())
        val operationData: ProductRequest = ProductRequest(ids)
        val productViewData: ViewProductRequest = ViewProductRequest(operationData)
        val viewProductBody = OperationBodyRequest(
            viewProduct = productViewData
        )
        Galvenor.executeAsyncOperation(context, "App.ViewProduct", viewProductBody)

        val context2 = fragment.requireContext()
        val ids2: Ids = Ids("website" to fragment.viewModel.getCurrentProductId().toString())
        val operationData2: ProductRequest = ProductRequest(ids2)
        // The price is null when productStateful, its entity or the priority price is missing, and
        // the list request is then built with a null price.
        val price: Double? = state.value.productStateful?.entity?.getPriorityPrice()?.toDouble()
        val updatedProductViewData: AddProductToListRequest = AddProductToListRequest(operationData2, price)
        val viewProductUpdatedBody = OperationBodyRequest(
            addProductToList = updatedProductViewData
        )
        Galvenor.executeAsyncOperation(context2, "App.AddToProsmotrennyeTovaryList", viewProductUpdatedBody)

        // Preorder products are also added to a separate list
        if (state.value.productStateful?.state == BuyButtonState.PREORDER) {
            val context4 = fragment.requireContext()
            val ids3: Ids = Ids("website" to fragment.viewModel.getCurrentProductId().toString())
            val operationData3: ProductRequest = ProductRequest(ids3)
            val preorderPrice: Double? = state.value.productStateful?.entity?.getPriorityPrice()?.toDouble()
            val updatedProductViewData3: AddProductToListRequest = AddProductToListRequest(operationData3, preorderPrice)
            val viewProductUpdatedBody3 = OperationBodyRequest(
                addProductToList = updatedProductViewData3
            )
            Galvenor.executeAsyncOperation(context4, "App.AddToProsmotrennyeTovaryVPredzakazeList", viewProductUpdatedBody3)
        }
        // Completion is reached only after every operation call has returned. If requireContext or
        // any call throws, the later operations are not sent and the error path is taken.
        emitter.onComplete()
    } catch (exception: Exception) {
        emitter.onError(exception)
    }
}

private fun onTrackingComplete() {
}

private fun onTrackingError(error: Throwable) {
    Timber.tag("MINDBOXERROR").e(error.localizedMessage)
}
