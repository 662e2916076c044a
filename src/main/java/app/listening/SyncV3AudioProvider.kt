/*
 * Resolves an audiobook by its uuid from a local store, a remote store and a GraphQL source, and
 * keeps its listening progress in step through the progress repository. searchBooks picks the
 * path: the local copy only, the remote copy only, or a sync path that emits the local copy and
 * then the remote one. The remote path runs two requests at once and merges them, with the GraphQL
 * result supplying the listed fields. Purchased remote results are saved to the local store. Every
 * emitted audiobook passes through the access provider, which clears its access restrictions.
 */
package app.listening

import app.analytics15.AudioAnalytics
import app.analytics15.PairHolder
import app.book.model.Audiobook
import app.book.model.ContentAccessProvider
import app.book.model.isPurchased
import app.listening.ProgressMapper.toTrackProgress
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.mapper.ContentMapper
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.mapper.toBookEntity
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxObservable
import kotlinx.coroutines.rx2.rxSingle
import app.library.data.ContentRemoteSource
import nullsafety.requireNotNull
import app.resource.BookSearchRepository

/**
 * Provides audiobooks from the local store and the remote sources.
 **/
class SyncV3AudioProvider @Inject constructor(
    private val localStore: AudiobookStore,
    private val listeningProgressRepository: ListeningProgressRepository,
    private val audioCompositeMapper: ContentMapper,
    private val remoteStore: com.lanvivan.core.data.remote.store.AudiobookStore,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker,
    private val graphqlBookSource: ContentRemoteSource,
    private val audioProgressReporter: AudioAnalytics,
    private val contentAccessProvider: ContentAccessProvider,
) : BookSearchRepository {

    /**
     * The card comes only from the local copy, so it is null when nothing is stored locally.
     * Progress is synced through the repository only when the audiobook has a progress and a
     * document uuid; otherwise its own progress is kept.
     */
    override suspend fun fetch(audiobook: Audiobook): Audiobook {
        val localAudio = findLocalAudio(audiobook.uuid)
        val remoteProgress = audiobook.toAudioProgress()
        val resolvedProgress =
            remoteProgress?.let { loadListeningProgress(it).fromProgress().toTrackProgress() }
                ?: audiobook.progress
        val resultAudiobook = audiobook.copy(
            card = localAudio?.card,
            progress = resolvedProgress,
        )
        return contentAccessProvider.clearAccessRestrictions(resultAudiobook) as Audiobook
    }

    override fun searchBooks(
        uuid: String,
        localSearch: Boolean,
        graphQlSearch: Boolean,
    ): Observable<Audiobook> {
        // Flags are checked in order, so localSearch wins when both are true; only when both are
        // false does the sync path run.
        return when {
            localSearch -> {
                // When the store has no entry, the Maybe completes empty and the Observable emits
                // nothing.
                getLocalAudioMaybe(uuid).map(::toAudiobook).toObservable()
            }

            graphQlSearch -> {
                // Any failure in either remote request reaches the subscriber as an error.
                getRemoteAudioSingle(uuid).map(::toAudiobook).toObservable()
            }

            else -> {
                // Emits at most two audiobooks, local first. A failed read on either side is
                // caught in syncAudio, so the stream completes with fewer items instead of an
                // error.
                rxObservable {
                    syncAudio(uuid, this)
                }.map(::toAudiobook)
            }
        }
    }

    /**
     * Emits the local audiobook, then the remote one, and reports when their progress differs.
     */
    private suspend fun syncAudio(
        uuid: String,
        flowCollector: SendChannel<Audiobook>,
    ) {
        // The failure is held in the result, so a failed local read still lets the remote fetch
        // run.
        val localResult = runCatching { findLocalAudio(uuid) }
        localResult.getOrNull()
            ?.let { local -> flowCollector.send(local) }
        val remoteResult = runCatching { fetchAudio(uuid) }
        remoteResult.getOrNull()
            ?.let { remote -> flowCollector.send(remote) }
        val actualLocal = localResult.getOrNull()
        val actualRemote = remoteResult.getOrNull()
        // Reports only when both sides were read and their progress differs; a missing side never
        // triggers the report.
        if (actualLocal != null && actualRemote != null && actualLocal.resolveProgress() != actualRemote.resolveProgress()) {
            // The local progress first, the actual (remote) one second.
            val pair = PairHolder(actualLocal.resolveProgress(), actualRemote.resolveProgress())
            audioProgressReporter.logOutdatedLocalProgress(pair)
        }
    }

    /**
     * Reads the audiobook from the local store.
     */
    private suspend fun findLocalAudio(uuid: String): Audiobook? = coroutineScope {
        // A null composite gives a null audiobook, which callers treat as no local copy.
        val localComposite = localStore.getByUuidSuspend(uuid)
        val localAudioBook = localComposite?.let { audioCompositeMapper.mapToContent(it) }
        val priority = Logger.Priority.DEBUG
        // The message string is built only when DEBUG passes the logger's minimum priority.
        if (priority >= Logger.minPriority) {
            Logger.log(
                priority,
                "SyncV3AudioProviderImpl",
                "getAudio(): $uuid: return from local ${localAudioBook?.resolveProgress()}",
                null,
            )
        }
        localAudioBook
    }

    /**
     * Loads the audiobook from the remote store and the GraphQL source and merges both.
     */
    private suspend fun fetchAudio(
        uuid: String,
    ): Audiobook = coroutineScope {
        // Both requests run at once inside coroutineScope; if either throws, the other is
        // cancelled and the exception leaves fetchAudio.
        val audiobookNetDeferred = async {
            ModelMapper.toAudiobook(remoteStore.fetchAudiobook(uuid)).requireNotNull()
        }
        val graphqlDeferred = async {
            graphqlBookSource.fetchBookDetails(uuid)
        }
        val audiobookNet = audiobookNetDeferred.await()
        val cardsNet = graphqlDeferred.await()
        // The remote store result is the base; the GraphQL result overrides the fields listed in
        // merge.
        var audiobook = merge(audiobookNet, cardsNet)
        // Progress from the merged model is replaced by the repository's synced progress when a
        // document uuid is known.
        audiobook.toAudioProgress()?.let { progress ->
            audiobook = audiobook.withListeningProgress(progress)
        }
        // Only purchased audiobooks are written to the local store, so unpurchased ones are
        // fetched again on each remote read.
        if (audiobook.isPurchased) {
            saveLocally(audiobook)
        }
        audiobook
    }

    private fun getLocalAudioMaybe(uuid: String): Maybe<Audiobook> = rxMaybe { findLocalAudio(uuid) }

    private fun getRemoteAudioSingle(uuid: String): Single<Audiobook> =
        rxSingle { fetchAudio(uuid) }

    private suspend fun Audiobook.withListeningProgress(progress: ListeningProgress): Audiobook {
        val actualProgress = loadListeningProgress(progress)
        return copy(
            progress = actualProgress.fromProgress().toTrackProgress(),
        )
    }

    /**
     * Falls back to the progress passed in when the sync fails or returns no actual value.
     */
    private suspend fun loadListeningProgress(progress: ListeningProgress): ListeningProgress {
        return listeningProgressRepository.syncProgress(progress)
            .getOrNull()?.actual ?: progress
    }

    private fun merge(
        local: Audiobook,
        remote: Audiobook,
    ): Audiobook {
        // Availability comes from the GraphQL result only while the flag reports GraphQL as
        // available; otherwise the remote store's value is kept.
        val remoteAvailability = if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
            remote.availability
        } else {
            local.availability
        }
        // Every field not listed here keeps the value from the remote store result.
        return local.copy(
            accessRestrictionsV2 = remote.accessRestrictionsV2,
            sortTitle = remote.sortTitle,
            syncedBookUuids = remote.syncedBookUuids,
            progress = remote.progress,
            availability = remoteAvailability,
            tags = remote.tags,
            purchased = remote.purchased,
        )
    }

    private suspend fun saveLocally(audiobook: Audiobook) {
        localStore.saveAudiobookAsync(audiobook.toBookEntity())
    }

    private fun toAudiobook(audiobook: Audiobook): Audiobook {
        val resultAudiobook = contentAccessProvider.clearAccessRestrictions(audiobook) as Audiobook
        return resultAudiobook
    }

    /**
     * The audiobook's own track progress as the listening progress of its document; none without
     * a track progress or a document.
     */
    private fun Audiobook.toAudioProgress(): ListeningProgress? {
        val trackProgress = progress ?: return null
        // The track's document uuid is preferred; for example, a track progress with a null
        // document uuid on an audiobook whose document uuid is "d" yields a progress for "d".
        val document = trackProgress.documentUuid ?: documentUuid ?: return null
        return ListeningProgress(
            audiobookUuid = uuid,
            documentUuid = document,
            position = ListeningPosition(trackProgress.trackSeconds, trackProgress.trackNumber, trackProgress.listenedAt),
            source = trackProgress.source,
            percent = trackProgress.percent,
        )
    }
}
