/*
 * Awaitable for ServerResponse: each subscribe hands this object to a fresh CallbackSubscriber,
 * and dispose sets a one-way flag.
 */
package app.payment.model

import app.payment.response.ServerResponse
import app.payment2.Awaitable
import app.payment2.CallbackSubscriber

class CancellableAwaitable: Awaitable<ServerResponse> {

    /**
     * Volatile so a dispose on one thread is seen by isDisposed on another.
     */
    @Volatile
    private var disposed = false

    override fun subscribe(
        onSuccess: (ServerResponse) -> Unit,
        onFailure: (Exception) -> Unit,
    ) {
        CallbackSubscriber().subscribe(this, onSuccess, onFailure)
    }

    override fun dispose() {
        disposed = true
    }

    override fun isDisposed(): Boolean =
        disposed
}
