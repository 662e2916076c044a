/*
 * Carries the navigation source and the initially selected tab for the chat-threads container, and
 * converts them to and from a Bundle. The Bundle constructor and toBundle share the "target_tab"
 * key, so renaming it on one side makes restored arguments fall back to CHATS. Two instances are
 * equal exactly when source and targetTab match.
 */
package app.chatthreads

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.navigation3.ArgumentsBase
import analytics.NavigationSource
import chatlist.ChatInfoRouteParams
import com.yandex.messaging.ui.chatthreadscontainer.ChatThreadsContainerTabs
import com.yandex.messaging.ui.threadlist.ThreadListArguments as ThreadListScreen

internal class ChatThreadsContainerArguments(
    override val source: NavigationSource,
    val targetTab: ChatThreadsContainerTabs = ChatThreadsContainerTabs.CHATS
) : ArgumentsBase() {

    override val key: String = "Messaging.Arguments.Key.ChatThreadsContainer"

    /**
     * A bundle without a usable target_tab entry restores to CHATS, the same default as the
     * primary constructor.
     */
    constructor(bundle: Bundle) : this(
        source = ArgumentsBase.readSource(bundle),
        targetTab = BundleCompat.getParcelable(
            bundle,
            "target_tab",
            ChatThreadsContainerTabs::class.java
        )
            ?: ChatThreadsContainerTabs.CHATS
    )

    fun toBundle(): Bundle {
        return createBundle().apply {
            putParcelable("target_tab", targetTab)
        }
    }

    /**
     * Both screen factories ignore this instance's fields and use only the source passed in.
     */
    fun createChatListScreen(source: NavigationSource): ChatInfoRouteParams {
        return ChatInfoRouteParams(source)
    }

    fun createThreadListScreen(source: NavigationSource): ThreadListScreen {
        return ThreadListScreen(source)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChatThreadsContainerArguments) {
            return false
        }
        if (source != other.source) {
            return false
        }
        return targetTab == other.targetTab
    }

    override fun hashCode(): Int {
        // key is left out because it is the same constant for every instance; for example, source
        // hash 2 and tab hash 5 give 2*31+5 = 67.
        return source.hashCode() * 31 + targetTab.hashCode()
    }

    override fun toString(): String {
        return "ChatThreadsContainerArguments(source=$source, targetTab=$targetTab)"
    }
}
