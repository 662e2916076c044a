package com.lanvivan.architecture.presenter

/**
 * The two kinds of value a screen's presenter hands its view: the whole state the view renders,
 * and the one-off events it handles once.
 */
interface Presenter {

    /** A one-off event for the view, such as an error to show or a screen to open. */
    interface ViewEvent

    /** The whole state the view renders; each new one replaces the last. */
    interface ViewStateSnapshot
}
