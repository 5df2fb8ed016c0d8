/*
 * Returns the last four characters, or the whole string when it has four or fewer.
 */
package app.payment2

fun String.lastFour() =
        if (this.length > 4) this.substring(this.length - 4) else this
