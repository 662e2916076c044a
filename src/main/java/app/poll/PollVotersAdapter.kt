/*
 * Feeds poll votes into the voter list: a PagedLoader pulls pages of 100 from the PollVotesPager
 * through a main-thread handler, and the adapter binds each Vote to a PollVoterViewHolder. The
 * controller starts loading with startLoading and cancels it with stopLoading. Recycled rows drop
 * their pending avatar load, and a diff callback matches rows by voter id.
 */
package app.poll

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.di.factory.UserNameResolver
import app.factories.ScopeProvider
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.internal.avatar.AvatarLoader
import com.yandex.messaging.paging.PagedDataAdapter
import com.yandex.messaging.paging.PagedLoader

class PollVotersAdapter(
    pollVotersDataSource: PollVotesPager,
    private val avatarLoader: AvatarLoader,
    private val coroutineScopes: ScopeProvider,
    private val userNameSyncProvider: UserNameResolver,
) : PagedDataAdapter<PollInfoResponse.Vote, PollVoterViewHolder>(
    loader = PagedLoader(
        dataSource = pollVotersDataSource,
        mainHandler = Handler(Looper.getMainLooper()),
        pageSize = 100,
        prefetchDistance = 50,
    ),
    itemCallback = PollVoterDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollVoterViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.msg_vh_member_without_divider, parent, false)
        // Each holder gets its own scope from ScopeProvider, and its avatar loads run in that
        // scope.
        val scope = coroutineScopes.createScope()
        return PollVoterViewHolder(
            itemView = itemView,
            avatarLoader = avatarLoader,
            mainScope = scope,
            userNameSyncProvider = userNameSyncProvider,
        )
    }

    override fun onBindViewHolder(holder: PollVoterViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Unbinding on recycle cancels a pending avatar load before the holder shows another voter.
     */
    override fun onViewRecycled(holder: PollVoterViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    /**
     * The controller calls this on attach and stopLoading on detach; both only forward to the
     * loader's refresh and cancel.
     */
    fun startLoading() {
        loader.refresh()
    }

    fun stopLoading() {
        loader.cancel()
    }

    private class PollVoterDiffCallback : DiffUtil.ItemCallback<PollInfoResponse.Vote>() {
        // Vote has no equals of its own, so a row is matched by its voter and its content by what
        // the row shows.
        override fun areItemsTheSame(oldItem: PollInfoResponse.Vote, newItem: PollInfoResponse.Vote): Boolean =
            oldItem.userInfo.userId == newItem.userInfo.userId

        /**
         * Apart from the user id, bind reads only the name and avatar id, so a change in either
         * one rebinds the row.
         */
        override fun areContentsTheSame(oldItem: PollInfoResponse.Vote, newItem: PollInfoResponse.Vote): Boolean =
            oldItem.userInfo.displayName == newItem.userInfo.displayName &&
                oldItem.userInfo.avatarId == newItem.userInfo.avatarId
    }
}
