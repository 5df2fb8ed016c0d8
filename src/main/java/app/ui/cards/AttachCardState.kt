/*
 * Sealed state for the attach-card screen; Ready carries its AttachCardOptions.
 */
package app.ui.cards

import ru.tinkoff.acquiring.sdk.models.options.screen.AttachCardOptions

sealed class AttachCardState {

    class Ready(val options: AttachCardOptions) : AttachCardState()
}
