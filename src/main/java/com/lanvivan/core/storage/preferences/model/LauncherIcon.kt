/*
 * Lists the launcher icon options, each paired with a string key that differs from its constant
 * name.
 */
package com.lanvivan.core.storage.preferences.model

enum class LauncherIcon(val key: String) {
    DEFAULT("DefaultIcon"),
    LANVIVAN_PLUS("LanvivanPlusIcon"),
    WORM("WormIcon"),
    LANVIVAN("LanvivanIcon"),
    VIOLET("VioletIcon"),
    SOFT("SoftIcon"),
    SPARTAK("SpartakIcon"),
    LEOPARD("LeopardIcon"),
    PELEVIN("PelevinIcon")
}
