/*
 * Writable CreationExtras that starts with a copy of another instance's entries and supports
 * indexed assignment.
 */
package app.viewmodel

public class MutableCreationExtras internal constructor(
    initialExtras: CreationExtras = Empty
) : CreationExtras() {

    init {
        // Entries are copied into this instance's own map, so later sets leave initialExtras
        // unchanged.
        super.extras.putAll(initialExtras.extras)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: ExtrasKey<T>): T? {
        // The unchecked cast assumes each key was stored with its own type. A missing key returns
        // null.
        return extras[key] as T?
    }

    public operator fun <T> set(key: ExtrasKey<T>, t: T?) {
        extras[key] = t
    }
}
