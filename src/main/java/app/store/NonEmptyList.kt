/*
 * An ArrayList that keeps at most the first element of the list it is built from. Its size and
 * removeAt overrides hand off to the ArrayList.
 */
package app.store

class NonEmptyList<T>(list: List<T>) : ArrayList<T>(1) {
    init {
        // An empty input leaves the list empty. For example, [a, b] becomes [a].
        if (list.isNotEmpty()) {
            add(list.first())
        }
    }

    fun baseSize() = super.size

    override val size: Int
        get() {
            return baseSize()
        }

    fun removeItemAt(index: Int) = super.removeAt(index)

    override fun removeAt(index: Int): T {
        return removeItemAt(index)
    }

    /**
     * Set once at construction, so later add or remove calls do not change it.
     */
    val isNonEmpty = isNotEmpty()

    fun firstItem(): T? {
        return getOrNull(0)
    }

    /**
     * Two lists are equal when both are empty, or when both are non-empty with equal first items.
     * Any elements after the first are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is NonEmptyList<*> -> {
                if (isNonEmpty != other.isNonEmpty) {
                    false
                } else {
                    firstItem() == other.firstItem()
                }
            }
            else -> false
        }
    }
}
