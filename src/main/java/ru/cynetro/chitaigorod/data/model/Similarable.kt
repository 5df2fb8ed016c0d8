package ru.cynetro.chitaigorod.data.model

/**
 * Model item that can be compared to [T] in order to know if they represent the same objects
 * and if the contents of them changed
 */
interface Similarable<T> {

    /**
     * Compare an item to [T] to know if it represents the same object
     */
    fun areItemsTheSame(other: T): Boolean

    /**
     * Compare an item to [T] to know if the contents match
     */
    fun areContentsTheSame(other: T): Boolean
}
