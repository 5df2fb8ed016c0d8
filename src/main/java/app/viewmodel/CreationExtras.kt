/*
 * Abstract holder of typed extras keyed by ExtrasKey. Subclasses define lookup, and Empty returns
 * null for any key.
 */
package app.viewmodel

public abstract class CreationExtras {
    /**
     * The extras getter returns this same map, so callers that change extras change this instance.
     */
    private val extrasMap: MutableMap<ExtrasKey<*>, Any?> = mutableMapOf()

    public val extras: MutableMap<ExtrasKey<*>, Any?>
        get() = extrasMap

    public abstract operator fun <T> get(key: ExtrasKey<T>): T?

    public interface ExtrasKey<T>

    public object Empty : CreationExtras() {
        override fun <T> get(key: ExtrasKey<T>): T? = null
    }
}
