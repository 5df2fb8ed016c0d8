package threading

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The scheduler paged results are first observed on, before the main-thread hop.
 */
object IoScheduler {
    val observeScheduler: Scheduler = Schedulers.io()
}
