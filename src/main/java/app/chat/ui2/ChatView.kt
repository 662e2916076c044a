package app.chat.ui2

import android.view.View

/**
 * The chat view a div message holder shows (DivViewHolder): its [view] is the holder's item view;
 * the holder hides it when its views count updates and scrolls it to the bottom when that count
 * is unbound. Written from its caller, with only the members it calls.
 */
interface ChatView {
    val view: View

    fun hide()

    fun scrollToBottom()
}
