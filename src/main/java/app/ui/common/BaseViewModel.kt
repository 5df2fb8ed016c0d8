/*
 * Base class for view models that run RxJava Single and Flowable work through ResourceUtils with
 * the shared scheduler transformers. Each result arrives as a LoadResult that goes either into a
 * MutableLiveData or to a callback block. Every subscription is added to one CompositeDisposable,
 * and onCleared disposes it, so the work stops with the view model. Errors for the UI go into a
 * SingleLiveEvent that subclasses write and views read as plain LiveData.
 */
package app.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.LoadResult
import app.state.ResourceUtils
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.cynetro.chitaigorod.data.utils.applyFlowableSchedulers
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

abstract class BaseViewModel : ViewModel() {

    companion object {
        enum class LoadState {
            IsLoading, IsError, IsData
        }
    }

    private val disposables = CompositeDisposable()

    private val errors = SingleLiveEvent<String>()

    /**
     * Subclasses post errors here, while outside code only gets the read-only view from getErrors.
     */
    protected fun getMutableErrors(): SingleLiveEvent<String> {
        return errors
    }

    fun getErrors(): LiveData<String> {
        return errors
    }

    override fun onCleared() {
        // Cancels every subscription registered through addDisposable. The composite disposes
        // anything added to it after this at once.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Returns the same Disposable, so it can end a call chain, as the subscribe helpers below do.
     */
    protected fun Disposable.addDisposable() = apply {
        disposables.add(this)
    }

    private fun <T> setSingleResult(resultLiveData: MutableLiveData<LoadResult<T>>, data: LoadResult<T>) {
        // MutableLiveData.value may only be set on the main thread, so this callback has to arrive
        // there.
        resultLiveData.value = data
    }

    private fun <T> handleSingleData(block: (LoadResult<T>) -> Unit, data: LoadResult<T>) {
        block.invoke(data)
    }

    private fun <T> setFlowableResult(resultLiveData: MutableLiveData<LoadResult<T>>, data: LoadResult<T>) {
        resultLiveData.value = data
    }

    private fun <T> handleFlowableData(block: (LoadResult<T>) -> Unit, data: LoadResult<T>) {
        block.invoke(data)
    }

    /**
     * Each emission, wrapped as a LoadResult by ResourceUtils, replaces the LiveData value. The
     * subscription lasts until onCleared.
     */
    protected fun <T> Flowable<T>.subscribeFlowableToLiveData(resultLiveData: MutableLiveData<LoadResult<T>>) =
            ResourceUtils
                    .subscribeFlowable(applyFlowableSchedulers()) { data ->
                        setFlowableResult(resultLiveData, data)
                    }
                    .addDisposable()

    protected fun <T> Flowable<T>.subscribeFlowableWithBlock(block: (LoadResult<T>) -> Unit) = ResourceUtils
            .subscribeFlowable(applyFlowableSchedulers()) { data ->
                handleFlowableData(block, data)
            }
            .addDisposable()

    protected fun <T> Single<T>.subscribeSingleToLiveData(resultLiveData: MutableLiveData<LoadResult<T>>) =
            ResourceUtils
                    .subscribeSingle(applySingleSchedulers()) { data ->
                        setSingleResult(resultLiveData, data)
                    }
                    .addDisposable()

    /**
     * Same as subscribeSingleWithBlock, but takes the source as an argument instead of as the
     * receiver.
     */
    protected fun <T> observeResult(source: Single<T>, block: (LoadResult<T>) -> Unit) =
            source.subscribeSingleWithBlock(block)

    protected fun <T> Single<T>.subscribeSingleWithBlock(block: (LoadResult<T>) -> Unit) = ResourceUtils
            .subscribeSingle(applySingleSchedulers()) { data ->
                handleSingleData(block, data)
            }
            .addDisposable()
}
