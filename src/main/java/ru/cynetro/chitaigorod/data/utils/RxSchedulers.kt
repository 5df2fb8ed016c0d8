/*
 * Extension functions that make an Rx Observable, Single, Maybe, Completable or Flowable subscribe
 * on Schedulers.io() and deliver its results on AndroidSchedulers.mainThread(). Each public
 * extension passes a transformer to compose, and each transformer only calls the private schedule
 * function for its type. The transformers can also be handed to compose directly. Operators placed
 * after any of these extensions run on the main thread, so work meant for the io side must come
 * before them.
 */
package ru.cynetro.chitaigorod.data.utils

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

import org.reactivestreams.Publisher

import io.reactivex.schedulers.Schedulers

/**
 * Upstream work starts on Schedulers.io(). Later operators and the subscriber
 * receive items on AndroidSchedulers.mainThread().
 */
fun <T> Observable<T>.applyObservableSchedulers(): Observable<T> {
    return compose(observableSchedulerTransformer())
}

/**
 * A new transformer is built on each call; its lambda captures nothing, so one instance can be
 * reused across chains.
 */
fun <T> observableSchedulerTransformer(): ObservableTransformer<T, T> {
    return ObservableTransformer { observable ->
        scheduleObservable(observable)
    }
}

/**
 * observeOn moves everything after it, so operators chained after applyObservableSchedulers run on
 * AndroidSchedulers.mainThread(), not on the subscribe scheduler.
 */
private fun <T> scheduleObservable(observable: Observable<T>): ObservableSource<T> {
    // observeOn is used without delayError, so an onError reaching the main-thread queue can be
    // delivered ahead of items still waiting there, and those items are then dropped.
    return observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.applySingleSchedulers(): Single<T> {
    return compose(singleSchedulerTransformer())
}

fun <T> singleSchedulerTransformer(): SingleTransformer<T, T> {
    return SingleTransformer { single -> scheduleSingle(single) }
}

/**
 * Takes the subscribe scheduler first and AndroidSchedulers.mainThread() second. The Maybe, Completable and
 * Flowable variants below keep that same order.
 */
private fun <T> scheduleSingle(single: Single<T>): SingleSource<T> {
    return single
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}


fun <T> Maybe<T>.applyMaybeSchedulers(): Maybe<T> {
    return compose(maybeSchedulerTransformer())
}

fun <T> maybeSchedulerTransformer(): MaybeTransformer<T, T> {
    return MaybeTransformer { maybe -> scheduleMaybe(maybe) }
}

/**
 * Either onSuccess or, for an empty Maybe, onComplete arrives on the main thread.
 */
private fun <T> scheduleMaybe(maybe: Maybe<T>): MaybeSource<T> {
    return maybe
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun Completable.applyCompletableSchedulers(): Completable {
    return compose(completableSchedulerTransformer())
}

fun completableSchedulerTransformer(): CompletableTransformer {
    return CompletableTransformer { completable ->
        scheduleCompletable(completable)
    }
}

/**
 * A Completable has no items, so only its onComplete or onError is moved to the main thread.
 */
private fun scheduleCompletable(completable: Completable): CompletableSource {
    return completable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T> Flowable<T>.applyFlowableSchedulers(): Flowable<T> {
    return compose(flowableSchedulerTransformer())
}

fun <T> flowableSchedulerTransformer(): FlowableTransformer<T, T> {
    return FlowableTransformer { flowable ->
        scheduleFlowable(flowable)
    }
}

private fun <T> scheduleFlowable(flowable: Flowable<T>): Publisher<T> {
    // For Flowable, observeOn requests upstream in batches of Flowable.bufferSize(), so a fast
    // source on the io side is held to the pace at which the main thread consumes.
    return flowable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
