package app.listsync

/**
 * Base for the per-screen helpers a paged list view model keeps beside its modification handler.
 */
abstract class StateHelper
