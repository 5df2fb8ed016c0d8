package ru.cynetro.chitaigorod.ui.product

import common.ScrollSettleCollectorSource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handed to the snapshotFlow collection; settle runs once for each page value emitted.
 */
internal class ScrollSettleCollector(
    private val source: ScrollSettleCollectorSource,
) : FlowCollector<Int> {

    // The emitted page itself is not used; every page change just triggers the source.
    override suspend fun emit(value: Int) {
        source.settle()
    }
}
