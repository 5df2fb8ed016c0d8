package app.ui.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Routes one dispatcher to one observer per owner class. Each value is delivered only once.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    private val observers = HashMap<String, Observer<in T>>()

    // The owner of each observer, latest last, so the dispatcher can move to a remaining owner.
    private val owners = LinkedHashMap<String, LifecycleOwner>()

    private val dispatcher = Observer<T> { dispatchObserved(it) }

    private fun dispatchObserved(o: T) {
        // Только первый вызов
        if (pending.compareAndSet(true, false)) {
            observers.values.forEach { oo -> oo.onChanged(o) }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Убираем старый и добавляем заново
        val key = owner.javaClass.name
        observers[key] = observer
        owners.remove(key)
        owners[key] = owner
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && owners[key] === owner) {
                observers.remove(key)
                owners.remove(key)
                bindDispatcher()
            }
        })
        bindDispatcher()
    }

    // Re-registering the dispatcher binds it to the latest remaining owner's lifecycle; with no
    // owner left it stays unregistered.
    private fun bindDispatcher() {
        super.removeObserver(dispatcher)
        owners.values.lastOrNull()?.let { super.observe(it, dispatcher) }
    }

    override fun removeObserver(observer: Observer<in T>) {
        val deployOwners = LinkedHashMap<String, Observer<in T>>()
        observers.entries.forEach {
            if (it.value == observer) {
                deployOwners[it.key] = it.value
            }
        }
        deployOwners.entries.forEach {
            observers.remove(it.key)
            owners.remove(it.key)
        }
        // The dispatcher moves to a remaining owner, or is unregistered once none remain.
        bindDispatcher()
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    public override fun postValue(value: T) {
        pending.set(true)
        super.postValue(value)
    }
}
