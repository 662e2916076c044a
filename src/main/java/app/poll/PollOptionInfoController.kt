/*
 * Drives the poll option screen: it wires the back button and the voter list, then, while
 * attached, observes poll info for the message in the arguments and fills the header from the
 * chosen answer. Voters arrive separately, from a PollVotesPager built on the same arguments and
 * paged by PollVotersAdapter. Attaching starts that loader and detaching cancels it.
 */
package app.poll

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import app.bricks.BaseBrick
import app.di.factory.UserNameResolver
import app.factories.ScopeProvider
import polling.FullPollInfo
import polling.PollInfoUseCase
import com.yandex.messaging.R
import com.yandex.messaging.domain.poll.PollAnswer
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.avatar.AvatarLoader
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PollOptionInfoController @Inject constructor(
    override val ui: PollOptionInfoUi,
    private val activity: Activity,
    private val getPollInfoUseCase: PollInfoUseCase,
    private val arguments: PollOptionInfoArguments,
    avatarLoader: AvatarLoader,
    userScopeBridge: UserComponentScheduler,
    coroutineScopes: ScopeProvider,
    userNameSyncProvider: UserNameResolver,
) : BaseBrick() {

    /**
     * Pages the voters of the single answer named by arguments.answerId, using a poll info request
     * built from the same arguments.
     */
    private val dataSource = PollVotesPager(
        coroutineScopes = coroutineScopes,
        pollInfoRequest = PollInfoRequestFactory.createPollInfoRequest(arguments),
        answerId = arguments.answerId,
        userScopeBridge = userScopeBridge,
    )

    private val adapter = PollVotersAdapter(
        pollVotersDataSource = dataSource,
        avatarLoader = avatarLoader,
        coroutineScopes = coroutineScopes,
        userNameSyncProvider = userNameSyncProvider,
    )

    init {
        with(ui) {
            backButton.setOnClickListener { activity.finish() }
            voters.adapter = adapter
            voters.layoutManager = LinearLayoutManager(activity)
        }
    }

    private fun bindPercent(answer: PollAnswer) {
        with(ui) {
            // Percent is taken as 0 to 100 and scaled to a fraction, so 37 fills 0.37 of the bar.
            progress.setProgress((answer.percent).toFloat() / 100, true)
        }
    }

    private fun bindOptionText(answer: PollAnswer) {
        with(ui) {
            optionText.text = answer.text
        }
    }

    /**
     * Looks up the answer by the id from the arguments and, on every emission, refreshes the
     * title, option text, progress bar and vote stats from it.
     */
    private fun bindVote(pollInfo: FullPollInfo) {
        val answer = pollInfo.getAnswer(arguments.answerId)
        with(ui) {
            bindVoteCount(answer)
            bindOptionText(answer)
            bindPercent(answer)
            bindVoteStats(answer)
        }
    }

    private fun bindVoteStats(answer: PollAnswer) {
        with(ui) {
            voteStatAmount.text = answer.count.toString()
            voteStatPercent.text = activity.getString(R.string.messenger_poll_vote_count_percents, answer.percent)
        }
    }

    /**
     * The count both picks the plural form and fills the format, so 1 vote and 5 votes can get
     * differently worded titles.
     */
    private fun bindVoteCount(answer: PollAnswer) {
        ui.screenTitle.text = activity.resources.getQuantityString(
            R.plurals.messenger_poll_answers_count,
            answer.count,
            answer.count,
        )
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // This flow only feeds the header, with limit set to 1. Voter rows come from the adapter's
        // own pager.
        val params = PollInfoUseCase.Params(
            chatId = arguments.chatId,
            msgId = arguments.timestamp,
            originalChatId = arguments.originalChatId,
            originalMsgId = arguments.originalTimestamp,
            limit = 1,
        )

        // Voter paging starts before the header flow is launched; onBrickDetach cancels it through
        // stopLoading.
        adapter.startLoading()

        getPollInfoUseCase.observe(params)
            .onEach {
                bindVote(it)
            }
            .launchIn(brickScope)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        adapter.stopLoading()
    }
}
