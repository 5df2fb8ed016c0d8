/*
 * LiveData that accepts only its first setValue and hands posted values to one observer per
 * lifecycle owner class. Observers are kept in a map keyed by the owner's class name, and LiveData
 * itself observes only a single internal dispatcher. On each delivery the dispatcher passes the
 * value to the mapped observers only if postValue armed the pending flag, and it disarms the flag
 * as it does so.
 */
package app.ui.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class LimitedLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Counts accepted setValue calls; once it reaches 1, setValue does nothing.
     */
    private var dispatchCount = 0

    private val pending = AtomicBoolean(false)

    /**
     * A second observe from an owner of the same class replaces the earlier observer.
     */
    private val observers = HashMap<String, Observer<in T>>()

    private val dispatcher = Observer<T> { dispatchObserved(it) }

    private fun dispatchObserved(o: T) {
        // Только первый вызов
        if (pending.compareAndSet(true, false)) {
            observers.values.forEach { oo -> oo.onChanged(o) }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Убираем старый и добавляем заново
        observers[owner.javaClass.name] = observer
        // Removing first lets the dispatcher move to the newest owner, since LiveData rejects one
        // observer registered with two different lifecycles.
        super.removeObserver(dispatcher)
        super.observe(owner, dispatcher)
    }

    // Значение устанавливается только один раз
    public override fun setValue(value: T) {
        // Example: setValue(a) stores a and the count becomes 1, so a later setValue(b) leaves a
        // in place.
        if (dispatchCount <= 0) {
            super.setValue(value)
            dispatchCount++
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Collects the matching keys first so that the map is not changed while it is being
        // iterated.
        val deployOwners = LinkedHashMap<String, Observer<in T>>()
        observers.entries.forEach {
            if (it.value == observer) {
                deployOwners[it.key] = it.value
            }
        }
        deployOwners.entries.forEach {
            observers.remove(it.key)
        }
        // This only affects observers LiveData itself holds, such as the dispatcher, while the
        // per-owner observers live only in the map.
        super.removeObserver(observer)
    }

    public override fun postValue(value: T) {
        // Arms one delivery, which the dispatcher clears on the first value it receives.
        pending.set(true)
        super.postValue(value)
    }
}
