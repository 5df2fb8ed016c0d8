package scheduling

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The scheduler paged loads subscribe on: the IO pool, as applySingleSchedulers uses.
 */
object AppSchedulers {
    val subscribeScheduler: Scheduler = Schedulers.io()
}
