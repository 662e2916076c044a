/*
 * Inflates the search toolbar layout and routes a tap on its search input to global search, marked
 * as opened from the chat list.
 */
package com.yandex.messaging.ui.chatlist.toolbar

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.NavigationSource
import app.chat.search.GlobalSearchArguments
import app.navigation3.Router
import app.view.BaseViewHolder
import com.yandex.messaging.R
import javax.inject.Inject

class ChatListSearchToolbar @Inject constructor(
    activity: Activity,
    private val router: Router
) : BaseViewHolder(activity, R.layout.msg_b_toolbar_search) {

    /**
     * The root cast and the !! lookup make construction throw if the layout stops having a
     * ConstraintLayout root or loses the input view.
     */
    init {
        (root as ConstraintLayout).findViewById<View>(R.id.messenger_chat_search_input)!!.setOnClickListener { view ->
            router.openGlobalSearch(GlobalSearchArguments(NavigationSource.Chatlist))
        }
    }
}
