/*
 * Drives the floating mini panel that shows the current audiobook (player mode) or text book or
 * comic (reader mode) over the host activity. State arrives from miniPanelSharedController.uiState
 * and is rendered in collectControllerState, which also records the shown book in currentState for
 * analytics and the child-restriction handler. Clicks read the latest state value and either act
 * on the player, navigate through the router, or fall back to openOrConfirm when the book is
 * unavailable. All collectors run in activity.lifecycleScope and are started from release(), which
 * must run once before the panel does anything.
 */
package com.lanvivan.app.audio2.ui.minipanel

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.analytics11.ContentAnalyticsMapper
import app.bookload.ChangeBookStateInteractor
import coil3.load
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.app.R
import com.lanvivan.app.main.MainActivity
import com.lanvivan.architecture.activity.ScreenDelegate
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.params.animation.ScreenAnimationParam
import com.lanvivan.core.storage.preferences.PlayerPreferences
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import com.lanvivan.core.ui.utils.changeVisibility
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.utils.openBookScreen
import app.player2.PlayerConnectionTypeHolder
import app.book.model.Audiobook
import content.Book
import app.book.model.Comicbook
import model.TextBook
import coroutines.launchSafe
import app.platform.catchAndLogIn as launchSafeIn
import debug.reportUnexpected
import app.devicelimit.DeviceLimitUIManager
import episodes.findCurrentEpisode
import app.platform.collectIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.analytics.events.AppScreenRouter
import app.ui.params.PlayerParams
import app.playback2.AudioPlayer
import app.content.ContentAccess
import com.github.terrakok.cicerone.Router
class MiniPanelController(
    private val activity: AppCompatActivity,
    private val attachMiniPanel: (MiniPanelView) -> Unit,
    private val onMiniPanelVisibilityChanged: (Boolean) -> Unit,
    private val analytics: EvgenAnalytics,
    private val changeIBookStateUsecase: ChangeBookStateInteractor,
    private val router: Router,
    private val destinations: AppScreenRouter,
    private val miniPanelSharedController: MiniPanelSharedController,
    private val playerConnectionSwitcher: AudioPlayer,
    private val playerConnectionTypeHolder: PlayerConnectionTypeHolder,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker,
    private val childContentRestrictionManager: ContentAccess
) : ScreenDelegate {

    /**
     * The panel view is created eagerly and attached to the layout only by attachMiniPanel inside
     * release().
     */
    private val miniPanelView = MiniPanelView(activity)
    private val stateFlow = miniPanelSharedController.uiState
    /**
     * checkNotNull throws IllegalStateException while the controller is being constructed if
     * either animated drawable cannot be inflated.
     */
    private val playToPauseDrawable = checkNotNull(
        AnimatedVectorDrawableCompat.create(activity, R.drawable.avd_play_to_pause)
    ) { "Can not parse avd_play_to_pause" }
    private val pauseToPlayDrawable = checkNotNull(
        AnimatedVectorDrawableCompat.create(activity, R.drawable.avd_pause_to_play)
    ) { "Can not parse avd_pause_to_play" }
    val deviceLimitUIManager = DeviceLimitUIManager.get(activity)
    /**
     * Holds the last book shown in either mode; it is only assigned for shown states, so after the
     * panel hides the hidden-analytics event still reports that book.
     */
    private var currentState: Book? = null

    /**
     * Returns the switcher's measured height in pixels, which is 0 until the view has been
     * measured.
     */
    override fun getLayoutResId(): Int =
        miniPanelView.miniPanelViewSwitcher.measuredHeight

    /**
     * Attaches the panel hidden, then starts the state, rewind-seconds, error-code and
     * child-restriction collectors and wires the click and swipe handlers.
     */
    override fun release() {
        attachMiniPanel(miniPanelView)
        setMiniPanelVisible(false)
        collectControllerState()
        observeRewindSeconds()

        // Swiping away stops playback as well as hiding the panel.
        miniPanelView.onSwipedListener = { hideMiniPanel() }
        miniPanelView.buttonRewind.setOnClickListener {
            withAudiobook {
                playerConnectionSwitcher.rewind()
                logActionButtonEvent(EvgenAnalytics.ActionButtonTypes.Rewind)
            }
        }
        miniPanelView.buttonPlayPause.setOnClickListener { togglePlayPause() }
        miniPanelView.miniPanelViewSwitcher.binding.layoutPlayer.setOnClickListener {
            withAudiobook { audiobook -> openAudiobookScreen(audiobook) }
        }
        miniPanelView.miniPanelViewSwitcher.binding.layoutReader.setOnClickListener { openReaderFromState() }
        miniPanelView.textViewPlayerSmall.isSelected = true
        miniPanelView.textViewPlayerBig.isSelected = true

        observeStateCodes()

        observeChildRestriction()
    }

    /**
     * Each log helper returns without reporting when no book has been shown yet.
     */
    private fun logActionButtonEvent(actionButtonType: EvgenAnalytics.ActionButtonTypes) {
        val book = currentState ?: return
        val mapper = ContentAnalyticsMapper
        analytics.reportPlayerShutterButtonTapped(
            uuid = mapper.uuidOf(book),
            type = mapper.uuidTypeOf(book),
            title = mapper.titleOf(book).orEmpty(),
            author = mapper.nameOf(book),
            page = resolveAnalyticsPage(),
            buttonType = actionButtonType
        )
    }

    private fun logPlayerEvent() {
        val book = currentState ?: return
        val mapper = ContentAnalyticsMapper
        analytics.reportPlayerShutterHidden(
            uuid = mapper.uuidOf(book),
            type = mapper.uuidTypeOf(book),
            title = mapper.titleOf(book).orEmpty(),
            author = mapper.nameOf(book),
            playerType = mapper.playerTypeOf(book),
            page = resolveAnalyticsPage()
        )
    }

    private fun logShutterNavigated(book: Book) {
        val to = when (book) {
            is Audiobook -> EvgenAnalytics.PlayerShutterNavigatedTo.Player
            is TextBook -> EvgenAnalytics.PlayerShutterNavigatedTo.Reader
            is Comicbook -> EvgenAnalytics.PlayerShutterNavigatedTo.ComicsReader
        }
        val mapper = ContentAnalyticsMapper
        analytics.trackPlayerShutterNavigated(
            uuid = mapper.uuidOf(book),
            uuidType = mapper.uuidTypeOf(book),
            title = mapper.titleOf(book).orEmpty(),
            author = mapper.nameOf(book),
            playerType = mapper.playerTypeOf(book),
            page = resolveAnalyticsPage(),
            to = to
        )
    }

    private fun logPlayerShown() {
        val book = currentState ?: return
        val mapper = ContentAnalyticsMapper
        analytics.trackPlayerShutterShowed(
            uuid = mapper.uuidOf(book),
            uuidType = mapper.uuidTypeOf(book),
            title = mapper.titleOf(book).orEmpty(),
            author = mapper.nameOf(book),
            playerType = mapper.playerTypeOf(book),
            page = resolveAnalyticsPage()
        )
    }

    private fun setMiniPanelVisible(visible: Boolean) {
        // Returns early when the view already has the requested visibility, so the callback and
        // the shown/hidden analytics fire once per actual transition, not on every state emission.
        if ((miniPanelView.visibility == View.VISIBLE) == visible) return
        miniPanelView.changeVisibility(visible)
        if (visible) {
            miniPanelView.refreshAdapterIfNeeded()
        }
        // Posted to the view's queue, so the callback runs after the current message finishes
        // rather than inside this call.
        miniPanelView.post { onMiniPanelVisibilityChanged(visible) }

        if (visible) {
            logPlayerShown()
        } else {
            logPlayerEvent()
        }
    }

    /**
     * Runs the action only while the panel state is ShownPlayer; an unavailable audiobook goes to
     * openOrConfirm instead, so callers such as pauseIfPlaying may end up opening the book screen
     * or the unavailable-book dialog.
     */
    private fun withAudiobook(action: (Audiobook) -> Unit) {
        val book = (stateFlow.value as? MiniPanelState.ShownPlayer)?.book ?: return

        if (!book.isAvailable) {
            openOrConfirm(book)
        } else {
            action(book)
        }
    }

    /**
     * Reader counterpart of withAudiobook: acts only while the state is ShownReader.
     */
    private fun openReaderFromState() {
        val book = (stateFlow.value as? MiniPanelState.ShownReader)?.book ?: return

        if (!book.isAvailable) {
            openOrConfirm(book)
        } else {
            launchBookFlow(book)
        }
    }

    private fun collectControllerState() {
        stateFlow.collectIn(activity.lifecycleScope) { state ->
            when (state) {
                MiniPanelState.Hidden -> setMiniPanelVisible(visible = false)
                is MiniPanelState.ShownPlayer -> {
                    // Stored before setMiniPanelVisible so the shown-analytics event it triggers
                    // already sees this book.
                    currentState = state.book

                    setMiniPanelVisible(visible = true)
                    miniPanelView.showPlayer()
                    setTextIfChanged(miniPanelView.textViewPlayerBig, state.bigText.resolve(activity))
                    setTextIfChanged(miniPanelView.textViewPlayerSmall, state.smallText.resolve(activity))
                    loadPlayerCover(state.coverUri)
                    // The percent is scaled by ten before reaching the bar, so 42 percent sets
                    // progress to 420.
                    miniPanelView.progressBar.progress = state.progressPercent * 10
                    updatePlayPauseButton(state.playbackState)
                }

                is MiniPanelState.ShownReader -> {
                    currentState = state.book

                    setMiniPanelVisible(visible = true)
                    miniPanelView.showReader()
                    setTextIfChanged(miniPanelView.textViewReaderTitle, state.bigText.resolve(activity))
                    setTextIfChanged(miniPanelView.textViewAuthors, state.smallText.resolve(activity))
                    loadReaderCover(state.book)
                    miniPanelView.progressBar.progress = state.progressPercent * 10
                }
            }
        }
    }

    private fun observeRewindSeconds() {
        // The label and the accessibility text follow the preference as it changes; for example
        // 15000 ms shows 15.
        PlayerPreferences.observePref(PlayerPreferences::playerRewindMs).collectIn(activity.lifecycleScope) { ms ->
            val seconds = ms / 1000
            miniPanelView.textViewRewind.text = seconds.toString()
            miniPanelView.buttonRewind.contentDescription = activity.getString(
                R.string.rewind_every, seconds
            )
        }
    }

    /**
     * Maps the host's current tab to an analytics page; a host that is not MainActivity gives a
     * null position and so Page.Other.
     */
    private fun resolveAnalyticsPage(): EvgenAnalytics.Page {
        val host = activity as? MainActivity
        val position = host?.getCurrentTabPosition()
        return when (position) {
            MainActivityParams.AdapterPosition.MY_BOOKS.position -> EvgenAnalytics.Page.MybookScreen
            MainActivityParams.AdapterPosition.SHOWCASE.position -> EvgenAnalytics.Page.LibraryScreen
            MainActivityParams.AdapterPosition.PROFILE.position -> EvgenAnalytics.Page.ProfileScreen
            else -> EvgenAnalytics.Page.Other
        }
    }

    /**
     * When the GraphQL flag is on, the book screen opens directly; otherwise the unavailable-book
     * dialog is shown.
     */
    private fun openOrConfirm(book: Book) {
        if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
            openBookScreen(activity, book)
        } else {
            showOpenDialog(book)
        }
    }

    private fun hideMiniPanel() {
        // Resets the shared playback state and stops the player before hiding, so a Hidden state
        // emitted afterwards finds the panel already hidden.
        miniPanelSharedController.resetPlayback()
        playerConnectionSwitcher.stop()
        setMiniPanelVisible(false)
    }

    /**
     * Loads the audiobook cover to ImageView
     */
    private fun loadPlayerCover(url: String?) {
        miniPanelView.playerCover.setClipToOutline(true)
        miniPanelView.playerCover.load(url)
    }

    /**
     * Loads the book cover to ImageView
     */
    private fun loadReaderCover(book: Book) {
        miniPanelView.readerCover.setClipToOutline(true)
        // Only text books and comics carry a cover here; any other book gets the empty image.
        val cover = (book as? Comicbook)?.cover ?: (book as? app.book.model.Describable)?.cover ?: app.book.model.Image2()
        miniPanelView.readerCover.load(cover.large)
        miniPanelView.readerCover.updateLayoutParams<ViewGroup.LayoutParams> {
            // Width follows the layout height times the cover ratio, so height 120 with ratio 0.75
            // gives width 90.
            width = (height * cover.ratio).toInt()
        }
    }

    private fun observeChildRestriction() {
        childContentRestrictionManager.getAccessFlow()
            .onEach { restriction ->
                if (restriction.isActive) {
                    // While a restriction is active, a playing audiobook is paused and the panel
                    // is hidden with playback stopped.
                    pauseIfPlaying()
                    hideMiniPanel()
                } else {
                    // When the restriction is off, the panel is shown only if the last book is
                    // non-null and not an Audiobook; otherwise it is set hidden.
                    val isReaderPanel =
                        currentState !is Audiobook && currentState != null

                    setMiniPanelVisible(isReaderPanel)
                }
            }
            .launchIn(activity.lifecycleScope)
    }

    /**
     * Maps each state to the player's error code (null in reader or hidden mode) and drops
     * repeats, so progress updates do not reopen the device-limit screen; it opens only while the
     * activity is resumed.
     */
    private fun observeStateCodes() {
        stateFlow
            .map { state -> (state as? MiniPanelState.ShownPlayer)?.playbackState?.errorCode }
            .distinctUntilChanged()
            .onEach { errorCode ->
                val isResumed = activity.lifecycle.currentState == Lifecycle.State.RESUMED

                // 101 is a custom player error code, not one of PlaybackStateCompat's
                if (errorCode == 101 && isResumed) deviceLimitUIManager.openManagePlusDevices()
            }
            .launchSafeIn(activity.lifecycleScope)
    }

    private suspend fun openReader(book: TextBook) {
        // For a serial this opens the current episode, yet logShutterNavigated below reports the
        // book the panel holds.
        val (selectedBook, serial) = resolveReaderTarget(book)

        val priority = Logger.Priority.DEBUG
        // The message string is built only when DEBUG passes Logger.minPriority.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "MiniPanelController2", "open reader with cfi ${selectedBook.progressOrDefault?.cfi}", null)
        }

        // Reading position comes from progressOrDefault; with no progress, both the start CFI and
        // the fragment are null.
        val progressId = selectedBook.progressOrDefault?.fragment

        router.navigateTo(
            destinations.reader(
                book = selectedBook,
                serial = serial,
                startCfi = selectedBook.progressOrDefault?.cfi,
                fragment = progressId,
                source = "MiniPanelController2"
            )
        )

        logShutterNavigated(book)
    }

    private fun openComicsBook(comicbook: Comicbook) {
        router.navigateTo(destinations.comicbookScreen(comicbook))
        logShutterNavigated(comicbook)
    }


    private fun openAudiobookScreen(book: Audiobook) {
        val params = PlayerParams(book, animation = ScreenAnimationParam.SLIDE_UP)

        // isAlice() chooses the library section over the player section; both get the same
        // slide-up params.
        if (playerConnectionTypeHolder.isAlice()) {
            router.navigateTo(destinations.getLibrarySection(params))
        } else {
            router.navigateTo(destinations.getPlayerSection(params))
        }

        logShutterNavigated(book)
    }

    private fun launchBookFlow(book: Book) {
        // Only the reader panel reaches this, so an Audiobook is reported as unexpected instead of
        // being opened.
        activity.lifecycleScope.launchSafe {
            when (book) {
                is Audiobook -> reportUnexpected()
                is TextBook -> openReader(book)
                is Comicbook -> openComicsBook(book)
            }
        }
    }

    private fun pauseIfPlaying() {
        activity.lifecycleScope.launchSafe {
            // The check reads the player's current value once; only STATE_PLAYING pauses, so a
            // buffering player is left alone.
            val playbackState = playerConnectionSwitcher.playbackState.value
            if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                withAudiobook {
                    playerConnectionSwitcher.pause()
                }
            }
        }
    }

    private fun togglePlayPause() {
        val playbackState = playerConnectionSwitcher.playbackState.value

        // Any state not listed here, such as STATE_STOPPED, makes the button do nothing.
        when (playbackState.state) {
            PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_ERROR -> {
                withAudiobook { book ->
                    if (playbackState.errorCode == 101) {
                        playerConnectionSwitcher.play()
                    } else {
                        openAudiobookScreen(book)
                    }
                }
                // Logged outside withAudiobook, so Start is reported even when no audiobook panel
                // is shown, as long as a book was shown before.
                logActionButtonEvent(EvgenAnalytics.ActionButtonTypes.Start)
            }

            PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING -> {
                withAudiobook {
                    playerConnectionSwitcher.pause()
                    logActionButtonEvent(EvgenAnalytics.ActionButtonTypes.Pause)
                }
            }

            PlaybackStateCompat.STATE_PAUSED -> {
                withAudiobook {
                    playerConnectionSwitcher.play()
                    logActionButtonEvent(EvgenAnalytics.ActionButtonTypes.Start)
                }
            }
        }
    }

    /**
     * Returns the episode to open and the serial it belongs to, or the book itself when it has no episodes.
     */
    private suspend fun resolveReaderTarget(book: TextBook): Pair<TextBook, TextBook?> {
        // A null result means the book has no episodes, which yields the book itself with no
        // serial.
        val episodes = getSerialEpisodesUsecase.loadEpisodesByParent(book)

        return episodes
            ?.let { findCurrentEpisode(it, book) to book }
            ?: (book to null)
    }

    private fun updatePlayPauseButton(state: PlaybackStateCompat) {
        val code = state.state
        val drawable =
            if (code == PlaybackStateCompat.STATE_PLAYING || code == PlaybackStateCompat.STATE_BUFFERING) playToPauseDrawable else pauseToPlayDrawable
        miniPanelView.buttonPlayPause.contentDescription =
            if (code == PlaybackStateCompat.STATE_PLAYING || code == PlaybackStateCompat.STATE_BUFFERING) activity.getString(R.string.action_pause) else activity.getString(
                R.string.action_play
            )

        // Comparing drawable instances keeps the animation from restarting on each state emission;
        // it starts only when the icon switches.
        if (miniPanelView.buttonPlayPause.drawable != drawable) {
            miniPanelView.buttonPlayPause.setImageDrawable(drawable)
            drawable.start()
        }
    }

    private fun setTextIfChanged(view: TextView, text: String) {
        // Skipping identical text avoids resetting the TextView on every emission.
        if (text != view.text) {
            view.text = text
        }
    }

    companion object;

    private fun showOpenDialog(book: Book) {
        // The panel is hidden and playback stopped before the dialog appears.
        hideMiniPanel()

        activity.showFeatureInfoDialog(
            featureInfo = FeatureInfo.UNAVAILABLE_BOOK,
            onDismiss = { shown ->
                activity.lifecycleScope.launchSafe {
                    // On every dismissal the book is marked PENDING; the book screen then opens
                    // only when the callback reports true.
                    changeIBookStateUsecase.changeState(book, ICard.State.PENDING)
                }

                if (shown) {
                    openBookScreen(activity, book)
                }
            },
        )
    }
}
