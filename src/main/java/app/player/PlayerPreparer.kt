/*
 * Prepares a Player for an audiobook and keeps its playlist in step with a flow of index-keyed
 * media items from PlaylistObserver. Each call fetches the extended audiobook, stops and clears
 * the player, and sets the playback speed before collecting. The first emission loads the whole
 * list, resolves a start position and seeks through the media session's transport controls. Later
 * emissions only patch the changed indexes. A new call cancels the previous collection job, and
 * prepareStateProvider is marked for the audiobook uuid until that job ends.
 */
package app.player

import android.support.v4.media.session.MediaSessionCompat
import app.analytics15.AudioAnalytics
import app.analytics15.AudioPlaylistParams
import app.analytics15.PlayerProgressParams
import app.audio.playback.getMediaItems
import app.audio.playback.getPlaylistOf
import app.audio.playback.stopAndClear
import app.book.model.Audiobook
import app.listening.ProgressResolver
import app.resource.ContentRepository
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.player.AudioProgressRequest
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PlayerPreparer @AssistedInject constructor(
    private val playlistObserver: PlaylistObserver,
    private val audioProgressReporter: AudioAnalytics,
    private val audiobookProgressMerger: ContentRepository,
    @Assisted private val coroutineScope: CoroutineScope,
    @Assisted private val mediaSession: MediaSessionCompat,
    @Assisted private val prepareStateProvider: PrepareStateProvider,
    @Assisted private val errorHandler: (Throwable) -> Unit
) {
    companion object {
        private const val TAG = "PlayerPreparer"
    }

    @AssistedFactory
    interface Factory {
        fun create(
            coroutineScope: CoroutineScope,
            mediaSession: MediaSessionCompat,
            prepareStateProvider: PrepareStateProvider,
            errorHandler: (Throwable) -> Unit
        ): PlayerPreparer
    }

    /**
     * Holds the single live preparation job; replaceJob cancels the old one before storing a new
     * one.
     */
    private var job: Job? = null

    fun subscribePlayerOnPlaylistChanges(
        player: Player,
        audiobook: Audiobook,
        playWhenReady: Boolean,
        predefinedAudioProgressRequest: AudioProgressRequest? = null
    ) {
        replaceJob(
            coroutineScope.launch {
                try {
                    // Marked before the suspending fetch, so the audiobook reads as preparing
                    // while its data loads; the finally block clears it on success, failure or
                    // cancellation.
                    prepareStateProvider.setPreparing(audiobook.uuid)
                    val audiobookExtended = audiobookProgressMerger.fetch(audiobook)
                    player.stopAndClear()
                    // Speed falls back to 1.0f when the card or its speed is null.
                    player.playbackParameters = PlaybackParameters(audiobookExtended.card?.speed ?: 1.0f)
                    // collect suspends for as long as the flow emits, so this job only reaches
                    // finally when the flow completes, throws, or is cancelled by a later call.
                    playlistObserver.observeMediaItems(audiobook)
                        .collect(PlaylistCollector(player, audiobookExtended, playWhenReady, predefinedAudioProgressRequest))
                } catch (e: CancellationException) {
                    // Cancellation from replaceJob is caught before the generic handler, so it is
                    // logged and not passed to errorHandler.
                    Logger.d(TAG) { "Cancelled observing audiobook ${audiobook.uuid}" }
                } catch (e: Throwable) {
                    Logger.e(TAG, e) { "subscribePlayerOnPlaylistChanges()" }
                    errorHandler(e)
                } finally {
                    Logger.d(TAG) { "subscribePlayerOnPlaylistChanges() completed ${audiobook.uuid}" }
                    prepareStateProvider.clearIfMatches(audiobook.uuid)
                }
            }
        )
    }

    private inner class PlaylistCollector(
        private val player: Player,
        private val audiobook: Audiobook,
        private val playWhenReady: Boolean,
        private val request: AudioProgressRequest?
    ) : FlowCollector<Map<Int, MediaItem>> {

        /**
         * A fresh collector is built per job, so only the first emission of each subscription does
         * a full load.
         */
        private var isFirstUpdate = true

        override suspend fun emit(value: Map<Int, MediaItem>) {
            Logger.d(TAG) { "received mediaItemsUpdate: ${value.keys}" }
            if (isFirstUpdate) {
                isFirstUpdate = false
                val mediaItems = value.values.toList()
                player.setMediaItems(mediaItems)
                val playlist = mediaItems.firstOrNull()?.getPlaylistOf()
                // The request may be null, and the playlist is null when the first emission is
                // empty.
                val audioPosition = ProgressResolver.calculatePosition(audiobook, playlist, request)
                audioProgressReporter.logPlayerProgressStart(
                    params = PlayerProgressParams(audiobook, playlist, audioPosition)
                )
                // Runs after setMediaItems so the skip and seek apply to the newly loaded items.
                player.restorePlaybackState(
                    audioPosition.trackIndex,
                    audioPosition.trackMillis,
                    playWhenReady
                )
            } else {
                val playlist = value.values.firstOrNull()?.getPlaylistOf()
                audioProgressReporter.logPlaylistUpdatedWhilePrepare(
                    AudioPlaylistParams(audiobook, playlist)
                )
                // Partial update: only the indexes present in this emission are swapped.
                player.replaceMediaItems(value)
            }
        }
    }

    /**
     * Group items by consecutive indexes
     * 1) expected input mediaItemsUpdate:
     * @code mediaItemsUpdate = [(1, A), (2, B), (3, C), (5, D)]
     * 2) expected output:
     * @code items = [[(1, A), (2, B), (3, C)], [(5, D)]]
     */
    private fun Map<Int, MediaItem>.groupByConsecutiveIndex(): MutableList<MutableList<Map.Entry<Int, MediaItem>>> =
        mutableListOf(mutableListOf<Map.Entry<Int, MediaItem>>()).also {
            // Starts from one empty group, so an empty map yields a single empty group, which
            // replaceMediaItems checks. A key continues the last group only if it is one above
            // that group's last key, so keys 4, 7, 8 give [[4], [7, 8]]. Runs are found in the
            // map's iteration order.
            for (item in this) {
                val lastConsecutiveItem = it.last()
                val lastItemIndex: Int = lastConsecutiveItem.lastOrNull()?.key ?: -2
                if (lastConsecutiveItem.isEmpty() || lastItemIndex == item.key - 1) {
                    lastConsecutiveItem.add(item)
                } else {
                    it.add(mutableListOf(item))
                }
            }
        }

    private fun MutableList<MediaItem>.replaceRange(startIndex: Int, endIndex: Int, items: List<MediaItem>) {
        // Removes the overlap [startIndex, min(endIndex, size)) and then inserts at startIndex.
        // With size 5, replaceRange(3, 6, [x, y, z]) removes indexes 3–4 and inserts three items,
        // so the result has size 6.
        if (startIndex < size) subList(startIndex, minOf(endIndex, size)).clear()
        addAll(startIndex, items)
    }

    private fun replaceJob(newJob: Job) {
        job?.cancel()
        job = newJob
    }

    private fun Player.replaceMediaItems(mediaItemsUpdate: Map<Int, MediaItem>) {
        val items = mediaItemsUpdate.groupByConsecutiveIndex()
        if (items.first().isNotEmpty()) {
            // Captured once before the loop, so every group is compared against the index that was
            // playing when the update arrived.
            val currentMediaItemIndex = this.currentMediaItemIndex
            items.forEach {
                val firstMediaItemIndex: Int = it.first().key
                val length: Int = it.size // number of consecutive media items
                val itemsList = it.map { it.value }
                Logger.d(TAG) { "Replace $length mediaItems from $firstMediaItemIndex" }
                // Tests whether the current item lies in [first, first + length). For example, a
                // group starting at 5 with length 3 covers 5–7, so current index 6 takes the
                // rebuild path.
                if (firstMediaItemIndex <= currentMediaItemIndex && currentMediaItemIndex < firstMediaItemIndex + length) {
                    //currently playing music were replaced
                    getMediaItems().toMutableList().run {
                        // Works on a full copy of the player's list, because replacing the current
                        // item in place would disturb playback.
                        replaceRange(firstMediaItemIndex, firstMediaItemIndex + length, itemsList)
                        // State is read before setMediaItems, which would otherwise reset it.
                        val isEnded = this@replaceMediaItems.playbackState == Player.STATE_ENDED
                        val playWhenReady = this@replaceMediaItems.playWhenReady
                        val currentPosition = this@replaceMediaItems.currentPosition
                        if (isEnded.not()) {
                            // Pauses first, then loads the new list without resetting the
                            // position, and restores the same index, position and original
                            // playWhenReady.
                            this@replaceMediaItems.let { player ->
                                player.playWhenReady = false // prevent start playing
                                player.setMediaItems(this@run, false)
                                player.restorePlaybackState(
                                    mediaItemIndex = currentMediaItemIndex,
                                    positionMs = currentPosition,
                                    playWhenReady = playWhenReady
                                )
                            }
                        } else {
                            // Once playback has ended, the list is swapped without restoring the
                            // position.
                            this@replaceMediaItems.setMediaItems(this, false)
                        }
                    }
                } else {
                    //the currently playing mediaItem is not modified
                    removeMediaItems(firstMediaItemIndex, firstMediaItemIndex + length)
                    // Combined with the preceding removal, whose end index is exclusive, this
                    // swaps the group in place while the current item stays untouched.
                    addMediaItems(firstMediaItemIndex, itemsList)
                }
            }
        }
    }

    /**
     * Treats the item index as the media session queue id, then seeks, sets playWhenReady and
     * calls prepare so the player loads the items.
     */
    private fun Player.restorePlaybackState(mediaItemIndex: Int, positionMs: Long, playWhenReady: Boolean) {
        val id = mediaItemIndex.toLong()
        val controls = mediaSession.controller.transportControls
        controls.skipToQueueItem(id)
        controls.seekTo(positionMs)
        this.playWhenReady = playWhenReady
        prepare()  // load the media items for playback
    }
}
