/*
 * A Brick whose view is the root of the injected ChatRefresher toolbar, so placing this brick
 * shows that toolbar.
 */
package com.yandex.messaging.ui.threadlist

import android.view.View
import com.yandex.bricks.Brick
import javax.inject.Inject

internal class ChatOpenAction @Inject constructor(private val ui: ChatRefresher) : Brick() {

    override fun createView(): View {
        return ui.root
    }
}
