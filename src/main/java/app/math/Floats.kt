/*
 * Adds nothing to FloatsBase and only extends that class chain.
 */
package app.math

class Floats: FloatsBase() {
}
