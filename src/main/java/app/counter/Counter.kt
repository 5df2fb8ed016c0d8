/*
 * A one-method contract for objects that report an integer value.
 */
package app.counter

interface Counter {
    fun getNumber(): Int
}
