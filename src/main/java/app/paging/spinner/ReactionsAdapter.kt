/*
 * Binds paged PublicReactionInfo items from a PagedLoader to ReactionViewHolder rows. Each holder
 * gets a fresh coroutine scope, the reactions URL from the environment's host handler and the
 * click listener that is set when the holder is created. onViewRecycled unbinds holders so their
 * avatar loads stop. resumeLoading refreshes the shared loader and pauseLoading cancels it, and
 * the diff callback matches items by timestamp.
 */
package app.paging.spinner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.common.DateFormatter
import app.di.factory.UserNameResolver
import app.factories.ScopeProvider
import app.factory.chat.PublicReactionInfo
import com.yandex.images.ImageManager
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.R
import com.yandex.messaging.internal.avatar.AvatarLoader
import com.yandex.messaging.paging.PagedDataAdapter
import com.yandex.messaging.paging.PagedLoader
import javax.inject.Inject
import messenger.hosts.ReactionsHostHandler

class ReactionsAdapter @Inject constructor(
    pagedLoader: PagedLoader,
    private val avatarLoader: AvatarLoader,
    private val coroutineScopes: ScopeProvider,
    private val imageManager: ImageManager,
    private val dateFormatter: DateFormatter,
    private val messengerEnvironment: MessengerEnvironment,
    private val reactionsHostHandler: ReactionsHostHandler,
    private val userNameSyncProvider: UserNameResolver,
) : PagedDataAdapter<PublicReactionInfo, ReactionViewHolder>(
    pagedLoader,
    ReactionDiffCallback()
) {

    /**
     * Read only in onCreateViewHolder, so setOnItemClickListener must run before rows are created;
     * holders made earlier keep the listener they were given.
     */
    private var clickListener: ((targetId: String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.msg_vh_public_reacted, parent, false)
        // Each holder gets its own scope from createScope and looks up the reactions URL again;
        // the handler's result is cast to String, and a result of any other type throws
        // ClassCastException.
        return ReactionViewHolder(
            view,
            avatarLoader,
            coroutineScopes.createScope(),
            messengerEnvironment.handle(reactionsHostHandler) as String,
            dateFormatter,
            imageManager,
            userNameSyncProvider,
            clickListener
        )
    }

    override fun onBindViewHolder(holder: ReactionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: ReactionViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    fun setOnItemClickListener(listener: ((targetId: String) -> Unit)?) {
        clickListener = listener
    }

    fun resumeLoading() {
        loader.refresh()
    }

    fun pauseLoading() {
        loader.cancel()
    }

    private class ReactionDiffCallback : DiffUtil.ItemCallback<PublicReactionInfo>() {
        override fun areItemsTheSame(
            oldItem: PublicReactionInfo,
            newItem: PublicReactionInfo
        ): Boolean {
            // Identity is the timestamp alone, so two reactions with equal timestamps count as the
            // same item, whichever user made them.
            return oldItem.timestamp == newItem.timestamp
        }

        override fun areContentsTheSame(
            oldItem: PublicReactionInfo,
            newItem: PublicReactionInfo
        ): Boolean {
            return oldItem == newItem
        }
    }
}
