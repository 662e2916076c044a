/*
 * Hosts the cast playback screen. onCreate starts MeldedorService in the foreground, sends back
 * presses through exitMeldedor, starts two collectors that run only while the activity is STARTED,
 * and then sets the Compose content. The composables read the view model's flows as state and pass
 * its methods down as callbacks. Error events and choosing the phone over Bluetooth both send the
 * stop broadcast. The activity finishes when the device reports a different album from the one the
 * session started with.
 */
package com.lanvivan.meldedor.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import animation.overrideSlideDown
import app.book.model.Audiobook
import com.lanvivan.core.model.player.AudioProgressRequest
import com.lanvivan.core.tanker.R
import com.lanvivan.meldedor.MeldedorService
import dagger.hilt.android.AndroidEntryPoint
import meldedor.MeldedorDevice
import meldedor.MeldedorMediaMetadata
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import messages.showError
import messages.showToast
import reader.theme.ReaderTheme
import app.theme.AppTheme
import util.noOp

@AndroidEntryPoint
internal class MeldedorActivity : MeldedorActivityBase() {

    private val viewModel by viewModels<MeldedorViewModel>()

    /**
     * Passes on only items whose albumId is not empty. Without this filter, an item with an empty
     * id would differ from the initial album id, and collectAudiobookChanges would close the
     * screen.
     */
    private class NonEmptyFlow(
        private val upstream: Flow<MeldedorMediaMetadata>,
    ) : Flow<MeldedorMediaMetadata> {
        // Like any cold flow, each collect call collects upstream again, and the items are emitted
        // in the collector's coroutine.
        override suspend fun collect(collector: FlowCollector<MeldedorMediaMetadata>) {
            upstream.collect { item ->
                if (item.albumId.isNotEmpty()) collector.emit(item)
            }
        }
    }

    private var exitRequested = false

    @Composable
    private fun MeldedorScreenV1UI() {
        AppTheme {
            // The older screen's own layout (on the audiobook's background colour) stands nowhere
            // in the tree: both flag values show the speaker screen of MeldedorScreenV3.kt.
            val metadata = viewModel.metadataFlow.collectAsStateWithLifecycle().value
            // The value is read once here because it feeds both playbackViewState and the derived
            // isLoading flag.
            val playbackViewState = viewModel.playbackViewStateFlow.collectAsStateWithLifecycle().value
            val position = viewModel.positionFlow.collectAsStateWithLifecycle().value
            // This is passed as the State object rather than its value, so the read happens inside
            // MeldedorScreenV3.
            val devices = viewModel.castDeviceItemsFlow.collectAsStateWithLifecycle()
            val isShowing = viewModel.showingFlow.collectAsStateWithLifecycle().value
            val isHowConnectInfoShown = viewModel.isHowConnectInfoShown
            MeldedorScreenV3(
                metadataViewState = metadata,
                playbackViewState = playbackViewState,
                positionViewState = position,
                castDeviceItems = devices,
                isShowing = isShowing,
                isLoading = playbackViewState == MeldedorViewModel.PlaybackViewState.LOADING,
                isHowConnectInfoShown = isHowConnectInfoShown,
                onBackClick = ::exitMeldedor,
                onSeek = viewModel::seekToPercent,
                onFastForwardClick = viewModel::stopCasting,
                onRewindClick = viewModel::onNextTrack,
                onNextChapterClick = viewModel::pausePlayback,
                onPauseClick = viewModel::stopPlayback,
                onPlayClick = viewModel::onRetry,
                onPreviousChapterClick = viewModel::resumePlayback,
                onDeviceClick = { item ->
                    viewModel.onCastDeviceSelected(item)
                    if (item.castDevice is MeldedorDevice.PhoneWithBluetooth) {
                        // The broadcast is sent after the selection is handed to the view model,
                        // so it follows onCastDeviceSelected in call order.
                        sendStopBroadcast()
                    }
                },
                onSelectedDeviceClick = { viewModel.setShowing(true) },
                onDismissDevicesDialog = { viewModel.setShowing(false) },
                onListenOnDeviceClick = viewModel::markStationInfoShown,
            )
        }
    }

    @Composable
    private fun MeldedorScreenV3UI() {
        ReaderTheme {
            val metadata = viewModel.metadataFlow.collectAsStateWithLifecycle().value
            // This is read once per recomposition. isLoading is true only for the LOADING state.
            val playbackViewState = viewModel.playbackViewStateFlow.collectAsStateWithLifecycle().value
            val position = viewModel.positionFlow.collectAsStateWithLifecycle().value
            val devices = viewModel.castDeviceItemsFlow.collectAsStateWithLifecycle()
            val isShowing = viewModel.showingFlow.collectAsStateWithLifecycle().value
            val isHowConnectInfoShown = viewModel.isHowConnectInfoShown
            MeldedorScreenV3(
                metadataViewState = metadata,
                playbackViewState = playbackViewState,
                positionViewState = position,
                castDeviceItems = devices,
                isShowing = isShowing,
                isLoading = playbackViewState == MeldedorViewModel.PlaybackViewState.LOADING,
                isHowConnectInfoShown = isHowConnectInfoShown,
                onBackClick = ::exitMeldedor,
                onSeek = viewModel::seekToPercent,
                onFastForwardClick = viewModel::stopCasting,
                onRewindClick = viewModel::onNextTrack,
                onNextChapterClick = viewModel::pausePlayback,
                onPauseClick = viewModel::stopPlayback,
                onPlayClick = viewModel::onRetry,
                onPreviousChapterClick = viewModel::resumePlayback,
                onDeviceClick = { item ->
                    viewModel.onCastDeviceSelected(item)
                    if (item.castDevice is MeldedorDevice.PhoneWithBluetooth) {
                        sendStopBroadcast()
                    }
                },
                onSelectedDeviceClick = { viewModel.setShowing(true) },
                onDismissDevicesDialog = { viewModel.setShowing(false) },
                onListenOnDeviceClick = viewModel::markStationInfoShown,
            )
        }
    }

    /**
     * When nothing is playing, the stop broadcast, disconnect and playOrResume run in that order
     * before finish. When something is playing, none of them run and the session is left alone.
     * The slide-down transition is requested after finish. For example, idle with the flag off
     * gives the default transition, while playing always slides down.
     */
    private fun exitMeldedor() {
        val isPlaying = viewModel.isPlaying.value
        if (!isPlaying) {
            sendStopBroadcast()
            viewModel.disconnect()
            viewModel.playOrResume()
        }
        finish()
        if (isPlaying || viewModel.isReplayderEnabled()) {
            overrideSlideDown()
        }
    }

    private suspend fun collectEvents() {
        // Any non-null error first sends the stop broadcast and then shows a message. A null
        // emission reaches the noOp branch and does nothing.
        viewModel.errorFlow.collect {
            if (it != null) sendStopBroadcast()
            when (it) {
                MeldedorViewModel.ConnectionState.Error.MusicIdIsInvalid ->
                    getString(R.string.music_album_id_is_invalid_toast).let { msg ->
                        this@MeldedorActivity.showToast(msg)
                    }
                is MeldedorViewModel.ConnectionState.Error.Unknown ->
                    showError(this@MeldedorActivity, it.throwable)
                is MeldedorViewModel.ConnectionState.Error.DeviceIdIsNull ->
                    showError(this@MeldedorActivity, it.throwable)
                // The null branch makes the when cover every case of a nullable value.
                null -> noOp()
            }
        }
    }

    // Closes the screen once the device starts playing another album.
    private suspend fun collectAudiobookChanges() {
        // The check is skipped while initialInfo holds null, so no album change is detected before
        // the initial info exists.
        NonEmptyFlow(viewModel.meldedorManager.playbackState).collect { bookItem ->
            viewModel.meldedorManager.initialInfo.value?.let { playable ->
                if (bookItem.albumId != playable.albumId) {
                    finish()
                }
            }
        }
    }

    private fun setContent() {
        setContent {
            // The flag is read during composition. Its only visible effect is the theme,
            // ReaderTheme or AppTheme, around the same screen.
            if (viewModel.isReplayderEnabled()) {
                MeldedorScreenV3UI()
            } else {
                MeldedorScreenV1UI()
            }
        }
    }

    private fun startMeldedorService() {
        // On newer Android versions this uses startForegroundService, so the service must call
        // startForeground soon after it starts. On older versions ContextCompat falls back to
        // startService.
        ContextCompat.startForegroundService(this, Intent(this, MeldedorService::class.java))
    }

    private fun sendStopBroadcast() {
        // This is an implicit broadcast with only an action set and no package or component.
        Intent("com.lanvivan.STOP_MELDEDOR").also { sendBroadcast(it) }
    }

    override fun isMiniPanelEnabled(): Boolean {
        return exitRequested
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The service is started before the collectors and the content, so it is already requested
        // when the screen first draws.
        startMeldedorService()

        // Back is routed through exitMeldedor. It goes through the same idle check and transition as
        // the close button.
        onBackPressedDispatcher.addCallback {
            // The callback is always enabled, so the default back handling never runs while this
            // activity is in the foreground.
            exitMeldedor()
        }

        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
            // starts it again on each return. Errors are therefore not shown while the activity is
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectEvents()
            }
        }

        // This is a separate launch because each collect suspends for as long as its flow runs.
        // Inside one coroutine, the second collector would never start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectAudiobookChanges()
            }
        }

        setContent()
    }

    companion object {

        private const val EXTRA_AUDIOBOOK = "extra_audiobook"
        private const val EXTRA_PLAYER_CUSTOM_PROGRESS = "extra_player_custom_progress"

        /**
         * Builds an explicit intent for this activity. customProgress may be null, and putExtra
         * then stores a null under its key.
         */
        fun createIntent(context: Context, audiobook: Audiobook, customProgress: AudioProgressRequest?): Intent =
            Intent(context, MeldedorActivity::class.java).apply {
                putExtra(EXTRA_AUDIOBOOK, audiobook)
                putExtra(EXTRA_PLAYER_CUSTOM_PROGRESS, customProgress)
            }
    }
}
