package reactions

import android.os.Handler
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import javax.inject.Inject
import subscription.Subscription2

/**
 * Provides reactions relevant to the selected chat.
 * 
 * Reactions are resolved from the backend reactions config together with a default list.
 */
class ReactionsProvider @Inject constructor(
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatComponentManager,
    private val backendConfigBridge: BackendConfigBridge
) {
    
    /**
     * Codes are Unicode code points; a caller must convert them to strings before display.
     */
    companion object {
        /**
         * Default reactions passed along with the backend reactions config.
         */
        private val DEFAULT_REACTIONS = listOf(
            0x1F44D,    // Thumbs up
            0x1F44E,    // Thumbs down
            0x1F606,    // Laughing squinting
            0x1F637,    // Face with medical mask
            0x1F632,    // Astonished face
            0x1F525,    // Fire
            0x2764,     // Red heart
            0x1F62D     // Loudly crying face
        )
        
        /**
         * Returns the default reactions list
         */
        fun getDefaultReactions(): List<Int> = DEFAULT_REACTIONS
    }
    
    /**
     * Listener interface for reaction configuration updates.
     */
    fun interface ReactionsListener {
        /**
         * Called when reaction configuration changes.
         * 
         * @param reactions Available reaction emoji codes
         */
        fun onReactionsChanged(reactions: List<Int>)
    }
    
    /**
     * Subscribes to reaction configuration changes for the chat.
     * 
     * @param listener Listener to receive reaction updates
     * @return Subscription handle for cleanup
     */
    fun subscribe(listener: ReactionsListener): Subscription2 {
        // The config is read once per subscription, so later backend config changes do not reach
        // an existing subscription.
        val config = backendConfigBridge.getConfig()
        // The relay is created per subscription and holds the listener until the manager closes
        // it.
        return chatScopeBridge.observeReader(
            chatRequest, 
            ReactionsRelay(config.reactionsConfig, listener)
        )
    }
    
    /**
     * Internal relay that bridges chat component updates to reaction listeners.
     */
    private inner class ReactionsRelay(
        private val config: Map<String, Any>,
        private var listener: ReactionsListener?
    ) : ChatComponentManager.ReaderDelegate, ReactionsListener {
        
        /**
         * The no-argument Handler binds to the looper of the creating thread, so subscribe must
         * run on a thread with a looper, and listener calls are delivered there.
         */
        private val handler = Handler()

        /**
         * After close the listener is null, so posts already queued become no-ops.
         */
        private fun notifyListener(reactions: List<Int>) {
            listener?.onReactionsChanged(reactions)
        }

        /**
         * Clears the listener reference for cleanup
         */
        override fun close() {
            // Dropping the reference lets the listener be collected and silences any delivery
            // still pending on the handler.
            listener = null
        }

        /**
         * Opens a subscription to reactions from the component
         */
        override fun openReader(component: ChatComponent2): Subscription2 {
            // The relay passes itself as the listener so updates go through the handler before
            // reaching the caller.
            return component.voiceMessages().subscribeReactions(
                config, 
                this, 
                getDefaultReactions()
            )
        }

        /**
         * Receives reaction updates and posts them to the handler's looper
         */
        override fun onReactionsChanged(reactions: List<Int>) {
            // Posting decouples the caller's thread from the listener's, so updates arrive
            // asynchronously and in posting order.
            handler.post { notifyListener(reactions) }
        }
    }
}
