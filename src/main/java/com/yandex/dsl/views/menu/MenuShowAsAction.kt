/*
 * Maps menu show-as-action choices to MenuItem flag integers, with NEVER as zero so it adds no
 * flag.
 */
package com.yandex.dsl.views.menu

import android.view.MenuItem

internal enum class MenuShowAsAction(val value: Int) {
    NEVER(0), IF_ROOM(MenuItem.SHOW_AS_ACTION_IF_ROOM),
    ALWAYS(MenuItem.SHOW_AS_ACTION_ALWAYS), WITH_TEXT(MenuItem.SHOW_AS_ACTION_WITH_TEXT),
    COLLAPSE_ACTION_VIEW(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
}
