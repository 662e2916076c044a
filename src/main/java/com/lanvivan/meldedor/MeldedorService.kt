/*
 * Runs a foreground service that mirrors the state of MeldedorPlayerController into a
 * MediaSessionCompat and a media-style notification, and sends user controls back to the
 * controller. onCreate posts the first notification, then launches eight collectors in one scope.
 * These collectors push metadata, playback state and notification updates out, turn notification
 * broadcasts and session callbacks into controller calls, and sync volume both ways through
 * RemoteVolumeProvider. The service stops itself on a stop broadcast, on task removal, or when the
 * playing album differs from the initial one. onDestroy disconnects the controller, cancels the
 * scope and then releases the session.
 */
package com.lanvivan.meldedor

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.media.VolumeProviderCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.broadcast.ReceiverFlow
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.player.MeldedorPlaybackState
import dagger.hilt.android.AndroidEntryPoint
import app.player2.MainFeatureApi
import com.lanvivan.feature.main.api.MainActivityParams
import meldedor.AppVolume
import meldedor.MeldedorMediaMetadata
import meldedor.MeldedorVolume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui.params.PlayerParams
import media.playback.toMediaMetadata
import media.playback.toPlaybackState
import meldedor.player.MeldedorPlayerController
import navigation.NavigationFacade
import javax.inject.Inject
import com.lanvivan.core.icons.R as IconResources

@AndroidEntryPoint
class MeldedorService : MeldedorServiceBase() {

    @Inject
    lateinit var meldedorManager: MeldedorPlayerController

    @Inject
    lateinit var openPlayerDestinations: MainFeatureApi

    private val notificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * SupervisorJob keeps one failing collector from cancelling the other seven launched in
     * onCreate.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Lazily created on first use. That first use is buildNotification reading sessionToken inside
     * startForeground, before setPlaybackToRemote and isActive are applied.
     */
    private val mediaSession by lazy {
        MediaSessionCompat(applicationContext, TAG).apply {
            setCallback(MediaSessionCallback())
        }
    }
    /**
     * Registers every PlaybackActions action, so each broadcast sent by a notification button
     * reaches observeActionReceiver.
     */
    private val receiverFilter by lazy {
        IntentFilter().apply {
            PlaybackActions.entries.forEach {
                addAction(it.action)
            }
        }
    }

    /**
     * Carries relative steps from RemoteVolumeProvider.onAdjustVolume to observeVolumeChanges.
     */
    private val volumeEvents = MutableSharedFlow<Int>(replay = 1)

    /**
     * Starts at the controller's current volume converted to a level, so the first adjustment
     * steps from the player's real value.
     */
    private val remoteVolumeProvider by lazy {
        RemoteVolumeProvider(
            hostService = this,
            initialVolume = AppVolume.fromFraction(meldedorManager.volume.value.value).value,
        )
    }

    override fun onCreate() {
        Logger.d(tag = TAG, message = "onCreate")
        super.onCreate()
        // Called before any collector starts, so the service is in the foreground at once, with a
        // notification built from the controller's current values.
        startForeground(
            NOTIFICATION_ID,
            buildNotification(meldedorManager.playbackState.value, meldedorManager.playbackStatus.value)
        )

        scope.launch { observeNotificationChanges() }
        scope.launch { observePlaybackStateChanges() }
        scope.launch { observeMediaMetadata() }
        scope.launch { observeStopReceiver() }
        scope.launch { observeActionReceiver() }
        scope.launch { observeVolumeChanges() }
        scope.launch { observePlayerVolume() }
        scope.launch { observeMetaInfo() }

        // Remote playback hands volume keys to remoteVolumeProvider instead of the device stream.
        mediaSession.setPlaybackToRemote(remoteVolumeProvider)
        mediaSession.isActive = true
    }

    override fun onDestroy() {
        Logger.d(tag = TAG, message = "onDestroy")
        meldedorManager.disconnect()
        // The scope is cancelled before release(), so no collector can still call setMetadata or
        // setPlaybackState on a released session.
        scope.cancel()
        mediaSession.release()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Removing the app's task ends playback and takes the notification down with the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Logger.d(tag = TAG, message = "onTaskRemoved")
        stopSelfAndForeground()
    }

    /**
     * Player volume changes also update the provider, so the level stays in sync when the volume
     * is changed elsewhere.
     */
    private suspend fun observePlayerVolume() {
        meldedorManager.volume.collect {
            remoteVolumeProvider.currentVolume = AppVolume.fromFraction(it.value).value
        }
    }

    private suspend fun observeMediaMetadata() {
        meldedorManager.playbackState.map { it.toMediaMetadata() }.collect { mediaMetaData ->
            Logger.d(tag = TAG, message = "observeMediaMetadata: collect")
            mediaSession.setMetadata(mediaMetaData)
        }
    }

    private suspend fun observeMetaInfo() {
        // Items with an empty albumId are skipped. If initialInfo is null, the service keeps
        // running whatever album plays.
        meldedorManager.playbackState.filter { it.albumId.isNotEmpty() }.collect { metaInfo ->
            val initialInfo = meldedorManager.initialInfo.value
            Logger.d(
                tag = TAG,
                message = "metaTrackId = ${metaInfo.id}, " +
                        "metaAlbumId = ${metaInfo.albumId}, " +
                        "infoAlbumId = ${initialInfo?.albumId}, " +
                        "trackIds = ${initialInfo?.trackIds}"
            )
            // Example: initialInfo.albumId "a1" while playbackState reports "b2" stops the
            // service; "a1" again leaves it running.
            if (initialInfo != null && metaInfo.albumId != initialInfo.albumId)
                stopSelfAndForeground()
        }
    }

    private suspend fun observeNotificationChanges() {
        // The pair holds (playbackStatus, playbackState). The destructured names swap their
        // meaning, so the status goes to buildNotification as its second argument, as in onCreate.
        combine(meldedorManager.playbackStatus, meldedorManager.playbackState) { s, m -> s to m }
            .collect { (playbackState, mediaMetadata) ->
                Logger.d(tag = TAG, message = "observeNotificationChanges: collect playbackState = $playbackState, mediaMetadata = $mediaMetadata")
                // Reusing NOTIFICATION_ID replaces the foreground notification instead of adding a
                // second one.
                notificationManager.notify(NOTIFICATION_ID, buildNotification(mediaMetadata, playbackState))
            }
    }

    private suspend fun observeActionReceiver() {
        // Any action not listed in the when branch is ignored.
        ReceiverFlow.broadcastFlow(this, receiverFilter, false).collect { intent: Intent ->
            when (intent.action) {
                PlaybackActions.Play.action -> meldedorManager.play()
                PlaybackActions.Pause.action -> meldedorManager.pause()
                PlaybackActions.Rewind.action -> meldedorManager.rewind()
                PlaybackActions.Forward.action -> meldedorManager.fastForward()
            }
        }
    }

    private suspend fun observePlaybackStateChanges() {
        // Re-emits on every status or position change, so the session's reported position follows
        // positionMs.
        combine(meldedorManager.playbackStatus, meldedorManager.positionMs) { s, p -> s.toPlaybackState(p) }
            .collect { playbackState ->
                Logger.d(tag = TAG, message = "observePlaybackStateChanges: collect playbackState = $playbackState")
                mediaSession.setPlaybackState(playbackState)
            }
    }

    private suspend fun observeStopReceiver() {
        // Any broadcast matching STOP_MELDEDOR_ACTION stops the service and removes its
        // notification.
        ReceiverFlow.broadcastFlow(this, IntentFilter(STOP_MELDEDOR_ACTION), true).collect {
            Logger.d(tag = TAG, message = "onReceive")
            stopSelfAndForeground()
        }
    }

    // шаги громкости из MediaSession сразу применяются к провайдеру, а плееру передаются с задержкой
    private suspend fun observeVolumeChanges() {
        // Example: currentVolume 4 and a raise step of +1 map to fromLevel(5). The provider shows
        // 5 at once, and setVolume runs only after a second with no further steps. A zero step, or
        // a step that yields the current level, is dropped before the provider changes.
        volumeEvents
            .filter { it != 0 }
            .map { AppVolume.fromLevel(remoteVolumeProvider.currentVolume + it) }
            .filter { remoteVolumeProvider.currentVolume != it.value }
            .onEach {
                remoteVolumeProvider.currentVolume = it.value
            }
            .debounce(timeoutMillis = 1000)
            .collect {
                meldedorManager.setVolume(MeldedorVolume.fromPercent(it.value).value)
            }
    }

    private fun buildNotification(
        meldedorMediaMetadata: MeldedorMediaMetadata,
        meldedorPlaybackState: MeldedorPlaybackState,
    ): Notification {
        // Every call builds a new notification from the given metadata and state. The content
        // intent is also rebuilt, so it follows the current playerSession.
        val builder = NotificationCompat
            .Builder(this, "com_lanvivan_notification_channels_other_low_importance")
            .setSmallIcon(IconResources.drawable.ic_lanvivan_fill_24)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentTitle(meldedorMediaMetadata.title)
            .setContentText(meldedorMediaMetadata.subtitle)
            .setContentIntent(contentIntent())
            .setLargeIcon(meldedorMediaMetadata.coverBitmap)

        // добавляем экшены
        val actions = actionsFor(meldedorPlaybackState)
        Logger.d(tag = TAG, message = "startOrUpdateNotification: actions = $actions")
        // forNotification gives each button a broadcast intent carrying its enum action.
        actions.forEach { builder.addAction(it.forNotification(this@MeldedorService)) }
        // Indices 0, 1 and 2 stay valid because actionsFor always returns exactly three actions.
        builder.setStyle(
            MediaStyle()
                .setMediaSession(mediaSession.sessionToken)
                .setShowActionsInCompactView(0, 1, 2)
        )
        return builder.build()
    }

    private fun stopSelfAndForeground() {
        // STOP_FOREGROUND_REMOVE also removes the notification before the service stops.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun contentIntent(): PendingIntent {
        // Builds a back stack with the main screen at the bottom. The player destination goes on
        // top only when a player session exists.
        return TaskStackBuilder.create(this).run {
            addNextIntent(openPlayerDestinations.MainScreen(MainActivityParams()).createIntent(this@MeldedorService))
            val playerSession = meldedorManager.playerSession.value
            if (playerSession != null) {
                val destination = openPlayerDestinations.getLibrarySection(PlayerParams(playerSession))
                addNextIntent((destination as NavigationFacade).createIntent(this@MeldedorService))
            }
            // FLAG_CANCEL_CURRENT replaces the earlier pending intent under RQ_OPEN_PLAYER, so a
            // tap opens the stack just built.
            getPendingIntent(RQ_OPEN_PLAYER, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }

    /**
     * Returns rewind, a primary action, then forward. Only PAUSED shows Play; PLAYING and every
     * other state show Pause.
     */
    private fun actionsFor(playbackState: MeldedorPlaybackState): List<PlaybackActions> {
        val primary = when (playbackState) {
            MeldedorPlaybackState.PLAYING -> PlaybackActions.Pause
            MeldedorPlaybackState.PAUSED -> PlaybackActions.Play
            else -> PlaybackActions.Pause
        }
        return listOf(
            PlaybackActions.Rewind,
            primary,
            PlaybackActions.Forward
        )
    }

    /**
     * Each entry's action string is broadcast by its notification button and matched in
     * observeActionReceiver.
     */
    enum class PlaybackActions(
        val action: String,
        val title: String,
        @param:DrawableRes
        val icon: Int,
    ) {

        Play("ACTION_PLAY", "play", IconResources.drawable.ic_play_fill_24),
        Pause("ACTION_PAUSE", "pause", IconResources.drawable.ic_pause_fill_24),
        Rewind("ACTION_REWIND", "rewind", IconResources.drawable.ic_rewind_back_numbers_24),
        Forward("ACTION_FORWARD", "forward", IconResources.drawable.ic_rewind_forward_numbers_24);

        fun forNotification(context: Context): NotificationCompat.Action {
            // setPackage keeps the broadcast inside this app's package.
            val intent = Intent(action).setPackage(context.packageName)
            // All four entries share request code 1 but differ in intent action, so each button
            // keeps its own pending intent.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            return NotificationCompat.Action(icon, title, pendingIntent)
        }
    }

    // Обработчик действий с MediaSession
    private inner class MediaSessionCallback : MediaSessionCompat.Callback() {

        /**
         * Session transport controls are forwarded straight to the controller. Only onSeekTo
         * checks its input first.
         */
        override fun onPlay() {
            Logger.d(tag = TAG, message = "onPlay")
            meldedorManager.play()
        }

        override fun onPause() {
            Logger.d(tag = TAG, message = "onPause")
            meldedorManager.pause()
        }

        override fun onSkipToNext() {
            Logger.d(tag = TAG, message = "onSkipToNext")
            meldedorManager.skipToNext()
        }

        override fun onSkipToPrevious() {
            Logger.d(tag = TAG, message = "onSkipToPrevious")
            meldedorManager.skipToPrevious()
        }

        override fun onFastForward() {
            Logger.d(tag = TAG, message = "onFastForward")
            meldedorManager.fastForward()
        }

        override fun onRewind() {
            Logger.d(tag = TAG, message = "onRewind")
            meldedorManager.rewind()
        }

        override fun onSeekTo(pos: Long) {
            Logger.d(tag = TAG, message = "onSeekTo: pos = $pos")
            val metaInfo = meldedorManager.playbackState.value
            // pos is in milliseconds and seekToProgress takes a fraction, e.g. pos 30000 with
            // durationMs 120000 gives 0.25. Without a positive durationMs the request is ignored.
            if (metaInfo.durationMs <= 0) return
            val percent = pos.toDouble() / metaInfo.durationMs.toDouble()
            Logger.d(tag = TAG, message = "onSeekTo: percent = $percent")
            meldedorManager.seekToProgress(percent)
        }
    }

    companion object {

        private const val TAG = "MeldedorService"
        /**
         * Shared by startForeground and notify, so updates land on the foreground notification.
         */
        private const val NOTIFICATION_ID = 1721
        private const val RQ_OPEN_PLAYER = 100
        private const val STOP_MELDEDOR_ACTION = "com.lanvivan.STOP_MELDEDOR"
        /**
         * Passed to VolumeProviderCompat as the maximum volume level.
         */
        private const val COUNT_LIMIT = 10
    }

    /**
     * Uses absolute volume control with maximum COUNT_LIMIT. It holds the service only to reach
     * volumeEvents.
     */
    private class RemoteVolumeProvider(
        private val hostService: MeldedorService,
        initialVolume: Int,
    ) : VolumeProviderCompat(VolumeProviderCompat.VOLUME_CONTROL_ABSOLUTE, COUNT_LIMIT, initialVolume) {

        override fun onAdjustVolume(direction: Int) {
            // The step direction (raise positive, lower negative, same zero) is queued without
            // suspending. The provider's current volume changes later, in observeVolumeChanges.
            hostService.volumeEvents.tryEmit(direction)
        }
    }
}
