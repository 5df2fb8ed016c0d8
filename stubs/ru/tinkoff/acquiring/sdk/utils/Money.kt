// Stand-in for the Tinkoff Acquiring SDK amount type (ru.tinkoff.acquiring.sdk.utils.Money; the SDK is
// not served by any registry): an amount in kopecks.
package ru.tinkoff.acquiring.sdk.utils

class Money private constructor(val coins: Long) {
    companion object {
        fun ofRubles(rubles: Double): Money = Money(Math.round(rubles * 100))
    }
}
