/*
 * Drives a mini panel that shows either an audiobook player strip or a reader strip for a text
 * book or comic, and reports its use to analytics. release() must run first: it attaches the view,
 * hides it, launches collectors on the activity's lifecycleScope that keep the title, cover,
 * progress, play/pause icon and visibility in step with the AudioPlayer's flows, and wires the
 * click and swipe listeners. setCurrentBook then feeds render, which shows the reader strip, loads
 * an audiobook into the player, or hides the panel. Every audiobook action goes through
 * runIfAudiobookReady, which shows an unavailable-book dialog instead when the book is not
 * visible. The fields currentBook, readerBook and adapterPosition are shared by rendering and
 * analytics.
 */
package com.lanvivan.app.audio2.ui.minipanel

import app.analytics11.ContentAnalyticsMapper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import sync.progress2.AuthorNameFormatter
import app.book.model.Audiobook
import books.Book
import app.book.model.Comicbook
import model.TextBook
import coil3.load
import colors.toColorStateList
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.activity.ScreenDelegate
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.params.animation.ScreenAnimationParam
import com.lanvivan.core.storage.preferences.PlayerPreferences
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import com.lanvivan.core.ui.utils.EpisodeTextFormatter
import com.lanvivan.core.ui.utils.changeVisibility
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.injection.AppEntryPoint
import com.lanvivan.utils.openBookScreen
import coroutines.launchSafe
import com.github.terrakok.cicerone.Router
import app.playback2.AudioPlayer
import app.player2.PlayerConnectionTypeHolder
import app.ui.params.PlayerParams
import app.analytics.events.AppScreenRouter
import app.bookload.ChangeBookStateInteractor

/**
 * attachMiniPanel is called once, in release. onMiniPanelVisibilityChanged gets true while the
 * player is buffering, playing or paused, and false when the reader strip is shown.
 */
class MiniPanelPresenter(
    private val activity: AppCompatActivity,
    private val attachMiniPanel: (MiniPanelView) -> Unit,
    private val onMiniPanelVisibilityChanged: (Boolean) -> Unit,
    private val analytics: EvgenAnalytics,
    private val changeIBookStateUsecase: ChangeBookStateInteractor,
    private val router: Router,
    private val destinations: AppScreenRouter,
) : ScreenDelegate {

    private val miniPanelView = MiniPanelView(activity)
    /**
     * Stays null until setOnBookOpened is called; until then a reader click only sends the
     * navigation analytics event.
     */
    private var onBookOpened: ((Book) -> Unit)? = null

    private val playerController: AudioPlayer = AppEntryPoint.fromContext(activity).getAudioPlayer()
    /**
     * Set by showReader and by every non-null audiobook emission, and cleared by trackBookClosed.
     * It is the last fallback book for the show and hide events in setMiniPanelVisible.
     */
    private var readerBook: Book? = null
    /**
     * Last value passed to setCurrentBook; isReaderBook and the reader click both use it.
     */
    private var currentBook: Book? = null
    private var adapterPosition: Int? = null
    private val featureFlags: PlayerConnectionTypeHolder = AppEntryPoint.fromContext(activity).getPlayerConnectionTypeHolder()
    /**
     * Read through .value in several places; a non-null value means an audiobook is loaded, which
     * makes render return early.
     */
    private val currentAudiobookFlow = playerController.metadata2

    /**
     * Does nothing when no audiobook is loaded; a null uuid or title is sent as an empty string.
     */
    private fun trackActionButton(types: EvgenAnalytics.ActionButtonTypes) {
        currentAudiobookFlow.value?.apply {
            analytics.reportPlayerShutterButtonTapped(
                uuid = ContentAnalyticsMapper.uuidOfItem(this).orEmpty(),
                type = ContentAnalyticsMapper.uuidTypeOf(this),
                title = ContentAnalyticsMapper.titleOf(this).orEmpty(),
                author = ContentAnalyticsMapper.nameOf(this),
                page = toAnalyticsPage(adapterPosition),
                buttonType = types
            )
        }
    }

    /**
     * Clearing readerBook stops a later hide from reporting the same book again through the
     * fallback chain.
     */
    private fun trackBookClosed(book: Book) {
        analytics.reportPlayerShutterHidden(
            uuid = ContentAnalyticsMapper.uuidOfItem(book).orEmpty(),
            type = ContentAnalyticsMapper.uuidTypeOf(book),
            title = ContentAnalyticsMapper.titleOf(book).orEmpty(),
            author = ContentAnalyticsMapper.nameOf(book),
            playerType = ContentAnalyticsMapper.playerTypeOf(book),
            page = toAnalyticsPage(adapterPosition)
        )
        readerBook = null
    }

    private fun trackShutterNavigated(book: Book) {
        // This when is an expression with no else branch, so it compiles only while Audiobook,
        // TextBook and Comicbook cover every Book; a new Book subtype needs a branch here.
        val playerType = when (book) {
            is Audiobook -> EvgenAnalytics.PlayerShutterNavigatedTo.Player
            is TextBook -> EvgenAnalytics.PlayerShutterNavigatedTo.Reader
            is Comicbook -> EvgenAnalytics.PlayerShutterNavigatedTo.ComicsReader
        }

        analytics.trackPlayerShutterNavigated(
            uuid = ContentAnalyticsMapper.uuidOfItem(book).orEmpty(),
            uuidType = ContentAnalyticsMapper.uuidTypeOf(book),
            title =ContentAnalyticsMapper.titleOf(book).orEmpty(),
            author = ContentAnalyticsMapper.nameOf(book),
            playerType = ContentAnalyticsMapper.playerTypeOf(book),
            page = toAnalyticsPage(adapterPosition),
            to = playerType
        )
    }

    private fun trackPlayerShown(book: Book) {
        analytics.trackPlayerShutterShowed(
            uuid = ContentAnalyticsMapper.uuidOfItem(book).orEmpty(),
            uuidType = ContentAnalyticsMapper.uuidTypeOf(book),
            title =ContentAnalyticsMapper.titleOf(book).orEmpty(),
            author = ContentAnalyticsMapper.nameOf(book),
            playerType = ContentAnalyticsMapper.playerTypeOf(book),
            page = toAnalyticsPage(adapterPosition)
        )
    }

    private fun updateProgress(book: Book) {
        miniPanelView.binding.progressBar.progress =
            EpisodeTextFormatter.getProgressPercent(book)
    }

    /**
     * Acts only on a real change, so each show or hide event is reported once per transition.
     */
    private fun setMiniPanelVisible(visible: Boolean) {
        if ((miniPanelView.isVisible) != visible) {
            miniPanelView.changeVisibility(visible)
            // Books are tried in this order: loaded audiobook, current book, reader book. If all
            // are null the visibility still changes but no event is sent.
            val book = currentAudiobookFlow.value ?: currentBook ?: readerBook ?: return
            if (visible) {
                trackPlayerShown(book)
            } else {
                trackBookClosed(book)
            }
        }
    }

    /**
     * With no loaded audiobook nothing happens. A loaded but invisible one opens the stop dialog,
     * which also stops the player and hides the panel.
     */
    private fun runIfAudiobookReady(block: (Audiobook) -> Unit) {
        val audiobook = currentAudiobookFlow.value ?: return
        if (!audiobook.isVisible) {
            showStopDialog(audiobook)
            return
        }

        block(audiobook)
    }

    /**
     * Same guard as runIfAudiobookReady, but applied to currentBook for the reader strip.
     */
    private fun openCurrentBook() {
        val book = currentBook ?: return
        if (!book.isVisible) {
            showStopDialog(book)
            return
        }

        onBookOpened?.invoke(book)
        trackShutterNavigated(book)
    }

    private suspend fun observeAudiobook() {
        currentAudiobookFlow.collect { audiobook ->
            when (audiobook) {
                // With no audiobook the bar drops to zero; the next book's progress comes from
                // observePlaybackProgress or updateProgress.
                null -> miniPanelView.binding.progressBar.progress = 0
                else -> {
                    readerBook = audiobook
                    // The bar is tinted with the theme's colorAccent each time a non-null
                    // audiobook arrives.
                    val colorStateList = getThemeAttrData(activity, R.attr.colorAccent).toColorStateList()
                    miniPanelView.binding.progressBar.progressTintList = colorStateList
                }
            }
        }
    }

    private suspend fun observePlayerVisibility() {
        // Only a false value is acted on; showing the panel is left to observePlaybackState.
        playerController.positionFlow.collect { visible ->
            if (!visible) {
                setMiniPanelVisible(false)
            }
        }
    }

    private suspend fun observeTrackInfo() {
        // A null value hides the small line and shows the app name in the big one. The cover load
        // still runs, with a null URI.
        playerController.bufferingFlow.collect {info ->
                miniPanelView.textViewPlayerSmall.visibility = if (info == null) View.GONE else View.VISIBLE
                if (info == null) {
                    miniPanelView.textViewPlayerBig.text = activity.getString(R.string.app_name)
                } else {
                    miniPanelView.textViewPlayerBig.text = info.bigText.resolve(activity)
                    miniPanelView.textViewPlayerSmall.text = info.smallText.resolve(activity)
                }
                miniPanelView.playerCover.clipToOutline = true
                miniPanelView.playerCover.load(info?.coverUri)
        }
    }

    private suspend fun observePlaybackState() {
        // Both drawables are built once per collection and reused. If either resource cannot be
        // inflated, the exception ends this collector.
        val playToPause = AnimatedVectorDrawableCompat.create(activity, R.drawable.avd_play_to_pause)
                ?: throw IllegalStateException("Can not parse avd_play_to_pause")
        val pauseToPlay = AnimatedVectorDrawableCompat.create(activity, R.drawable.avd_pause_to_play)
                ?: throw IllegalStateException("Can not parse avd_pause_to_play")


        playerController.playbackState.collect { playbackState ->

            val playing =
                playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                playbackState.state == PlaybackStateCompat.STATE_PAUSED

            if (playing) miniPanelView.showPlayer()

            // A text book or comic in currentBook keeps the panel visible even when nothing is
            // playing.
            setMiniPanelVisible(playing || isReaderBook())
            // Posted, so the callback runs on a later pass of the main thread's queue, after this
            // emission has been handled.
            miniPanelView.post {
                onMiniPanelVisibilityChanged(playing)
            }
            miniPanelView.refreshAdapterIfNeeded()


            // Paused shows the pause-to-play animation and the "play" description; any other state
            // shows play-to-pause and "pause".
            val drawable = if (playbackState.state == PlaybackStateCompat.STATE_PAUSED) pauseToPlay else playToPause
            miniPanelView.buttonPlayPause.contentDescription = activity.getString(
                if (playbackState.state == PlaybackStateCompat.STATE_PAUSED) R.string.common_accessibility_play else R.string.common_accessibility_pause
            )
            // Identity check, so the animation starts only when the drawable actually changes, not
            // on every emission.
            if (miniPanelView.buttonPlayPause.drawable != drawable) {
                miniPanelView.buttonPlayPause.setImageDrawable(drawable)
                drawable.start()
            }
        }
    }



    /**
     * Progress is position times bar max divided by duration. For example, position 30_000, max
     * 1000 and duration 120_000 give 250. Multiplying first keeps precision, and a missing or zero
     * duration gives 0 instead of dividing by zero.
     */
    private suspend fun observePlaybackProgress() {
        playerController.speedFlow.collect { playbackPosition ->
            val duration = playerController.bufferingFlow.value?.duration ?: 0L
            val value =
                if (duration == 0L) {
                    0
                } else {
                    (playbackPosition * miniPanelView.binding.progressBar.max / duration).toInt()
                }

            miniPanelView.binding.progressBar.progress = value
        }
    }

    private suspend fun observeRewindSetting() {
        PlayerPreferences.run {
            observePref(PlayerPreferences::playerRewindMs).collect { rewind ->
                val seconds = (rewind / 1_000)
                miniPanelView.textViewRewind.text = seconds.toString()

                miniPanelView.buttonRewind.contentDescription = activity.getString(R.string.common_accessibility_rewind, seconds)
            }
        }
    }

    /**
     * Null or any unmatched position maps to Other.
     */
    private fun toAnalyticsPage(position: Int?): EvgenAnalytics.Page = when (position) {
        MainActivityParams.AdapterPosition.MY_BOOKS.position -> EvgenAnalytics.Page.MybookScreen
        MainActivityParams.AdapterPosition.SHOWCASE.position -> EvgenAnalytics.Page.LibraryScreen
        MainActivityParams.AdapterPosition.PROFILE.position -> EvgenAnalytics.Page.ProfileScreen
        else -> EvgenAnalytics.Page.Other
    }

    /**
     * The player is stopped, the panel is hidden (sending the hidden event), and the
     * last-read-book preference is cleared.
     */
    private fun hideMiniPanel() {
        playerController.stop()
        setMiniPanelVisible(false)
        Preferences.shouldShowLastReadBook = false
    }

    /**
     * Checks currentBook, not readerBook, so a loaded audiobook never counts here.
     */
    private fun isReaderBook(): Boolean {
        return when (currentBook) {
            is TextBook, is Comicbook -> true
            else -> false
        }
    }

    private fun setReaderCover(book: Book) {
        miniPanelView.readerCover.clipToOutline = true
        // Only text books and comics carry a cover here; any other book gets the empty image.
        val cover = (book as? Comicbook)?.cover ?: (book as? app.book.model.Describable)?.cover ?: app.book.model.Image2()
        miniPanelView.readerCover.load(cover.large)
        // adjust cover width to image aspect ratio
        val params = miniPanelView.readerCover.layoutParams
        // Width follows the cover ratio at a fixed height. A height of 120 and a ratio of 0.66
        // give a width of 79 after truncation.
        params.width = (params.height * cover.ratio).toInt()
        miniPanelView.readerCover.layoutParams = params
    }

    private fun onPlayPauseClick(view: View) {
        val playbackState = playerController.playbackState.value.state
        // Paused starts playback, and playing or buffering pauses it; every other state leaves the
        // click with no effect.
        when (playbackState) {
            PlaybackStateCompat.STATE_PAUSED -> runIfAudiobookReady(::startPlayback)
            PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.STATE_BUFFERING -> runIfAudiobookReady(::pausePlayback)
        }
    }

    private fun pausePlayback(audiobook: Audiobook) {
        playerController.pause()
        trackActionButton(EvgenAnalytics.ActionButtonTypes.Pause)
    }

    private fun startPlayback(audiobook: Audiobook) {
        playerController.play()
        trackActionButton(EvgenAnalytics.ActionButtonTypes.Start)
    }

    /**
     * Tapping the player strip opens the full player for the loaded audiobook, guarded like the
     * other audiobook actions.
     */
    private fun onOpenPlayerClick(view: View) = runIfAudiobookReady(::openPlayer)

    private fun openPlayer(audiobook: Audiobook) {
        openAudiobookPlayer(audiobook)
        trackShutterNavigated(audiobook)
    }
    private fun onReaderOpenClick(view: View) = openCurrentBook()

    /**
     * Swiping the panel away stops playback and clears the last-read flag through hideMiniPanel.
     */
    private fun onSwiped() {
        hideMiniPanel()
    }
    private fun onRewindClick(view: View) = runIfAudiobookReady(::rewind)

    private fun rewind(audiobook: Audiobook) {
        playerController.rewind()
        trackActionButton(EvgenAnalytics.ActionButtonTypes.Rewind)
    }

    private fun openAudiobookPlayer(audiobook: Audiobook) {
        val playerParams = PlayerParams(audiobook, animation = ScreenAnimationParam.SLIDE_UP)
        // When featureFlags.isAlice() is true the params go to the library section; otherwise they
        // go to the player section.
        if (featureFlags.isAlice()) {
            router.navigateTo(destinations.getLibrarySection(playerParams))
        } else {
            router.navigateTo(destinations.getPlayerSection(playerParams))
        }
    }

    /**
     * The panel is hidden and the player stopped before the dialog opens. onDismiss reports
     * whether the user confirmed.
     */
    private fun showStopDialog(book: Book) {
        hideMiniPanel()
        activity.showFeatureInfoDialog(
            featureInfo = FeatureInfo.UNAVAILABLE_BOOK,
            onDismiss = { ok -> onStopConfirmed(book, ok) }
        )
    }

    private fun onStopConfirmed(book: Book, confirmed: Boolean) {
        // The PENDING state change is launched whatever the answer; only a confirmation also opens
        // the book screen.
        activity.lifecycleScope.launchSafe {
            changeIBookStateUsecase.changeState(book, ICard.State.PENDING)
        }
        val context = activity
        if (confirmed) {
            openBookScreen(context, book)
        }
    }

    /**
     * An invisible book hides the panel and then keeps going. While an audiobook is loaded, the
     * playback flows own the panel, so render stops after refreshing the adapter.
     */
    private fun render(book: Book?) {
        if (book != null && !book.isVisible) {
            hideMiniPanel()
        }

        miniPanelView.refreshAdapterIfNeeded()

        if (currentAudiobookFlow.value != null) {
            return
        }
        when (book) {
            is TextBook, is Comicbook -> {
                showReader(book)
            }
            is Audiobook -> {
                // Only loads the book into the player; the panel appears later, when the playback
                // state reaches buffering, playing or paused.
                playerController.loadAudiobook(book)
            }
            null -> {
                setMiniPanelVisible(false)
            }
        }
    }

    /**
     * Sends false to the visibility callback because the reader strip shows no playback.
     */
    private fun showReader(book: Book) {
        readerBook = book
        miniPanelView.showReader()
        setMiniPanelVisible(true)
        onMiniPanelVisibilityChanged(false)

        miniPanelView.textViewReaderTitle.text = book.title
        miniPanelView.textViewAuthors.text = AuthorNameFormatter.joinAuthors(book.authors)

        setReaderCover(book)
        updateProgress(book)
    }

    /**
     * Returns the switcher's measured height, which is 0 before the first layout pass.
     */
    override fun getLayoutResId(): Int {
        return miniPanelView.miniPanelViewSwitcher.measuredHeight
    }

    /**
     * The view is attached before anything else touches it. Each collector runs in its own
     * coroutine, and launchWhenStarted suspends it while the activity is below STARTED.
     */
    override fun release() {
        attachMiniPanel(miniPanelView)

        setMiniPanelVisible(false)

        activity.lifecycleScope.launchWhenStarted {
            observeAudiobook()
        }
        activity.lifecycleScope.launchWhenStarted {
            observePlaybackState()
        }

        activity.lifecycleScope.launchWhenStarted {
            observePlaybackProgress()
        }

        activity.lifecycleScope.launchWhenStarted {
            observeRewindSetting()
        }

        activity.lifecycleScope.launchWhenStarted {
            observePlayerVisibility()
        }

        activity.lifecycleScope.launchWhenStarted {
            observeTrackInfo()
        }

        // Listeners are set after the collectors start, so clicks are wired only after release has
        // run.
        miniPanelView.onSwipedListener = this::onSwiped
        miniPanelView.buttonRewind.setOnClickListener(this::onRewindClick)
        miniPanelView.buttonPlayPause.setOnClickListener(this::onPlayPauseClick)
        miniPanelView.miniPanelViewSwitcher.binding.playerContainer.setOnClickListener(this::onOpenPlayerClick)
        miniPanelView.miniPanelViewSwitcher.binding.readerContainer.setOnClickListener(this::onReaderOpenClick)

        miniPanelView.textViewPlayerSmall.isSelected = true
        miniPanelView.textViewPlayerBig.isSelected = true
    }

    /**
     * Used only to choose the analytics page; null reports Other.
     */
    fun setAdapterPosition(adapterPosition: Int?) {
        this.adapterPosition = adapterPosition
    }

    /**
     * Stores the book first so that isReaderBook and the fallback chain see it during render.
     */
    fun setCurrentBook(book: Book?) {
        currentBook = book
        render(book)
    }

    /**
     * Replaces any earlier callback; it is called only by openCurrentBook, after the visibility
     * check passes.
     */
    fun setOnBookOpened(block: (Book) -> Unit) {
        onBookOpened = block
    }
}
