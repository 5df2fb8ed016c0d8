/*
 * Declares BaseCallback subtypes: this interface and its nested Inner interface.
 */
package app.ui.base

interface ExtendedCallback : BaseCallback {
    interface Inner : BaseCallback
}
