/*
 * Wraps a Waiter in a holder whose toString labels it with a WaiterEB prefix.
 */
package channel

import app.coroutine.Waiter

class WaiterHolder(@JvmField val waiter: Waiter) {
    override fun toString(): String {
        return "WaiterEB($waiter)"
    }
}
