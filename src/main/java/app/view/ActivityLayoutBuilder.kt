package app.view

import android.content.Context
import android.view.View

/**
 * A piece of UI built in code: [layout] builds the views once, on the first read of [root].
 */
abstract class ActivityLayoutBuilder(final override val ctx: Context) : ChatInfoLayout {

    abstract fun BrickHost2.layout(): View

    override val root: View by lazy { layout() }
}
