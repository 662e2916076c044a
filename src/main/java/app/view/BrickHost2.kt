package app.view

import android.content.Context

/**
 * The scope a piece of UI is built in: the context its views are made with.
 */
interface BrickHost2 {
    val ctx: Context
}
