package app.chat.search

import android.view.ViewGroup
import calvavik.CalvaVikPresenter

/**
 * Builds the long-press chat menu's presenter for one result row: the menu is bound to the row's
 * root view, so each call gives a new presenter (ChatModule provides it).
 */
fun interface MenuPresenterFactory {
    fun create(root: ViewGroup?): CalvaVikPresenter
}
