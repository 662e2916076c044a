package com.yandex.bricks

/**
 * A piece of a row that a [KeyedBrickHelper] binds to a view under a key (e.g. a message ref).
 * Written from its callers (the timeline's reactions, star and decorations overlays).
 */
interface KeyedBrick {

    /** Whether two keys name the same item; a rebind with the same key keeps the brick attached. */
    fun areItemsTheSame(prevKey: Any?, newKey: Any?): Boolean = prevKey == newKey

    /** The bound view is in a window with a key bound (after a new key, again). */
    fun onAttached() {}

    /** Started with the screen, and again after a rebind with the same key, to read the data anew. */
    fun onStart() {}

    /** The view left the window, or the key was unbound or replaced. */
    fun onDetached() {}
}
