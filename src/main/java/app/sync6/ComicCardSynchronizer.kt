/*
 * Keeps comic cards in step between the local card store and the remote comic_cards endpoint by
 * plugging comic-specific steps into DiffSynchronizer. The base class receives the transaction
 * runner, the card store, remote parameters that read comicCards from the result, and a merge
 * callback. The overrides clear, list and count local cards, hand version migrations to
 * ComicBookInitUuidMigration, and save fetched cards with their comicbooks. onFinished then pushes
 * local changes upward, routing each card by its changesCount and state to a remote delete, a
 * remote state update, a remote create or a local-only delete.
 */
package app.sync6

import transaction.TransactionRunner
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.ComicCardEntity
import com.lanvivan.core.data.local.store.ComicCardStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.local.store.ViewingStore
import com.lanvivan.core.data.mapper.ComicCardMapper
import com.lanvivan.core.data.mapper.toComicbook
import com.lanvivan.core.data.mapper.toComicbookEntity
import com.lanvivan.core.data.mapper.toComicCardDto
import com.lanvivan.core.data.remote.model.ComicCardModel
import com.lanvivan.core.data.remote.model.SyncableModel
import com.lanvivan.core.data.remote.results.ComicCardsResult
import com.lanvivan.core.data.remote.store.ComicCardRemoteStore
import com.lanvivan.core.data.remote.store.RemoteParams
import images.ImagePreloaderContract
import retrofit2.HttpException
import sync.SyncHandler
import javax.inject.Inject

class ComicCardSynchronizer @Inject constructor(
    private val cardLocalStore: ComicCardStoreLocal,
    private val remoteStore: ComicCardRemoteStore,
    private val comicbookLocalStore: ComicbookStoreLocal,
    private val viewingLocalStore: ViewingStore,
    private val booksRemovedHandler: SyncHandler,
    private val transactionRunner: TransactionRunner,
    private val imageCacher: ImagePreloaderContract,
    private val addComicBookInitUuidMigration: ComicBookInitUuidMigration,
) : DiffSynchronizer<ComicCardEntity, ComicCardModel>(
    transactionRunner,
    cardLocalStore,
    RemoteParams("comic_cards", ComicCardsResult::class.java) { it.comicCards.orEmpty() },
    { model, entity ->
        if (model.progress > entity.progress ?: 0) {
            // Elvis binds tighter than >, so a null local progress counts as 0. For example,
            // remote progress 10 against a local null compares 10 > 0, and the mapped remote card
            // is passed to removeOne.
            cardLocalStore.removeOne(ComicCardMapper.toEntity(model))
        }

        // Runs whatever the progress comparison gave, so the remote comicbook row is saved on
        // every merge.
        comicbookLocalStore.saveComicbook(model.comicbookWithCard.toComicbookEntity())
    }
) {
    // Both version checks are forwarded unchanged to the shared ComicBookInitUuidMigration.
    override fun isRemoteMigrationNeeded(oldVersion: Int, newVersion: Int): Boolean {
        return addComicBookInitUuidMigration.isRemoteMigrationNeeded(oldVersion, newVersion)
    }

    override fun needsLocalMigration(oldVersion: Int, newVersion: Int): Boolean {
        return addComicBookInitUuidMigration.needsLocalMigration(oldVersion, newVersion)
    }

    override fun migrateRemote(
        remote: List<SyncableModel>,
        oldVersion: Int,
        newVersion: Int,
    ): Boolean {
        // Models that are not ComicCardModel are dropped before the migration sees them, and its
        // Boolean is returned as is.
        return addComicBookInitUuidMigration.migrateRemote(remote.filterIsInstance<ComicCardModel>(), oldVersion, newVersion)
    }

    // Clears every local comic card when the base class calls prepare.
    override suspend fun prepare() = cardLocalStore.clearComicCards()
    // The uuids argument is ignored, and every stored card is returned.
    override fun mapEntities(uuids: List<String>) = cardLocalStore.getAllComicCards()
    // The reported version is the number of stored comic cards.
    override fun getVersion() = cardLocalStore.countComicCards()
    // Local cards for the migrated uuids are deleted first. Each migrated model whose comicbook is
    // still stored is then joined with its mapped card, and the resulting list goes to
    // handleRemovedBooks. mapNotNull skips models with no stored comicbook.
    override fun onMigrated(migrated: List<SyncableModel>) {
        val models = migrated.filterIsInstance<ComicCardModel>()
        cardLocalStore.apply {
            deleteComicCards(models.map(ComicCardModel::uuid))

            models.mapNotNull { migratedModel ->
                comicbookLocalStore.getComicbookByUuid(migratedModel.uuid)?.let { comicbook ->
                    comicbook.toComicbook(ComicCardMapper.toEntity(migratedModel))
                }
            }.let(booksRemovedHandler::handleRemovedBooks)
        }
    }

    override fun onRemoteSaved(saved: List<SyncableModel>) {
        val models = saved.filterIsInstance<ComicCardModel>()
        // Comicbooks are saved before the cards, and covers are preloaded last, with one call per
        // model passing the large cover URL or null.
        models.forEach { comicbookLocalStore.saveComicbook(it.comicbookWithCard.toComicbookEntity()) }
        cardLocalStore.saveListBlocking(models.map { ComicCardMapper.toEntity(it) })
        models.forEach { imageCacher.preload(it.comicbookWithCard.cover?.large) }
    }

    override suspend fun onFinished() {
        // Reads the whole local table once. Each card enters only the first when branch whose
        // condition holds, so the order of the branches decides what happens.
        cardLocalStore.getAllComicCards()
            .forEach { localStoredCard ->
                when {
                    // A changed card marked removed is deleted remotely. A 404 counts as success,
                    // so the card still reaches removeOne with localStatus set to updated.
                    localStoredCard.changesCount != 0L && localStoredCard.state == "removed" -> {
                        Logger.d(TAG) { "remove comic card: $localStoredCard" }

                        remoteStore.deleteComicCard(localStoredCard.uuid)
                            .doOnError { error ->
                                Logger.e(TAG, error)
                                { "remoteStore.removeComicbook(): removeComicbook.uuid=${localStoredCard.uuid}: " }
                            }
                            .onErrorComplete { throwable -> (throwable as? HttpException)?.code() == 404 }
                            .doOnCompleted {
                                // Marked "updated" after the remote delete succeeds; the second
                                // onErrorComplete swallows any other error so the card stays
                                // pending.
                                cardLocalStore.removeOne(
                                    localStoredCard.copy(
                                        localStatus = "updated"
                                    )
                                )
                            }
                            .onErrorComplete()
                            .subscribe()
                    }
                    // Any other changed card sends its state. The returned card is saved through
                    // saveRemoteEntityWithConflicts inside a transaction, and a failure is only
                    // logged, with no local write.
                    localStoredCard.changesCount != 0L -> {
                        Logger.d(TAG) { "update comic card: $localStoredCard" }
                        remoteStore
                            .updateComicCardState(localStoredCard.uuid, localStoredCard.toComicCardDto())
                            .subscribe({ saved ->
                                transactionRunner.runInTransaction {
                                    saveRemoteEntityWithConflicts(
                                        localStoredCard,
                                        ComicCardMapper.toEntity(saved)
                                    )
                                }
                            }, { error ->
                                Logger.e(TAG, error)
                                { "remoteStore.updateComicCardState(): uuid=${localStoredCard.uuid}: " }
                            })
                    }
                    // An unchanged card that is not removed is created remotely under its
                    // comicbook and that comicbook's fromBookshelfUuid. A card with no stored
                    // comicbook is deleted locally instead.
                    localStoredCard.state != "removed" -> {
                        Logger.d(TAG) { "add new comic card: $localStoredCard" }
                        comicbookLocalStore.getComicbookByUuid(localStoredCard.uuid)
                            ?.let { comicbook ->
                                remoteStore
                                    .updateComicbookCard(
                                        comicbook.uuid,
                                        localStoredCard.toComicCardDto(),
                                        comicbook.fromBookshelfUuid
                                    )
                                    .subscribe({ saved ->
                                        val entity = ComicCardMapper.toEntity(saved)

                                        // The card and the comicbook are written in one
                                        // transaction.
                                        transactionRunner.runInTransaction {
                                            saveRemoteEntityWithConflicts(
                                                localStoredCard,
                                                entity,
                                                true
                                            )

                                            comicbookLocalStore.saveComicbook(saved.comicbookWithCard.toComicbookEntity())
                                        }

                                        // Runs after the transaction and moves viewing records
                                        // keyed by the local uuid to the uuid the server returned.
                                        viewingLocalStore.replaceUuid(
                                            localStoredCard.uuid,
                                            entity.uuid
                                        )
                                    }, { error ->
                                        Logger.e(TAG, error)
                                        { "remoteStore.updateComicbookCard(): uuid=${localStoredCard.uuid}: " }
                                    })
                            }
                            ?: Logger.w(TAG) { "no comicbook for card $localStoredCard -> remove it" }
                                .also { cardLocalStore.deleteValue(localStoredCard) }
                    }
                    // Reached only by unchanged cards in state removed. The card, and its
                    // comicbook if one is stored, are deleted locally with no remote call.
                    localStoredCard.state == "removed" -> {
                        Logger.d(TAG) { "delete unsynced card that already with STATE_REMOVED: $localStoredCard" }

                        cardLocalStore.deleteValue(localStoredCard)

                        comicbookLocalStore.getComicbookByUuid(localStoredCard.uuid)
                            ?.let { comicbook -> comicbookLocalStore.deleteValue(comicbook) }
                            ?: Logger.w(TAG) { "no comicbook for already removed card $localStoredCard" }
                    }
                }
            }
    }

    companion object {
        private const val TAG = "ComicCardSynchronizer"
    }
}
