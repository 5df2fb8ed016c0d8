package ru.cynetro.chitaigorod.ui.base

interface Toggleable {
    /**
     * True when the screen takes the back press itself. Implementers that do not override this
     * report disabled.
     */
    fun isEnabled(): Boolean = false
}
