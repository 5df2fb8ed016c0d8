package ru.cynetro.chitaigorod.ui.dashboardV2

/**
 * ENG: Action for tab click with specified index.
 */
internal class TabClickAction(
    private val onClick: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    /**
     * Binds a fixed tab index so the callback takes no arguments.
     */
    override fun invoke() {
        onClick(index)
    }
}
