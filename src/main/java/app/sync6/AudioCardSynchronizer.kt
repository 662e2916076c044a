/*
 * Keeps local audio cards in step with the remote "audio_cards" endpoint by plugging card-specific
 * hooks into DiffSynchronizer, which is handed the local store, a transaction runner and a
 * conflict callback. Remote results go through CardMapper into AudioCardEntity rows, and their
 * audiobooks are saved alongside, with each card's playback speed carried over from local data
 * where it exists. At the end of a sync, onFinished sorts every local card by changesCount and
 * state into create, delete or update calls against the remote store. A 422 reply to a create is
 * resolved by handle422Error, which either drops the card or re-keys it to the remote uuid.
 */
package app.sync6

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import com.lanvivan.core.data.local.entity.table.AudiobookEntity
import com.lanvivan.core.data.local.store.AudioCardStore
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.local.store.ListeningStoreLocal
import com.lanvivan.core.data.mapper.CardMapper
import com.lanvivan.core.data.mapper.toAudioCardDto
import com.lanvivan.core.data.mapper.toAudiobook
import com.lanvivan.core.data.mapper.toAudiobookEntity
import com.lanvivan.core.data.remote.model.AudioCardModel
import com.lanvivan.core.data.remote.model.SyncableModel
import com.lanvivan.core.data.remote.results.AudioCardsResult
import com.lanvivan.core.data.remote.store.AudiobookStore as CardRemoteStore
import com.lanvivan.core.data.remote.store.RemoteParams
import com.lanvivan.feature.flags.api.domain.FlagsManager
import quote.dao.AudioComposite
import transaction.TransactionRunner
import images.ImagePreloaderContract
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import javax.inject.Inject
import sync.SyncHandler

/**
 *  The audio cards synchronizer.
 *
 * @property cardLocalStore The audio cards local store.
 * @property audiobookLocalStore The audiobooks local store.
 * @property remoteStore The remote cards store.
 * @property booksRemovedHandler The handler notified about removed books.
 */
class AudioCardSynchronizer @Inject constructor(
    private val cardLocalStore: AudioCardStore,
    private val remoteStore: CardRemoteStore,
    private val audiobookLocalStore: AudiobookStore,
    private val listeningStoreLocal: ListeningStoreLocal,
    private val transactionRunner: TransactionRunner,
    private val booksRemovedHandler: SyncHandler,
    private val imageCacher: ImagePreloaderContract,
    private val flagsManager: FlagsManager,
    private val addAudioBookInitUuidMigration: AudiobookInitUuidMigration,
) : DiffSynchronizer<AudioCardEntity, AudioCardModel>(
    transactionRunner = transactionRunner,
    localStore = cardLocalStore,
    remoteParams = RemoteParams(
        path = "audio_cards",
        type = AudioCardsResult::class.java,
        mapper = { it.audioCards ?: listOf() }
    ),
    callback = { model, pendingEntity ->
        if (model.progress > (pendingEntity.progress ?: 0)) {
            // The pending local card is passed on only when the remote progress is strictly
            // higher, with a null local progress counted as 0; for example remote 120 against
            // local null gives 120 > 0, while remote 50 against local 80 skips it. The pending
            // card's speed is kept. The audiobook is saved in either case.
            cardLocalStore.removeOne(CardMapper.toCardEntity(model, pendingEntity.speed))
        }
        audiobookLocalStore.saveAudiobookAsync(model.audiobookWithCard.toAudiobookEntity())
    }
) {

    // Empties the local card store whenever the base class runs this preparation hook.
    override suspend fun prepare() {
        cardLocalStore.clearAll()
    }

    override fun isRemoteMigrationNeeded(oldVersion: Int, newVersion: Int): Boolean =
        addAudioBookInitUuidMigration.isRemoteMigrationNeeded(oldVersion, newVersion)

    // Resolves uuids to local card rows; uuids with no matching row simply yield no entry.
    override fun mapEntities(uuids: List<String>): List<AudioCardEntity> = cardLocalStore.findByUuids(uuids)

    // The version reported here is the number of local card rows, not a stored counter.
    override fun getVersion(): Long = cardLocalStore.countAll()

    override fun needsLocalMigration(oldVersion: Int, newVersion: Int): Boolean =
        addAudioBookInitUuidMigration.needsLocalMigration(oldVersion, newVersion)

    // Only AudioCardModel items are passed to the migration; any other SyncableModel in the list
    // is ignored.
    override fun migrateRemote(remote: List<SyncableModel>, oldVersion: Int, newVersion: Int): Boolean =
        addAudioBookInitUuidMigration.migrateRemote(remote.filterIsInstance<AudioCardModel>(), oldVersion, newVersion)

    // Local copies of migrated cards are deleted by uuid, and the audiobooks found for those uuids
    // are reported as removed books.
    override fun onMigrated(migrated: List<SyncableModel>) {
        val models = migrated.filterIsInstance<AudioCardModel>()
        val uuids = models.map(AudioCardModel::uuid)
        cardLocalStore.deleteByUuids(uuids)
        // Audiobooks are looked up by the card's uuid; models with no local audiobook are dropped
        // by mapNotNull, and the card is rebuilt at a fixed speed of 1.0.
        val audiobooks = models.mapNotNull { item ->
            audiobookLocalStore.findAudiobook(item.uuid)?.let { book ->
                book.toAudiobook(CardMapper.toCardEntity(item, 1.0F))
            }
        }
        booksRemovedHandler.handleRemovedBooks(audiobooks)
    }

    /**
     * Handles a 422 error for an added card: deletes the card when the remote audiobook
     * has no card, otherwise takes the card uuid from remote.
     */
    private fun handle422Error(
        httpEx: HttpException,
        card: AudioCardEntity,
        book: AudiobookEntity
    ) {
        // With the flag off, a 422 leaves the local card exactly as it was.
        if (flagsManager.isEnabled(FlagsManager.Flag.HANDLE_422_ERRORS)) {
            // A missing response or error body becomes an empty string, which is used only for
            // logging.
            val message = httpEx.response()?.errorBody()?.string().orEmpty()
            Logger.log(Logger.Priority.DEBUG, "AudioCardSynchronizer") {
                "handle422Error(): got message $message, for card $card"
            }

            // The remote fetch is run with runBlocking, so the calling thread waits here for the
            // result.
            val audiobookRemote = try {
                runBlocking {
                    remoteStore.fetchAudiobook(book.uuid)
                }
            } catch (e: Throwable) {
                Logger.log(Logger.Priority.ERROR, "AudioCardSynchronizer", e) { "handle422Error(): getBook error" }

                // A 404 is read as "no remote audiobook", which leads to deleting the card below;
                // any other failure returns and leaves local data unchanged for a later attempt.
                if (e is HttpException && e.code() == 404) {
                    null
                } else {
                    Logger.log(Logger.Priority.DEBUG, "AudioCardSynchronizer") { "handle422Error(): not 404 error, exit" }
                    return
                }
            }

            // ac stays null both when the book is gone (404) and when the remote book has no card;
            // in both cases the local card is deleted.
            val ac = audiobookRemote?.audioCard?.let { CardMapper.toCardEntity(it, card.speed) }
            if (ac == null) {
                Logger.log(Logger.Priority.DEBUG, "AudioCardSynchronizer") { "handle422Error(): delete card ${card.uuid}" }
                cardLocalStore.deleteValue(card)
            } else {
                Logger.log(Logger.Priority.DEBUG, "AudioCardSynchronizer") {
                    "handle422Error(): update card uuid from remote: $ac"
                }

                // The save, delete and re-add run in one transaction so the old uuid and the new
                // uuid are never both present or both missing. ac is non-null only when
                // audiobookRemote is, so the !! here does not throw.
                transactionRunner.runInTransaction {
                    audiobookLocalStore.saveAudiobookAsync(
                        audiobookRemote!!.toAudiobookEntity()
                    )
                    // changesCount 1 with state "pending" puts the re-keyed card in the update
                    // branch of the next onFinished rather than the create branch, so it is not
                    // sent as a new card again.
                    val sc = card.copy(
                        uuid = ac.uuid,
                        state = "pending",
                        changesCount = 1
                    )

                    cardLocalStore.deleteValue(card)
                    cardLocalStore.removeOne(sc)
                }
            }
        }
    }

    // Only AudioCardModel items are handled; other saved models are ignored.
    override fun onRemoteSaved(saved: List<SyncableModel>) {
        val models = saved.filterIsInstance<AudioCardModel>()
        // Cards are written synchronously, with speeds resolved from local data before the rows
        // are replaced.
        cardLocalStore.saveListBlocking(mapCardsToProgressModels(models))
        models.forEach { model ->
            imageCacher.preload(model.audiobookWithCard.cover?.large)
            audiobookLocalStore.saveAudiobookAsync(model.audiobookWithCard.toAudiobookEntity())
        }
    }

    /**
     *  To perform action should be noted valid state for entity:
     *  - STATE_REMOVED identifies as removed entity,
     *  - all other states identifies as updated entity.
     */
    override suspend fun onFinished() {
        // Cards to create are paired with their local audiobook, because the create call needs the
        // book uuid and fromBookshelfUuid.
        val audiobooks = mutableListOf<Pair<AudioCardEntity, AudiobookEntity>>()
        val entitiesRemoved = mutableListOf<AudioCardEntity>()
        val entitiesAdd = mutableListOf<AudioCardEntity>()

        // Classification and local deletions happen in one transaction; the network calls are
        // started only after it ends.
        transactionRunner.runInTransaction {
            cardLocalStore.loadAll().forEach { card ->
                when {
                    // changesCount 0 marks a card never accepted by the server: a removed one is
                    // purged locally along with its book, and any other one is queued for creation
                    // if its audiobook exists.
                    card.changesCount == 0L -> {
                        val localBook = audiobookLocalStore.findAudiobook(card.uuid)

                        if (card.state == "removed") {
                            Logger.log(Logger.Priority.DEBUG, "AudioCardSynchronizer") {
                                "delete unsynced card that already with STATE_REMOVED: $card"
                            }

                            cardLocalStore.deleteValue(card)
                            if (localBook != null) {
                                audiobookLocalStore.deleteValue(localBook)
                            } else {
                                Logger.log(Logger.Priority.WARNING, "AudioCardSynchronizer") {
                                    "no audiobook for already removed card $card"
                                }
                            }
                        } else {
                            if (localBook != null) {
                                audiobooks.add(card to localBook)
                            } else {
                                Logger.log(Logger.Priority.WARNING, "AudioCardSynchronizer") {
                                    "no audiobook for card -> remove it: $card"
                                }

                                cardLocalStore.deleteValue(card)
                            }
                        }
                    }
                    // Cards with recorded changes go to remote deletion when their state is
                    // "removed" and to a remote update in every other case.
                    card.state == "removed" -> entitiesRemoved.add(card)
                    else -> entitiesAdd.add(card)
                }
            }

        }

        // Each create is subscribed on its own, so one failure does not stop the others.
        audiobooks.forEach { (card, book: AudiobookEntity) ->
            Logger.log(Logger.Priority.DEBUG, "AudioCardSynchronizer") { "add new audio card: $card" }
            remoteStore.saveAudiobookCard(
                book.uuid,
                card.toAudioCardDto(),
                book.fromBookshelfUuid
            )
                .subscribe(
                    {
                        // The remote book and card are mapped before the transaction, and the card
                        // keeps the speed it had locally.
                        val audiobook = it.audiobookWithCard.toAudiobookEntity()
                        val model = CardMapper.toCardEntity(it, card.speed)
                        transactionRunner.runInTransaction {
                            audiobookLocalStore.saveAudiobookAsync(audiobook)
                            saveRemoteEntityWithConflicts(card, model, true)
                            // Listening records stored under the local uuid are moved to the uuid
                            // assigned by the server.
                            listeningStoreLocal.replaceUuid(card.uuid, model.uuid)
                        }
                    },
                    {
                        Logger.log(Logger.Priority.ERROR, "AudioCardSynchronizer", it) { "failed add card" }
                        // Only 422 gets recovery; every other error is just logged, and the card
                        // stays unsynced.
                        if (it is HttpException && it.code() == 422) {
                            handle422Error(it, card, book)
                        }
                    })
        }

        entitiesRemoved.forEach { card: AudioCardEntity ->
            Logger.log(Logger.Priority.DEBUG, "AudioCardSynchronizer") { "remove audio card: $card" }
            remoteStore.deleteAudioCard(card.uuid)
                .doOnError {
                    Logger.log(Logger.Priority.ERROR, "AudioCardSynchronizer", it) {
                        "remoteStore.removeAudiobook(): removeAudiobook.uuid=${card.uuid}:"
                    }
                }
                .onErrorComplete {
                    // A 404 counts as success because the card is already gone remotely, so the
                    // completion step below still runs for it.
                    it is HttpException && it.code() == 404
                }
                .doOnCompleted {
                    // The local status is set to updated before removeOne, the same call that stores the
                    // merged remote card elsewhere.
                    cardLocalStore.removeOne(card.copy(localStatus = "updated"))
                }
                .onErrorComplete()
                .subscribe()
        }
        // Updates send the card DTO, and on success merge the server copy through
        // saveRemoteEntityWithConflicts at the local speed; both subscribe handlers are empty, so
        // failures go no further than the log.
        entitiesAdd.forEach { entity ->
            Logger.log(Logger.Priority.DEBUG, "AudioCardSynchronizer") { "update audio card: $entity" }
            remoteStore.updateAudioCard(entity.uuid, entity.toAudioCardDto())
                .doOnSuccess {
                    saveRemoteEntityWithConflicts(entity, CardMapper.toCardEntity(it, entity.speed))
                }
                .doOnError {
                    Logger.log(Logger.Priority.ERROR, "AudioCardSynchronizer", it) { "failed update card" }
                }.subscribe({ }, { })
        }
    }

    // Finds local audiobook and card pairs in active states for the models' audiobook uuids,
    // blocking until the query returns.
    private fun mapCardsToProgressModels(models: List<AudioCardModel>): List<AudioCardEntity> {
        val compositeSingle: List<AudioComposite> =
            audiobookLocalStore.findAllSingle(
                models.map { it.audiobookWithCard.uuid },
                AudioCardEntity.ACTIVE_STATES
            )
                .blockingGet()

        // Maps audiobook uuid to its local card speed; if an audiobook appears twice, associate
        // keeps the last pair.
        val speedSingle: Map<String, Float> =
            compositeSingle.associate { it.audiobookEntity.uuid to it.cardEntity.speed }

        // Cards with no local match default to 1.0; for example, for books A and B with only A
        // stored locally at speed 1.5, A maps at 1.5 and B at 1.0.
        return models.map { cardModel ->
            CardMapper.toCardEntity(cardModel, speedSingle[cardModel.audiobookWithCard.uuid] ?: 1.0F)
        }
    }

    companion object
}
