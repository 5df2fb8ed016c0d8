package app.state

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Subscribes a source and hands each step to block as a LoadResult: Loading first, then Success
 * for each value, or Failure for the error.
 */
object ResourceUtils {

    fun <T> subscribeFlowable(source: Flowable<T>, block: (LoadResult<T>) -> Unit): Disposable {
        block(LoadResult.loading())
        return source.subscribe({ block(LoadResult.success(it)) }, { block(LoadResult.failure(it)) })
    }

    fun <T> subscribeSingle(source: Single<T>, block: (LoadResult<T>) -> Unit): Disposable {
        block(LoadResult.loading())
        return source.subscribe({ block(LoadResult.success(it)) }, { block(LoadResult.failure(it)) })
    }
}
