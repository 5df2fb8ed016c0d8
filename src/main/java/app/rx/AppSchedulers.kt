package app.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The app's Rx schedulers: network/disk work, computation, the main thread. */
object AppSchedulers {

    fun io(): Scheduler = Schedulers.io()

    fun computation(): Scheduler = Schedulers.computation()

    fun main(): Scheduler = AndroidSchedulers.mainThread()

    /** Fire-and-forget work off the calling thread. */
    fun background(): Scheduler = Schedulers.io()
}
