/*
 * Keeps audiobooks and the user's library cards in step between local stores and remote sources,
 * and exposes them as Rx streams, flows and suspend calls. Each library edit runs inside
 * transactionRunner: it reads entities from the local stores, changes them, marks the card
 * pending, saves them back and returns a domain model built from the saved entities. Single-book
 * reads go through getAudiobook, which picks the local store, the network or both. Network reads
 * run a GraphQL query, plus a progress request when sync is enabled, and write full results back
 * locally. List reads dispatch on Params.kind to the local store, the remote store or the search,
 * author and series repositories.
 */
package com.lanvivan.core.data.room.repository

import apollo.ApolloClientWrapper
import com.lanvivan.common.Analytics
import com.lanvivan.common.Clock
import com.lanvivan.common.ObservableSourceSelector
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.AudioCardStoreLocal
import com.lanvivan.core.data.local.store.AudiobookStoreLocal
import com.lanvivan.core.data.mapper.AudioCardFieldMapper
import com.lanvivan.core.data.mapper.audiobookToDomain
import com.lanvivan.core.data.mapper.map
import com.lanvivan.core.data.remote.store.AudiobookRemoteStore
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.AudioCard
import graphql.GraphqlAudiobookQuery
import io.reactivex.Observable
import java.io.Serializable
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.rxSingle
import rx.wrap
import transaction.TransactionRunner

/**
 * Audiobook rows and card rows are saved by two different stores, so the mutating methods keep
 * them consistent only by doing both saves inside a single runInTransaction block.
 */
class AudiobookRepository @Inject constructor(
    private val localStore: AudiobookStoreLocal,
    private val remoteStore: AudiobookRemoteStore,
    private val apolloClient: ApolloClientWrapper,
    private val transactionRunner: TransactionRunner,
    private val searchRepository: SearchRepository,
    private val seriesRepository: SeriesRepository,
    private val authorRepository: AuthorRepository,
    private val featuresRepository: FeaturesRepository,
    private val audioCardStoreLocal: AudioCardStoreLocal
) {
    companion object {
        /**
         * Turns a subset into the card state strings that the local store queries filter on; for
         * example ADDED gives listening and to_listen, so finished books drop out. No subset
         * includes "removed", so cards removed by removeFromLibrary never match.
         */
        fun states(subset: Subset) = when (subset) {
            Subset.LISTENING -> listOf("listening")
            Subset.TO_LISTEN -> listOf("to_listen")
            Subset.ADDED -> listOf("listening", "to_listen")
            Subset.FINISHED -> listOf("finished")
            Subset.ALL -> listOf("listening", "to_listen", "finished")
        }
    }

    /**
     * Which fields are required depends on kind and is checked in getAudiobooks; for example USER
     * needs both subset and a non-empty login, while MY needs only subset.
     */
    data class Params(
        val kind: ListKind,
        val subset: Subset? = null,
        val url: String? = null,
        val query: String? = null,
        val login: String? = null,
        val uuid: String? = null,
        val authorUuid: String? = null,
        val role: AuthorWorks.Role? = null,
        val topicUuid: String? = null,
        val seriesUuid: String? = null,
        val positionInSeries: Int = 0,
    ) : Serializable

    /**
     * Returns null on any thrown failure, including GraphQL errors, because dataAssertNoErrors
     * throws when the response carries errors. The error is logged only when the logger's minimum
     * priority lets ERROR through.
     */
    private suspend fun getGraphqlAudiobook(uuid: String) = try {
        apolloClient.query(GraphqlAudiobookQuery(uuid)).execute().dataAssertNoErrors.audiobook
    } catch (ex: Throwable) {
        if (Logger.Priority.ERROR >= Logger.minPriority) {
            Logger.log(Logger.Priority.ERROR, "AudiobookRepositoryImpl", "getGraphqlAudiobook()", ex)
        }
        null
    }

    // chapter numbers come 1-based from the server, the model keeps a 0-based index
    private fun GraphqlAudiobookQuery.Progress.toProgressModel() = Audiobook.Progress(
        position?.value,
        chapterProgress.chapter?.let { (it.number - 1).coerceAtLeast(0) },
        chapterProgress.chapter?.offset
    )

    /**
     * The feature flag is read before any request starts. When sync is off, only the GraphQL query
     * runs. When it is on, the query and the progress request run at the same time and their
     * results are joined. The progress mapping above turns a server chapter number of 3 into index
     * 2, and a number of 0 into index 0 because of coerceAtLeast.
     */
    private suspend fun fetchAudiobookWithProgress(uuid: String): Audiobook = coroutineScope {
        val isSyncProgressEnabled = featuresRepository.isEnabled(FeaturesRepository.FeatureTogglesConfig.SYNC_PROGRESS)

        // The !! turns a failed query (null) into a NullPointerException, which fails the
        // coroutineScope and cancels the sibling progress request.
        val graphqlAudiobookAsync = async { getGraphqlAudiobook(uuid)!!.map() }
        if (isSyncProgressEnabled.not()) {
            return@coroutineScope graphqlAudiobookAsync.await()
        }
        // Started only after the flag check, so no progress request is made while the feature is
        // disabled.
        val remoteProgressAsync = async { remoteStore.getAudiobookProgress(uuid) }

        val audiobook = graphqlAudiobookAsync.await()
        val progress = remoteProgressAsync.await()

        // A null progress response still replaces the progress that map() produced with null.
        audiobook.copy(progress = progress?.toProgressModel())
    }

    /**
     * Only full audiobooks are written back, so partial remote data never overwrites a stored row.
     * Only the audiobook entity is saved here; card rows are left untouched.
     */
    private fun updateLocalFromRemote(audiobook: Audiobook) {
        if (!audiobook.isFull) return

        localStore.saveBlocking(audiobook.map())
        if (Logger.Priority.INFO >= Logger.minPriority) {
            Logger.log(Logger.Priority.INFO, "AudiobookRepositoryImpl", "updateLocalFromRemote(): updated local from remote", null)
        }
    }

    /**
     * Emits null while there is no local row, and maps every later emission again as the row
     * changes.
     */
    fun observeAudiobookWithCard(audiobookUuid: String) =
        localStore.observeAudiobookWithCard(audiobookUuid)
            .map { item -> item?.let { audiobookToDomain(it.audiobook, it.card) } }

    /**
     * The Rx map to domain models runs before asFlow, so collectors receive lists that are already
     * converted.
     */
    fun observeAudiobooksBySubset(subset: Subset) =
        localStore.observeWithCards(states(subset))
            .map { items -> items.map { audiobookToDomain(it.audiobook, it.card) } }
            .asFlow()

    /**
     * Emits null while no card row exists for the audiobook.
     */
    fun observeCardByAudiobookId(audiobookUuid: String) =
        audioCardStoreLocal.observeCardByAudiobookId(audiobookUuid)
            .map { card -> card?.let { AudioCardFieldMapper.cardToDomain(it) } }

    /**
     * Throws IllegalStateException through error() when the book has no local row with a card. The
     * card is kept and marked removed, not deleted, and the returned model is built from the
     * entities just saved.
     */
    suspend fun removeFromLibrary(uuid: String): Audiobook? {
        return transactionRunner.runInTransaction {
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, "AudiobookRepositoryImpl", "removeFromLibrary(): before removing card for audiobook $uuid", null)
            }

            // get current audiobook and card entities, make changes that needs to be saved locally
            val (audiobookEntity, cardEntity) = localStore.getByIdWithCard(uuid)
                ?: error("Can not remove audiobook $uuid, already removed.")
            // "removed" is in none of the states() lists, so the book leaves every local subset
            // query.
            cardEntity.state = "removed"
            // Every mutating method here sets pending to "pending" together with its change.
            cardEntity.pending = "pending"
            // Clamped at zero: a count of 5 becomes 4, and a null or 0 count stays 0.
            audiobookEntity.count = maxOf(0, (audiobookEntity.count ?: 0) - 1)

            // save updated audiobook and card entities
            localStore.saveSuspend(audiobookEntity)
            audioCardStoreLocal.saveSuspend(cardEntity)

            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, "AudiobookRepositoryImpl", "removeFromLibrary(): removed audiocard $cardEntity", null)
            }

            // Fired inside the transaction block, so it runs before runInTransaction returns.
            Analytics.fireBooksCountUpdate()

            // create and return updated audiobook model
            audiobookToDomain(audiobookEntity, cardEntity)
        }
    }

    /**
     * Returns null and saves nothing when the audiobook has no card. A null progress or speed
     * leaves that field unchanged, and updatedAt is refreshed on every save. createdAt is reset to
     * the current time whenever the card's position is null or at most 0, so it keeps moving
     * forward while the position stays there.
     */
    @Suppress("MaxLineLength")
    suspend fun saveSpeedAndProgressIfCardExists(uuid: String, progress: Int?, speed: Float?): AudioCard? {
        return transactionRunner.runInTransaction {
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, "AudiobookRepositoryImpl", "saveSpeedAndProgressIfCardExists(): before saving progress $progress and speed $speed to audiobook $uuid", null)
            }

            // get current card entity, make changes that need to be saved locally
            val cardEntity = audioCardStoreLocal.getCardByAudiobookId(uuid)
                ?: return@runInTransaction null

            if ((cardEntity.position ?: 0L) <= 0L) {
                cardEntity.createdAt = Clock.time()
            }
            cardEntity.pending = "pending"
            cardEntity.updatedAt = Clock.time()
            if (progress != null) {
                cardEntity.progress = progress
            }
            if (speed != null) {
                cardEntity.speed = speed
            }
            // save updated card entity
            audioCardStoreLocal.saveSuspend(cardEntity)

            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, "AudiobookRepositoryImpl", "saveSpeedAndProgressIfCardExists(): saved card: $cardEntity", null)
            }

            AudioCardFieldMapper.cardToDomain(cardEntity)
        }
    }

    /**
     * Refuses to add when a card that is not removed already exists, so a book removed earlier can
     * be added again with a new card. The new card gets a random UUID, the count goes up by one (7
     * becomes 8) and the audiobook entity is saved before the card entity.
     */
    suspend fun addToLibraryAndSave(audiobook: Audiobook, state: ICard.State, isHidden: Boolean, path: String?, position: Int, speed: Float): Audiobook {
        return transactionRunner.runInTransaction {
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, "AudiobookRepositoryImpl", "addToLibraryAndSave(): before adding card to audiobookUuid ${audiobook.uuid}, state $state, isHidden $isHidden", null)
            }

            // check if the card was already added
            val hasCardUuid = audioCardStoreLocal.hasNotRemovedCardWithAudiobookId(audiobook.uuid)
            // Throws IllegalStateException, which leaves the transaction block without saving
            // anything.
            if (hasCardUuid) {
                error("Can not add card for audiobook ${audiobook.uuid}, already added.")
            }

            // create new card and update audiobook model
            val card = AudioCard(
                UUID.randomUUID().toString(),
                position,
                speed,
                state,
                isHidden,
                0L,
                Clock.time(),
                0L,
                finishedAt = 0L,
                impression = null,
            )
            val updatedAudiobook = audiobook.copy(count = audiobook.count + 1, card = card)

            // create audiobook and card entities that needs to be saved locally
            val newAudiobookEntity = updatedAudiobook.map().also {
                // path is set only on the entity being saved; the returned updatedAudiobook model
                // is built without it.
                it.path = path
            }

            // save updated audiobook and card entities
            localStore.saveSuspend(newAudiobookEntity)
            val newCardEntity = AudioCardFieldMapper.cardToEntity(card, 0L)
            audioCardStoreLocal.saveSuspend(newCardEntity)

            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, "AudiobookRepositoryImpl", "addToLibraryAndSave(): added card $newCardEntity", null)
            }

            Analytics.fireBooksCountUpdate()

            // return audiobook model
            updatedAudiobook
        }
    }

    /**
     * Throws IllegalStateException when the book has no local row with a card. A null state or
     * isHidden leaves that field unchanged. Unlike adding and removing, this never changes the
     * audiobook's count and saves only the card.
     */
    suspend fun changeState(uuid: String, state: ICard.State?, isHidden: Boolean?): Audiobook? {
        return transactionRunner.runInTransaction {
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, "AudiobookRepositoryImpl", "changeState(): before changing state $state, isHidden $isHidden for audiobook $uuid", null)
            }

            // get current audiobook and card entities, make changes that needs to be saved locally
            val (audiobookEntity, cardEntity) = localStore.getByIdWithCard(uuid)
                ?: error("Can not change state for audiobook $uuid, audiobook is not added.")

            cardEntity.pending = "pending"
            cardEntity.updatedAt = Clock.time()
            if (state != null) {
                val stateString = AudioCardFieldMapper.stateToString(state)
                // finishedAt is stamped only on a change into finished: going from listening to
                // finished sets it, while finished to finished keeps the first timestamp.
                if (cardEntity.state != "finished" && stateString == "finished") {
                    cardEntity.finishedAt = Clock.time()
                }
                cardEntity.state = stateString
            }
            if (isHidden != null) cardEntity.hidden = isHidden
            // save updated card entity
            audioCardStoreLocal.saveSuspend(cardEntity)

            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, "AudiobookRepositoryImpl", "changeState(): saved card: $cardEntity", null)
            }

            Analytics.fireBooksCountUpdate()

            // create and return updated audiobook model
            audiobookToDomain(audiobookEntity, cardEntity)
        }
    }

    /**
     * properTime is passed straight to the local query, and the results keep the order the store
     * returns them in.
     */
    suspend fun getFinishedAudiobooksAfter(properTime: Long): List<Audiobook> {
        return localStore.getAllFinishedAudiobooksAfterRequiredTime(properTime).map {
            audiobookToDomain(it.audiobook, it.card)
        }
    }

    /**
     * With both flags false, local and remote are combined by ObservableSourceSelector.select.
     * Setting both flags throws IllegalArgumentException before anything is built.
     */
    @Suppress("LongParameterList")
    fun getAudiobook(
        uuid: String,
        fromDb: Boolean = false,
        fromNetwork: Boolean = false,
    ): Observable<Audiobook> {
        require(uuid.isNotEmpty()) { "uuid cannot be empty" }
        require(!(fromDb && fromNetwork)) { "From which store book should be loaded?" }

        if (Logger.Priority.INFO >= Logger.minPriority) {
            Logger.log(Logger.Priority.INFO, "AudiobookRepositoryImpl", "getAudiobook(): audiobookUuid = $uuid", null)
        }

        // Local and remote are lambdas, so only the sources the chosen branch needs are created.
        val local = {
            localStore
                .getByIdWithCardRx(uuid)
                .map { audiobookToDomain(it.audiobook, it.card) }
                .doOnSuccess { audiobook ->
                    if (Logger.Priority.INFO >= Logger.minPriority) {
                        Logger.log(Logger.Priority.INFO, "AudiobookRepositoryImpl", "getAudiobook(): from local ${audiobook.uuid}", null)
                    }
                }
        }

        // rxSingle is cold, so the fetch starts on subscription, and the local write happens
        // before the item is emitted. A failure in either step makes the Single fail.
        val remote = { rxSingle { fetchAudiobookWithProgress(uuid).also { updateLocalFromRemote(it) } } }

        return when {
            fromDb -> local().toObservable()
            fromNetwork -> remote().toObservable()
            else -> ObservableSourceSelector.select(local(), remote())
        }
    }

    /**
     * Missing parameters throw IllegalArgumentException at call time, before any stream exists. MY
     * ignores offset and count and loads the whole subset from the local store. SECTION, USER,
     * RELATED and TOPIC pass through wrap() before mapping, while PUBLISHER and IN_SERIES map
     * directly.
     */
    fun getAudiobooks(params: Params, offset: Int, count: Int) =
        when (params.kind) {
            ListKind.MY -> {
                // Unlike the other branches, MY checks only subset.
                val subset = params.subset ?: throw IllegalArgumentException("Missing subset for kind ${params.kind}")
                localStore.getAllWithCards(states(subset)).map { it.map() }
            }
            ListKind.SECTION -> {
                val url = params.url
                if (url.isNullOrEmpty()) {
                    throw IllegalArgumentException("Missing url for kind ${params.kind}")
                }
                remoteStore
                    .getSectionAudiobooks(url, offset, count)
                    .wrap()
                    .map { it.map(count) }
            }
            ListKind.SEARCH -> {
                val query = params.query
                if (query.isNullOrEmpty()) {
                    throw IllegalArgumentException("Missing query for kind ${params.kind}")
                }
                searchRepository.searchAudiobooks(query, offset, count)
            }
            ListKind.USER -> {
                val login = params.login
                // Both a subset and a non-empty login must be present; either one missing throws.
                if (params.subset == null || login.isNullOrEmpty()) {
                    throw IllegalArgumentException("Missing subset or login for kind ${params.kind}")
                }
                remoteStore
                    .getUserAudiobooks(login, params.subset, offset, count)
                    .wrap()
                    .map { it.map() }
            }
            ListKind.RELATED -> {
                val uuid = params.uuid
                if (uuid.isNullOrEmpty()) {
                    throw IllegalArgumentException("Missing uuid for kind ${params.kind}")
                }
                remoteStore
                    .getRelatedAudiobooks(uuid, offset, count)
                    .wrap()
                    .map { it.map() }
            }
            ListKind.PUBLISHER -> {
                val uuid = params.uuid
                if (uuid.isNullOrEmpty()) {
                    throw IllegalArgumentException("Missing uuid for kind ${params.kind}")
                }
                remoteStore
                    .getPublisherAudiobooks(uuid, offset, count)
                    .map { it.map(count) }
            }
            ListKind.AUTHOR -> {
                val authorUuid = params.authorUuid
                if (authorUuid.isNullOrEmpty() || params.role == null) {
                    throw IllegalArgumentException("Missing authorUuid or role for kind ${params.kind}")
                }
                // Only offset is passed here; count is not forwarded.
                authorRepository.getAuthorAudiobooks(authorUuid, params.role, offset)
            }
            ListKind.TOPIC -> {
                val topic = params.topicUuid
                if (topic.isNullOrEmpty()) {
                    throw IllegalArgumentException("Missing topic uuid for kind ${params.kind}")
                }
                remoteStore
                    .getTopicAudiobooks(topic, offset, count)
                    .wrap()
                    .map { it.map(count) }
            }
            ListKind.IN_SERIES -> {
                val seriesUuid = params.seriesUuid
                if (seriesUuid.isNullOrEmpty()) {
                    throw IllegalArgumentException("Missing seriesUuid or role for kind ${params.kind}")
                }
                seriesRepository
                    .getSeriesItems(seriesUuid, 0, null, offset, count)
                    .map { it.map(count) }
            }
        }

    /**
     * getAudiobooks uses when on this enum as an expression, so adding a value does not compile
     * until a matching branch is added there.
     */
    enum class ListKind {
        MY,
        SECTION,
        SEARCH,
        AUTHOR,
        RELATED,
        PUBLISHER,
        USER,
        TOPIC,
        IN_SERIES,
    }

    /**
     * states() matches on every value, so a new subset needs its own list of state strings there
     * before the code compiles.
     */
    enum class Subset {
        LISTENING, TO_LISTEN, ADDED, FINISHED, ALL
    }
}
