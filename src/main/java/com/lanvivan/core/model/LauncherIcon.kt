/*
 * Enumerates nine constants, each with a String key; @Keep stops shrinkers from removing or
 * renaming them.
 */
package com.lanvivan.core.model

import androidx.annotation.Keep

@Keep
public enum class LauncherIcon(public val key: String) {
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
