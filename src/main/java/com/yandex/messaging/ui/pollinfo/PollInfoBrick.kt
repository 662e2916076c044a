/*
 * Runs the poll details screen. It wires the view's back and download buttons and the answer list,
 * then on each start observes the poll and binds every emission into the adapter and a vote-count
 * title. Tapping download starts a coroutine in the brick scope that shows an animated progress
 * icon, runs the results download use case and then restores the static icon. Download button
 * visibility and the view's downloadEnabled flag follow the chat rights when the experiment flag
 * is on, and are forced on otherwise.
 */
package com.yandex.messaging.ui.pollinfo

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.bricks.BaseBrick
import app.chat.usecase.ChatInfoFlowUseCase
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.R
import com.yandex.messaging.contacts.PermissionState
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import experiments.ExperimentConfig
import app.imageloader.DrawableLoader
import app.imageloader.ExperimentFlags
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import polling.DownloadPollResultsUseCase
import polling.FullPollInfo
import polling.PollInfoUseCase
import app.utils.ensurePermission

class PollInfoBrick @Inject constructor(
    private val activity: Activity,
    override val ui: PollInfoView,
    private val pollInfoUseCase: PollInfoUseCase,
    private val downloadPollResultsUseCase: DownloadPollResultsUseCase,
    private val pollInfoArguments: PollInfoArguments,
    private val pollInfoAdapter: PollInfoAdapter,
    private val permissionManager: PermissionRequester,
    private val getChatRightsUseCase: ChatInfoFlowUseCase,
    private val experimentConfig: ExperimentConfig
) : BaseBrick() {

    /**
     * Loaded once and reused for every download; loadPollResults starts it and hideProgress stops
     * it.
     */
    private val progressDrawable: AnimatedVectorDrawableCompat =
        DrawableLoader.getAnimatedDrawable(ui.ctx, R.drawable.msg_anim_poll_vote_btn_progress)
    private val resultsIcon: Drawable =
        DrawableLoader.getDrawable(ui.ctx, R.drawable.msg_ic_poll_results_file)

    init {
        ui.backButton.setOnClickListener { activity.finish() }
        // Held in a local captured by the click listener, so a tap while an earlier download is
        // still active is ignored and at most one download runs at a time.
        var downloadJob: Job? = null
        ui.downloadButton.setOnClickListener {
            if (downloadJob !== null && downloadJob?.isActive == true) return@setOnClickListener
            downloadJob?.cancel()
            downloadJob = brickScope.launch {
                // From API 30 the download starts without a permission request. Below that it
                // starts only when the write-storage request returns GRANTED, and any other state
                // ends the tap with no feedback here.
                if (Build.VERSION.SDK_INT >= 30) {
                    loadPollResults()
                } else {
                    if (permissionManager.ensurePermission(
                            Permission.WRITE_EXTERNAL_STORAGE,
                            101,
                            R.string.disk_permission_blocked_message
                        ) == PermissionState.GRANTED
                    ) {
                        loadPollResults()
                    }
                }
            }
        }
        ui.answersRecycler.adapter = pollInfoAdapter
        ui.answersRecycler.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * voteCount both picks the plural form and fills the format argument, so 1 and 5 votes can get
     * different wording.
     */
    private fun bindPollInfo(pollInfo: FullPollInfo) {
        pollInfoAdapter.bindPollInfo(pollInfo)
        val voteCount = pollInfo.poll.voteCount
        ui.titleView.text = activity.resources.run {
            getQuantityString(
                R.plurals.messenger_poll_answers_count,
                voteCount,
                voteCount
            )
        }
    }

    /**
     * Also called from onStart, so a progress icon left by an interrupted download is reset when
     * the screen returns.
     */
    private fun hideProgress() {
        ui.downloadIcon.setImageDrawable(resultsIcon)
        progressDrawable.stop()
    }

    /**
     * A quote reference is built only when both the original chat id and the original timestamp
     * are present; if either is null the result is null.
     */
    private fun getPollMessageRef(args: PollInfoArguments): MessageRef? {
        return if (args.originalChatId != null && args.originalTimestamp != null) {
            MessageRef.make(args.originalChatId, args.originalTimestamp)
        } else {
            null
        }
    }

    /**
     * hideProgress runs only after execute returns normally; if it throws or the coroutine is
     * cancelled, the progress icon stays until the next onStart.
     */
    private suspend fun loadPollResults() {
        val pollRef = MessageRef.make(pollInfoArguments.chatId, pollInfoArguments.timestamp)
        val quoteRef = getPollMessageRef(pollInfoArguments)
        val params = DownloadPollResultsUseCase.Params(pollRef, quoteRef)
        progressDrawable.start()
        ui.downloadIcon.setImageDrawable(progressDrawable)
        downloadPollResultsUseCase.execute(params)
        hideProgress()
    }

    override fun onStart() {
        super.onStart()
        // Reattached here because onStop clears it.
        ui.answersRecycler.adapter = pollInfoAdapter
        hideProgress()
        val params = PollInfoUseCase.Params(
            pollInfoArguments.chatId,
            pollInfoArguments.timestamp,
            pollInfoArguments.originalChatId,
            pollInfoArguments.originalTimestamp,
            15
        )
        // Each emission rebinds the adapter and the title; collection runs in brickScope.
        pollInfoUseCase.observe(params).onEach { bindPollInfo(it) }.launchIn(brickScope)

        // With the flag on, both visibility and the view's slide-in gate track canChange on every
        // rights emission.
        if (ExperimentFlags.isChatRightsCheckEnabled(experimentConfig)) {
            getChatRightsUseCase
                .observe(ChatIdMapper.fromChatId(pollInfoArguments.chatId))
                .onEach {
                    ui.downloadButton.isVisible = it.canChange
                    ui.downloadEnabled = it.canChange
                }.launchIn(brickScope)
        } else {
            ui.downloadButton.isVisible = true
            ui.downloadEnabled = true
        }
    }

    override fun onStop() {
        super.onStop()
        // The adapter is detached on stop and attached again on the next start.
        ui.answersRecycler.adapter = null
    }
}
