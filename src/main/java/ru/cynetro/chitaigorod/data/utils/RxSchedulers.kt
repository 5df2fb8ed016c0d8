package ru.cynetro.chitaigorod.data.utils

import threading.IoScheduler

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

import schedulers.AppSchedulers

/**
 * Upstream work starts on AppSchedulers.subscribeScheduler(). Later operators and the subscriber
 * receive items on IoScheduler.get().
 */
fun <T> Observable<T>.applyObservableSchedulers(): Observable<T> {
    return compose(observableSchedulerTransformer())
}

/**
 * Exposed so callers can pass it to compose() themselves. Each call returns a new transformer.
 */
fun <T> observableSchedulerTransformer(): ObservableTransformer<T, T> {
    return ObservableTransformer { observable ->
        scheduleObservable(observable)
    }
}

/**
 * observeOn moves everything after it, so operators chained after applyObservableSchedulers run on
 * IoScheduler.get(), not on the subscribe scheduler.
 */
private fun <T> scheduleObservable(observable: Observable<T>): ObservableSource<T> {
    return observable
        .subscribeOn(AppSchedulers.subscribeScheduler())
        .observeOn(IoScheduler.get())
}

fun <T> Single<T>.applySingleSchedulers(): Single<T> {
    return compose(singleSchedulerTransformer())
}

fun <T> singleSchedulerTransformer(): SingleTransformer<T, T> {
    return SingleTransformer { single -> scheduleSingle(single) }
}

/**
 * Takes the subscribe scheduler first and IoScheduler.get() second. The Maybe, Completable and
 * Flowable variants below keep that same order.
 */
private fun <T> scheduleSingle(single: Single<T>): SingleSource<T> {
    return single
        .D(AppSchedulers.subscribeScheduler())
        .v(IoScheduler.get())
}


fun <T> Maybe<T>.applyMaybeSchedulers(): Maybe<T> {
    return compose(maybeSchedulerTransformer())
}

fun <T> maybeSchedulerTransformer(): MaybeTransformer<T, T> {
    return MaybeTransformer { maybe -> scheduleMaybe(maybe) }
}

private fun <T> scheduleMaybe(maybe: Maybe<T>): MaybeSource<T> {
    return maybe
        .B(AppSchedulers.subscribeScheduler())
        .t(IoScheduler.get())
}

fun Completable.applyCompletableSchedulers(): Completable {
    return compose(completableSchedulerTransformer())
}

fun completableSchedulerTransformer(): CompletableTransformer {
    return CompletableTransformer { completable ->
        scheduleCompletable(completable)
    }
}

private fun scheduleCompletable(completable: Completable): CompletableSource {
    return completable
        .t(AppSchedulers.subscribeScheduler())
        .l(IoScheduler.get())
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
    return flowable
        .V(AppSchedulers.subscribeScheduler())
        .F(IoScheduler.get())
}
