package app.ui

/**
 * The payment SDK's UI module, as its component hands it out. None of the built code calls a member
 * of it yet.
 */
interface UiModule
