package app.book.model

import app.sharing.ShareTarget

/**
 * An item that can be shared. Items that only mark themselves shareable keep the defaults.
 */
interface Shareable {

    /** What sharing this item shows; null when it has nothing of its own. */
    fun shareContent(): ShareTarget? = null

    /** This item with [value] applied, or null when [value] does not concern it. */
    fun update(value: Any): Shareable? = null
}
