/*
 * Enumerates three stretch modes, NONE, CONTENT and ALL; nothing here applies them.
 */
package com.lanvivan.app.views

enum class TabletStretch {
    NONE, CONTENT, ALL
}
