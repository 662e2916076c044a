package menu

/**
 * One row of a sectioned menu: the row's view id and the section it belongs to. Written from its
 * caller (MessageMenuBrick, which groups its rows by section to place the dividers).
 */
data class MenuItem<S>(val id: Int, val section: S)
