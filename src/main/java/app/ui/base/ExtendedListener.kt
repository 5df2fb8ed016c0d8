/*
 * Declares a listener type that extends BaseListener and adds nothing.
 */
package app.ui.base

interface ExtendedListener : BaseListener
