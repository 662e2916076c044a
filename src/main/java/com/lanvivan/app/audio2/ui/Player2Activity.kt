/*
 * Runs the audiobook player screen. onCreate binds the views, sends each click and seek-bar drag
 * to the view model, and attaches the three tab pages. While the screen is started it launches
 * fourteen collectors: eleven through the Player2ActivityTask wrappers and three directly. Each
 * collector copies one view-model flow or Compose state into the views. The menu and chapter list
 * open as bottom sheets. MappedFlow and MappedCollector turn the audiobook flow into
 * unavailability states for the dialog observer.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.app.audio2.ui.contents.createChapterSheet
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvivan.app.audio2.ui.menu.Audio2MenuView
import com.lanvivan.app.audio2.ui.settings.Audio2SettingsActivity
import com.lanvivan.app.audio2.ui.tabs.PlayerCoverTabFragment
import com.lanvivan.app.audio2.ui.tabs.PlayerDescriptionTabFragment
import com.lanvivan.app.audio2.ui.tabs.SetupTabFragment
import com.google.android.material.tabs.TabLayoutMediator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionReferenceImpl
import app.book.model.Audiobook
import kotlinx.coroutines.CoroutineScope as TaskScope
import unavailability.Unavailability
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.snapshotFlow
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.sharing.ShareDialogLauncher
import app.ui.params.PlayerParams
import com.lanvivan.R
import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import com.lanvivan.feature.paywall.ui.PlusPaywallActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import playerstate.PlayerEvent
import unavailability.showUnavailabilityDialog

/**
 * The audio player screen of one audiobook (the "audiobook" extra, with an optional
 * "custom_progress" request): its title, the chapter's progress, play and pause, the seek, chapter,
 * speed and reader buttons. Each observer below follows one of the view model's flows while the
 * screen is started.
 */
class Player2Activity : Player2ActivityBase() {

    /**
     * Read only by the SHARE menu action, so it must be assigned before that action runs or the
     * lateinit access throws.
     */
    lateinit var shareManager: ShareDialogLauncher

    /**
     * viewModels() creates the view model lazily on first access and scopes it to this activity,
     * so it outlives configuration changes.
     */
    val viewModel: PlayerViewModel by viewModels()

    /**
     * All views are bound in onCreate, and every observer runs only after repeatOnLifecycle
     * reaches STARTED, so no observer can touch an unbound view.
     */
    private lateinit var titleView: TextView
    private lateinit var arrowIcon: ImageView
    private lateinit var infoDot: View
    private lateinit var progressBar: SeekBar
    private lateinit var downloadProgress: ProgressBar
    private lateinit var playPauseButton: ImageButton
    private lateinit var rewindButton: Button
    private lateinit var fastForwardButton: Button
    private lateinit var chapterControls: View
    private lateinit var speedView: TextView
    private lateinit var readerButton: Button

    /**
     * Gives MappedCollector access to the view model, since it holds only the activity.
     */
    fun viewModelOf(): PlayerViewModel = viewModel

    /**
     * Reads the state flow's current value once, so the result is a snapshot rather than a
     * subscription.
     */
    fun getPlayerTitle(): CharSequence = viewModel.audiobookStateFlow.value.title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.player23_activity_player2)
        titleView = requireViewById(R.id.player2Title)
        arrowIcon = requireViewById(R.id.player2Arrow)
        infoDot = requireViewById(R.id.player2InfoDot)
        progressBar = requireViewById(R.id.player2Progress)
        downloadProgress = requireViewById(R.id.player2DownloadProgress)
        playPauseButton = requireViewById(R.id.player2PlayPause)
        rewindButton = requireViewById(R.id.player2Rewind)
        fastForwardButton = requireViewById(R.id.player2FastForward)
        chapterControls = requireViewById(R.id.player2ChapterControls)
        speedView = requireViewById(R.id.player2Speed)
        readerButton = requireViewById(R.id.player2Reader)

        // Shows the title at once; runObserveSyncContent later overwrites it whenever the
        // audiobook state changes.
        titleView.text = getPlayerTitle()
        requireViewById<View>(R.id.player2Close).setOnClickListener { closeActivityOrAskFollowSeries() }
        requireViewById<View>(R.id.player2Menu).setOnClickListener { openMenu() }
        requireViewById<View>(R.id.player2Contents).setOnClickListener { openContents() }
        playPauseButton.setOnClickListener { viewModel.togglePlayPause() }
        rewindButton.setOnClickListener { viewModel.rewind() }
        fastForwardButton.setOnClickListener { viewModel.fastForward() }
        arrowIcon.setOnClickListener { viewModel.toggleAlternativeControls() }
        requireViewById<View>(R.id.player2PreviousChapter).setOnClickListener { viewModel.previousTrack() }
        requireViewById<View>(R.id.player2NextChapter).setOnClickListener { viewModel.nextTrack() }
        readerButton.setOnClickListener { viewModel.continueInReader() }
        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // While this is true, runObserveProgress skips its updates, so playback positions
                // do not move the thumb under the user's finger.
                viewModel.isSeeking.value = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                viewModel.isSeeking.value = false
                // isSeeking is cleared first, then the thumb's fraction is sent: with progress 250
                // of max 1000 the view model receives 0.25.
                viewModel.seekToPercent(seekBar.progress / seekBar.max.toDouble())
            }
        })
        // The player's tabs under the controls: the cover, the speed and timer, the description.
        val tabs = requireViewById<ViewPager2>(R.id.player2Tabs)
        // The adapter's page count and PLAYER_TAB_TITLES must stay the same length, because the
        // mediator indexes the title array by page position.
        tabs.adapter = PlayerTabsAdapter(this)
        TabLayoutMediator(requireViewById(R.id.player2TabLayout), tabs) { tab, position ->
            tab.setText(PLAYER_TAB_TITLES[position])
        }.attach()

        val activity = this
        lifecycleScope.launch {
            // repeatOnLifecycle cancels every child below when the screen stops and relaunches
            // them on each start, so each flow is collected again from its current value.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each observer gets its own child coroutine because its collect suspends until it
                // is cancelled; calling the observers one after another would never pass the
                // first.
                launch { Player2ActivityTaskI(activity)(this) }
                launch { Player2ActivityTaskJ(activity)(this) }
                launch { Player2ActivityTaskK(activity)(this) }
                launch { Player2ActivityTaskL(activity)(this) }
                launch { Player2ActivityTaskM(activity)(this) }
                launch { Player2ActivityTaskN(activity)(this) }
                launch { Player2ActivityTaskO(activity)(this) }
                launch { Player2ActivityTaskP(activity)(this) }
                launch { Player2ActivityTaskQ(activity)(this) }
                launch { Player2ActivityTaskR(activity)(this) }
                launch { Player2ActivityTaskS(activity)(this) }
                launch { runObserveFastForwardSeconds() }
                launch { runObserveSpeedState() }
                launch { runObserveInfoDot() }
            }
        }
    }

    /** The download's progress bar shows while the audiobook downloads. */
    suspend fun observeDownloadProgressFor() {
        viewModel.downloadState.collect { status ->
            downloadProgress.isVisible = status is DownloadTracker.Status.Downloading
            val total = status.totalBytes()
            // The bar shows a percentage: 30 000 of 120 000 bytes gives 30 000 * 100 / 120 000 =
            // 25. The multiplication is done in Long before the division, and a total of 0 gives 0
            // instead of dividing by zero.
            downloadProgress.progress = if (total > 0L) (status.downloadedBytes() * 100L / total).toInt() else 0
        }
    }

    /** The arrow under the controls points down while the chapter controls are shown. */
    suspend fun runObserveArrowIcon() {
        // snapshotFlow reruns the block whenever the Compose state it reads changes, and emits
        // only values that differ from the last one.
        snapshotFlow { viewModel.isAlternativeControlsShown }.collect { shown ->
            arrowIcon.rotation = if (shown) 180f else 0f
        }
    }

    /** The reader button shows when the audiobook has a synced text book. */
    suspend fun runObserveSyncContent() {
        viewModel.audiobookStateFlow.collect { audiobook ->
            titleView.text = audiobook.title
            // The audiobook flow also drives the title, so one emission updates both views.
            readerButton.isVisible = audiobook.syncedBookUuid != null
        }
    }

    /** The reader button waits while the reader opens. */
    suspend fun runObserveReaderButton() {
        // The button stays disabled while the flow is true, so further taps do nothing until the
        // reader has opened.
        viewModel.isContinueInLorriLio.collect { isOpening -> readerButton.isEnabled = !isOpening }
    }

    /** The dialogs the screen asks for: the audiobook's unavailability and its playlist's updates. */
    suspend fun runObserveDialogRequests() = coroutineScope {
        // Both collections run as siblings inside coroutineScope, so this function suspends until
        // both are cancelled together with the lifecycle block.
        launch {
            MappedFlow(viewModel.audiobookStateFlow, this@Player2Activity).collect { unavailability ->
                showUnavailabilityDialog(unavailability)
            }
        }
        launch {
            // Every true emission builds a new dialog. The positive button passes true and the
            // negative button passes false to applyPlaylistUpdates.
            viewModel.hasPlaylistUpdates.collect { hasUpdates ->
                if (hasUpdates) {
                    AlertDialog.Builder(this@Player2Activity)
                        .setMessage(R.string.player23_playlist_updates)
                        .setPositiveButton(R.string.player23_update) { _, _ -> viewModel.applyPlaylistUpdates(true) }
                        .setNegativeButton(R.string.player23_later) { _, _ -> viewModel.applyPlaylistUpdates(false) }
                        .show()
                }
            }
        }
        // coroutineScope returns its last expression; Unit keeps the function's result from being
        // the Job of the second launch.
        Unit
    }

    /** An error is shown as a toast with its message; a paywall request opens the paywall at its place. */
    suspend fun runObserveEvents() {
        // The events replay the last one to each new collection: a paywall request replayed on the
        // return from the paywall was already shown.
        val replayed = viewModel.events.replayCache.lastOrNull()
        // Only the paywall request is filtered, by identity with the event cached before
        // collecting. A replayed error toasts again, and a new but equal paywall event still opens
        // the paywall.
        viewModel.events.collect { event ->
            if (event is PlayerEvent.Error) {
                Toast.makeText(this, event.throwable.message.orEmpty(), Toast.LENGTH_SHORT).show()
            } else if (event is PlayerEvent.ShowPaywall && event !== replayed) {
                // The paywall receives the audiobook as it is at this moment, not as it was when
                // the event was emitted.
                PlusPaywallActivity.start(this, event.paymentPlace, viewModel.audiobookStateFlow.value)
            }
        }
    }

    suspend fun runObservePlayPause() {
        viewModel.isPlaying.collect { isPlaying -> playPauseButton.isActivated = isPlaying }
    }

    /** The bar follows the chapter's position, unless the user is dragging it. */
    suspend fun runObserveProgress() {
        viewModel.progressState.collect { state ->
            if (!viewModel.isSeeking.value && state.durationMs > 0L) {
                // The position is scaled to the bar's max, multiplying before dividing: 30 000 ms
                // of 120 000 ms on a max of 1000 gives 250. The buffered position is scaled the
                // same way into the secondary progress.
                progressBar.progress = (state.positionMs * progressBar.max / state.durationMs).toInt()
                progressBar.secondaryProgress = (state.bufferedPositionMs * progressBar.max / state.durationMs).toInt()
            }
        }
    }

    suspend fun observeChapterControlsToggleFor() {
        // This follows the same state as the arrow, so the arrow's rotation and the swap of
        // controls always change together.
        snapshotFlow { viewModel.isAlternativeControlsShown }.collect { shown -> setChapterControlsVisibleFor(shown) }
    }

    /** The chapter buttons stand in the place of the seek buttons. */
    fun setChapterControlsVisibleFor(visible: Boolean) {
        // Passing true hides both seek buttons and shows the chapter buttons; passing false does
        // the reverse.
        chapterControls.isVisible = visible
        rewindButton.isVisible = !visible
        fastForwardButton.isVisible = !visible
    }

    /** The controls work once the audiobook's playlist is loaded. */
    suspend fun runObserveButtonsEnabled() {
        // Only these four views are disabled; the chapter buttons, speed and reader button keep
        // their own state.
        viewModel.hasPlaylist.collect { enabled ->
            playPauseButton.isEnabled = enabled
            rewindButton.isEnabled = enabled
            fastForwardButton.isEnabled = enabled
            progressBar.isEnabled = enabled
        }
    }

    suspend fun runObserveRewindSeconds() {
        // The step is formatted into the player23_seconds string, so the button shows the current
        // number of seconds.
        viewModel.rewindStep.collect { seconds -> rewindButton.text = getString(R.string.player23_seconds, seconds) }
    }

    suspend fun runObserveFastForwardSeconds() {
        viewModel.fastForwardStep.collect { seconds -> fastForwardButton.text = getString(R.string.player23_seconds, seconds) }
    }

    suspend fun runObserveSpeedState() {
        // Only the speed's mainLabel is displayed.
        viewModel.speedState.collect { speed -> speedView.text = speed.mainLabel }
    }

    suspend fun runObserveInfoDot() {
        // The dot's visibility follows the recap tooltip flag.
        viewModel.isRecapTooltipVisible.collect { visible -> infoDot.isVisible = visible }
    }

    /**
     * Called from the close button; it only finishes the activity.
     */
    fun closeActivityOrAskFollowSeries() {
        finish()
    }

    /** The audiobook's chapters in a bottom sheet: a tap plays a chapter, a locked one opens the paywall. */
    fun openContents() {
        // The chapter list is read once when the sheet opens. The sheet calls back into the view
        // model through the passed method references for downloads, deletion, selection and the
        // paywall.
        createChapterSheet(
            viewModel.audiobookStateFlow.value,
            viewModel.getChapters(),
            viewModel.isPlaying,
            viewModel::cancelChapterDownload,
            viewModel::downloadChapter,
            viewModel::deleteChapter,
            viewModel::observeChapterDownloadProgress,
            viewModel.currentTrackIndex,
            viewModel::selectTrack,
            viewModel::showPaywall,
            getThemeAttrData(android.R.attr.colorBackground),
        )
    }

    /** The player's menu in a bottom sheet; each item acts on the audiobook through the view model. */
    fun openMenu() {
        // The audiobook is captured when the menu opens, and each action later acts on this
        // snapshot even if the flow has changed since.
        val audiobook = viewModel.audiobookStateFlow.value
        val sheet = BottomSheetDialog(this)
        val menu = Audio2MenuView(this)
        menu.bind(
            audiobook,
            showRemoveFromDevice = viewModel.downloadTracker.isDownloaded(audiobook.uuid),
            isHidden = viewModel.isPrivateMode(),
            showAboutBook = true,
        ) { action ->
            sheet.dismiss()
            // The sheet is dismissed before the action runs, so an action that opens another
            // screen or dialog does not appear under it.
            onMenuAction(action, audiobook)
        }
        sheet.setContentView(menu)
        sheet.show()
    }

    private fun onMenuAction(action: Audio2MenuView.Action, audiobook: Audiobook) {
        when (action) {
            Audio2MenuView.Action.ABOUT_BOOK -> viewModel.openAudiobookCard()
            Audio2MenuView.Action.ADD -> viewModel.addToLibrary()
            Audio2MenuView.Action.REMOVE -> viewModel.removeFromLibrary()
            Audio2MenuView.Action.REMOVE_FROM_DEVICE -> viewModel.cancelDownload()
            // This inverts the current flag: a missing card or a non-private card calls
            // setHidden(true), and a private card calls setHidden(false).
            Audio2MenuView.Action.CHANGE_IS_HIDDEN -> viewModel.setHidden(audiobook.card?.isPrivate != true)
            Audio2MenuView.Action.SHARE -> shareManager.showShareTargetDialog(this, audiobook.asBookItem)
            // The car mode: the big-controls card over the player.
            Audio2MenuView.Action.CAR_MODE -> PlayerDialogFragment().show(supportFragmentManager, CAR_MODE_TAG)
            Audio2MenuView.Action.SETTINGS -> Audio2SettingsActivity.start(this)
        }
    }

    companion object {
        const val CAR_MODE_TAG = "car_mode"

        /**
         * The entries are in the same order as the adapter's positions: 0 cover, 1 setup, 2
         * description.
         */
        private val PLAYER_TAB_TITLES = intArrayOf(R.string.la41_tab_cover, R.string.la41_tab_setup, R.string.la41_tab_description)

        /** The player of [params]' audiobook; the view model reads both extras from its saved state. */
        fun createIntent(context: Context, params: PlayerParams): Intent =
            Intent(context, Player2Activity::class.java)
                .putExtra("audiobook", params.audiobook)
                .putExtra("custom_progress", params.customProgress)
    }
}

/** The player's tab pages, in the order of the tab strip's titles. */
private class PlayerTabsAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * This count must match PLAYER_TAB_TITLES; a fourth page without a fourth title would throw
     * when its tab is labelled.
     */
    override fun getItemCount(): Int = 3

    /**
     * Any position other than 0 or 1 falls through to the description page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PlayerCoverTabFragment()
        1 -> SetupTabFragment()
        else -> PlayerDescriptionTabFragment()
    }
}

/**
 * A one-argument function bound to a receiver; invoking it forwards the string to
 * trackSyncAudioTextDialogShown on that receiver.
 */
private class TrackSyncDialogShownRef(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    PlayerViewModel::class.java,
    "trackSyncAudioTextDialogShown",
    "trackSyncAudioTextDialogShown(Ljava/lang/String;)V",
    0,
), Function1<String, Any?> {
    override fun invoke(textForAnalytics: String): Any? {
        // The receiver is cast on every call, so a receiver that is not a PlayerViewModel throws
        // ClassCastException here.
        return (receiver as PlayerViewModel).trackSyncAudioTextDialogShown(textForAnalytics)
    }
}

/**
 * A cold flow: each collect subscribes to the audiobook source anew and routes every audiobook
 * through a new MappedCollector.
 */
private class MappedFlow(
    private val source: Flow<Audiobook>,
    private val activity: Player2Activity,
) : Flow<Unavailability> {
    override suspend fun collect(collector: FlowCollector<Unavailability>) {
        source.collect(MappedCollector(collector, activity))
    }
}

// Maps each audiobook to its unavailability state and emits only non-null results.
private class MappedCollector(
    private val collector: FlowCollector<Unavailability>,
    private val activity: Player2Activity,
) : FlowCollector<Audiobook> {
    override suspend fun emit(value: Audiobook) {
        // isPaywallRequired is asked on every emitted audiobook, so each result reflects the
        // paywall state at the time of that emission.
        val resol =
            Unavailability(value, true, activity.viewModelOf().isPaywallRequired(), false)
        if (resol != null) collector.emit(resol)
    }
}

/**
 * Each task class wraps exactly one observer, so onCreate can launch it as a single invocation.
 */
private class Player2ActivityTaskI(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.observeDownloadProgressFor()
    }
}

private class Player2ActivityTaskJ(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveArrowIcon()
    }
}

/**
 * Wraps runObserveSyncContent, which updates both the title and the reader button.
 */
private class Player2ActivityTaskK(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveSyncContent()
    }
}

private class Player2ActivityTaskL(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveReaderButton()
    }
}

/**
 * Wraps runObserveDialogRequests, which itself runs two collections.
 */
private class Player2ActivityTaskM(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveDialogRequests()
    }
}

private class Player2ActivityTaskN(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveEvents()
    }
}

private class Player2ActivityTaskO(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObservePlayPause()
    }
}

/**
 * Wraps runObserveProgress, which depends on isSeeking being set by the seek-bar listener.
 */
private class Player2ActivityTaskP(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveProgress()
    }
}

private class Player2ActivityTaskQ(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.observeChapterControlsToggleFor()
    }
}

private class Player2ActivityTaskR(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveButtonsEnabled()
    }
}

/**
 * Wraps only the rewind step; the fast-forward step is launched directly in onCreate.
 */
private class Player2ActivityTaskS(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveRewindSeconds()
    }
}
