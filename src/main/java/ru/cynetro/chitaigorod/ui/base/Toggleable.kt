package ru.cynetro.chitaigorod.ui.base

interface Toggleable {
    /**
     * Implementers that do not override this report disabled.
     */
    val isEnabled: Boolean
        get() = false
}
