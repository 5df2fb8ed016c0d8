/*
 * Network-state list row: any two are the same item, and their contents match only when they hold
 * the identical state object.
 */
package app.wanttoread2

import coroutines.NetworkState

class StateItem(val state: NetworkState) : WantToReadItem() {

    override fun areItemsTheSame(other: WantToReadItem): Boolean {
        return other is StateItem
    }

    override fun areContentsTheSame(other: WantToReadItem): Boolean {
        return other is StateItem && this.state === other.state
    }
}
