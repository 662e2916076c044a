/*
 * Reads and writes comicbooks and their library cards across a local database store, a file store
 * with PERSISTENT and TEMP storage, and a remote store. Card changes run as blocking calls inside
 * the local transaction runner, wrapped in `Single.fromCallable`, so nothing is written until the
 * caller subscribes. `observeComicbook` picks the local source, the remote source, or both. Remote
 * results are written back locally only for comicbooks in the library. `loadComicbooks` sends each
 * `ListKind` to its own source after checking the `Params` fields that kind needs.
 */
package com.lanvivan.core.data.room.repository

import c9.rxSingle
import com.lanvivan.common.FileNameGenerator
import com.lanvivan.common.ObservableSourceSelector
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.sizeOf
import com.lanvivan.core.data.local.store.ComicCardStoreLocal
import com.lanvivan.core.data.local.store.ComicbookFilesStore
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.mapper.cardEntityToDomain
import com.lanvivan.core.data.mapper.comicbookToDomain
import com.lanvivan.core.data.mapper.toEntity
import com.lanvivan.core.data.mapper.toMetaModel
import com.lanvivan.core.data.remote.store.ComicbookRemoteStore
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.Comicbook
import com.lanvivan.core.model.ICard
import db.MappedItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import transaction.TransactionRunner
import za.ComicCard
import za.ComicbookMetadata
import java.io.File
import java.io.Serializable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Argument checks in the methods below (`require`, `requireNotNull`, the
 * `IllegalArgumentException` throws) run at call time. They throw to the caller directly instead
 * of arriving as an Rx error.
 */
class ComicbookRepository @Inject constructor(
    private val localStore: ComicbookStoreLocal,
    private val filesStore: ComicbookFilesStore,
    private val remoteStore: ComicbookRemoteStore,
    private val cardLocalStore: ComicCardStoreLocal,
    private val searchRepository: SearchRepository,
    private val authorRepository: AuthorRepository,
    private val seriesRepository: SeriesRepository,
    private val localStoreTransactionRunner: TransactionRunner,
) {

    /**
     * Progress 0 is accepted and any negative value is rejected. The caller's comicbook is left as
     * is; the result is a copy that carries the saved card.
     */
    fun saveComicCardProgress(comicbook: Comicbook, progress: Int): Single<Comicbook> {
        requireNotNull(comicbook.card) { "comicbook.card cannot be null" }
        require(progress >= 0) { "Comicbook progress should be positive!" }
        Logger.debug(TAG) { "saveComicCardProgress(): comicbookUuid = ${comicbook.uuid}, progress = $progress" }

        return Single
            .fromCallable {
                // The card save and the result copy run in one transaction on whatever thread
                // subscribes.
                localStoreTransactionRunner.runInTransaction {
                    // `isUpdated` is set to true together with the new progress on every save.
                    val card = comicbook.card?.copy(
                        progress = progress,
                        isUpdated = true,
                    )
                    cardLocalStore.saveBlocking(card)
                    comicbook.copy(card = card)
                }
            }
            .doOnSuccess(ComicbookCloseCallback)
    }

    /**
     * Fails at call time if the comicbook already has library status. The new card comes from
     * `createCardBlocking` with the given hidden flag, state and optional source.
     */
    fun addComicbookToLibrary(
        comicbook: Comicbook,
        isHidden: Boolean,
        state: ICard.State,
        source: String?,
    ): Single<Comicbook> {
        require(!comicbook.isInLibrary) { "Comicbook already is in library" }
        Logger.info(TAG) { "addComicbookToLibrary(): comicbookUuid = ${comicbook.uuid}, isHidden = $isHidden, state = $state" }

        return Single
            .fromCallable {
                localStoreTransactionRunner.runInTransaction {
                    val card = cardLocalStore.createCardBlocking(comicbook.uuid, isHidden, state, source)
                    comicbook.copy(card = card)
                }
            }
            .doOnSuccess(ComicbookDismissCallback)
    }

    /**
     * Removes persistent files one uuid at a time, in list order. An empty list completes without
     * doing anything. If one removal throws, the remaining uuids are skipped and the Completable
     * ends with that error.
     */
    fun removeComicbookFiles(comicbookUuids: List<String>): Completable {
        return Completable.fromAction {
            comicbookUuids.forEach {
                filesStore.removeComicbookFile(it, ComicbookFilesStore.Storage.PERSISTENT)
            }
        }
    }

    /**
     * The duration is widened to Long and converted to milliseconds before it reaches the file
     * store. For example, 7 and `TimeUnit.DAYS` give 604,800,000.
     */
    fun removeIncompleteComicbookFiles(duration: Int, unit: TimeUnit): Completable {
        return Completable.fromAction {
            Logger.info(TAG) { "removeIncompleteComicbookFiles(): $duration $unit" }
            filesStore.removeIncompleteComicbookFiles(unit.toMillis(duration.toLong()))
        }
    }

    /**
     * First the metadata is converted by `toMetaModel` and copied with relative URIs. Then the
     * copied model is written as the persistent meta file. The `!!` makes a null copy fail the
     * Single with a NullPointerException.
     */
    fun saveComicbookMeta(comicbook: Comicbook, comicbookMeta: ComicbookMetadata): Single<File> {
        return filesStore
            .copyMetadataWithRelativeUris(
                comicbook.uuid,
                comicbookMeta.toMetaModel(),
                ComicbookFilesStore.Storage.PERSISTENT)
            .map { model ->
                filesStore.saveComicbookMetaFile(
                    comicbook.uuid,
                    model!!,
                    ComicbookFilesStore.Storage.PERSISTENT)
            }
            .rxSingle()
    }

    /**
     * The state and the hidden flag are replaced together, and the card is marked updated. The
     * result is a copy of the comicbook with the saved card.
     */
    fun changeComicCardState(
        comicbook: Comicbook,
        isHidden: Boolean,
        state: ICard.State,
    ): Single<Comicbook> {
        requireNotNull(comicbook.card) { "comicbook.card cannot be null" }
        Logger.info(TAG) { "changeComicCardState(): comicbookUuid = ${comicbook.uuid}, state = $state, isHidden = $isHidden" }

        return Single
            .fromCallable {
                localStoreTransactionRunner.runInTransaction {
                    val card = comicbook.card?.copy(
                        state = state,
                        isUpdated = true,
                        isHidden = isHidden,
                    )
                    cardLocalStore.saveBlocking(card)
                    comicbook.copy(card = card)
                }
            }
            .doOnSuccess(ComicbookResetCallback)
    }

    /**
     * Each entry is turned into a domain comicbook paired with its own card.
     */
    suspend fun getFinishedComicbooksAfterTime(time: Long): List<Comicbook> {
        return localStore
            .getAllFinishedComicbooksAfterRequiredTime(time)
            .map {
                it.comicbook.comicbookToDomain(it.card)
            }
    }

    /**
     * Setting both `fromLocal` and `fromRemote` fails at call time. With both false, both sources
     * are built and handed to `ObservableSourceSelector.localThenRemote`.
     */
    fun observeComicbook(
        uuid: String,
        fromLocal: Boolean = false,
        fromRemote: Boolean = false,
    ): Observable<Comicbook> {
        require(!fromLocal || !fromRemote) { "From which store book should be loaded?" }

        // Kept as a lambda so the local chain is built only in the branches that use it.
        val getLocal = {
            localStore
                .getByIdWithCard(uuid)
                .map(LocalCardToDomain)
                .doOnSuccess(LocalHitLogger(uuid))
        }

        // On each successful remote load, `updateLocalFromRemote` runs as a side effect before the
        // value is emitted.
        val getRemote = {
            remoteStore
                .getComicbook(uuid)
                .rxSingle()
                .map(RemoteModelToDomain)
                .doOnSuccess { comicbook -> updateLocalFromRemote(comicbook) }
        }

        return when {
            fromLocal -> getLocal().toObservable()
            fromRemote -> getRemote().toObservable()
            else -> ObservableSourceSelector.localThenRemote(getLocal(), getRemote())
        }
    }

    /**
     * Same uuid lookup as `getPersistentDirectory`, but in TEMP storage.
     */
    fun getTempDirectory(comicbook: Comicbook): File {
        return filesStore.getComicbookDirectory(comicbook.uuid, ComicbookFilesStore.Storage.TEMP)
    }

    fun getPersistentDirectory(comicbook: Comicbook): File {
        return filesStore.getComicbookDirectory(
            comicbook.uuid,
            ComicbookFilesStore.Storage.PERSISTENT
        )
    }

    /**
     * Reads the TEMP meta for the comicbook and passes it, with `forceRemote`, to `MetadataFetch`.
     * The result then goes through `MetadataMapper`.
     */
    fun loadComicbookMeta(
        comicbook: Comicbook,
        forceRemote: Boolean,
    ): Single<ComicbookMetadata> {
        return filesStore
            .getComicbookMeta(comicbook.uuid, ComicbookFilesStore.Storage.TEMP)
            .flatMap(MetadataFetch(forceRemote = forceRemote, this, comicbook))
            .map(MetadataMapper)
            .rxSingle()
    }

    /**
     * Uuids are taken from directory names with any extension dropped. For example, "1234" and
     * "1234.tmp" both give "1234".
     */
    fun getDownloadedComicbookUuids(): Single<List<String>> {
        return Single.fromCallable {
            filesStore
                .getFullyDownloadedComicbookDirectories()
                .map { it.nameWithoutExtension }
        }
    }

    fun getFileNameGenerator(): FileNameGenerator {
        return filesStore.getFileNameGenerator()
    }

    fun getIncompleteDirectoryFiles(): List<File> {
        return filesStore.getIncompleteComicbookDirectoryFiles()
    }

    fun getComicImage(filename: String?): File {
        return filesStore.getComicImage(filename)
    }

    /**
     * Looks in PERSISTENT storage first. A missing meta falls back to the remote store, and the
     * remote result is handed to `ComicbookMetaSaver`. Both paths end in the same domain mapping.
     */
    fun getComicbookMeta(uuid: String): Single<ComicbookMetadata> {
        return filesStore
            .getComicbookMeta(uuid, ComicbookFilesStore.Storage.PERSISTENT)
            .flatMap { localMeta ->
                if (localMeta != null) {
                    rx.Single.just(localMeta)
                } else {
                    Logger.warn(TAG) { "getLocalComicbookMeta(): localMeta == null, try to load from remote store" }
                    remoteStore.getComicbookMeta(uuid)
                        .map { model -> ComicbookMetaResultToModel(model) }
                        .doOnSuccess(ComicbookMetaSaver(this, uuid))
                }
            }
            .map(ComicbookMetaModelToDomain)
            .rxSingle()
    }

    /**
     * Each branch checks only the `Params` fields its kind needs and throws at call time if they
     * are missing. These checks match `Params.isValid`.
     */
    fun loadComicbooks(
        params: Params,
        offset: Int,
        limit: Int,
    ): Single<MappedItem> {
        return when (params.kind) {
            ListKind.MY -> {
                // MY ignores `offset` and `limit` and returns every local comicbook whose card
                // state is in the subset. For example, ADDED matches "reading" and "pending".
                if (params.subset == null) {
                    throw IllegalArgumentException("Missing subset for kind ${params.kind}")
                }
                localStore
                    .getAllWithCards(getSubsetStates(params.subset!!))
                    .map(ComicbookEntityListMapper)
            }
            ListKind.SECTION -> {
                if (params.url.isNullOrEmpty()) throw IllegalArgumentException("Missing url for kind ${params.kind}")
                remoteStore
                    .getComicbooksByUrl(params.url!!, offset, limit)
                    .rxSingle()
                    .map(ComicbookModelListMapperC(limit))
            }
            ListKind.SEARCH -> {
                if (params.searchQuery.isNullOrEmpty()) throw IllegalArgumentException("Missing searchQuery for kind ${params.kind}")
                searchRepository.searchComicbooks(params.searchQuery!!, offset, limit)
            }
            ListKind.USER -> {
                if (params.login.isNullOrEmpty() || params.subset == null) throw IllegalArgumentException("Missing login or subset for kind ${params.kind}")
                remoteStore
                    .getUserComicbooks(params.login!!, params.subset!!, offset, limit)
                    .rxSingle()
                    .map(ComicbookModelListMapperD(limit))
            }
            ListKind.AUTHOR -> {
                if (params.authorUuid.isNullOrEmpty() || params.role == null) throw IllegalArgumentException("Missing authorUuid or role for kind ${params.kind}")
                // Only `offset` is passed here; `limit` is not used for this kind.
                authorRepository.getAuthorComicbooks(params.authorUuid!!, params.role!!, offset)
            }
            ListKind.IN_SERIES -> {
                if (params.seriesUuid.isNullOrEmpty()) throw IllegalArgumentException("Missing seriesUuid or role for kind ${params.kind}")
                // The two fixed arguments are 0 and null, whatever `positionInSeries` holds in
                // `Params`.
                seriesRepository.getSeriesParts(
                    params.seriesUuid!!,
                    0,
                    null,
                    offset,
                    limit
                ).map(ResourceItemsMapper(limit))
            }
            ListKind.RELATED -> {
                if (params.comicbookUuid.isNullOrEmpty()) throw IllegalArgumentException("Missing comicbookUuid for kind ${params.kind}")
                remoteStore
                    .getRelatedComicbooks(params.comicbookUuid!!, offset, limit)
                    .rxSingle()
                    .map(ComicbookModelListMapper(limit))
            }
            ListKind.PUBLISHER -> {
                if (params.comicbookUuid.isNullOrEmpty()) throw IllegalArgumentException("Missing comicbookUuid for kind ${params.kind}")
                remoteStore
                    .getPublisherComicbooks(params.comicbookUuid!!, offset, limit)
                    .map(ComicbookModelListMapperAlt(limit))
            }
            ListKind.TOPIC -> {
                if (params.topicUuid.isNullOrEmpty()) throw IllegalArgumentException("Missing topic uuid for kind ${params.kind}")
                remoteStore
                    .getTopicComicbooks(params.topicUuid!!, offset, limit)
                    .rxSingle()
                    .map(ComicbookModelListMapperB(limit))
            }
        }
    }

    /**
     * Collects the uuids of local comicbooks in the subset's states. It then sums the sizes of
     * fully downloaded directories whose extension-free name is one of them. For example, two
     * matching directories of 100 and 250 give 350.
     */
    fun getDownloadedSizeBySubset(subset: Subset): Single<Int> {
        return localStore
            .getAllWithCards(getSubsetStates(subset))
            .map(ComicbookUuidsExtractor)
            .map { myComicbooksUuids ->
                filesStore
                    .getFullyDownloadedComicbookDirectories()
                    .filter { myComicbooksUuids.contains(it.nameWithoutExtension) }
                    .sumOf { it.sizeOf() }
            }
    }

    /**
     * Synchronous file-store check; it does not use Rx.
     */
    fun isFullyDownloaded(comicbookUuid: String): Boolean {
        return filesStore.isComicbookFullyDownloaded(comicbookUuid)
    }

    /**
     * Emits null while the comicbook has no card. Otherwise it emits the card mapped to the domain
     * type on each change.
     */
    fun observeCard(comicbookUuid: String): Flow<ComicCard?> {
        return cardLocalStore
            .observeCardByComicbookUuid(comicbookUuid)
            .map { it?.cardEntityToDomain() }
    }

    /**
     * Emits null when no local comicbook exists for the uuid; otherwise the comicbook with its
     * card.
     */
    fun observeComicbookWithCard(comicbookUuid: String): Flow<Comicbook?> {
        return localStore
            .observeComicbookWithCard(comicbookUuid)
            .map { entity -> entity?.let { it.comicbook.comicbookToDomain(it.card) } }
    }

    /**
     * Only TEMP storage is cleared; persistent downloads stay.
     */
    fun clearTempFiles(): Completable {
        return Completable.fromAction {
            filesStore.removeAllComicbookFiles(ComicbookFilesStore.Storage.TEMP)
        }
    }

    /**
     * PERSISTENT is cleared first. If that throws, TEMP is not cleared and the Completable fails.
     */
    fun clearAllFiles(): Completable {
        return Completable.fromAction {
            filesStore.removeAllComicbookFiles(ComicbookFilesStore.Storage.PERSISTENT)
            filesStore.removeAllComicbookFiles(ComicbookFilesStore.Storage.TEMP)
        }
    }

    /**
     * Only the TEMP meta is removed. Meta saved to PERSISTENT by `saveComicbookMeta` is left in
     * place.
     */
    fun removeComicbookMeta(comicbookUuid: String): Completable {
        return Completable.fromAction {
            filesStore.removeComicbookMeta(comicbookUuid, ComicbookFilesStore.Storage.TEMP)
        }
    }

    /**
     * Only the card is deleted here. The result is a copy with a null card, and the input object
     * is not changed.
     */
    fun removeFromLibrary(comicbook: Comicbook): Single<Comicbook> {
        requireNotNull(comicbook.card) { "comicbook.card cannot be null" }
        Logger.info(TAG) { "removeComicbookFromLibrary(): comicbookUuid = ${comicbook.uuid}" }

        return Single
            .fromCallable {
                localStoreTransactionRunner.runInTransaction {
                    cardLocalStore.removeCardBlocking(comicbook.uuid)
                    comicbook.copy(card = null)
                }
            }
            .doOnSuccess(ComicbookTrackCallback)
    }

    // Only comicbooks that are in the library are kept in the local store
    private fun updateLocalFromRemote(comicbook: Comicbook) {
        // Because this runs inside `doOnSuccess`, an exception from the save turns the remote
        // Single into an error.
        if (comicbook.isInLibrary) {
            localStore.saveBlocking(comicbook.toEntity())
            Logger.info(TAG) { "updateLocalFromRemote(): updated local from remote" }
        }
    }

    /**
     * Each value is turned into card state strings by `getSubsetStates`.
     */
    enum class Subset {
        NOW_READING,
        TO_READ,
        ADDED,
        FINISHED,
        ALL,
    }

    /**
     * `kind` decides which of the optional fields are required; the other fields are ignored by
     * `loadComicbooks`.
     */
    data class Params(
        val kind: ListKind,
        val url: String? = null,
        val searchQuery: String? = null,
        val subset: ComicbookRepository.Subset? = null,
        val login: String? = null,

        val authorUuid: String? = null,
        val role: AuthorWorks.Role? = null,

        val seriesUuid: String? = null,
        val positionInSeries: Int = 0,
        val comicbookUuid: String? = null,
        val topicUuid: String? = null,
    ) : Serializable {

        /**
         * Throws on invalid params, so it never returns false.
         */
        fun checkValid(): Boolean {
            if (!isValid()) throw IllegalArgumentException("checkValidOrThrow(): $this")
            return true
        }

        /**
         * Both this `when` and the one in `loadComicbooks` are exhaustive expressions. Adding a
         * `ListKind` fails to compile until both handle it.
         */
        fun isValid(): Boolean {
            return when (kind) {
                ListKind.MY -> subset != null
                ListKind.SECTION -> url.isNullOrEmpty().not()
                ListKind.SEARCH -> searchQuery.isNullOrEmpty().not()
                ListKind.USER -> login.isNullOrEmpty().not() && subset != null
                ListKind.PUBLISHER -> comicbookUuid.isNullOrEmpty().not()
                ListKind.RELATED -> comicbookUuid.isNullOrEmpty().not()
                ListKind.IN_SERIES -> seriesUuid.isNullOrEmpty().not()
                ListKind.AUTHOR -> authorUuid.isNullOrEmpty().not() && role != null
                ListKind.TOPIC -> topicUuid.isNullOrEmpty().not()
            }
        }
    }

    enum class ListKind {
        MY,
        SECTION,
        SEARCH,
        USER,
        AUTHOR,
        IN_SERIES,
        RELATED,
        PUBLISHER,
        TOPIC,
    }

    companion object {
        private const val TAG = "ComicbookRepositoryImpl"

        /**
         * ADDED combines the reading and pending states, and ALL adds finished to them. These
         * strings are passed to `getAllWithCards` and compared with stored card states.
         */
        fun getSubsetStates(subset: Subset): List<String> = when (subset) {
            Subset.NOW_READING -> listOf("reading")
            Subset.TO_READ -> listOf("pending")
            Subset.ADDED -> listOf("reading", "pending")
            Subset.FINISHED -> listOf("finished")
            Subset.ALL -> listOf("reading", "pending", "finished")
        }
    }
}
