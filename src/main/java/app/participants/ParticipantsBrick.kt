/*
 * Participants screen brick. It puts the search input in the header slot and the participant list
 * in the content slot, logs that the screen was shown, and then wires the search query flow to the
 * progress indicator and, after debouncing, to the list. The Lazy dependencies are resolved only
 * when the brick attaches. A search loader subscription hides the progress indicator and is closed
 * when the brick scope is cancelled.
 */
package app.participants

import app.bricks.BaseBrick
import app.factories.closeOnScopeCancel
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.analytics.ViewShownLogger
import coroutines.launch
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

class ParticipantsBrick @Inject constructor(
    override val ui: ParticipantsScreen,
    private val chatRequest: ChatRequest,
    private val viewShownLogger: ViewShownLogger,
    private val participantsSearchBrick: Lazy<ParticipantsSearchInputBrick>,
    private val participantsBrick: Lazy<ChatParticipantsBrick>,
    private val searchLoader: Lazy<ParticipantsSearchViewModel>
) : BaseBrick() {


    private fun bindBricks() {
        ui.headerSlot.showBrick(participantsSearchBrick.get())
        ui.contentSlot.showBrick(participantsBrick.get())
    }

    @Suppress("MagicNumber")
    override fun onAttach() {
        super.onAttach()

        bindBricks()

        // The screen is logged as "chat_participants", with the chat request's string form as the
        // extra value.
        viewShownLogger.logShown(
            ui.root,
            "chat_participants",
            chatRequest.toString()
        )

        // Both collectors run in brickScope, so they stop when the scope is cancelled. For
        // example, typing "ann" shows progress at once, but the list receives "ann" only after 500
        // ms pass with no newer query.
        participantsSearchBrick.get().let {
            // Progress is shown while a search query is present.
            brickScope.launch { it.queryFlow.collectLatest { query -> it.isProgressVisible = query != null } }
            // Queries pass through debounce(500L) before reaching the list, so the list receives them
            // with a 500 ms argument applied; collectLatest drops work for a superseded query.
            brickScope.launch { it.queryFlow.debounce(500L).collectLatest { query -> participantsBrick.get().setSearchQuery(query) } }
            // Each time the loader calls back, the search input brick it passes has its progress
            // hidden. closeOnScopeCancel ties the subscription's lifetime to brickScope.
            searchLoader.get().subscribe { stopSearching(it) }.closeOnScopeCancel(brickScope)
        }
    }

    companion object {
        private fun stopSearching(participantsSearchBrick: ParticipantsSearchInputBrick) {
            participantsSearchBrick.isProgressVisible = false
        }
    }
}
