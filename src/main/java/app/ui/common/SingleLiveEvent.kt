package app.ui.common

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
        super.removeObserver(dispatcher)
        // Re-registering the dispatcher binds it to the latest owner's lifecycle.
        super.observe(owner, dispatcher)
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
        }
        // The dispatcher itself stays registered with LiveData.
        super.removeObserver(observer)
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
