/*
 * Feeds a RecyclerView with a poll's results. Row 0 shows the poll title, and each later row shows
 * one answer with its text, percentage, vote count, progress bar and a flow of voter tags.
 * bindPollInfo replaces the whole data set. Each answer holder resolves voter names synchronously
 * and loads avatars in coroutines on a lazily created scope, tracking the loads so they are
 * cancelled when the holder is rebound or recycled. Tapping an answer row opens per-option info
 * through the router, carrying the screen's chat arguments plus that answer's id.
 */
package com.yandex.messaging.ui.pollinfo

import analytics.NavigationSource
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.factory.UserNameParams
import app.di.factory.UserNameResolver
import app.di.factory.resolveName
import app.factories.ScopeProvider
import logging.Logger2
import app.poll.PollOptionInfoArguments
import app.poll.PollOptionInfoRouter
import polling.FullPollInfo
import app.ui.util.intDpToPx
import com.google.android.flexbox.FlexboxLayout
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import com.yandex.messaging.Cancellable
import com.yandex.messaging.CancelableFactory
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.domain.poll.PollAnswer
import com.yandex.messaging.internal.avatar.AvatarLoader
import com.yandex.messaging.internal.avatar.AvatarParams
import com.yandex.messaging.views.AnimatedProgressView
import javax.inject.Inject
import kotlin.math.round
import kotlinx.coroutines.launch

class PollInfoAdapter @Inject constructor(
    private val messengerAvatarLoader: AvatarLoader,
    private val coroutineScopes: ScopeProvider,
    private val openPollInfoDelegate: PollOptionInfoRouter,
    private val pollInfoArguments: PollInfoArguments,
    private val userNameSyncProvider: UserNameResolver
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val DEFAULT_VISIBLE_COUNT = 8

        /**
         * Ordinals serve as RecyclerView view types, so reordering these entries changes the type
         * numbers.
         */
        private enum class ItemType {
            Title,
            PollItem
        }
    }

    /**
     * The extra row is the title, so a poll with no answers still shows one row.
     */
    override fun getItemCount(): Int {
        return answers.size + 1
    }


    /**
     * Created on first avatar load; every holder launches its loads into this one scope.
     */
    private val scope by lazy { coroutineScopes.createScope() }
    private val answers = mutableListOf<PollAnswer>()
    private var title: String = ""
    private var pollInfo: FullPollInfo? = null

    private fun setTitle(title: String) {
        this.title = title
        // Only the title row is refreshed here, though setItems right after it refreshes
        // everything anyway.
        notifyItemChanged(0)
    }

    private fun setItems(list: List<PollAnswer>) {
        answers.clear()
        answers.addAll(list)
        notifyDataSetChanged()
    }

    fun bindPollInfo(pollInfo: FullPollInfo) {
        this.pollInfo = pollInfo
        // Builds one PollAnswer per answer index, in index order, so list position matches the
        // poll's answer order.
        val items = pollInfo.answers.indices.map { id ->
            pollInfo.getAnswer(id)
        }
        setTitle(pollInfo.title)
        setItems(items)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ItemType.Title.ordinal else ItemType.PollItem.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            holder.bindTitle(title)
        } else if (holder is PollItemViewHolder) {
            // Answer rows are shifted by the title row: adapter position 3 shows answers[2].
            holder.bind(answers[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ItemType.Title.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.msg_vh_poll_answer_title, parent, false)
            return TitleViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.msg_vh_poll_answer_info, parent, false)
        // The holder calls this callback with its bound answer id, not with its adapter position.
        return PollItemViewHolder(view, ::onPollItemClicked)
    }

    /**
     * Recycling cancels pending avatar loads and detaches voter views, so late bitmaps never land
     * on a reused row.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is PollItemViewHolder -> holder.unbind()
        }
    }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView = view.requireViewById<TextView>(AppResources.ViewIds.poll_message_title)

        fun bindTitle(title: String) {
            titleView.text = title
        }
    }


    inner class PollItemViewHolder(view: View, private val onVoteClickListener: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
        /**
         * The voter FlexboxLayout is looked up on first use rather than at construction.
         */
        private val votedUsersLazy = lazy {
            findVotedUsersLayout(view)
        }

        private var moreUsersView: TextView? = null
        private val voteProgress: AnimatedProgressView = view.requireViewById(AppResources.ViewIds.poll_answer_vote_percent)
        private val optionText = view.requireViewById<TextView>(AppResources.ViewIds.poll_answer_option_text)
        private val votePercentText = view.requireViewById<TextView>(AppResources.ViewIds.poll_answer_vote_stat_percent)
        private val voteAmountText = view.requireViewById<TextView>(AppResources.ViewIds.poll_answer_vote_stat_amount)
        /**
         * Pool of voter tag views reused by index across binds; it only grows, to the largest
         * voter list this holder has shown.
         */
        private val userViews = mutableListOf<View>()
        private val avatarRequests = mutableListOf<Cancellable>()

        /**
         * -1 marks an unbound holder; clicks are ignored while it holds.
         */
        private var answerId = -1

        init {
            view.setOnClickListener {
                onItemClicked(it)
            }
        }

        private fun onItemClicked(view: View) {
            Logger2.assertTrue(answerId != -1) {
                "answer id not presented"
            }
            // The return inside the when leaves onItemClicked entirely, so the listener is never
            // called with -1.
            onVoteClickListener(
                when (val id = answerId) {
                    -1 -> return
                    else -> id
                }
            )
        }

        /**
         * The name is set at once. The 28dp avatar is loaded asynchronously and set when it
         * arrives, and the returned Cancellable stops that load.
         */
        private fun bindUserTag(view: View, votePrincipal: ReducedUserInfo): Cancellable {
            val userNameView = view.requireViewById<TextView>(AppResources.ViewIds.user_tag_text)
            val userNameResult = userNameSyncProvider.resolve(UserNameParams(votePrincipal.userId, votePrincipal.displayName))
            val userName = userNameResult.resolveName(view.resources, votePrincipal.displayName)
            userNameView.text = userName
            val loadJob = scope.launch {
                val userAvatarView = view.requireViewById<ImageView>(AppResources.ViewIds.user_tag_avatar)
                val userAvatar = messengerAvatarLoader.loadAvatar(
                    AvatarParams.create(
                        votePrincipal.avatarId,
                        intDpToPx(28),
                        userName ?: "",
                        votePrincipal.userId
                    )
                ).bitmap
                userAvatarView.setImageBitmap(userAvatar)
            }
            return CancelableFactory.create {
                loadJob.cancel()
            }
        }

        private fun bindVoters(answer: PollAnswer) {
            // Voter i reuses pooled view i or inflates and pools a new one. Pooled views must be
            // detached first, which unbind does, because adding a view that already has a parent
            // throws.
            answer.voters.forEachIndexed { index, votePrincipal ->
                val view = userViews.getOrNull(index) ?: createUserTagView().also { userViews.add(it) }
                avatarRequests.add(bindUserTag(view, votePrincipal))
                votedUsersLayout.addView(view)
            }
            // Voters beyond the listed ones get a counter tag: count 10 with 3 listed voters gives
            // "more" with 7.
            val remainingVoters = answer.count - answer.voters.size
            if (remainingVoters > 0) {
                val moreUsers = moreUsersView ?: createMoreUsersView().also { moreUsersView = it }
                moreUsers.text = itemView.context.getString(R.string.messenger_poll_more_users_btn_text, remainingVoters)
                votedUsersLayout.addView(moreUsers)
            }
        }

        private fun createMoreUsersView(): TextView {
            val view = LayoutInflater.from(itemView.context).inflate(R.layout.msg_v_poll_user_more, votedUsersLayout, false)
            return view as TextView
        }

        private fun createUserTagView(): View {
            val view = LayoutInflater.from(itemView.context).inflate(R.layout.msg_v_poll_user_tag, votedUsersLayout, false)
            return view
        }

        private val votedUsersLayout
            get() = votedUsersLazy.value

        private fun findVotedUsersLayout(view: View) = view.requireViewById<FlexboxLayout>(AppResources.ViewIds.poll_answer_voted_users)

        fun bind(answer: PollAnswer) {
            // Clears the previous answer's views and cancels its loads before rebinding.
            unbind()
            answerId = answer.id
            optionText.text = answer.text
            votePercentText.text = itemView.context.resources.getString(R.string.messenger_poll_vote_count_percents, answer.percent)
            voteAmountText.text = answer.count.toString()
            // The percent is rounded to a whole number and scaled to 0..1: 66.6 becomes 67 and
            // then 0.67, drawn without animation.
            voteProgress.setProgress(round(answer.percent.toFloat()) / 100, false)
            bindVoters(answer)
        }

        fun unbind() {
            answerId = -1
            avatarRequests.forEach { it.cancel() }
            avatarRequests.clear()
            // Detaching all tags here is what lets bindVoters add the pooled views again.
            votedUsersLayout.removeAllViews()
        }
    }

    /**
     * The argument is the answer id passed by the holder; it is combined with the screen's chat
     * and timestamp arguments.
     */
    private fun onPollItemClicked(position: Int) {
        openPollInfoDelegate.open(
            PollOptionInfoArguments(
                NavigationSource.PollInfo,
                pollInfoArguments.chatId,
                pollInfoArguments.timestamp,
                pollInfoArguments.originalChatId,
                pollInfoArguments.originalTimestamp,
                position
            )
        )
    }
}
