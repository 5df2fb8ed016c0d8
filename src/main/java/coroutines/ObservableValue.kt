package coroutines

/**
 * Setting a value notifies no one; notifyIfNotNull passes the current value to the listener unless
 * it is null.
 */
class ObservableValue<T>(value: T? = null) {

    private var value: T? = value

    fun setValue(newValue: T?) {
        value = newValue
    }

    fun notifyIfNotNull(listener: (T) -> Unit) = value?.let { listener(it) }

}
