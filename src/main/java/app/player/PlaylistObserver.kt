/*
 * Builds the ExoPlayer media items for an audiobook's tracks and emits them again whenever the
 * download state of its tracks changes. observeMediaItems loads the playlist and builds metadata
 * for every track once, with one cover bitmap shared by all of them. For each download-map update
 * it then works out which track indices changed and emits media items for those only. Each item
 * uses the downloaded file's URI when there is one, otherwise the track's online URL. The first
 * emission covers every preview track, and later ones cover only indices added to or removed from
 * the download map.
 */
package app.player

import app.book.model.isPurchased
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import androidx.annotation.ColorInt
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.toBitmap
import app.ui.color.parseColorOrNull
import com.lanvivan.app.R
import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.audiobook.AudiobookRepository2
import com.lanvivan.utils.ageRestrictionLabel
import com.google.android.exoplayer2.MediaItem
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull
import app.audiobook.metadata.setAgeRestriction
import app.audiobook.metadata.setAudiobookId
import app.audiobook.metadata.setChapterOffset
import app.audiobook.metadata.setFullDuration
import app.book.model.AudioPlaylist
import app.book.model.Audiobook
import app.platform.createSolidBitmap
import app.audio.playback.setCustomTag
import app.playback2.DownloadIds
import sync.progress2.AuthorNameFormatter

/**
 * Пока просто представим книгу в виде набора MediaMetadata с ресурсами.
 * Накладываем сверху обновляемый набор медиаитемов со скачанными файлами, если треки уже скачаны,
 * иначе — с онлайн-ссылками.
 */
class PlaylistObserver @Inject constructor(
    @ApplicationContext
    private val context: Context,
    private val downloadTracker: DownloadTracker,
    private val audio2PlaylistUsecase: AudiobookRepository2,
) {

    /**
     * Builds one metadata object per playlist track, all sharing the same title, author string and
     * cover bitmap. The media id matches the one observeMediaItems gives the MediaItem at the same
     * index, so the two can be paired.
     */
    private suspend fun buildMediaMetadata(
        audioPlaylist: AudioPlaylist,
        audiobook: Audiobook,
    ): List<MediaMetadataCompat> {
        // The cover is loaded once, before mapping, so all tracks reuse a single bitmap instead of
        // fetching it per track.
        val url = audiobook.cover.url
        val color = audiobook.cover.parseColorOrNull()
        val bitmap = getCoverBitmap2(url, color)
        val authors = AuthorNameFormatter.joinAuthors(audiobook.authors)
        return audioPlaylist.tracks.mapIndexed { i, track ->
            MediaMetadataCompat.Builder().apply {
                // Устанавливаем uuid, который ляжет в MediaId MediaItem
                putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, DownloadIds.mediaIdFor(audiobook.uuid, i))
                setAudiobookId(audiobook.uuid)

                putString(MediaMetadataCompat.METADATA_KEY_TITLE, audiobook.title)
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, authors)
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, audiobook.title)
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, authors)
                putLong(MediaMetadataCompat.METADATA_KEY_DURATION, track.startPosition * 1000L)
                putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, i.toLong())
                putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, audioPlaylist.previewTracks.size.toLong())

                setFullDuration(audioPlaylist.bookDurationSec * 1000L)
                setChapterOffset(track.endPosition * 1000L)
                putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, url)
                // The heart rating is set from whether the book is purchased.
                putRating(MediaMetadataCompat.METADATA_KEY_USER_RATING, RatingCompat.newHeartRating(audiobook.isPurchased))
                setAgeRestriction(audiobook.ageRestrictionLabel)
            }.build()
        }
    }

    /**
     * Returns the symmetric difference of the two key sets, or every index below size when there
     * is no previous set. For example, old {0, 2} and current {2, 3} give {0, 3}: track 0 lost its
     * download and track 3 gained one.
     */
    private fun diffIndices(old: Set<Int>?, current: Set<Int>, size: Int): Set<Int> = when (old) {
        // При инициализации получаем полный список индексов
        null -> (0 until size).toSet()
        // При каждом обновлении берём все индексы, которые добавились к списку или пропали из него
        else -> (current - old) + (old - current)
    }

    private fun loadPlaceholderBitmap(@ColorInt color: Int?): Bitmap {
        // With no cover color, the app background color fills the placeholder.
        return createSolidBitmap(color ?: context.getColor(R.color.architecture_background)).also {
            Logger.d(TAG) { "loaded placeholder" }
        }
    }

    /**
     * Yields null if the request takes longer than the timeout or returns no image.
     * allowHardware(false) asks for a non-hardware bitmap, and the size is limited to
     * LOAD_COVER_IMAGE_SIZE.
     */
    private suspend fun loadCoverBitmap(url: String) = withTimeoutOrNull(LOAD_COVER_TIMEOUT_MS) {
        val builder = ImageRequest.Builder(context)
            .allowHardware(false)
            .data(url)
            .size(LOAD_COVER_IMAGE_SIZE)
        val response = SingletonImageLoader.get(context).execute(builder.build())
        response.image?.toBitmap()
    }

    /**
     * Загружает обложку книги, а если url нет или загрузка не удалась, возвращает заглушку.
     */
    suspend fun getCoverBitmap2(url: String?, @ColorInt color: Int?): Bitmap {
        // Timing is used only for the debug log below.
        val startTime = System.nanoTime()
        val bitmap = if (url == null) {
            loadPlaceholderBitmap(color)
        } else {
            // A timeout and an empty result both fall back to the placeholder, so callers always
            // get a bitmap.
            loadCoverBitmap(url) ?: loadPlaceholderBitmap(color)
        }
        val elapsedMs = String.format("%.2f", (System.nanoTime() - startTime) / 1E6)
        Logger.d(TAG) { "getCoverBitmap(): got cover bitmap in $elapsedMs ms" }
        return bitmap
    }

    /**
     * Выдаёт медиаитемы для треков, у которых изменилось состояние скачивания.
     */
    fun observeMediaItems(audiobook: Audiobook): Flow<Map<Int, MediaItem>> = flow<Map<Int, MediaItem>> {
        // The playlist and metadata are fetched once per collection, and every later download
        // update reuses them.
        val playlist = audio2PlaylistUsecase.getPlaylist(audiobook.uuid)
        val metadata = buildMediaMetadata(playlist, audiobook)
        // Null means no download map has been seen yet, so the first update emits every index.
        var prevIndices: Set<Int>? = null
        downloadTracker.observeDownloads(audiobook.uuid).collect {
            // Indices at or beyond the preview track count are logged and dropped, and the rest
            // are sorted so items are built in ascending order. With 5 preview tracks, the first
            // update yields 0 through 4.
            val indices = diffIndices(prevIndices, it.keys, playlist.previewTracks.size).filter { index ->
                (index < playlist.previewTracks.size).also { isValid ->
                    if (!isValid) Logger.w(TAG) {
                        "Got downloaded track number $index, " +
                                "when the playlist size is ${playlist.previewTracks.size}"
                    }
                }
            }.sorted()
            val result = mutableMapOf<Int, MediaItem>()
            for (index in indices) {
                val track = playlist.previewTracks[index]
                // A downloaded entry's URI wins, and an index with no entry, such as one whose
                // download was removed, falls back to the online URL.
                val uri = it[index]?.uri ?: track.onlineUrl
                val item = MediaItem.Builder()
                    .setMediaId(DownloadIds.mediaIdFor(audiobook.uuid, index))
                    .setUri(uri)
                    .setCustomTag(metadata[index], playlist, track, index)
                    .build()
                result[index] = item
            }
            // The keys are stored after building, so the next update is diffed against this one.
            prevIndices = it.keys
            // The map may be empty when an update changes no keys.
            emit(result)
        }
    }

    companion object {
        const val LIMIT = 8

        private const val TAG = "PlaylistObserver"
        private const val LOAD_COVER_TIMEOUT_MS = 3000L
        private const val LOAD_COVER_IMAGE_SIZE = 512
    }
}
