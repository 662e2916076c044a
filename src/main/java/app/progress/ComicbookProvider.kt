package app.progress

import app.book.model.isPurchased
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.mapper.CollectionMapper
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.mapper.toShelfEntity
import com.lanvivan.core.data.remote.store.ComicCardRemoteStore
import com.lanvivan.core.data.room.repository.book.comics.ComicsBookSource
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import app.library.data.ContentRemoteSource
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import model.Comicbook
import app.book.model.ComicbookSummary
import app.book.model.ContentAccessProvider
import nullsafety.requireNotNull
import app.util6.RxCombinators

/**
 * Supplies comic books for ComicsBookSource, either from the local store or by combining a remote
 * card with reading progress, and writes purchased remote results back to the local store.
 */
class ComicbookProvider @Inject constructor(
    private val localStore: ComicbookStoreLocal,
    private val remoteStore: ComicCardRemoteStore,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker,
    private val graphqlBookSource: ContentRemoteSource,
    private val compositeMapper: CollectionMapper,
    private val viewingProgressRepository: ProgressRepository,
    private val contentAccessProvider: ContentAccessProvider
) : ComicsBookSource {

    companion object {
        private const val TAG = "ComicbookProvider"
    }

    override fun observeComicsBook(
        uuid: String,
        fetchLocal: Boolean,
        fetchRemote: Boolean
    ): Observable<Comicbook> {
        // Asking for both stores at once is rejected. Asking for neither passes both the local
        // Maybe and the remote Single to RxCombinators.fetchLocalOrRemote.
        if (fetchLocal && fetchRemote) {
            throw IllegalArgumentException("From which store book should be loaded?")
        }

        val result = when {
            fetchLocal -> getComicbookMaybe(uuid).toObservable()
            fetchRemote -> getComicbookSingle(uuid).toObservable()
            else -> RxCombinators.fetchLocalOrRemote(
                getComicbookMaybe(uuid),
                getComicbookSingle(uuid)
            )
        }
        // Every emitted book passes through clearAccessRestrictions. The cast throws
        // ClassCastException if that call returns something other than a Comicbook.
        return result.map { contentAccessProvider.clearAccessRestrictions(it) as Comicbook }
    }

    /**
     * Moves the blocking local lookup off the caller's thread onto the IO dispatcher.
     */
    private suspend fun fetchLocalComicbook(uuid: String): Comicbook? = withContext(Dispatchers.IO) {
        getComicbookFromLocal(uuid)
    }

    private fun getComicbookFromLocal(uuid: String): Comicbook? {
        // A missing entry yields null, and rxMaybe turns that into an empty Maybe rather than an
        // error.
        val storedComicbook = localStore.findByUuid(uuid) ?: return null

        return compositeMapper
            .mapToCollection(storedComicbook)
            .also { Logger.d(TAG) { "getComicbook(): $uuid: return from local $it" } }
    }

    /**
     * The card and the reading progress are fetched concurrently inside one coroutineScope, so a
     * failure in either cancels the other and fails the whole call. requireNotNull fails if the
     * mapper produces no book. If the progress lookup returns null, the remote book is returned
     * unchanged.
     */
    private suspend fun loadComicbookFromStoresSuspend(uuid: String): Comicbook = coroutineScope {
        val bookDeferred = async {
            ModelMapper.toComicbook(remoteStore.loadComicbookAwait(uuid)).requireNotNull()
        }
        val readingProgressDeferred = async {
            graphqlBookSource.fetchReadingProgress(uuid)
        }

        return@coroutineScope bookDeferred.await().let {
            readingProgressDeferred.await()?.let { readingProgress -> it.buildComicbookState(readingProgress) } ?: it
        }
    }

    /**
     * Summary fields replace the book's own values. Availability is taken from the summary only
     * while the GraphQL flag is on. The annotation falls back to publisher when the description is
     * null. Progress becomes null when the summary has no resource.
     */
    private suspend fun Comicbook.buildComicbookState(
        readingProgress: ComicbookSummary
    ) = copy(
        availability = if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
            readingProgress.availability
        } else {
            availability
        },
        progress = readingProgress.resource?.fetchViewingState()?.toSyncState(),
        accessRestrictionsV2 = readingProgress.accessRestrictionsV2,
        annotation = readingProgress.description ?: publisher,
        free = readingProgress.free,
        tags = readingProgress.tags
    )

    /**
     * Applies this progress through the repository and uses its actualProgress. A failed result,
     * or one without actualProgress, keeps the original progress.
     */
    private suspend fun ViewingProgress.fetchViewingState() =
        viewingProgressRepository.applyUpdate(this)
            .getOrNull()
            ?.actualProgress
            ?: this

    private fun ViewingProgress.toSyncState() = ComicProgress(
        pageNumber = position.pageNumber,
        viewedAt = position.viewedAt,
        percent = percent,
        source = source
    )

    /**
     * The local save runs before the value is emitted, so an exception thrown while saving becomes
     * the Single's error.
     */
    private fun getComicbookSingle(uuid: String): Single<Comicbook> {
        return rxSingle {
            loadComicbookFromStoresSuspend(uuid)
                .also { updateLocalFromRemote2(it) }
        }
    }

    private fun getComicbookMaybe(uuid: String): Maybe<Comicbook> {
        return rxMaybe { fetchLocalComicbook(uuid) }
    }

    private fun updateLocalFromRemote2(r: Comicbook) {
        // Only purchased books are written locally; other remote results are returned without
        // being stored.
        if (r.isPurchased) {
            localStore.saveComicbook(r.toShelfEntity())
            Logger.i(TAG) { "updateLocalFromRemote(): updated local from remote" }
        }
    }
}
