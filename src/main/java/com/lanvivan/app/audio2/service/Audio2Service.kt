/*
 * Runs audiobook playback as a media browser service: an ExoPlayer that reads through read-only
 * download caches is wrapped in an AudioForwardingPlayer and exposed through a MediaSessionCompat
 * via MediaSessionConnector, while browsing and search go to MediaBrowserManager. A prepare
 * request from a controller resolves an Audiobook, stores it in currentMetadataFlow and hands the
 * player to PlayerPreparer; that flow is the shared state that the trackers, the error handler and
 * the metadata provider read. Player state changes show or hide the notification, and the first
 * ongoing notification moves the service into the foreground. onCreate must run before any lazy
 * collaborator is touched, because several of them capture mediaSession or mediaSessionConnector,
 * and resetAudiobookAndStop takes playback down to an empty session and stops the service.
 */
package com.lanvivan.app.audio2.service

import app.analytics.di.AnalyticsTracker
import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import android.view.KeyEvent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media.MediaBrowserServiceCompat
import audio.hilt.AudioForwardingPlayer
import audio.hilt.HiltAudioService
import battery.BatteryPushManager
import com.lanvivan.app.R
import com.lanvivan.app.audio2.browser.MediaBrowserManager
import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.logger.Logger.Priority
import com.lanvivan.core.domain.usecase.audiobook.AudiobookRepository2
import com.lanvivan.core.domain.usecase.audiobook.AudiobookUseCase
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobookUseCase
import com.lanvivan.core.domain.usecase.audiobook.GetAudiobooksUsecase
import com.lanvivan.core.storage.preferences.base.Preferences
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import app.player2.ContentTypeProvider
import platform.launchCatching
import dagger.hilt.android.AndroidEntryPoint
import app.audio.tracking.PlayerErrorHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.book.model.Audiobook
import app.book.model.isPurchased
import com.lanvivan.analytics.evgen.EvgenAnalytics
import network.NetworkUtils
import notification.NotificationManager
import app.audio.playback.getMediaMetadata
import app.audio.playback.getTotalProgressSeconds
import app.audio.playback.stopAndClear
import app.player.PlayerPreparer
import app.player.PlayerStateHolder
import app.player.PrepareStateProvider
import toasts.showError
import toasts.showErrorToast
import toasts.showToast
import app.audio.library.AutoAdderToLibrary
import app.audio.library.BufferedPositionTracker
import app.audio.library.DeviceLimitPlaybackGuard
import app.audio.library.ListeningTracker
import app.audio.library.RequestFactoryHolder
import com.lanvivan.core.model.player.AudioProgressRequest
import app.audio.library.SubscriptionTracker
import utils.notImplemented
import app.util6.cancellableDelegate
import app.util6.toByteArray
import kotlinx.coroutines.flow.filterNotNull

@AndroidEntryPoint
class Audio2Service : HiltAudioService() {

    @Inject
    lateinit var deviceLimitTrackerFactory: DeviceLimitPlaybackGuard.DeviceLimitPlaybackGuardFactory

    @Inject
    lateinit var autoAdderToLibraryFactory: AutoAdderToLibrary.Factory2

    @Inject
    lateinit var progressTrackerFactory: RequestFactoryHolder.ProgressTrackerFactory

    @Inject
    lateinit var listeningTrackerFactory: ListeningTracker.ListeningTrackerFactory

    @Inject
    lateinit var playerPreparerFactory: PlayerPreparer.Factory

    @Inject
    lateinit var bufferedPositionTrackerFactory: BufferedPositionTracker.Factory2

    @Inject
    lateinit var playbackEndHandlerFactory: PlaybackEndHandler.Factory2

    @Inject
    lateinit var errorHandlerFactory: PlayerErrorHandler.ErrorHandlerFactory

    @Inject
    lateinit var downloadTracker: DownloadTracker

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var audio2PlaylistUsecase: AudiobookRepository2

    @Inject
    lateinit var mediaBrowserManagerFactory: MediaBrowserManager.Factory2

    @Inject
    lateinit var addAudiobookUsecase: AudiobookUseCase

    @Inject
    lateinit var removeAudiobookUsecase: GetAudiobookUseCase

    @Inject
    lateinit var metadataProviderFactory: PlayerStateHolder.MetadataProviderFactory

    @Inject
    lateinit var batteryPushManager: BatteryPushManager

    internal lateinit var mediaSession: MediaSessionCompat

    internal lateinit var mediaSessionConnector: MediaSessionConnector

    private lateinit var notificationManager: NotificationManager

    private lateinit var progressTracker: RequestFactoryHolder

    private lateinit var autoAdderToLibrary: AutoAdderToLibrary

    private lateinit var subscriptionTracker: SubscriptionTracker

    private lateinit var listeningTracker: ListeningTracker

    /**
     * Assigned each time onPrepareFromMediaId runs, holding the coroutine that resolves and
     * prepares the requested audiobook.
     */
    private var prepareFromMediaIdJob: Job? by cancellableDelegate()

    // Setting a new job cancels the previous one
    private var metadataJob: Job? = null
        set(value) {
            // Cancelling the old job first means at most one audiobook observer writes into
            // currentMetadataFlow; assigning null just cancels the current one.
            field?.cancel()
            field = value
        }

    private var playerJob: Job? = null
        set(value) {
            // Same replace-and-cancel rule as metadataJob, so a second onPrepare call stops the
            // first subscription before starting its own.
            field?.cancel()
            field = value
        }

    private var foregroundStarted: Boolean = false

    /**
     * Registered with LocalBroadcastManager in onCreate for the "com.lanvivan.STOP_AUDIO2" action
     * and unregistered in onDestroy; any such broadcast fully resets and stops playback.
     */
    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            resetAudiobookAndStop()
        }
    }

    /**
     * Runs on the main thread. SupervisorJob keeps one failing child from cancelling the other
     * collectors and trackers sharing this scope, and cancel() in onDestroy ends them all.
     */
    internal val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val playbackPreparer = PlaybackPreparerImpl()

    /**
     * Returning true marks the command as handled by this receiver; false lets the connector offer
     * it elsewhere.
     */
    private val customCommandReceiver = MediaSessionConnector.CommandReceiver { player, command, _, _ ->
        if (Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Priority.DEBUG, TAG, "onCommand: $command", null)
        }
        when (command) {
            "yandex.auto.uma.PREVIOUS_TRACK_NO_REWIND" -> {
                // Goes to the previous media item only when one exists and the player reports the
                // required commands as available; otherwise it falls back to restarting the
                // current item.
                if (player.isCommandAvailable(17) && player.hasPreviousMediaItem() && player.isCommandAvailable(6)) {
                    player.seekToPreviousMediaItem()
                } else if (player.isCommandAvailable(1) && player.isCommandAvailable(5)) {
                    // Fallback: seek to the start of the current item and resume playing, again
                    // only when the player allows those commands.
                    player.seekTo(0L)
                    player.playWhenReady = true
                }
                true
            }

            else -> false
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            if (Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Priority.DEBUG, TAG, "onMediaItemTransition: ${mediaItem?.mediaId}", null)
            }
            super.onMediaItemTransition(mediaItem, reason)
            // A null item means the playlist emptied, so the holder is reset only when playback
            // actually moved to another item.
            if (mediaItem != null) {
                metadataHolder.reset()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            if (Priority.ERROR >= Logger.minPriority) {
                Logger.log(Priority.ERROR, TAG, "Player error: ${error.message}", error)
            }
            // Analytics are recorded before the error handler runs, and only when an audiobook is
            // loaded (see onPlayerError2).
            onPlayerError2(error)
            errorHandler.handleError(error)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (Priority.DEBUG >= Logger.minPriority) {
                Logger.log(
                    Priority.DEBUG,
                    TAG,
                    "onPlayerStateChanged(): playWhenReady=$playWhenReady, playbackState=$playbackState",
                    null
                )
            }
            when (playbackState) {
                // Idle means nothing is prepared, so the notification is removed; this is also the
                // state reached after stopAndClear.
                Player.STATE_IDLE -> {
                    notificationManager.hide()
                }

                Player.STATE_BUFFERING, Player.STATE_READY -> {
                    // Buffering or ready means playback is recovering or running, so any earlier
                    // error state is cleared before the notification is shown again.
                    errorHandler.resetErrorState()
                    notificationManager.show()
                }
            }
            // A coroutine is launched on every state change, but only STATE_ENDED does work,
            // because onPlaybackEnded runs inside the coroutine.
            coroutineScope.launch {
                if (playbackState == Player.STATE_ENDED) {
                    playbackEndHandler.onPlaybackEnded()
                }
            }
        }
    }

    private val notificationListener = object : PlayerNotificationManager.NotificationListener {

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            if (Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Priority.DEBUG, TAG, "onNotificationCancelled(), dismissedByUser $dismissedByUser", null)
            }
            // Swiping the notification away only pauses; the session and audiobook stay loaded.
            if (dismissedByUser) {
                player.pause()
            }
        }

        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
            synchronized(this@Audio2Service) {
                // Only the first ongoing notification starts the foreground service; later posts,
                // or non-ongoing ones, leave the state unchanged until doStopForeground clears the
                // flag.
                if (ongoing && !foregroundStarted) {
                    if (Priority.DEBUG >= Logger.minPriority) {
                        Logger.log(Priority.DEBUG, TAG, "onNotificationPosted(), start service", null)
                    }
                    try {
                        ContextCompat.startForegroundService(context, Intent(context, Audio2Service::class.java))
                        // From Android Q the notification is rebuilt with immediate foreground
                        // behaviour and declared as media playback type; older versions use the
                        // plain two-argument call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            startForeground(
                                notificationId,
                                NotificationCompat.Builder(this@Audio2Service, notification)
                                    .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                                    .build(),
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                            )
                        } else {
                            startForeground(notificationId, notification)
                        }
                        foregroundStarted = true
                    } catch (e: Exception) {
                        if (Priority.ERROR >= Logger.minPriority) {
                            Logger.log(Priority.ERROR, TAG, "onNotificationPosted", e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Built on first access, which happens in onCreate through setPlayer(playerAdapter); it reads
     * injected fields, so it must not be touched before injection.
     */
    internal val player: Player by lazy {
        val builder = ExoPlayer.Builder(this)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(audioContentTypeProvider.contentType.attributeValue)
                    .setUsage(C.USAGE_MEDIA)
                    .build(),
                handleAudioFocus()
            )
            .setHandleAudioBecomingNoisy(true)
        // The primary cache is read first and never written, because the write sink factory is
        // null.
        val cacheDataSourceFactory = CacheDataSource.Factory().setCache(downloadCachePrimary)
        // When a secondary cache is injected, misses in the primary go to it (also read-only) and
        // only then to the network data source; without it, misses go straight to
        // dataSourceFactory.
        val upstreamFactory: DataSource.Factory = downloadCacheSecondary?.let {
            CacheDataSource.Factory()
                .setCache(it)
                .setUpstreamDataSourceFactory(dataSourceFactory)
                .setCacheWriteDataSinkFactory(null)
        } ?: dataSourceFactory
        val mediaDataSourceFactory = cacheDataSourceFactory
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setCacheWriteDataSinkFactory(null)
        builder
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(mediaDataSourceFactory)
                    .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(100))
            )
            .build()
            .also { it.addListener(playerListener) }
    }

    /**
     * The session, the notification and the media button handler see this wrapper; the trackers
     * and preparer get the raw player. resetAudiobookAndStop is handed to it as a callback.
     */
    private val playerAdapter: AudioForwardingPlayer by lazy { AudioForwardingPlayer(player, ::resetAudiobookAndStop) }

    /**
     * Captures mediaSessionConnector, so the first access must come after onCreate assigns it; the
     * two lambdas show errors in different ways through the application context.
     */
    internal val errorHandler: PlayerErrorHandler by lazy {
        errorHandlerFactory.create(
            mediaSessionConnector,
            currentMetadataFlow,
            coroutineScope,
            { error: Throwable -> applicationContext.showError(error) },
            { error: Throwable -> applicationContext.showErrorToast(error) }
        )
    }

    internal val playbackEndHandler: PlaybackEndHandler by lazy {
        // Errors raised when playback ends are routed to the same errorHandler as player errors.
        playbackEndHandlerFactory.create(currentMetadataFlow, player, errorHandler::handleError)
    }

    internal val playerPreparer: PlayerPreparer by lazy {
        playerPreparerFactory.create(coroutineScope, mediaSession, metadataHolder, errorHandler::handleError)
    }

    /**
     * Holds the audiobook being played, or null when nothing is loaded. It is written by
     * setAudiobook, the library auto-adder callback and resetAudiobookAndStop, and is read by most
     * collaborators created in onCreate.
     */
    internal val currentMetadataFlow = MutableStateFlow<Audiobook?>(null)

    /**
     * Set to preparing in prepare() and reset when a new media item starts or playback is stopped.
     */
    internal val metadataHolder = PrepareStateProvider()

    private val metadataProvider: PlayerStateHolder by lazy { metadataProviderFactory.create(metadataHolder) }

    @Inject
    lateinit var subscriptionTrackerFactory: SubscriptionTracker.Factory2

    @Inject
    lateinit var getAudiobooksUsecase: GetAudiobooksUsecase

    /**
     * Optional. When null, the player's cache chain skips the second cache and reads the network
     * right after the primary cache.
     */
    @Inject
    @JvmField
    var downloadCacheSecondary: SimpleCache? = null

    @Inject
    lateinit var downloadCachePrimary: SimpleCache

    @Inject
    lateinit var dataSourceFactory: DataSource.Factory

    @Inject
    lateinit var audioContentTypeProvider: ContentTypeProvider

    internal val mediaBrowserManager: MediaBrowserManager by lazy {
        // Passing notifyChildrenChanged lets the manager refresh browsing clients itself; it
        // shares errorHandler, so it too must be created after onCreate.
        mediaBrowserManagerFactory.create(::notifyChildrenChanged, errorHandler, coroutineScope)
    }

    internal val context: Context
        get() = applicationContext

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot? {
        // Browsing is delegated entirely to MediaBrowserManager, which decides per client package
        // whether a root is returned.
        return mediaBrowserManager.onGetRoot(clientPackageName)
    }

    override fun onLoadChildren(
        parentMediaId: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        mediaBrowserManager.onLoadChildren(parentMediaId, result)
    }

    override fun onSearch(
        query: String,
        extras: Bundle?,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        mediaBrowserManager.onSearch(query, extras, result)
    }

    override fun onCreate() {
        super.onCreate()
        // The session must exist before sessionToken is set and before any lazy collaborator that
        // captures it is created.
        mediaSession = MediaSessionCompat(context, TAG).apply {
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS)
        }

        // MediaBrowserServiceCompat needs the token set in onCreate so browsing clients can
        // connect to this session.
        sessionToken = mediaSession.sessionToken

        LocalBroadcastManager.getInstance(this@Audio2Service)
            .registerReceiver(stopReceiver, IntentFilter("com.lanvivan.STOP_AUDIO2"))

        // Assigned before any call that can reach errorHandler, which captures this connector.
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        mediaSessionConnector.setPlaybackPreparer(playbackPreparer)
        mediaSessionConnector.registerCustomCommandReceiver(customCommandReceiver)

        mediaSessionConnector.setRatingCallback(object : MediaSessionConnector.RatingCallback {
            override fun onSetRating(player: Player, rating: RatingCompat) {
                coroutineScope.launch {
                    // Ratings arriving with no audiobook loaded are ignored.
                    val audiobook = currentMetadataFlow.value ?: return@launch
                    // A heart rating saves the audiobook state with the current position (0 when
                    // unknown) and speed; any other rating removes it.
                    if (rating.hasHeart()) {
                        addAudiobookUsecase.updateState(
                            audiobook = audiobook,
                            position = player.getTotalProgressSeconds() ?: 0,
                            playbackSpeed = player.playbackParameters.speed
                        )
                    } else {
                        removeAudiobookUsecase.remove(audiobook)
                    }
                    // Refreshing metadata lets controllers see the new rating state.
                    mediaSessionConnector.invalidateMediaSessionMetadata()
                }
            }

            override fun onSetRating(player: Player, rating: RatingCompat, extras: Bundle?) {
                notImplemented()
            }

            override fun onCommand(
                player: Player,
                command: String,
                extras: Bundle?,
                cb: ResultReceiver?
            ): Boolean {
                return false
            }
        })
        // Setting the player triggers lazy creation of player and playerAdapter.
        mediaSessionConnector.setPlayer(playerAdapter)
        mediaSessionConnector.setEnabledPlaybackActions(
            PlaybackStateCompat.ACTION_STOP or
                PlaybackStateCompat.ACTION_PLAY or
                PlaybackStateCompat.ACTION_PAUSE or
                PlaybackStateCompat.ACTION_REWIND or
                PlaybackStateCompat.ACTION_FAST_FORWARD or
                PlaybackStateCompat.ACTION_SEEK_TO or
                PlaybackStateCompat.ACTION_SET_PLAYBACK_SPEED
        )

        coroutineScope.launch {
            // collectLatest re-publishes session metadata each time the current audiobook changes,
            // including when it becomes null.
            currentMetadataFlow.collectLatest {
                mediaSessionConnector.invalidateMediaSessionMetadata()
            }
        }

        // Metadata is built on demand from the player and the audiobook held at the moment of the
        // call.
        mediaSessionConnector.setMediaMetadataProvider { player ->
            metadataProvider.getMetadata(player, currentMetadataFlow.value)
        }

        mediaSessionConnector.invalidateMediaSessionMetadata()

        // Int.MAX_VALUE as the queue size exposes every timeline window as a queue entry.
        mediaSessionConnector.setQueueNavigator(object : TimelineQueueNavigator(mediaSession, Int.MAX_VALUE) {

            override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {

                // Indexes past the player's item count get an empty description instead of
                // throwing.
                if (windowIndex < player.mediaItemCount) {
                    val item = player.getMediaItemAt(windowIndex)
                    val metadata = item.getMediaMetadata()
                    // Titles are 1-based track numbers; the subtitle turns duration milliseconds
                    // into seconds for formatElapsedTime, e.g. 3723000 ms gives 3723 s, shown as
                    // "1:02:03".
                    return MediaDescriptionCompat.Builder()
                        .setTitle(context.getString(R.string.audio2_track_number, (windowIndex + 1)))
                        .setSubtitle(
                            DateUtils.formatElapsedTime(
                                metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) / 1000L
                            )
                        )
                        .setMediaId(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                        .build()
                } else {
                    return METADATA_EMPTY.description
                }
            }
        })

        // Both providers add session actions that seek within the current item by the player's
        // seek increment rather than changing items.
        fun rewind() = object : MediaSessionConnector.CustomActionProvider {
            override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction {
                return PlaybackStateCompat.CustomAction.Builder(
                    "com.lanvivan.action.REWIND",
                    context.getString(R.string.audio2_rewind),
                    R.drawable.bb_back_key30n
                ).build()
            }

            override fun onCustomAction(player: Player, action: String, extras: Bundle?) {
                player.seekBack()
            }
        }

        fun fastForward() = object : MediaSessionConnector.CustomActionProvider {
            override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction {
                return PlaybackStateCompat.CustomAction.Builder(
                    "com.lanvivan.action.FAST_FORWARD",
                    context.getString(R.string.audio2_fast_forward),
                    R.drawable.bb_forward_key30n
                ).build()
            }

            override fun onCustomAction(player: Player, action: String, extras: Bundle?) {
                player.seekForward()
            }
        }

        mediaSessionConnector.setCustomActionProviders(rewind(), fastForward())

        // Returning false hands the event back to the connector's default handling; true consumes
        // it.
        mediaSessionConnector.setMediaButtonEventHandler { _, mediaButtonEvent ->
            val keyEvent = mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
            when {
                // While this preference flag is set, every button event goes to default handling.
                Preferences.yandexAutoIsConnected -> false
                // Key-up events are left to default handling, so previous and next act once per
                // press, on the down event or a bare intent.
                keyEvent != null && keyEvent.action == KeyEvent.ACTION_UP -> false
                else -> when (keyEvent?.keyCode) {
                    // Previous and next buttons seek back or forward within the track instead of
                    // changing items; a missing key event falls to the default branch.
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                        playerAdapter.seekBack()
                        true
                    }

                    KeyEvent.KEYCODE_MEDIA_NEXT -> {
                        playerAdapter.seekForward()
                        true
                    }

                    else -> false
                }
            }
        }

        // Reads the audiobook through the flow's property on each use, so the notification follows
        // currentMetadataFlow without collecting it.
        notificationManager = NotificationManager(
            context = context,
            mediaSession = mediaSession,
            player = playerAdapter,
            notificationListener = notificationListener,
            currentMetadataProperty = currentMetadataFlow::value
        )

        progressTracker = progressTrackerFactory.create(
            mediaSession.controller,
            player,
            coroutineScope
        )

        autoAdderToLibrary = autoAdderToLibraryFactory.create(
            coroutineScope,
            mediaSession.controller,
            player,
            currentMetadataFlow
        ) { audiobook ->
            showToast(R.string.audio_was_added_to_library)
            currentMetadataFlow.value = audiobook
            mediaSessionConnector.invalidateMediaSessionMetadata()
        }

        subscriptionTracker = subscriptionTrackerFactory.create(
            coroutineScope,
            mediaSession.controller,
            currentMetadataFlow,
            player,
            errorHandler::handleError
        )

        deviceLimitTrackerFactory.create(coroutineScope, currentMetadataFlow, player, errorHandler)

        listeningTracker = listeningTrackerFactory.create(
            coroutineScope,
            mediaSession.controller,
            player,
            currentMetadataFlow
        )

        bufferedPositionTrackerFactory.create(player, coroutineScope)

        // Every emission of the browser state rebuilds the session queue.
        coroutineScope.launch {
            mediaBrowserManager.state.collect {
                mediaSessionConnector.invalidateMediaSessionQueue()
            }
        }

        // Activated last, after the player, actions, providers and trackers are wired.
        mediaSession.isActive = true
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Removal of the task only notifies the battery push manager; playback is not stopped
        // here.
        batteryPushManager.onTaskRemoved()
    }

    override fun onDestroy() {
        mediaSessionConnector.unregisterCustomCommandReceiver(customCommandReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver)
        mediaSession.isActive = false
        // The player is released before the scope is cancelled and the session released.
        player.release()
        // Cancelling the scope ends every coroutine launched here, including the metadata observer
        // and prepare jobs.
        coroutineScope.cancel()

        progressTracker.stop()
        autoAdderToLibrary.stopTracking()

        mediaSession.release()

        subscriptionTracker.stop()
        listeningTracker.stopTimer()
        super.onDestroy()
    }

    /**
     * Called by the stop broadcast and handed to AudioForwardingPlayer; it leaves the session with
     * no audiobook, metadata or queue and then stops the service.
     */
    internal fun resetAudiobookAndStop() {
        if (Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Priority.DEBUG, TAG, "resetAudiobookAndStop()", null)
        }
        listeningTracker.endConsumptionSession()
        audio2PlaylistUsecase.clearPlaylistsCache()
        mediaSession.setMetadata(null)
        // The observer is cancelled before the audiobook is cleared, so it cannot write the old
        // audiobook back into the flow afterwards.
        metadataJob = null
        currentMetadataFlow.value = null
        player.stopAndClear()
        metadataHolder.reset()
        errorHandler.resetErrorState()
        // All three invalidations let connected controllers see the empty state right away.
        mediaSessionConnector.invalidateMediaSessionMetadata()
        mediaSessionConnector.invalidateMediaSessionPlaybackState()
        mediaSessionConnector.invalidateMediaSessionQueue()
        // Removes the notification, clears foregroundStarted and calls stopSelf.
        doStopForeground(true)
    }

    private fun setAudiobook(audiobook: Audiobook) {
        // Published immediately so the session shows the audiobook before the observer's first
        // emission.
        currentMetadataFlow.value = audiobook
        metadataJob = coroutineScope.launch {
            // Later changes to the same audiobook replace the current value; filterNotNull keeps a
            // missing record from clearing it, and distinctUntilChanged skips repeated equal
            // values.
            getAudiobooksUsecase.observeAudiobookByUuid(audiobook.uuid).filterNotNull().distinctUntilChanged().collect { updated ->
                currentMetadataFlow.value = updated
                mediaSessionConnector.invalidateMediaSessionMetadata()
            }
        }
    }

    private fun onPlayerError2(throwable: Throwable) {
        // Without a loaded audiobook no event is sent.
        val audiobook = currentMetadataFlow.value ?: return
        // The event name is the player screen page id plus ".state.error", with network, download,
        // availability and library status attached.
        coroutineScope.launchCatching({
            analyticsTracker.track(
                EvgenAnalytics.PageId.PlayerScreen.eventValue + ".state.error",
                mapOf(
                    "throwable" to "$throwable",
                    "audiobookUuid" to audiobook.uuid,
                    "isNetworkAvailable" to NetworkUtils.isNetworkAvailable(context),
                    "isAudiobookDownloaded" to downloadTracker.isDownloaded(audiobook.uuid),
                    "availability" to audiobook.availability,
                    "isInLibrary" to audiobook.isPurchased
                )
            )
        }, null)
    }

    @Synchronized
    private fun doStopForeground(removeNotification: Boolean) {
        if (Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Priority.DEBUG, TAG, "doStopForeground(): removeNotification $removeNotification", null)
        }
        // Called with true from resetAudiobookAndStop, so the notification is removed along with
        // the foreground state.
        stopForeground(removeNotification)
        foregroundStarted = false
        stopSelf()
    }

    private fun handleAudioFocus(): Boolean {
        // Passed to setAudioAttributes as the audio-focus flag, so ExoPlayer manages audio focus
        // itself.
        return true
    }

    private inner class PlaybackPreparerImpl : MediaSessionConnector.PlaybackPreparer {

        override fun getSupportedPrepareActions(): Long {
            // Prepare and play variants are both listed; the connector routes play-from-media-id
            // to onPrepareFromMediaId with playWhenReady set to true.
            return PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
        }

        override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
            prepareFromMediaIdJob = coroutineScope.launch {
                // When no audiobook can be resolved the coroutine ends and setAudiobook is not
                // called.
                val audiobook = prepare(mediaId, playWhenReady, extras) ?: return@launch
                setAudiobook(audiobook)
            }
        }

        /**
         * The audiobook comes in the extras or, failing that, from the media browser. The session
         * extras carry it to the app's session manager, and the player is subscribed to its
         * playlist, from a "custom_progress" request if the extras hold one (read once).
         */
        private suspend fun prepare(mediaId: String, playWhenReady: Boolean, extras: Bundle?): Audiobook? {
            // Marked as preparing and the player emptied before the possibly slow lookup, so the
            // old book stops playing at once.
            metadataHolder.setPreparing(mediaId)
            player.stopAndClear()
            // Anything other than an Audiobook, from the extras or the browser, yields null.
            val audiobook = (extras?.get("audiobook") ?: mediaBrowserManager.loadMediaItems(mediaId)) as? Audiobook
                ?: return null
            val request = extras?.getParcelable<AudioProgressRequest>("custom_progress")
            extras?.remove("custom_progress")
            mediaSession.setExtras(Bundle().apply { putByteArray("audiobookByteArray", audiobook.toByteArray()) })
            // Cleared before subscribing so an error left from the previous book does not carry
            // over to the new one.
            errorHandler.resetErrorState()
            playerPreparer.subscribePlayerOnPlaylistChanges(player, audiobook, playWhenReady, request)
            return audiobook
        }

        override fun onPrepare(playWhenReady: Boolean) {
            playerJob = coroutineScope.launch {
                // Re-prepares the audiobook already loaded; with none loaded it does nothing, and
                // no progress request is passed.
                val audiobook = currentMetadataFlow.value ?: return@launch
                playerPreparer.subscribePlayerOnPlaylistChanges(player, audiobook, playWhenReady)
            }
        }

        override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) = Unit

        override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) = Unit

        /**
         * Commands reaching the preparer are not handled here, so other receivers get them.
         */
        override fun onCommand(
            player: Player,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?
        ) = false
    }

    companion object {

        /**
         * Used as the logging tag and as the media session tag.
         */
        private const val TAG = "Audio2Service"

        /**
         * Returned as the description for queue indexes outside the player's items.
         */
        val METADATA_EMPTY: MediaMetadataCompat = MediaMetadataCompat.Builder().build()
    }
}
